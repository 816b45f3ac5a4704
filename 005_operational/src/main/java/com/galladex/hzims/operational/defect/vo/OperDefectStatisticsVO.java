/*
 * Extends the statistics row with String display fields for the organisation and for each person
 * id. These stay null until set.
 */
package com.galladex.hzims.operational.defect.vo;

import com.galladex.hzims.operational.defect.entity.OperDefectStatisticsEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 缺陷统计响应VO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperDefectStatisticsVO extends OperDefectStatisticsEntity {

    private static final long serialVersionUID = 1L;

    /**
     * None of these name fields is persisted by this class; they exist only on the response
     * object.
     */
    @ApiModelProperty(value = "机构名称")
    private String deptName;

    @ApiModelProperty(value = "发现人名称")
    private String finderName;

    @ApiModelProperty(value = "甄别人名称")
    private String discriminatorName;

    @ApiModelProperty(value = "处理人名称")
    private String handlerName;

    @ApiModelProperty(value = "定论人名称")
    private String conclusionPeopleName;

    @ApiModelProperty(value = "创建人名称")
    private String createUserName;

    @ApiModelProperty(value = "修改人名称")
    private String updateUserName;
}
