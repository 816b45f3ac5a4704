/*
 * Codes for the defect check process: its process key, the treatment method codes, variable names
 * for the people and steps in the process, screening and handling states, and integer codes for
 * defect class and follow-up work type.
 */
package com.galladex.hzims.operational.defect.constants;

/**
 * Several String constants share the value "1" (AUTO_SCREENED, SCREENED, OVER,
 * CONCLUSION_COMPLETED), so a stored "1" only has meaning alongside the field it came from; note
 * TYPE_TASK is "2" and TYPE_PLAN is "3".
 */
public interface TreatMethodConstant {
	/**
	 * 缺陷检查流程主键
	 */
	String DEFECT_CHECK_PRIMARY_KEY = "defect_check";

	/**
	 * 方式:立即消缺
	 */
	String TYPE_RUSH_TO_REPAIR = "1";

	/**
	 * 方式:编制计划
	 */
	String TYPE_PLAN = "3";

	/**
	 * 方式:任务
	 */
	String TYPE_TASK = "2";

	/**
	 * 现象筛选人
	 */
	String PHENOMENON_SCREEN_USER = "screen";

	/**
	 * 处理人
	 */
	String DEFECT_HANDLER_USER = "handler";

	/**
	 * 补票人
	 */
	String DEFECT_MAKE_UP_TICKET_USER = "invoic";

	/**
	 * 现象筛选处理
	 */
	String PHENOMENON_SCREEN_ALIAS = "discriminator";

	/**
	 * 现象筛查处理结论
	 */
	String PHENOMENON_CONCLUSION_ALIAS = "conclusion";

	/**
	 * 来源配置code前缀
	 */
	String SOURCE_CODE_PREFIX = "defectSource";

	/**
	 * 自动筛选
	 */
	String AUTO_SCREENED = "1";

	/**
	 * 普通筛选
	 */
	String ORDINARY_SCREENED = "0";

	/**
	 * 已筛选
	 */
	String SCREENED = "1";

	/**
	 * 处理中
	 */
	String RUNNING = "0";

	/**
	 * 处理完毕
	 */
	String OVER = "1";

	/**
	 * 流程结束状态
	 */
	String PROCESS_STATE_OVER = "over";

	/**
	 * 是缺陷
	 */
	Integer IS_DEFECT = 1;

	/**
	 * 不是缺陷
	 */
	Integer NO_DEFECT = 0;

	/**
	 * 通过
	 */
	String PROCESS_ADOPT = "ok";

	/**
	 * 已完成
	 */
	String CONCLUSION_COMPLETED = "1";

	/**
	 * 一级缺陷
	 */
	Integer CLASS_I_DEFECT = 1;

	/**
	 * 二级缺陷
	 */
	Integer CLASS_Ⅱ_DEFECT = 2;

	/**
	 * 三级缺陷
	 */
	Integer CLASS_Ⅲ_DEFECT = 3;

	/**
	 * 检修
	 */
	Integer REPAIR = 1;

	/**
	 * 维护任务
	 */
	Integer MAINTENANCE_TASK = 2;

	/**
	 * 维护计划
	 */
	Integer MAINTENANCE_PLAN = 3;
}
