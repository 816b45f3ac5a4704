/*
 * Maps one grouping node of the device tree in hzims_em_oreanization; devices point to it through
 * refOreanization.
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
 * 设备组织对象（设备树的分组节点）
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_em_oreanization")
@ApiModel(value = "设备组织对象")
public class EmOreanizationEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 0 marks a top-level organization; any other value is the parent's id.
     */
    @ApiModelProperty(value = "上级组织ID，0为根节点")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long pid;
    @ApiModelProperty(value = "组织名称")
    private String name;
    /**
     * Orders siblings that share the same pid.
     */
    @ApiModelProperty(value = "同级排序")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer sort;

}
