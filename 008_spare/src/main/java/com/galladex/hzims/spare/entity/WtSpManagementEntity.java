/*
 * Node of the material category tree in WT_SP_MANAGEMENT. It is linked to its parent by parentId,
 * holds its ancestor chain as a string and records its depth in grade.
 */
package com.galladex.hzims.spare.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 物资分类实体（树形）
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("WT_SP_MANAGEMENT")
@ApiModel(value = "WtSpManagement对象", description = "")
public class WtSpManagementEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;
    /**
     * ToStringSerializer writes parentId as a JSON string, because 64-bit ids can exceed the 2^53
     * range that JavaScript numbers hold exactly.
     */
    @ApiModelProperty(value = "上级分类ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long parentId;

    @ApiModelProperty(value = "祖级列表")
    private String ancestors;

    @ApiModelProperty(value = "物资编码")
    private String code;

    @ApiModelProperty(value = "物资名称")
    private String name;

    @ApiModelProperty(value = "层级")
    private Integer grade;
}
