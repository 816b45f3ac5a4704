/*
 * Builds the XXL-Job Spring executor from xxl.job.* properties. It is created only when the
 * executor class is on the classpath and xxl.job.executor.appname is set.
 */
package com.galladex.hzims.common.config;

import com.xxl.job.core.executor.impl.XxlJobSpringExecutor;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * XXL-Job 执行器：注册服务中 @XxlJob 标注的任务，由调度中心（或直接请求执行器端口的 /run）触发
 */
@Configuration
@ConditionalOnClass(name = "com.xxl.job.core.executor.impl.XxlJobSpringExecutor")
@ConditionalOnProperty(prefix = "xxl.job.executor", name = "appname")
public class XxlJobConfiguration {

	/**
	 * Optional; it falls back to an empty value when the property is unset.
	 */
	@Value("${xxl.job.admin.addresses:}")
	private String adminAddresses;

	@Value("${xxl.job.accessToken:}")
	private String accessToken;

	@Value("${xxl.job.executor.appname}")
	private String appname;

	/**
	 * Falls back to the loopback address when no ip is configured.
	 */
	@Value("${xxl.job.executor.ip:127.0.0.1}")
	private String ip;

	/**
	 * Has no default, so startup fails if this property is missing while appname is set.
	 */
	@Value("${xxl.job.executor.port}")
	private int port;

	@Value("${xxl.job.executor.logpath:logs/xxl-job}")
	private String logPath;

	/**
	 * Executor logs are kept for 7 days under logs/xxl-job unless these properties override that.
	 */
	@Value("${xxl.job.executor.logretentiondays:7}")
	private int logRetentionDays;

	@Bean
	public XxlJobSpringExecutor xxlJobExecutor() {
		XxlJobSpringExecutor executor = new XxlJobSpringExecutor();
		executor.setAdminAddresses(adminAddresses);
		executor.setAppname(appname);
		executor.setIp(ip);
		executor.setPort(port);
		executor.setAccessToken(accessToken);
		executor.setLogPath(logPath);
		executor.setLogRetentionDays(logRetentionDays);
		return executor;
	}

}
