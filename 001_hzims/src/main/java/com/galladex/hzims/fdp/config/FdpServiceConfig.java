/*
 * Binds the fdp.service.url property into a static field so static code can read it; the field
 * stays null until Spring binds it.
 */
package com.galladex.hzims.fdp.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("fdp.service")
public class FdpServiceConfig {

	public static String url;

	// 配置绑定时写入静态字段,供静态方式访问
	public void setUrl(String url) {
		FdpServiceConfig.url = url;
	}
}
