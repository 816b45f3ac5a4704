/*
 * Duty entity extended with the manager's ID and name for display; equality also compares the
 * inherited entity fields.
 */
package com.galladex.hzims.operational.duty.vo;

import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 值班VO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ImsDutyMainVO extends ImsDutyMainEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Held as a String, unlike the Long manager IDs used in the merged duty view.
     */
    @ApiModelProperty(value = "负责人ID")
    private String userId;

    @ApiModelProperty(value = "负责人名称")
    private String userName;
}
