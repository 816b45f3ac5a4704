/*
 * Maps one row of hzims_safe_safety_tool_recheck: who rechecked a tool, when, and with what
 * remark. It implements Serializable directly instead of extending TenantEntity, so it has no
 * inherited fields.
 */
package com.galladex.hzims.safeproduct.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
@TableName("hzims_safe_safety_tool_recheck")
@ApiModel(value = "SafetyToolRecheck对象", description = "")
public class SafetyToolRecheckEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A plain Long id; no annotation here ties it to another table.
     */
    @ApiModelProperty("")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long toolId;

    @ApiModelProperty(value = "复核人ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long checkUserId;

    @ApiModelProperty(value = "复核人名称")
    private String checkUserName;

    @ApiModelProperty(value = "复核时间")
    private Date checkTime;

    @ApiModelProperty(value = "备注")
    private String remark;


}
