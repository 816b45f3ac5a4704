/*
 * Adds a binding flag, held as text, to the FDP device entity, so the same object can serve as a
 * device-list filter.
 */
package com.galladex.hzims.fdp.dto;

import com.galladex.hzims.fdp.entity.FdpDeviceEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 智能诊断设备 数据传输对象，也作列表查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FdpDeviceDTO extends FdpDeviceEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "是否已绑定设备")
    private String isBinding;

}
