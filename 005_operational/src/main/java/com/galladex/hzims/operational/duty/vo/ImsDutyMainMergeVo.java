/*
 * Flat view of one duty that carries its station, shift, team and manager together with the same
 * details for the preceding duty, so one row can show both sides of a handover. It has no base
 * class and is not Serializable; Lombok supplies accessors and value equality over every field
 * declared here.
 */
package com.galladex.hzims.operational.duty.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 值班情况对象
 */
@Data
public class ImsDutyMainMergeVo {

    @ApiModelProperty(value = "值班ID")
    private Long dutyId;

    /**
     * Previous duty ID kept next to the current one; the desc-prefixed group below also holds a
     * previous duty ID.
     */
    @ApiModelProperty(value = "上一值班ID")
    private Long preDutyId;

    @ApiModelProperty(value = "机构ID")
    private Long deptId;

    @ApiModelProperty(value = "站点名称")
    private String stationName;

    @ApiModelProperty(value = "班次ID")
    private Long classId;

    @ApiModelProperty(value = "班次名称")
    private String className;

    @ApiModelProperty(value = "班组ID")
    private Long groupId;

    @ApiModelProperty(value = "班组名称")
    private String groupName;

    @ApiModelProperty(value = "负责人ID")
    private Long managerId;

    @ApiModelProperty(value = "负责人名称")
    private String userName;

    @ApiModelProperty(value = "负责人手机号")
    private String phone;

    /**
     * Starts the desc-prefixed group, which repeats the duty, shift, team, manager name and phone
     * for the preceding duty.
     */
    @ApiModelProperty(value = "上一值班ID")
    private Long descDutyId;

    @ApiModelProperty(value = "上一班次ID")
    private Long descClassId;

    @ApiModelProperty(value = "上一班次名称")
    private String descClassName;

    @ApiModelProperty(value = "上一班组ID")
    private Long descGroupId;

    @ApiModelProperty(value = "上一班组名称")
    private String descGroupName;

    @ApiModelProperty(value = "上一班负责人名称")
    private String descUserName;

    @ApiModelProperty(value = "上一班负责人手机号")
    private String descPhone;

    /**
     * Boxed Integer, so an unset status stays null rather than zero.
     */
    @ApiModelProperty(value = "值班状态")
    private Integer status;
}
