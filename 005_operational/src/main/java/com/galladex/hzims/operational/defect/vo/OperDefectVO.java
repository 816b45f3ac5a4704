/*
 * Extends OperDefectEntity with phenomenon-side fields, a plan id, an edit state, user names and a
 * nested OperPhenomenonVO, so that one defect response carries the related data.
 */
package com.galladex.hzims.operational.defect.vo;

import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * 缺陷响应VO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperDefectVO extends OperDefectEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "故障名称")
    private String faultName;

    @ApiModelProperty(value = "缺陷等级")
    private String defectLevel;

    @ApiModelProperty(value = "发现人")
    private Long finder;

    @ApiModelProperty(value = "发现时间")
    private Date findTime;

    @ApiModelProperty(value = "处理人")
    private Long handler;

    @ApiModelProperty(value = "定论结果")
    private String conclusion;

    /**
     * A boxed Long without the nullsUsing annotation that the entity ids carry.
     */
    @ApiModelProperty(value = "检修计划ID")
    private Long accessPlanId;

    @ApiModelProperty(value = "编辑状态")
    private Integer editStatus;

    @ApiModelProperty(value = "创建人名称")
    private String createUserName;

    @ApiModelProperty(value = "修改人名称")
    private String updateUserName;

    /**
     * A nested object; when it is unset, it serialises as null.
     */
    @ApiModelProperty(value = "现象")
    private OperPhenomenonVO operPhenomenon;
}
