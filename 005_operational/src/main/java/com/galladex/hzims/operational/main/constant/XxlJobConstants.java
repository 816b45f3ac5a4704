/*
 * Holds one shared string key, LastDayRealDataSave, for scheduled-job code.
 */
package com.galladex.hzims.operational.main.constant;

public interface XxlJobConstants {

    String LAST_DAY_REAL_DATA_SAVE = "LastDayRealDataSave";

}
