/*
 * Extends OperFaultEntity with creator and updater names and a list of DangerSourceEntity, so one
 * fault response carries its hazard sources.
 */
package com.galladex.hzims.operational.defect.vo;

import com.galladex.hzims.operational.defect.entity.OperFaultEntity;
import com.galladex.hzims.safeproduct.entity.DangerSourceEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 故障响应VO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperFaultVO extends OperFaultEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "创建人名称")
    private String createUserName;

    @ApiModelProperty(value = "修改人名称")
    private String updateUserName;

    /**
     * Null until set; an empty list and null are different states.
     */
    @ApiModelProperty(value = "危险源列表")
    private List<DangerSourceEntity> dangerSources;
}
