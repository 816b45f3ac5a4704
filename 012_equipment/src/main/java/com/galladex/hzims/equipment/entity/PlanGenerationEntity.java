/*
 * Maps one row of hzims_plan_generation through MyBatis-Plus. Each row holds one station's planned
 * and actual generation for one month, keyed by stationId and dateTime, and the tenant base class
 * supplies the shared columns.
 */
package com.galladex.hzims.equipment.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 计划发电量对象：站点每月的计划与实际发电量
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_plan_generation")
@ApiModel(value = "计划发电量对象")
public class PlanGenerationEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "站点编码")
    private String stationId;
    /**
     * When the department ID is null, Jackson writes it as JSON null through NullSerializer.
     */
    @ApiModelProperty(value = "站点所属机构ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long stationDeptId;
    /**
     * The month is stored as yyyy-MM text, with the year first and the month zero-padded, so these
     * strings sort in calendar order.
     */
    @ApiModelProperty(value = "月份，yyyy-MM")
    private String dateTime;
    /**
     * Both generation values are single-precision Float, which keeps only about seven significant
     * digits.
     */
    @ApiModelProperty(value = "计划发电量")
    private Float planGeneration;
    @ApiModelProperty(value = "实际发电量")
    private Float practicalGeneration;

}
