/*
 * Sends blocking GET requests and JSON POST requests through one shared JDK HttpClient and wraps
 * the status and body in HttpResponse. Both public methods build a request with a 60-second
 * timeout and pass it to send. send returns HTTP error statuses as data, logging a warning at 400
 * and above. It raises ServiceException only for I/O failures and interrupts.
 */
package com.galladex.hzims.util;

import com.galladex.hzims.util.pojo.HttpResponse;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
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

    /**
     * One client serves all calls; the 10 s connect timeout is set here, while each request
     * carries its own 60 s overall timeout.
     */
    private static final HttpClient CLIENT = HttpClient.newBuilder()
            .connectTimeout(CONNECT_TIMEOUT)
            .build();

    /**
     * GET 请求
     *
     * @param url    请求地址
     * @param params 查询参数，按 名称, 值, 名称, 值 … 依次传入
     * @return 响应，code 为状态码，data 为响应体
     */
    public static HttpResponse get(String url, String... params) {
        StringBuilder query = new StringBuilder();
        // Reads two entries at a time, so a trailing name without a value is dropped:
        // ("a","1","b") sends only a=1.
        for (int i = 0; i + 1 < params.length; i += 2) {
            // The first pair starts with "?", or with "&" when the url already has a query; later
            // pairs always use "&". Names and values are UTF-8 form-encoded, so a space becomes
            // "+", and a null value is sent as empty.
            query.append(query.length() == 0 ? (url.contains("?") ? "&" : "?") : "&")
                    .append(URLEncoder.encode(params[i], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], StandardCharsets.UTF_8));
        }
        // URI.create throws IllegalArgumentException for a malformed url before send is reached,
        // so that case is not turned into ServiceException.
        return send(HttpRequest.newBuilder(URI.create(url + query)).timeout(REQUEST_TIMEOUT).GET().build());
    }

    /**
     * 以 JSON 请求体发送 POST 请求
     *
     * @param url      请求地址
     * @param jsonBody JSON 请求体
     * @return 响应，code 为状态码，data 为响应体
     */
    public static HttpResponse post(String url, String jsonBody) {
        // A null body is sent as an empty string, still with the JSON content type.
        return send(HttpRequest.newBuilder(URI.create(url))
                .timeout(REQUEST_TIMEOUT)
                .header(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_JSON_VALUE)
                .POST(HttpRequest.BodyPublishers.ofString(jsonBody == null ? "" : jsonBody, StandardCharsets.UTF_8))
                .build());
    }

    private static HttpResponse send(HttpRequest request) {
        // Method and uri joined as a label for the log lines below.
        String url = request.method() + " " + request.uri();
        try {
            java.net.http.HttpResponse<String> response = CLIENT.send(request,
                    java.net.http.HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            // Error statuses are only logged; callers must check code themselves.
            if (response.statusCode() >= 400) {
                log.warn("{} 返回状态码 {}，响应：{}", url, response.statusCode(), response.body());
            }
            HttpResponse result = new HttpResponse();
            result.setCode(response.statusCode());
            result.setData(response.body());
            return result;
        } catch (IOException e) {
            log.error("{} 请求失败", url, e);
            // The cause is logged above; the thrown exception carries only the uri.
            throw new ServiceException("请求失败：" + request.uri());
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the exception cleared, so the calling thread can
            // still see the interrupt.
            Thread.currentThread().interrupt();
            throw new ServiceException("请求被中断：" + request.uri());
        }
    }

}
