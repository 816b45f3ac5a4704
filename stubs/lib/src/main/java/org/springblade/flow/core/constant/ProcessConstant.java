/*
 * Stand-in for BladeX org.springblade.flow.core.constant.ProcessConstant (blade-flow API, not served by any registry).
 */
package org.springblade.flow.core.constant;

/**
 * 流程常量
 */
public interface ProcessConstant {

	/**
	 * 流程实例状态，名称即 IFlowClient.queryProcessInstanceStatus 的返回值
	 */
	enum ProcessInstanceStatusEnum {
		/**
		 * 进行中
		 */
		running,
		/**
		 * 已结束
		 */
		over
	}

}
