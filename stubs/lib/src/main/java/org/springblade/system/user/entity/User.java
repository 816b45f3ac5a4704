/*
 * Stand-in for BladeX org.springblade.system.user.entity.User (blade-user API, not served by any registry):
 * a user of the BladeX user service, as IUserClient returns it.
 */
package org.springblade.system.user.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 用户实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "User对象", description = "用户")
public class User extends TenantEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "账号")
	private String account;

	@ApiModelProperty(value = "姓名")
	private String name;

	@ApiModelProperty(value = "邮箱")
	private String email;

	@ApiModelProperty(value = "手机")
	private String phone;

	@ApiModelProperty(value = "部门id，多个以逗号分隔")
	private String deptId;

	@ApiModelProperty(value = "角色id，多个以逗号分隔")
	private String roleId;

}
