/*
 * Extends the duty group entity with fields for requests and display; Lombok generates accessors,
 * and equality also compares the inherited entity fields.
 */
package com.galladex.hzims.operational.duty.vo;

import com.galladex.hzims.operational.duty.entity.ImsDutyGroupEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * ImsDutyGroupVO对象 值班小组对象
 */
@Data
@ApiModel(value = "ImsDutyGroupVO对象", description = "值班小组对象")
@EqualsAndHashCode(callSuper = true)
public class ImsDutyGroupVO extends ImsDutyGroupEntity {
    private static final long serialVersionUID = -5209355293631668430L;
    /**
     * Several person ids packed into one string with ^ between them, so "12^34" holds two ids.
     */
    @ApiModelProperty("personId 通过^隔开")
    private String personId;
    private String personName;
    /**
     * 检修人员人数
     */
    private Integer repairPersonnelSum;
    @ApiModelProperty("是否更新排班  true 是   false 否")
    private Boolean updateDuty;

}
