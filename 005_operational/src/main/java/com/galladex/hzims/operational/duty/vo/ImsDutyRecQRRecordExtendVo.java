/*
 * Wraps a single duty id, held as a String, with Lombok accessors.
 */
package com.galladex.hzims.operational.duty.vo;

import lombok.Data;

@Data
public class ImsDutyRecQRRecordExtendVo {

    private String dutyId;

}
