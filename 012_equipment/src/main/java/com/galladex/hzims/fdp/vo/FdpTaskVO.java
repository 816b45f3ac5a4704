/*
 * Extends the diagnosis task entity with the display name of its task type and the creator and
 * updater names. Because of callSuper, equality includes the inherited entity fields.
 */
package com.galladex.hzims.fdp.vo;

import com.galladex.hzims.fdp.entity.FdpTaskEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 智能诊断任务 视图对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FdpTaskVO extends FdpTaskEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "任务类型名称")
    private String typeName;
    @ApiModelProperty(value = "创建人名称")
    private String createUserName;
    @ApiModelProperty(value = "修改人名称")
    private String updateUserName;

}
