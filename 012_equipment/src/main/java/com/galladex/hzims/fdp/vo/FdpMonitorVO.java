/*
 * Extends the monitor point entity with its bound signages, joined into one comma-separated
 * string, and with the creator and updater names. Because of callSuper, equality includes the
 * inherited entity fields.
 */
package com.galladex.hzims.fdp.vo;

import com.galladex.hzims.fdp.entity.FdpMonitorEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 智能诊断监测点 视图对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FdpMonitorVO extends FdpMonitorEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "信号牌，逗号分隔")
    private String signages;
    @ApiModelProperty(value = "创建人名称")
    private String createUserName;
    @ApiModelProperty(value = "修改人名称")
    private String updateUserName;

}
