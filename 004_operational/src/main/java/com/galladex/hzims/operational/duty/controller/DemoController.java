/*
 * Serves GET demo/name and returns the name field. The controller is refresh-scoped, so Spring
 * rebuilds the bean when configuration is refreshed.
 */
package com.galladex.hzims.operational.duty.controller;

import io.swagger.annotations.Api;

import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RefreshScope
@RestController
@RequestMapping("demo")
@Api(value = "配置接口", tags = "即时刷新配置")
public class DemoController {

	private String name;

	@GetMapping("name")
	public String getName() {
		return name;
	}
}
