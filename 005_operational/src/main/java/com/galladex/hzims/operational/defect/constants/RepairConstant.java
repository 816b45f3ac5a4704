/*
 * Fixed keys and codes for the emergency defect repair flow: the business code, the process key,
 * process variable names for the people involved, defect state codes kept as strings, and node
 * numbers kept as integers.
 */
package com.galladex.hzims.operational.defect.constants;

public interface RepairConstant {
	/**
	 * 业务编号
	 */
	String BUSINESS_CODE = "YJCL";

	/**
	 * 流程主键
	 */
	String REPAIR_PROCESS_PRIMARY_KEY = "emergency_repair";

	/**
	 * 应急消缺负责人
	 */
	String REPAIR_CHARGE_USER = "charge";

	/**
	 * 应急消缺审批角色
	 */
	String REPAIR_PERMIT_ROLE = "repairPermit";

	/**
	 * 应急消缺审批人
	 */
	String REPAIR_PERMIT_USER = "licensor";

	/**
	 * 默认缺陷状态
	 */
	String DEFAULT_DEFECT_STATE = "0";

	/**
	 * 已完成状态
	 */
	String COMPLETE_DEFECT_STATE = "1";

	/**
	 * 已检修
	 */
	String REPAIR_DEFECT_STATE = "2";

	/**
	 * 已编制检修单(计划的)
	 */
	String ACCESS_PLAN_STATE = "3";

	/**
	 * 已编制检修单(任务的)
	 */
	String ACCESS_TASK_STATE = "4";

	/**
	 * 重新签发工作票
	 */
	String REISSUE_WORK_TICKET = "5";
	
	/**
	 * Continues the string state codes after "5"; state values are Strings, so compare them with
	 * equals rather than ==.
	 */
	String CONCLUSION_PROBLEM = "6";
	
	/**
	 * 转为计划
	 */
	String ACCESS_PLAN_TASK = "7";

	/**
	 * 应急消缺确认节点
	 */
	Integer COMFIRM_REPAIR = 0;

	/**
	 * 应急消缺审批节点
	 */
	Integer LICENSE_REPAIR = 1;

	/**
	 * 应急消缺检修结论填报确认节点
	 */
	Integer COMFIRM_REPAIR_WORK = 2;

	/**
	 * 应急消缺检修结论审批节点
	 */
	Integer LICENSE_COMFIRM_REPAIR_WORK = 3;

	/**
	 * 应急消缺结束
	 */
	Integer REPAIR_END = 4;

}
