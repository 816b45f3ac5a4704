/*
 * Tenant-scoped duty record with reporting data: group, shift, date, links to the previous and
 * next duties, task counts and the group manager. Ids and counts serialize as JSON null when
 * unset.
 */
package com.galladex.hzims.operational.main.vo;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

import org.springblade.core.tenant.mp.TenantEntity;
import org.springblade.system.user.entity.User;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * @Description 值班统计
 */
@Data
public class DutyStatisticsVO extends TenantEntity implements Serializable {
    private static final long serialVersionUID = -810505997026980679L;
    @ApiModelProperty("值班组id")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long dutyGroupId;

    @ApiModelProperty("值班组名称")
    private String groupName;

    /**
     * Several person IDs share one string joined by ^, as in 12^34. Because ^ is a regex anchor,
     * String.split needs "\\^".
     */
    @ApiModelProperty("值班人IDS,   ID之间用^隔开")
    private String dutyPersonIds;

    /**
     * DateTimeFormat applies to request binding and JsonFormat to JSON. Both keep only the date,
     * so any time of day is dropped.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty("值班日期")
    private Date dutyDate;

    @ApiModelProperty("班次ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long classId;

    @ApiModelProperty("班次名称")
    @TableField(exist = false)
    private String className;

    @ApiModelProperty("上一班值班ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long preDutyId;

    @ApiModelProperty("备注")
    private String remark;

    @ApiModelProperty("完成任务数量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer taskCompleteNum;

    @ApiModelProperty("任务总数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer taskNum;

    @ApiModelProperty("下一班次ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long nextMainDutyId;

    @ApiModelProperty("班组管理员")
    private User manager;
}
