/*
 * Starts the message service through BladeApplication under the name "hzims-message", scanning
 * MyBatis mapper packages and Spring components across com.galladex and enabling Blade Feign
 * clients.
 */
package com.galladex.hzims.message;

import org.mybatis.spring.annotation.MapperScan;
import org.springblade.core.cloud.feign.EnableBladeFeign;
import org.springblade.core.launch.BladeApplication;
import org.springframework.cloud.client.SpringCloudApplication;
import org.springframework.context.annotation.ComponentScan;

@SpringCloudApplication
@MapperScan("com.galladex.hzims.*.**.mapper.**")
@ComponentScan(basePackages = {"com.galladex.*"})
@EnableBladeFeign
public class MessageApplication {

	public static void main(String[] args) {
		BladeApplication.run("hzims-message", MessageApplication.class, args);
	}
}
