/*
 * Extends the diagnosis device entity with display-only extras: a comma-separated list of FDP
 * device IDs and the creator and updater names. Because of callSuper, equality also compares the
 * inherited entity fields.
 */
package com.galladex.hzims.fdp.vo;

import com.galladex.hzims.fdp.entity.FdpDeviceEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 智能诊断设备 视图对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FdpDeviceVO extends FdpDeviceEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "FDP设备ID，逗号分隔")
    private String fdpIds;
    @ApiModelProperty(value = "创建人名称")
    private String createUserName;
    @ApiModelProperty(value = "修改人名称")
    private String updateUserName;

}
