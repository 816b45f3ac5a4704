/*
 * Maps each statistic to the column name it is stored under plus a Chinese description, grouped
 * into duty-summary counts and daily-maintenance counts.
 */
package com.galladex.hzims.operational.main.enums;

/**
 * 表字段名称枚举
 */
public enum ColumnEnum {

	duty_conclusion_class_col("CONCLUSION_CLASS_COUNT", "值班小结班次统计"),
	duty_conclusion_date_col("CONCLUSION_DUTY_DATE", "值班日期统计"),
	duty_conclusion_intime_col("CONCLUSION_INTINE_COUNT", "值班正常班统计"),
	duty_conclusion_delay_col("CONCLUSION_DELAY_COUNT", "值班正常班统计"),

	maintenance_conclusion_count_col("MAINTENANCE_TASK_NUM", "日常维护任务总数"),
	maintenance_conclusion_complete_col("MAINTENANCE_TASK_COMPLETE_NUM", "日常维护任务执行总数"),
	maintenance_conclusion_anomaly_col("MAINTENANCE_TASK_ANOMALY_NUM", "日常维护任务异常情况"),
	maintenance_conclusion_complete_rate_col("MAINTENANCE_TASK_COMPLETE_RATE", "日常维护任务执行比率");

	private String columnName;

	private String des;

	ColumnEnum(String columnName, String des) {
		this.columnName = columnName;
		this.des = des;
	}


	public String getColumnName() {
		return columnName;
	}

	/**
	 * Each constant is a single shared instance, so calling this setter changes the value seen by
	 * every user of that constant until the JVM restarts.
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}
}
