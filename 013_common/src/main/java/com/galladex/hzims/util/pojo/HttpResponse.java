/*
 * Status code and body text of one HTTP call as filled in by HttpClientUtils.send.
 */
package com.galladex.hzims.util.pojo;

import java.io.Serializable;

import lombok.Data;

/**
 * HTTP 请求的响应
 */
@Data
public class HttpResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 状态码
     */
    private int code;

    /**
     * 响应体
     */
    private String data;

}
