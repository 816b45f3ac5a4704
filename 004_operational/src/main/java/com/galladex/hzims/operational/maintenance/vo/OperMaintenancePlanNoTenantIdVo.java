/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.galladex.hzims.operational.maintenance.vo;

public class OperMaintenancePlanNoTenantIdVo {
}
