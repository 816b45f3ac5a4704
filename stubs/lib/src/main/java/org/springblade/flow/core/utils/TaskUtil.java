/*
 * Stand-in for BladeX org.springblade.flow.core.utils.TaskUtil (blade-flow API, not served by any registry).
 */
package org.springblade.flow.core.utils;

/**
 * 任务工具类
 */
public class TaskUtil {

	/**
	 * 流程任务办理人前缀
	 */
	private static final String TASK_USER_PREFIX = "taskUser_";

	/**
	 * 流程任务办理人标识
	 *
	 * @param userId 用户id
	 * @return taskUser_用户id
	 */
	public static String getTaskUser(String userId) {
		return TASK_USER_PREFIX + userId;
	}

}
