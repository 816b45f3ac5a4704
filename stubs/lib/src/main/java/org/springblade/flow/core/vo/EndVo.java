/*
 * Stand-in for BladeX org.springblade.flow.core.vo.EndVo (blade-flow API, not served by any registry):
 * ending a process instance, with the reason.
 */
package org.springblade.flow.core.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 结束流程参数
 */
@Data
@ApiModel(value = "EndVo对象", description = "结束流程")
public class EndVo implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "流程实例id")
	private String processInstanceId;

	@ApiModelProperty(value = "结束原因")
	private String comment;

}
