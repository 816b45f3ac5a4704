/*
 * Stand-in for BladeX org.springblade.flow.core.utils.FlowUtil (blade-flow API, not served by any registry).
 */
package org.springblade.flow.core.utils;

import org.springblade.core.tool.utils.StringPool;

/**
 * 工作流工具类
 */
public class FlowUtil {

	/**
	 * 流程业务标识：业务表名:业务id
	 *
	 * @param businessTable 业务表名
	 * @param businessId    业务id
	 * @return businessKey
	 */
	public static String getBusinessKey(String businessTable, String businessId) {
		return businessTable + StringPool.COLON + businessId;
	}

}
