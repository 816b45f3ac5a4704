/*
 * Request body for a maintenance-card fill: the header's total price inherited from OverEntity
 * plus the detail rows submitted with it.
 */
package com.galladex.hzims.operational.fill.dto;

import com.galladex.hzims.operational.fill.entity.OverDetailsEntity;
import com.galladex.hzims.operational.fill.entity.OverEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 检修卡填报请求对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OverReqDTO extends OverEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Each detail carries a card config ID and a quantity.
     */
    @ApiModelProperty(value = "检修卡填报明细")
    private List<OverDetailsEntity> details;
}
