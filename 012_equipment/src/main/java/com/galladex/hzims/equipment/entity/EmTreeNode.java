/*
 * One node of a tree sent to clients, shared by devices, organizations and diagnosis devices; each
 * node nests its own children list.
 */
package com.galladex.hzims.equipment.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 设备树节点（设备、设备组织、故障诊断设备共用）
 */
@Data
@ApiModel(value = "设备树节点")
public class EmTreeNode implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Declared as Object because ids may be numbers or diagnosis-platform codes; Jackson writes
     * whichever type is set.
     */
    @ApiModelProperty(value = "节点ID（设备、组织为数字ID，故障诊断设备为FDP编码）")
    private Object id;
    @ApiModelProperty(value = "父节点ID")
    private Object parentId;
    @ApiModelProperty(value = "节点名称")
    private String title;
    @ApiModelProperty(value = "层级，根节点为1")
    private Integer level;
    @ApiModelProperty(value = "子节点")
    private List<EmTreeNode> children;

}
