/*
 * Starts the ticket service under the name "hzims-ticket". It enables Feign clients in the
 * org.springblade and com.galladex packages, registers MyBatis mappers from any mapper package
 * under com.galladex.hzims, and scans components under com.galladex. Both entry points hand the
 * same service name and class to BladeApplication.
 */
package com.galladex.hzims.ticket;

import javax.annotation.Resource;

import org.mybatis.spring.annotation.MapperScan;
import org.springblade.core.cloud.feign.EnableBladeFeign;
import org.springblade.core.launch.BladeApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.cloud.client.SpringCloudApplication;
import org.springframework.context.annotation.ComponentScan;

/**
 * 启动类
 *
 */
@EnableBladeFeign(basePackages = {"org.springblade", "com.galladex"})  //开启feign
@SpringCloudApplication
@MapperScan(value = {"com.galladex.hzims.**.mapper.**"})
@ComponentScan(basePackages = {"com.galladex.*"})
@Resource
public class TicketApplication extends SpringBootServletInitializer {

	public static void main(String[] args) {
		// Standalone entry point. BladeApplication applies the service name before the Spring
		// context starts.
		BladeApplication.run("hzims-ticket", TicketApplication.class, args);
	}

	// Used instead of main when the service is deployed into an external servlet container. It
	// builds the application with the same name and class as main.
	@Override
	protected SpringApplicationBuilder configure(SpringApplicationBuilder builder) {
		return BladeApplication.createSpringApplicationBuilder(builder, "hzims-ticket", TicketApplication.class);
	}

}
