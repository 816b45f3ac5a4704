/*
 * Stand-in for BladeX org.springblade.core.tenant.mp.TenantEntity (blade-starter-tenant, not served):
 * the BladeX base entity plus the tenant id.
 */
package org.springblade.core.tenant.mp;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.mp.base.BaseEntity;

/**
 * 租户基础实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TenantEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "租户ID")
	private String tenantId;

}
