/*
 * Holds a QR code's creation timestamp, its path and a sign-in flag.
 */
package com.galladex.hzims.operational.duty.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ImsDutyQrCodeVo {

    @ApiModelProperty(value = "创建日期  时间戳")
    private Long cteateTime;

    @ApiModelProperty(value = "二维码地址")
    private String path;

    /**
     * Primitive, so it defaults to false; Lombok names its getter isBool.
     */
    @ApiModelProperty(value = "签到状态  true：已签到(规定范围内)    false 未签到")
    private boolean bool;

}
