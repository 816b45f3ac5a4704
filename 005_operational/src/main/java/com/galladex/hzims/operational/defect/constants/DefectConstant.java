/*
 * Groups the defect workflow's status codes as enums nested in an interface, which makes each of
 * them implicitly public and static. Every enum wraps a single code in a final field, set by its
 * constructor, and exposes it only through getStatus(). Callers should therefore store and compare
 * getStatus() rather than name() or ordinal(). Some codes repeat across enums: both FINISH_STATUS
 * entries return "1".
 */
package com.galladex.hzims.operational.defect.constants;

public interface DefectConstant {

	/**
	 * 现象甄别状态
	 */
	enum DiscrStatusEnum {
		/**
		 * 待甄别
		 */
		INIT_STATUS("0"),
		/**
		 * 已甄别
		 */
		FINISH_STATUS("1");

		private final String status;

		DiscrStatusEnum(String status) {
			this.status = status;
		}

		/**
		 * For example, DiscrStatusEnum.INIT_STATUS.getStatus() returns "0", and FINISH_STATUS
		 * returns "1".
		 */
		public String getStatus() {
			return status;
		}
	}

	/**
	 * 自动甄别状态
	 */
	enum AutoDiscrStatusEnum {
		/**
		 * 人工甄别
		 */
		COMMON_STATUS("0"),
		/**
		 * 自动甄别
		 */
		AUTO_STATUS("1");

		private final String status;

		AutoDiscrStatusEnum(String status) {
			this.status = status;
		}

		public String getStatus() {
			return status;
		}
	}

	/**
	 * 是否为缺陷
	 */
	enum IsDefectStatusEnum {
		/**
		 * 是缺陷
		 */
		IS_DEFECT(1);

		/**
		 * This is the one enum with an Integer code rather than a String, so IS_DEFECT.getStatus()
		 * returns 1 as a boxed Integer, which should be compared with equals.
		 */
		private final Integer status;

		IsDefectStatusEnum(Integer status) {
			this.status = status;
		}

		public Integer getStatus() {
			return status;
		}
	}

	/**
	 * 缺陷处理状态
	 */
	enum DefectHandlerStatusEnum {
		/**
		 * 处理中
		 */
		HANDLING_STATUS("0"),
		/**
		 * 已处理
		 */
		FINISH_STATUS("1");

		private final String status;

		DefectHandlerStatusEnum(String status) {
			this.status = status;
		}

		public String getStatus() {
			return status;
		}
	}

	/**
	 * 现象处理状态
	 */
	enum HandlerStatusEnum {
		/**
		 * 已处理
		 */
		FINISH_STATUS("1");

		private final String status;

		HandlerStatusEnum(String status) {
			this.status = status;
		}

		public String getStatus() {
			return status;
		}
	}

	/**
	 * 缺陷等级
	 */
	enum DefectLevelEnum {
		/**
		 * 一类缺陷
		 */
		ONE("1"),
		/**
		 * 二类缺陷
		 */
		TWO("2"),
		/**
		 * 三类缺陷
		 */
		THREE("3");

		/**
		 * DefectLevelEnum.TWO.getStatus() returns the String "2", not the number 2.
		 */
		private final String status;

		DefectLevelEnum(String status) {
			this.status = status;
		}

		public String getStatus() {
			return status;
		}
	}

	/**
	 * 现象来源，取值为缺陷编码的前缀
	 */
	enum DefectSourceEnum {
		/**
		 * 检修
		 */
		JX("JX"),
		/**
		 * 巡检
		 */
		XJ("XJ"),
		/**
		 * 值班
		 */
		ZB("ZB"),
		/**
		 * 日常维护
		 */
		RCWH("RCWH");

		/**
		 * Each source code equals its constant's name; for example, RCWH.getStatus() returns
		 * "RCWH".
		 */
		private final String status;

		DefectSourceEnum(String status) {
			this.status = status;
		}

		public String getStatus() {
			return status;
		}
	}
}
