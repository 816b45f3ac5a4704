/*
 * Stand-in for BladeX org.springblade.flow.core.entity.BladeFlow (blade-flow API, not served by any registry):
 * a process instance and its current task, as IFlowClient returns it and as the project's controllers receive it.
 */
package org.springblade.flow.core.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 工作流通用实体类
 */
@Data
@ApiModel(value = "BladeFlow对象", description = "工作流")
public class BladeFlow implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "任务id")
	private String taskId;

	@ApiModelProperty(value = "流程实例id")
	private String processInstanceId;

	@ApiModelProperty(value = "业务id")
	private String businessId;

	@ApiModelProperty(value = "当前环节（任务定义key）")
	private String curStep;

	@ApiModelProperty(value = "审批意见")
	private String comment;

	@ApiModelProperty(value = "审批标识，如 ok")
	private String flag;

	@ApiModelProperty(value = "是否通过")
	private boolean pass;

	@ApiModelProperty(value = "附件")
	private String attachments;

	@ApiModelProperty(value = "流程变量")
	private Map<String, Object> variables = new HashMap<>();

}
