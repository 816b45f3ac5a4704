/*
 * Adds a start and an end month to the plan-generation entity, so one object can carry a record's
 * fields and also a month-range filter for paged queries.
 */
package com.galladex.hzims.equipment.vo;

import com.galladex.hzims.equipment.entity.PlanGenerationEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 计划发电量 视图对象，也作分页查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PlanGenerationVo extends PlanGenerationEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both bounds use yyyy-MM text, the same format as the entity's dateTime.
     */
    @ApiModelProperty(value = "开始月份，yyyy-MM")
    private String startDate;
    @ApiModelProperty(value = "结束月份，yyyy-MM")
    private String endDate;

}
