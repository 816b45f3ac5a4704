package com.galladex.hzims.operational.workOrder.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * RepairOrderPrognosisDTO对象
 *
 * @className: RepairOrderPrognosisDTO
 */


@Data
@ApiModel(value = "RepairOrderPrognosisDTO对象", description = "RepairOrderPrognosisDTO对象")
public class RepairOrderPrognosisDTO {

    /**
     * 故障原因描述
     */
    @ApiModelProperty(value = "故障原因描述")
    private String cause;

    /**
     * 故障描述
     */
    @ApiModelProperty(value = "故障描述")
    private String describeContent;

    /**
     * 维修项目代码
     */
    @ApiModelProperty(value = "维修项目代码")
    private String projectCode;

    /**
     * 维修项目内容
     */
    @ApiModelProperty(value = "维修项目内容")
    private String projectContent;

    /**
     * 维修项目名称
     */
    @ApiModelProperty(value = "维修项目名称")
    private String projectName;

    /**
     * 维修工时
     */
    @ApiModelProperty(value = "维修工时")
    private String workHour;

}
