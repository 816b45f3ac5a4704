/*
 * Answer body for the update check, serialized as JSON, with update set to "Yes" or "No".
 */
package com.galladex.hzims.operational.version.dto;

import lombok.Data;

@Data
public class VersionResponse {
	/** 是否有更新 */
	private String update;
	/** 新版本版本号  */
	private String new_version;
	/** 新版本apk下载地址 */
	private String apk_file_url;
	/** 升级日志 */
	private String update_log;
	/** 新版本安装包大小 */
	private String target_size;
	/**强制更新*/
	private boolean constraint;

}
