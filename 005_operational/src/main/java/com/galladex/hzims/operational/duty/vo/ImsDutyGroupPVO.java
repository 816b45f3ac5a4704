/*
 * Extends the membership row with the group name and a manager flag for display.
 */
package com.galladex.hzims.operational.duty.vo;

import com.galladex.hzims.operational.duty.entity.ImsDutyGroupPEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 值班小组成员VO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ImsDutyGroupPVO extends ImsDutyGroupPEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "班组名称")
    private String groupName;

    /**
     * A boxed Boolean, so Lombok generates getSignage(), and null means the flag is unset, which
     * is not the same as false.
     */
    @ApiModelProperty(value = "是否负责人")
    private Boolean signage;
}
