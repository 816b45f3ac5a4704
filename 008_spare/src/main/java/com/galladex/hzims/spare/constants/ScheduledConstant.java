/*
 * Holds a scheduled-task name constant for pushing stock alert messages.
 */
package com.galladex.hzims.spare.constants;

public interface ScheduledConstant {

    String PUSH_HSTOCK_ALERT_MESSAGE_HANDLE = "pushStockAlertMessagehHandle";
}
