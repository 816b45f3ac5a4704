/*
 * A cause that has already been checked, with its last check record. Fastjson maps id, name and
 * info to the upper-case keys ID, NAME and INFO. Status and the record keep their field names.
 */
package com.galladex.hzims.fdp.response;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 已排查原因
 */
@Data
public class ReasonCheckedResp {
    @ApiModelProperty("原因ID")
    @JSONField(name = "ID")
    private String id;
    @ApiModelProperty("原因名称")
    @JSONField(name = "NAME")
    private String name;
    @ApiModelProperty("描述")
    @JSONField(name = "INFO")
    private String info;
    @ApiModelProperty("状态")
    private String status;
    @ApiModelProperty("最近检查故障记录")
    private OriginFaultResp originFaultResp;
}
