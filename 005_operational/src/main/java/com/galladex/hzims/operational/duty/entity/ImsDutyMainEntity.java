/*
 * Maps a row of hz_ims_duty_main, which is one duty assignment: a group and its people on a given
 * date for one shift class. Tenant columns come from TenantEntity. preDutyId refers to the duty
 * record of the shift before it, and className is display data that is not stored in this table.
 */
package com.galladex.hzims.operational.duty.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;
import org.springframework.format.annotation.DateTimeFormat;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hz_ims_duty_main")
@ApiModel(value = "ImsDutyMain对象", description = "值班信息")
public class ImsDutyMainEntity extends TenantEntity {

    private static final long serialVersionUID = -1913292438493450113L;
    /**
     * dutyPersonIds packs several person IDs into one string joined by ^. For example, 101^102^103
     * splits into three IDs. className is marked exist = false, so inserts and selects on this
     * table skip it, and it stays null unless it is filled in separately.
     */
    @ApiModelProperty(value = "值班组id")
    private Long dutyGroupId;

    /**
     * 值班人
     */
    @ApiModelProperty(value = "值班人IDS,   ID之间用^隔开")
    private String dutyPersonIds;

    /**
     * 值班日期
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty(value = "值班日期")
    private Date dutyDate;

    /**
     * 班次ID
     */
    @ApiModelProperty(value = "班次ID")
    private Long classId;

    /**
     * 班次名称
     */
    @ApiModelProperty(value = "班次名称")
    @TableField(exist = false)
    private String className;

    /**
     * 上一班值班ID
     */
    @ApiModelProperty(value = "上一班值班ID")
    private Long preDutyId;

    /**
     * 备注
     */
    @ApiModelProperty(value = "备注")
    private String remark;
}
