/*
 * Adds a Feign request interceptor that copies the token header of the current servlet request
 * onto each outgoing Feign call, so the called service sees the same caller.
 */
package com.galladex.hzims.common.config;

import feign.RequestInterceptor;
import org.springblade.core.launch.constant.TokenConstant;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.core.tool.utils.WebUtil;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import javax.servlet.http.HttpServletRequest;

/**
 * Feign 请求头传递：各服务把当前请求的令牌带给被调用的服务（getDeptByCurrentUser 等按当前用户取数的接口依赖它）。
 * 开源 SpringBlade 的 BladeFeignRequestHeaderInterceptor 只读 Hystrix 线程里设置的请求头，此处直接取当前请求。
 */
@Configuration
public class FeignHeaderConfig {

	@Bean
	public RequestInterceptor feignTokenInterceptor() {
		return template -> {
			HttpServletRequest request = WebUtil.getRequest();
			// When no current request is available, the outgoing call is sent without the token
			// header.
			if (request == null) {
				return;
			}
			String token = request.getHeader(TokenConstant.HEADER);
			// Blank header values are skipped, so an empty token is never forwarded.
			if (StringUtil.isNotBlank(token)) {
				template.header(TokenConstant.HEADER, token);
			}
		};
	}
}
