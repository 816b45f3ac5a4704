/*
 * Maps a row of WT_SP_TOOL_BASIC to a tenant-scoped MyBatis-Plus entity, linking a tool to its
 * category and warehouse by numeric IDs.
 */
package com.galladex.hzims.spare.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 工具基本类实体
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("WT_SP_TOOL_BASIC")
@ApiModel(value = "WtSpToolBasic对象", description = "")
public class WtSpToolBasicEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;
    @ApiModelProperty(value = "工具分类")
    private Long spBasicId;

    @ApiModelProperty(value = "保质期")
    private String qualityGuaranteePeriod;

    /**
     * JSON carries only the day, read and written in GMT+8, so the time part is dropped and an
     * instant from 16:00 UTC onward shows as the next day.
     */
    @ApiModelProperty(value = "生产日期")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionPeriod;

    @ApiModelProperty(value = "领用数量")
    private Long quantityReceived;

    @ApiModelProperty(value = "所属仓库")
    private Long warehouseId;

    /**
     * Transient, so it is not mapped to a table column.
     */
    private transient String nameQuery;
}
