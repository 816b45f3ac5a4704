/*
 * Holds the shared handler name string for the comprehensive detection creation task.
 */
package com.galladex.hzims.operational.config.constant;

public interface ConfigConstants {

	String TASK_VALUE_COMPREHENSIVE_DETECTION_CREATE = "comprehensiveDetectionCreateHandler";
}
