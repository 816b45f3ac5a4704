/*
 * Maps one row of the hzims_safe_safety_tool table through MyBatis-Plus: a tool's code, name, type
 * id, validity in days, last and next check dates and notification settings. It extends
 * TenantEntity, so Lombok's equals and hashCode also compare the inherited fields.
 */
package com.galladex.hzims.safeproduct.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_safe_safety_tool")
@ApiModel(value = "SafetyTool对象", description = "")
public class SafetyToolEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("")
    private Long typeId;

    /**
     * Channel code as given in the API text (1, 2 or 3). Nothing here checks the range, and a null
     * is written to JSON as null.
     */
    @ApiModelProperty("通知类型  1=短信 3=微信 2=APP")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer sendType;

    @ApiModelProperty(value = "工器具编号", required = true)
    private String toolCode;

    @ApiModelProperty(value = "工器具名称", required = true)
    private String toolName;

    @ApiModelProperty("有效期限（单位：天）")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer safeTime;

    @ApiModelProperty("最后检查时间")
    private Date lastCheckTime;

    @ApiModelProperty("下一次检查时间")
    private Date nextCheckTime;

    @ApiModelProperty("所属机构")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long curSts;

    @ApiModelProperty("通知用户")
    private String noticeUsers;

}
