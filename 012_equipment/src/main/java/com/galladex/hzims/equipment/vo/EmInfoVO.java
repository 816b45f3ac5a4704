/*
 * Gathers a device's detail for a single response: the device itself plus three lists for its
 * children, parameters and attachments. The class extends no entity, so @Data's equals compares
 * only these four members.
 */
package com.galladex.hzims.equipment.vo;

import com.galladex.hzims.equipment.entity.EmAttachEntity;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.entity.EmParamEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 设备详情视图对象
 */
@Data
@ApiModel(value = "设备详情对象")
public class EmInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("设备信息")
    private EmInfoEntity info;
    @ApiModelProperty("子设备")
    private List<EmInfoEntity> children;
    @ApiModelProperty("参数集合信息")
    private List<EmParamEntity> params;
    @ApiModelProperty("设备附件")
    private List<EmAttachEntity> attachs;

}
