/*
 * Pairs each configuration status code, 0 to 5, with a Chinese display name; both values are set
 * only by the constructor and read through getters.
 */
package com.galladex.hzims.operational.config.enume;

public interface ConfigStatus {

	enum ConfigStatusEnum {
		NORMAL(0, "正常"),
		GRAY(1, "灰色"),
		YELLOW(2, "黄色"),
		ORANGE(3, "橙色"),
		RED(4, "红色"),
		HAND_DELAY_STATUS(5, "告警");

		private int status;

		private String name;

		ConfigStatusEnum(int status, String name) {
			this.status = status;
			this.name = name;
		}

		public int getStatus() {
			return this.status;
		}

		public String getName() {
			return this.name;
		}

	}

}
