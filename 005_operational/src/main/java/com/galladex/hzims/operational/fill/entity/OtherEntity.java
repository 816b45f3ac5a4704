/*
 * Other-indicator fill row, mapped to its own table, holding the FA input count and an online
 * rate.
 */
package com.galladex.hzims.operational.fill.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 其他指标填报
 */
@TableName("hzims_fill_other")
@ApiModel(value = "其他指标填报")
@Data
@EqualsAndHashCode(callSuper = true)
public class OtherEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so a missing count stays null rather than zero.
     */
    @ApiModelProperty(value = "FA投入数量")
    private Integer faQuantity;

    /**
     * Stored as text rather than a number, so its format is not checked here.
     */
    @ApiModelProperty(value = "在线率")
    private String onlineRate;
}
