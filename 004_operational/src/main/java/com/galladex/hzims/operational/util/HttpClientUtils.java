package com.galladex.hzims.operational.util;

import cn.hutool.http.ContentType;
import cn.hutool.http.HttpException;
import cn.hutool.http.HttpRequest;
import com.galladex.hzims.operational.util.pojo.HttpResponse;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;

/**
 * HTTP 请求工具
 */
@Slf4j
public class HttpClientUtils {

    /**
     * 超时时间（毫秒）
     */
    private static final int TIMEOUT = 60000;

    /**
     * GET 请求
     *
     * @param url    请求地址
     * @param params 查询参数，按 名称, 值, 名称, 值 … 依次传入
     * @return 响应
     */
    public static HttpResponse get(String url, String... params) {
        Map<String, Object> query = new LinkedHashMap<>();
        for (int i = 0; i + 1 < params.length; i += 2) {
            query.put(params[i], params[i + 1]);
        }
        return execute(HttpRequest.get(url).form(query));
    }

    /**
     * 以 JSON 请求体发送 POST 请求
     *
     * @param url      请求地址
     * @param jsonBody JSON 请求体
     * @return 响应
     */
    public static HttpResponse post(String url, String jsonBody) {
        return execute(HttpRequest.post(url).body(jsonBody == null ? "" : jsonBody, ContentType.JSON.getValue()));
    }

    private static HttpResponse execute(HttpRequest request) {
        try (cn.hutool.http.HttpResponse response = request.timeout(TIMEOUT).execute()) {
            HttpResponse result = new HttpResponse();
            result.setCode(response.getStatus());
            result.setData(response.body());
            if (!response.isOk()) {
                log.warn("{} {} 返回状态码 {}，响应：{}", request.getMethod(), request.getUrl(), result.getCode(), result.getData());
            }
            return result;
        } catch (HttpException e) {
            log.error("{} {} 请求失败", request.getMethod(), request.getUrl(), e);
            throw new ServiceException("请求失败：" + request.getUrl());
        }
    }
}
