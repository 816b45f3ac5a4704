/*
 * Holds one diagnosis step's numeric status, a message and an untyped result object, with Lombok
 * generating the accessors, equals, hashCode and toString.
 */
package com.galladex.hzims.equipment.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class DiagnoseStatusVo {

    @ApiModelProperty(value = "诊断状态：2数据打包完成，3数据推送完成，4诊断成功，5诊断失败")
    private Integer status;

    @ApiModelProperty(value = "状态信息")
    private String message;

    @ApiModelProperty(value = "诊断结果")
    private Object data;
}
