/*
 * Serializable carrier that pairs one duty ID with the list of person IDs to be set as that duty's
 * staff.
 */
package com.galladex.hzims.operational.duty.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 值班人员更新对象
 */
@Data
public class ImsDutyMainFeignVO implements Serializable {

    /**
     * Fixed version so serialized forms stay compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "值班ID")
    private Long mainId;

    @ApiModelProperty(value = "值班人员ID集合")
    private List<Long> persons;
}
