/*
 * Stand-in for BladeX org.springblade.resource.vo.PushInfoVO (blade-resource API, not served by any registry):
 * an app push for one tenant, what IPushClient.tenantPush is given.
 * The push itself is the data platform's com.galladex.hzinfo.core.push.model.PushInfo, which stands in
 * hzims-stubs-platform, a module built on this one; the field is therefore typed Object and carries a PushInfo.
 */
package org.springblade.resource.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 租户推送视图实体类
 */
@Data
@ApiModel(value = "PushInfoVO对象", description = "租户推送")
public class PushInfoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "租户ID")
	private String tenantId;

	@ApiModelProperty(value = "推送内容（com.galladex.hzinfo.core.push.model.PushInfo）")
	private Object pushInfo;

}
