/*
 * Spring configuration that turns on Feign client scanning and MyBatis mapper scanning across both
 * the org.springblade and com.galladex package trees, and binds DutyProperties from application
 * configuration.
 */
package com.galladex.hzims.operational.duty.config;

import com.galladex.hzims.operational.duty.props.DutyProperties;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableFeignClients({"org.springblade", "com.galladex"})
@MapperScan({"org.springblade.**.mapper.**", "com.galladex.**.mapper.**"})
@EnableConfigurationProperties({DutyProperties.class})
public class DutyConfiguration {

}
