/*
 * Stand-in for the BladeX variant of org.springblade.core.launch.BladeApplication: the project's application
 * classes call createSpringApplicationBuilder(builder, appName, source), which the open SpringBlade 3.5.0 class
 * lacks. Replaces the class of that name in blade-core-launch.
 */
package org.springblade.core.launch;

import org.springblade.core.launch.constant.AppConstant;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.util.StringUtils;

import java.util.Properties;

/**
 * 项目启动器
 */
public class BladeApplication {

	/**
	 * 启动应用
	 *
	 * @param appName 应用名
	 * @param source  启动类
	 * @param args    启动参数
	 * @return 应用上下文
	 */
	public static ConfigurableApplicationContext run(String appName, Class source, String... args) {
		return createSpringApplicationBuilder(appName, source, args).run(args);
	}

	/**
	 * 创建启动器
	 */
	public static SpringApplicationBuilder createSpringApplicationBuilder(String appName, Class source, String... args) {
		return createSpringApplicationBuilder(new SpringApplicationBuilder(), appName, source);
	}

	/**
	 * 在已有的启动器上设置应用名与启动类（war 部署时由 SpringBootServletInitializer 传入）
	 */
	public static SpringApplicationBuilder createSpringApplicationBuilder(SpringApplicationBuilder builder, String appName, Class source) {
		if (!StringUtils.hasText(appName)) {
			throw new IllegalArgumentException("[appName]服务名不能为空");
		}
		String profile = System.getProperty("spring.profiles.active", AppConstant.DEV_CODE);
		Properties props = System.getProperties();
		props.setProperty("spring.application.name", appName);
		props.setProperty("spring.profiles.active", profile);
		props.setProperty("blade.name", appName);
		props.setProperty("blade.env", profile);
		props.setProperty("blade.is-local", String.valueOf(isLocalDev()));
		props.setProperty("blade.dev-mode", String.valueOf(!AppConstant.PROD_CODE.equals(profile)));
		props.setProperty("spring.main.allow-bean-definition-overriding", "true");
		return builder.sources(source).profiles(profile);
	}

	/**
	 * 是否为本地开发环境
	 */
	public static boolean isLocalDev() {
		String osName = System.getProperty("os.name");
		return StringUtils.hasText(osName) && !"LINUX".equalsIgnoreCase(osName);
	}

}
