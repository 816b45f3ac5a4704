/*
 * Maps one row of hzims_safe_safety_tool_type: a tool category name and its notification settings,
 * meaning the channel, how many days ahead to notify and a send date.
 */
package com.galladex.hzims.safeproduct.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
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
@TableName("hzims_safe_safety_tool_type")
@ApiModel(value = "SafetyToolType对象", description = "")
public class SafetyToolTypeEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "类型名称")
    private String typeName;

    @ApiModelProperty("通知类型  1=短信 3=微信 2=APP")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer sendType;

    /**
     * Days ahead to notify, per the API text. A null is written to JSON as null rather than a
     * default.
     */
    @ApiModelProperty("提前天数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer sendDay;

    /**
     * Jackson formats this as yyyy-MM-dd, so the time of day is not part of the JSON form.
     */
    @ApiModelProperty("通知时间")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date sendTime;

}
