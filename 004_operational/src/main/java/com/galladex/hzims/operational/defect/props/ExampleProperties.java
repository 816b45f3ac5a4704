package com.galladex.hzims.operational.defect.props;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 缺陷模块配置属性（前缀 example），由 ExampleConfiguration 启用
 *
 */
@Data
@ConfigurationProperties("example")
public class ExampleProperties {

}
