/*
 * Shares one task value, the run-report creation handler name.
 */
package com.galladex.hzims.operational.station;

public interface RunReportConstant {

    public static final String TASK_VALUE_RUN_REPORT_CREATE = "runReportCreateHandler";
}
