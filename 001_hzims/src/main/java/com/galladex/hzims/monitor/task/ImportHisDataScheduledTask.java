/*
 * Declares a public class that has no fields, methods or constructors.
 */
package com.galladex.hzims.monitor.task;

public class ImportHisDataScheduledTask {
}
