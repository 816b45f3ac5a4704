/*
 * Stand-in for BladeX org.springblade.system.entity.DictBiz (blade-system API, not served by any registry):
 * an entry of a tenant's business dictionary, as IDictBizClient returns it.
 */
package org.springblade.system.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 业务字典实体类
 */
@Data
@ApiModel(value = "DictBiz对象", description = "业务字典")
public class DictBiz implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "主键")
	private Long id;

	@ApiModelProperty(value = "租户ID")
	private String tenantId;

	@ApiModelProperty(value = "字典码")
	private String code;

	@ApiModelProperty(value = "字典值")
	private String dictKey;

	@ApiModelProperty(value = "字典名称")
	private String dictValue;

}
