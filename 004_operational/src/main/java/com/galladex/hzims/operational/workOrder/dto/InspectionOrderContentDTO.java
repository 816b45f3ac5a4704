/*
 * Has no fields; InspectionOrderDTO uses it as its content list element type.
 */
package com.galladex.hzims.operational.workOrder.dto;

public class InspectionOrderContentDTO {

}
