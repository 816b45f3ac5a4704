/*
 * Request body for an app version check; both fields are required to be non-blank.
 */
package com.galladex.hzims.operational.version.dto;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class VersionRequest {
	/** app包名 */
	@NotBlank
	private String packageName;
	/** 当前版本号 */
	@NotBlank
	private String appVersionCode;

}
