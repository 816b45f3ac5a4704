package com.galladex.hzims.util;

import com.galladex.hzims.util.pojo.HttpResponse;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * HTTP 请求工具
 */
@Slf4j
public class HttpClientUtils {

    /**
     * 连接超时
     */
    private static final Duration CONNECT_TIMEOUT = Duration.ofSeconds(10);

    /**
     * 请求超时
     */
    private static final Duration REQUEST_TIMEOUT = Duration.ofSeconds(60);

    private static final HttpClient CLIENT = HttpClient.newBuilder()
            .connectTimeout(CONNECT_TIMEOUT)
            .build();

    /**
     * 以 JSON 请求体发送 POST 请求
     *
     * @param url      请求地址
     * @param jsonBody JSON 请求体
     * @return 响应，data 为响应体
     */
    public static HttpResponse post(String url, String jsonBody) {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .timeout(REQUEST_TIMEOUT)
                .header(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_JSON_VALUE)
                .POST(HttpRequest.BodyPublishers.ofString(jsonBody == null ? "" : jsonBody, StandardCharsets.UTF_8))
                .build();
        try {
            java.net.http.HttpResponse<String> response = CLIENT.send(request,
                    java.net.http.HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            if (response.statusCode() >= 400) {
                log.warn("POST {} 返回状态码 {}，响应：{}", url, response.statusCode(), response.body());
            }
            HttpResponse result = new HttpResponse();
            result.setData(response.body());
            return result;
        } catch (IOException e) {
            log.error("POST {} 请求失败", url, e);
            throw new ServiceException("请求失败：" + url);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ServiceException("请求被中断：" + url);
        }
    }

}
