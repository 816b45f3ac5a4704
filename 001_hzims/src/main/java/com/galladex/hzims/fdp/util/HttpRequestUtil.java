package com.galladex.hzims.fdp.util;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.http.Method;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.http.MediaType;

/**
 * FDP 接口请求工具
 */
@Slf4j
public class HttpRequestUtil {

    /**
     * 请求超时时间（毫秒）
     */
    private static final int TIMEOUT = 60000;

    /**
     * 以 Map 参数作为 JSON 请求体调用 FDP 接口
     *
     * @param params 请求参数，可为空
     * @param url    请求地址
     * @param method 请求方式，如 POST
     * @return 响应体
     */
    public static String postCall(Map<String, Object> params, String url, String method) {
        // Null params become an empty map, so the body is serialized as {} rather than null.
        return postCallObjectParam(params == null ? new HashMap<String, Object>(0) : params, url, method);
    }

    /**
     * 以对象作为 JSON 请求体调用 FDP 接口
     *
     * @param body   请求对象
     * @param url    请求地址
     * @param method 请求方式，如 POST
     * @return 响应体
     */
    public static String postCallObjectParam(Object body, String url, String method) {
        // toUpperCase lets "post" match; an unknown method name makes Method.valueOf throw
        // IllegalArgumentException.
        HttpRequest request = HttpRequest.of(url)
                .method(Method.valueOf(method.toUpperCase()))
                .contentType(MediaType.APPLICATION_JSON_VALUE)
                .timeout(TIMEOUT)
                .body(JSON.toJSONString(body));
        // try-with-resources closes the response once the body has been read.
        try (HttpResponse response = request.execute()) {
            // A non-2xx status is only logged; the body is still returned, so callers must judge
            // it.
            if (!response.isOk()) {
                log.warn("{} {} 返回状态码 {}，响应：{}", method, url, response.getStatus(), response.body());
            }
            return response.body();
        }
    }
}
