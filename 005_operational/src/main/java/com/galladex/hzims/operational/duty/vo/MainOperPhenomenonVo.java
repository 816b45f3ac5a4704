/*
 * Adds the defect id and the workflow process instance id to the defect phenomenon entity, with
 * Lombok accessors.
 */
package com.galladex.hzims.operational.duty.vo;

import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class MainOperPhenomenonVo extends OperPhenomenonEntity {

    @ApiModelProperty(value = "缺陷id")
    private Long businessId;
    @ApiModelProperty(value = "流程实例id")
    private String processInstanceId;
}
