/*
 * Maps one row of hzims_em_association_detail, which matches a diagnosis point, given by id, name
 * and position, to a data point of a given type.
 */
package com.galladex.hzims.equipment.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 设备关联明细对象：故障诊断测点与实时数据点的对应
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_em_association_detail")
@ApiModel(value = "设备关联明细对象")
public class EmAssociationDetailEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "故障诊断测点ID")
    private String fdpEmPointId;
    @ApiModelProperty(value = "故障诊断测点名称")
    private String fdpEmPointName;
    @ApiModelProperty(value = "故障诊断测点位置")
    private String fdpEmPointOrd;
    /**
     * Stored as free text: yc, yx or soe.
     */
    @ApiModelProperty(value = "数据类型：yc遥测 yx遥信 soe")
    private String proType;

}
