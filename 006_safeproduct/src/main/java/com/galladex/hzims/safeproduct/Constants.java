/*
 * Holds app-wide constants: the app name, integer review status codes from draft (0) through not
 * passed (3), and two enums. One enum pairs file approval codes 1 to 3 with Chinese labels. The
 * other maps safety check project codes such as "1.5.1" to display names.
 */
package com.galladex.hzims.safeproduct;

public class Constants  {
	public static final String APP_NAME = "hzims-safeproduct";

	public static int REVIEW_DRAFT_STATUS = 0;
	public static int REVIEW_SUBMIT_STATUS  = 1;
	public static int REVIEW_FINISH_STATUS = 2;
	public static int REVIEW_NOT_PASS_STATUS = 3;

	public enum SysFileStatusEnum {
		PENDING(1, "待审批"),
		APPROVED(2,  "已审批"),
		REJECT(3, "驳回");


		SysFileStatusEnum(Integer status, String describe) {
			this.status = status;
			this.describe = describe;
		}

		private Integer status;
		private String describe;

		public Integer getStatus() {
			return status;
		}

		public String getDescribe() {
			return describe;
		}
	}

	public enum SafeCheckProjectEnum {
		/**
		 * Type codes are dotted section numbers kept as strings, so they compare as text and not
		 * as numbers.
		 */
		WORK_TICKET("1.1", "工作票合格率"),
		OPERATE_TICKET("1.2", "操作票合格率"),
		OPERATE_INSPECT_TASK("1.5.1", "运行人员巡回检查扫码"),
		OTHER_INSPECT_TASK("1.5.2", "管理及其他人员巡查扫码"),
		SERIOUS_DEFECT("3.1", "重大缺陷"),
		NORMAL_DEFECT("3.2", "一般缺陷"),
		MAINTENANCE_TASK("4.1", "定期维护"),
		ACCESS_TASK("4.2", "定期检修");

		private String type;
		private String name;

		SafeCheckProjectEnum() {

		}

		SafeCheckProjectEnum(String type, String name) {
			this.type = type;
			this.name = name;
		}

		public String getType() {
			return type;
		}

		public String getName() {
			return name;
		}
	}
}
