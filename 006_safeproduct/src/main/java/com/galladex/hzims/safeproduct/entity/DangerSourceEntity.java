/*
 * Maps a row of hzims_safe_danger_source to a tenant-scoped data object holding a hazard source's
 * kind, linked equipment, name, hazard factors, possible accidents, measures and risk level.
 * Lombok's equals and hashCode also include the fields inherited from TenantEntity.
 */
package com.galladex.hzims.safeproduct.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * <p>
 * 危险源对象
 * </p>
 *
 */
@Data
@TableName("hzims_safe_danger_source")
@ApiModel(value = "危险源对象", description = "")
@EqualsAndHashCode(callSuper = true)
public class DangerSourceEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;


    /**
     * The codes are documented only in this annotation. A null value is written as JSON null
     * through NullSerializer, as it is for eqId and level.
     */
    @ApiModelProperty("危险源类型  1=作业活动 2=设备")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer type;

    @ApiModelProperty("设备ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long eqId;

    @ApiModelProperty("危险源名称")
    private String name;

    @ApiModelProperty("危险因素")
    private String dangerEle;

    @ApiModelProperty("应用类型")
    private String applyType;

    @ApiModelProperty("可能导致的事故")
    private String cause;

    @ApiModelProperty("措施")
    private String measures;

    /**
     * The codes rise in steps of ten as the danger grows more severe.
     */
    @ApiModelProperty("风险等级 10=稍有危险 20=一般危险 30=显著危险 40=高度危险")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer level;


}
