/*
 * Wraps a list of OperFaultEntity for batch saving; the list may be null or empty.
 */
package com.galladex.hzims.operational.defect.vo;

import com.galladex.hzims.operational.defect.entity.OperFaultEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 故障批量保存对象
 */
@Data
public class OperFaultBatchVO {

    @ApiModelProperty(value = "故障列表")
    private List<OperFaultEntity> faults;
}
