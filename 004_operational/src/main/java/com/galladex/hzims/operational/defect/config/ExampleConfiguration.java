package com.galladex.hzims.operational.defect.config;

import com.galladex.hzims.operational.defect.props.ExampleProperties;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

/**
 * 缺陷模块配置文件
 *
 */
@EnableFeignClients({"org.springblade", "com.galladex.hzims"})
@MapperScan({"org.springblade.**.mapper.**", "com.galladex.hzims.**.mapper.**"})
@EnableConfigurationProperties(ExampleProperties.class)
@Configuration
public class ExampleConfiguration {
}
