/*
 * Pairs a date, held as free text, with a single Float usage value in a serializable bean whose
 * equality, hashing and printing cover both fields.
 */
package com.galladex.hzims.operational.main.vo;

import java.io.Serializable;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("当日机组有功功率")
public class UsrPowerVo implements Serializable {
    @ApiModelProperty("日期")
    private String date;
    @ApiModelProperty("用电量")
    private Float usrPower;

    public String getDate() {
        return date;
    }

    public Float getUsrPower() {
        return usrPower;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    public void setUsrPower(final Float usrPower) {
        this.usrPower = usrPower;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UsrPowerVo)) return false;
        final UsrPowerVo other = (UsrPowerVo) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$date = this.getDate();
        final Object other$date = other.getDate();
        // Dates compare as strings, so the same day written in two formats is not equal.
        if (this$date == null ? other$date != null : !this$date.equals(other$date)) return false;
        final Object this$usrPower = this.getUsrPower();
        final Object other$usrPower = other.getUsrPower();
        // Float.equals compares bit patterns, so NaN equals NaN here, while 0.0f and -0.0f are
        // unequal.
        if (this$usrPower == null ? other$usrPower != null : !this$usrPower.equals(other$usrPower)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof UsrPowerVo;
    }

    /**
     * With both fields null, the hash is (1*59+43)*59+43 = 102*59+43 = 6061.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $date = this.getDate();
        result = result * PRIME + ($date == null ? 43 : $date.hashCode());
        final Object $usrPower = this.getUsrPower();
        result = result * PRIME + ($usrPower == null ? 43 : $usrPower.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "UsrPowerVo(date=" + this.getDate() + ", usrPower=" + this.getUsrPower() + ")";
    }
}
