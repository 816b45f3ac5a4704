/*
 * Request body for adding equipment: the info entity, its parameter list, an icon attachment and
 * the master-template fields. isModel must be non-null and, under the Range constraint, hold a
 * value from 0 to 1. No constraints are declared on modelName or modelType.
 */
package com.galladex.hzims.equipment.vo;

import com.galladex.hzims.equipment.entity.EmAttachEntity;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.entity.EmParamEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.Data;

import org.hibernate.validator.constraints.Range;

@Data
@ApiModel(value = "设备新增对象", description = "")
public class EmInfoAddVo implements Serializable {

    /**
     * 序列号
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("设备信息")
    @Valid
    private EmInfoEntity info;

    @ApiModelProperty("参数集合信息")
    private List<EmParamEntity> params;

    @ApiModelProperty("设备图标信息")
    private EmAttachEntity attach;
    /**
     * 是否为母版 0为非 1为是
     */
    @ApiModelProperty("是否为母版 0为非 1为是")
    @Range(min = 0, max = 1, message = "值必须是0-1之间")
    @NotNull
    private String isModel;

    @ApiModelProperty("母版名称")
    private String modelName;

    @ApiModelProperty("母版类型")
    private Integer modelType;
}
