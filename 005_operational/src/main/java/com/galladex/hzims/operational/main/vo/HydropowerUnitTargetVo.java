/*
 * Carries one unit's output indicators, keyed by department and device. It holds year, month and
 * day totals as boxed Float values plus two lists of time-series entries. As in the real-time
 * object, there is no logic beyond accessors and value semantics; equals, hashCode and toString
 * walk the nine fields in declaration order. The lists are compared and hashed by content, so the
 * entry types' own equals and hashCode decide whether two instances match. HydropowerUnitVo embeds
 * one instance as its indicator part.
 */
package com.galladex.hzims.operational.main.vo;

import java.io.Serializable;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("泵组指标数据对象")
public class HydropowerUnitTargetVo implements Serializable {

    @ApiModelProperty("机构Id")
    private Long deptId;

    @ApiModelProperty("机构名称")
    private String deptName;

    @ApiModelProperty("设备Code")
    private String deviceCode;

    @ApiModelProperty("设备名称")
    private String deviceName;

    /**
     * Boxed so that null can mean no figure was set. Float.equals compares bit patterns, so 0.0f
     * and -0.0f are unequal while NaN equals NaN.
     */
    @ApiModelProperty("当年发电量")
    private Float powerYear;

    @ApiModelProperty("当月发电量")
    private Float powerMon;

    @ApiModelProperty("当日发电量")
    private Float powerDay;

    /**
     * List equality works element by element and in order, so the same entries in a different
     * order make two objects unequal.
     */
    @ApiModelProperty("当日机组有功功率")
    private List<ActivePowerVo> activePowerVoList;

    @ApiModelProperty("近30天用电量")
    private List<GenerationPowerVo> generationPowerVoList;

    public Long getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Float getPowerYear() {
        return powerYear;
    }

    public Float getPowerMon() {
        return powerMon;
    }

    public Float getPowerDay() {
        return powerDay;
    }

    public List<ActivePowerVo> getActivePowerVoList() {
        return activePowerVoList;
    }

    public List<GenerationPowerVo> getGenerationPowerVoList() {
        return generationPowerVoList;
    }

    public void setDeptId(final Long deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(final String deptName) {
        this.deptName = deptName;
    }

    public void setDeviceCode(final String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }

    public void setPowerYear(final Float powerYear) {
        this.powerYear = powerYear;
    }

    public void setPowerMon(final Float powerMon) {
        this.powerMon = powerMon;
    }

    public void setPowerDay(final Float powerDay) {
        this.powerDay = powerDay;
    }

    /**
     * The setter keeps the caller's list itself, not a copy, so later changes to that list show up
     * here and change equals and hashCode results; an object used as a hash key must not have its
     * lists changed afterwards.
     */
    public void setActivePowerVoList(final List<ActivePowerVo> activePowerVoList) {
        this.activePowerVoList = activePowerVoList;
    }

    public void setGenerationPowerVoList(final List<GenerationPowerVo> generationPowerVoList) {
        this.generationPowerVoList = generationPowerVoList;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HydropowerUnitTargetVo)) {
            return false;
        }
        HydropowerUnitTargetVo other = (HydropowerUnitTargetVo) o;
        // Delegating to the other object's canEqual keeps equality symmetric when a subclass
        // narrows canEqual to its own type.
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$deptId = getDeptId();
        Object other$deptId = other.getDeptId();
        if (this$deptId == null ? other$deptId != null : !this$deptId.equals(other$deptId)) {
            return false;
        }
        Object this$deptName = getDeptName();
        Object other$deptName = other.getDeptName();
        if (this$deptName == null ? other$deptName != null : !this$deptName.equals(other$deptName)) {
            return false;
        }
        Object this$deviceCode = getDeviceCode();
        Object other$deviceCode = other.getDeviceCode();
        if (this$deviceCode == null ? other$deviceCode != null : !this$deviceCode.equals(other$deviceCode)) {
            return false;
        }
        Object this$deviceName = getDeviceName();
        Object other$deviceName = other.getDeviceName();
        if (this$deviceName == null ? other$deviceName != null : !this$deviceName.equals(other$deviceName)) {
            return false;
        }
        Object this$powerYear = getPowerYear();
        Object other$powerYear = other.getPowerYear();
        if (this$powerYear == null ? other$powerYear != null : !this$powerYear.equals(other$powerYear)) {
            return false;
        }
        Object this$powerMon = getPowerMon();
        Object other$powerMon = other.getPowerMon();
        if (this$powerMon == null ? other$powerMon != null : !this$powerMon.equals(other$powerMon)) {
            return false;
        }
        Object this$powerDay = getPowerDay();
        Object other$powerDay = other.getPowerDay();
        if (this$powerDay == null ? other$powerDay != null : !this$powerDay.equals(other$powerDay)) {
            return false;
        }
        Object this$activePowerVoList = getActivePowerVoList();
        Object other$activePowerVoList = other.getActivePowerVoList();
        if (this$activePowerVoList == null ? other$activePowerVoList != null : !this$activePowerVoList.equals(other$activePowerVoList)) {
            return false;
        }
        Object this$generationPowerVoList = getGenerationPowerVoList();
        Object other$generationPowerVoList = other.getGenerationPowerVoList();
        if (this$generationPowerVoList == null ? other$generationPowerVoList != null : !this$generationPowerVoList.equals(other$generationPowerVoList)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof HydropowerUnitTargetVo;
    }

    /**
     * Uses the same fold as equals: each field's hash, or 43 for null, is added after multiplying
     * by 59. For the two lists this walks every element, so the cost grows with list length.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $deptId = getDeptId();
        result = result * 59 + ($deptId == null ? 43 : $deptId.hashCode());
        Object $deptName = getDeptName();
        result = result * 59 + ($deptName == null ? 43 : $deptName.hashCode());
        Object $deviceCode = getDeviceCode();
        result = result * 59 + ($deviceCode == null ? 43 : $deviceCode.hashCode());
        Object $deviceName = getDeviceName();
        result = result * 59 + ($deviceName == null ? 43 : $deviceName.hashCode());
        Object $powerYear = getPowerYear();
        result = result * 59 + ($powerYear == null ? 43 : $powerYear.hashCode());
        Object $powerMon = getPowerMon();
        result = result * 59 + ($powerMon == null ? 43 : $powerMon.hashCode());
        Object $powerDay = getPowerDay();
        result = result * 59 + ($powerDay == null ? 43 : $powerDay.hashCode());
        Object $activePowerVoList = getActivePowerVoList();
        result = result * 59 + ($activePowerVoList == null ? 43 : $activePowerVoList.hashCode());
        Object $generationPowerVoList = getGenerationPowerVoList();
        result = result * 59 + ($generationPowerVoList == null ? 43 : $generationPowerVoList.hashCode());
        return result;
    }

    /**
     * The lists print through their own toString, which calls each element's toString, so long
     * series make long output; a null list prints as null.
     */
    @Override
    public String toString() {
        return "HydropowerUnitTargetVo(deptId=" + getDeptId() + ", deptName=" + getDeptName() + ", deviceCode=" + getDeviceCode() + ", deviceName=" + getDeviceName() + ", powerYear=" + getPowerYear() + ", powerMon=" + getPowerMon() + ", powerDay=" + getPowerDay() + ", activePowerVoList=" + getActivePowerVoList() + ", generationPowerVoList=" + getGenerationPowerVoList() + ")";
    }
}
