/*
 * Holds defect totals and recomputes the completion rate from them each time it is read.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import lombok.Data;

/**
 * @Description 缺陷上报的实体类
 */
@Data
public class DefectReportVO {

    @ApiModelProperty("缺陷总数")
    private int total ;

    @ApiModelProperty("已经完成缺陷数")
    private int finish;

    @ApiModelProperty("消缺陷率")
    private BigDecimal finishRate;

    /**
     * 返回消缺陷率
     */
    public BigDecimal getFinishRate() {
        // A total of zero or less gives a rate of 0 instead of a division by zero.
        if (total<1){
            return BigDecimal.ZERO;
        }
        // Uses three decimals with half-up rounding, so 2 of 3 gives 0.667.
        return BigDecimal.valueOf(finish).divide(BigDecimal.valueOf(total), 3, RoundingMode.HALF_UP);
    }

    public String getFinishRateStr() {
        // The percent pattern multiplies by 100 and keeps one decimal, so 0.667 becomes 66.7%.
        DecimalFormat df = new DecimalFormat("##.#%");
        return df.format(getFinishRate());
    }
}
