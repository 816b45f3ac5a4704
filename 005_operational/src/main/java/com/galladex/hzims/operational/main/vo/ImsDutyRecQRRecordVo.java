/*
 * Handover scan-record entity extended with the person's name for display.
 */
package com.galladex.hzims.operational.main.vo;

import com.galladex.hzims.operational.duty.entity.ImsDutyRecQRRecordEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 交接班扫码记录VO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ImsDutyRecQRRecordVo extends ImsDutyRecQRRecordEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "人员名称")
    private String userName;
}
