/*
 * Stand-in for BladeX org.springblade.flow.core.vo.ComleteTask (blade-flow API, not served by any registry; the
 * misspelt class and property names are the ones the project calls): what IFlowClient.completeTask is given.
 */
package org.springblade.flow.core.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 完成任务参数
 */
@Data
@ApiModel(value = "ComleteTask对象", description = "完成任务")
public class ComleteTask implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "任务id")
	private String taskId;

	@ApiModelProperty(value = "流程实例id")
	private String processInstanceId;

	@ApiModelProperty(value = "审批意见")
	private String comment;

	@ApiModelProperty(value = "审批标识，如 ok")
	private String flag;

	@ApiModelProperty(value = "是否通过")
	private boolean pass;

	@ApiModelProperty(value = "附件")
	private String attachments;

	@ApiModelProperty(value = "办理人id")
	private Long taksUserId;

	@ApiModelProperty(value = "流程变量")
	private Map<String, Object> variables = new HashMap<>();

}
