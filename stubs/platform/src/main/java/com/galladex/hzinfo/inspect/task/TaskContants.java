/*
 * Stand-in for the inspection platform's com.galladex.hzinfo.inspect.task.TaskContants (name spelt as the callers
 * import it), not served by any registry: constants of inspection tasks.
 */
package com.galladex.hzinfo.inspect.task;

/**
 * 巡检任务常量
 */
public interface TaskContants {

	/**
	 * 巡检任务状态
	 */
	enum TaskStatusEnum {

		/**
		 * 已完成
		 */
		FINISH_STATUS("3", "已完成");

		private final String status;

		private final String name;

		TaskStatusEnum(String status, String name) {
			this.status = status;
			this.name = name;
		}

		public String getStatus() {
			return status;
		}

		public String getName() {
			return name;
		}

	}

}
