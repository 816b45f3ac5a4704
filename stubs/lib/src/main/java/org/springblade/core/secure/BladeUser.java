/*
 * Stand-in for the BladeX variant of org.springblade.core.secure.BladeUser: adds the dept ids and data scope type
 * the project reads. Replaces the class of that name in blade-core-secure.
 */
package org.springblade.core.secure;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 用户信息
 */
@Data
public class BladeUser implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(hidden = true)
	private String clientId;

	@ApiModelProperty(hidden = true)
	private Long userId;

	@ApiModelProperty(hidden = true)
	private String tenantId;

	@ApiModelProperty(hidden = true)
	private String deptId;

	@ApiModelProperty(hidden = true)
	private String deptIds;

	@ApiModelProperty(hidden = true)
	private String dataScopeType;

	@ApiModelProperty(hidden = true)
	private String userName;

	@ApiModelProperty(hidden = true)
	private String account;

	@ApiModelProperty(hidden = true)
	private String roleId;

	@ApiModelProperty(hidden = true)
	private String roleName;

}
