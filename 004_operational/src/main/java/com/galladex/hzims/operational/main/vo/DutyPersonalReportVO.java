/*
 * Serializable per-person duty statistics: number of duty days, number of shifts and the duty
 * date, each written as JSON null by NullSerializer when unset.
 */
package com.galladex.hzims.operational.main.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description 个人值班的统计
 */
@Data
public class DutyPersonalReportVO implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = -4173567845695989296L;
    @ApiModelProperty("值班天数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer dutyDayNum;

    @ApiModelProperty("值班次数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer dutyNum;

    @ApiModelProperty("值班日期")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private String dutyDate;
}
