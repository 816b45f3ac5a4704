/*
 * Extends the system user with an optional Topvision account record, so one response object can
 * carry both the user and its binding.
 */
package com.galladex.hzims.topvision.vo;

import com.galladex.hzims.topvision.entity.ImsTopvisionUserEntity;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.system.user.entity.User;

@EqualsAndHashCode(callSuper = false)
@Data
public class UserVO extends User {

	@ApiModelProperty(value = "用户绑定鼎视账号信息")
	private ImsTopvisionUserEntity topvisionUserEntity;

}
