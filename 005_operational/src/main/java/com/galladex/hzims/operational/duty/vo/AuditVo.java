/*
 * Holds one duty member's id, name and phone; DutyMainInfoVo lists these in auditList.
 */
package com.galladex.hzims.operational.duty.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 值班人员信息
 */
@Data
public class AuditVo {

    @ApiModelProperty(value = "人员ID")
    private Long personId;

    @ApiModelProperty(value = "人员名称")
    private String personName;

    @ApiModelProperty(value = "手机号")
    private String phone;
}
