/*
 * Binds the url.video properties stationsPath and monitorsPath into a Spring bean with Lombok
 * accessors.
 */
package com.galladex.hzims.operational.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("url.video")
@Data
public class HikPathConfiguration {

	private String stationsPath;
	private String monitorsPath;

}
