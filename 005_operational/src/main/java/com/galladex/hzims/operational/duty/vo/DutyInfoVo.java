/*
 * Carries one duty shift's display data: the group and class it belongs to, the responsible
 * manager's contact details, generation and online energy figures, and the shift's start and end
 * as time-of-day values formatted HH:mm:ss, kept apart from its date. It nests views of the
 * previous and next shifts so one object can show a shift together with its neighbours. It extends
 * TenantEntity and so also holds that base class's tenant fields, and Lombok @Data generates its
 * accessors, equals and hashCode.
 */
package com.galladex.hzims.operational.duty.vo;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.sql.Time;
import java.util.Date;

import lombok.Data;
import org.springblade.core.tenant.mp.TenantEntity;
import org.springframework.format.annotation.DateTimeFormat;

@Data
public class DutyInfoVo extends TenantEntity {

    @ApiModelProperty(value = "班组Id")
    private Long groupId;

    @ApiModelProperty(value = "上一班组Id")
    private Long preDutyId;

    @ApiModelProperty(value = "班组名称")
    private String groupName;

    @ApiModelProperty(value = "班次名称")
    private String className;

    @ApiModelProperty(value = "负责人ID")
    private String managerId;

    @ApiModelProperty(value = "负责人名称")
    private String managerName;

    @ApiModelProperty(value = "负责人手机号")
    private String managerPhone;

    /**
     * Both capacity figures are primitive double, so a value that was never set reads as 0.0
     * rather than null.
     */
    @ApiModelProperty(value = "发电量")
    private double generatingCapacity;

    @ApiModelProperty(value = "上班偷偷上网量")
    private double onlineCapacity;

    /**
     * 开始时间
     */
    @DateTimeFormat(pattern = "HH:mm:ss")
    @JsonFormat(pattern = "HH:mm:ss")
    @ApiModelProperty(value = "开始时间")
    @TableField("START_TIME")
    private java.sql.Time startTime;

    /**
     * 结束时间
     */
    @DateTimeFormat(pattern = "HH:mm:ss")
    @JsonFormat(pattern = "HH:mm:ss")
    @ApiModelProperty(value = "开始时间")
    @TableField("END_TIME")
    private java.sql.Time endTime;

    /**
     * 日期
     */
    @ApiModelProperty(value = "日期")
    @TableField("DATE_TIME")
    private Date dateTime;

    /**
     * The previous-shift and next-shift links both use NextDutyInfoVo, so a shift's neighbours on
     * either side have the same shape.
     */
    @ApiModelProperty(value = "上一班组对象")
    private NextDutyInfoVo upDutyInfoVo;

    @ApiModelProperty(value = "下一班组对象")
    private NextDutyInfoVo nextDutyInfoVo;

}
