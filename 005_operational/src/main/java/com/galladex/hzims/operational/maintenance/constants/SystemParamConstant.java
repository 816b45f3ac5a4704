/*
 * Holds the system parameter name under which the maintenance flow key is looked up.
 */
package com.galladex.hzims.operational.maintenance.constants;

public interface SystemParamConstant {

    /**
     * 流程key
     */
    String FLOW_KEY = "maintenance.flow.key";

}
