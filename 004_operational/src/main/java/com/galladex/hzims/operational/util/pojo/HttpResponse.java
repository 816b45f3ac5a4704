package com.galladex.hzims.operational.util.pojo;

import lombok.Data;

/**
 * HTTP 请求的响应
 */
@Data
public class HttpResponse {

    /**
     * 状态码
     */
    private int code;

    /**
     * 响应体
     */
    private String data;
}
