/*
 * One line of a maintenance-card fill, linking a fill record and a card config with a quantity,
 * mapped to its own table on the tenant base entity.
 */
package com.galladex.hzims.operational.fill.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 检修卡填报明细
 */
@TableName("hzims_fill_over_details")
@ApiModel(value = "检修卡填报明细")
@Data
@EqualsAndHashCode(callSuper = true)
public class OverDetailsEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    /**
     * A null ID is written through Jackson's NullSerializer, so it appears as JSON null whatever
     * the mapper's default null handling.
     */
    @ApiModelProperty(value = "检修卡填报ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long overId;

    @ApiModelProperty(value = "检修卡配置ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long overConfigId;

    /**
     * Integer, so a missing quantity stays null instead of zero.
     */
    @ApiModelProperty(value = "数量")
    private Integer quantity;
}
