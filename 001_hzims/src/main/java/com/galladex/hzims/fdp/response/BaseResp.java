/*
 * Generic response wrapper for FDP calls, holding a code, a message, a success flag and a typed
 * payload. convert2R maps it onto the platform's R result.
 */
package com.galladex.hzims.fdp.response;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.springblade.core.tool.api.R;

/**
 * FDP接口通用返回信息
 */
@Data
public class BaseResp<T> {

    @ApiModelProperty("状态码")
    private Integer code;

    @ApiModelProperty("返回消息")
    private String message;

    @ApiModelProperty("是否成功，1为成功")
    private Integer success;

    @ApiModelProperty("返回数据")
    private T data;

    /**
     * 转换为平台统一返回对象
     */
    public R<T> convert2R() {
        R<T> r = new R<>();
        // The success flag wins when present, so 1 means ok and any other value means failure.
        // Only when it is null is a code of 200 treated as ok. For example, success null with code
        // 200 gives ok, while success 0 with code 200 gives failure.
        boolean ok = success != null ? success == 1 : code != null && code == 200;
        // A returned code is kept as is. Without one, the result gets 200 or 500 from ok, so
        // success 1 with code null gives 200.
        r.setCode(code != null ? code : (ok ? 200 : 500));
        r.setSuccess(ok);
        r.setMsg(message);
        r.setData(data);
        return r;
    }
}
