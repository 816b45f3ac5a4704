/*
 * Holds task totals and finished counts for maintenance, overhaul and inspection tasks. It derives
 * a completion rate from them on each call instead of reading a stored value.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 描述：巡检，检修，维护任务完成情况
 *
 */
@Data
public class OperationalReportVO {
    @ApiModelProperty("任务总数")
    private int total;

    @ApiModelProperty("日常维护任务总数")
    private int maintenanceTotal;

    @ApiModelProperty("日常维护已经完成任务数")
    private int maintenanceFinish;


    @ApiModelProperty("检修任务总数")
    private int accessTotal;

    @ApiModelProperty("检修已经完成任务数")
    private int accessFinish;


    @ApiModelProperty("巡检任务总数")
    private int inspectTotal;

    @ApiModelProperty("巡检已经完成任务数")
    private int inspectFinish;

    @ApiModelProperty("任务完成率")
    private BigDecimal finishRate;

    public BigDecimal getFinishRate() {
        // Guards the division below: with a total of zero or less, the rate is zero. The total is
        // set separately and is not summed from the three per-type totals.
        if (total < 1) {
            return BigDecimal.ZERO;
        }
        // The 4 is the legacy rounding-mode constant HALF_UP, not a scale. The quotient keeps the
        // dividend's scale of 3. For example, 1+1+0 finished out of 3 gives 2.000/3 = 0.667.
        return BigDecimal.valueOf(maintenanceFinish + accessFinish + inspectFinish).setScale(3, RoundingMode.HALF_UP).divide(BigDecimal.valueOf(total),4);
    }

    public String getFinishRateStr(){
        // Scales by 100 and shows at most one decimal. So 0.667 becomes "66.7%" and 0.750 becomes
        // "75%".
        return new DecimalFormat("##.#%").format(getFinishRate());
    }

}
