/*
 * Stand-in for the data platform's push model com.galladex.hzinfo.core.push.model.PushPlatform, not served by any
 * registry: the app platforms a push goes to.
 */
package com.galladex.hzinfo.core.push.model;

import com.galladex.hzinfo.core.push.enums.PlatformType;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 推送平台
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "PushPlatform对象", description = "推送平台")
public class PushPlatform implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "是否全平台")
	private boolean all;

	@ApiModelProperty(value = "推送平台")
	private List<PlatformType> platformTypes = new ArrayList<>();

	/**
	 * 全平台推送
	 *
	 * @return PushPlatform
	 */
	public static PushPlatform all() {
		return new PushPlatform(true, new ArrayList<>(Arrays.asList(PlatformType.values())));
	}

}
