/*
 * Extends the diagnosis fault entity with display fields: how many times the fault occurred, and
 * the creator and updater names. Because of callSuper, equals and hashCode include the inherited
 * entity fields.
 */
package com.galladex.hzims.fdp.vo;

import com.galladex.hzims.fdp.entity.FdpFaultEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 智能诊断故障 视图对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FdpFaultVO extends FdpFaultEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "故障发生次数")
    private Integer faultAmount;
    @ApiModelProperty(value = "创建人名称")
    private String createUserName;
    @ApiModelProperty(value = "修改人名称")
    private String updateUserName;

}
