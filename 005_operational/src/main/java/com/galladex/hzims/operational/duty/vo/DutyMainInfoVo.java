/*
 * Extends ImsDutyGroupGenerationVo, and through it ImsDutyMainEntity, with group and manager
 * details, full start and end timestamps, the generation total and a member list. The inherited
 * Time fields give time of day only; startDate and endDate give the full moment.
 */
package com.galladex.hzims.operational.duty.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springframework.format.annotation.DateTimeFormat;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

/**
 * 值班信息对象：值班记录及其班次时间、班组、负责人信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DutyMainInfoVo extends ImsDutyGroupGenerationVo {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "班组名称")
    private String groupName;

    /**
     * Unlike the Long personId in AuditVo, the manager id is a String.
     */
    @ApiModelProperty(value = "负责人ID")
    private String managerId;

    @ApiModelProperty(value = "负责人名称")
    private String managerName;

    @ApiModelProperty(value = "负责人手机号")
    private String managerPhone;

    @ApiModelProperty(value = "日期")
    private Date dateTime;

    /**
     * Uses the pattern "yyyy-MM-dd HH:mm:ss" both for request binding and for JSON, so a value
     * without seconds or with a "T" separator fails to parse.
     */
    @ApiModelProperty(value = "值班开始时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startDate;

    @ApiModelProperty(value = "值班结束时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endDate;

    @ApiModelProperty(value = "发电量")
    private Double generatingCapacity;

    /**
     * Null until set; each entry is an AuditVo.
     */
    @ApiModelProperty(value = "班组成员信息")
    private List<AuditVo> auditList;
}
