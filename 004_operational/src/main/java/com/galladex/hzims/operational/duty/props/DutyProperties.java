package com.galladex.hzims.operational.duty.props;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 值班模块配置属性（前缀 duty），由 DutyConfiguration 启用
 *
 */
@Data
@ConfigurationProperties("duty")
public class DutyProperties {

}
