/*
 * Carries one unit's live readings for an API response, together with the owning department and
 * the device identity. Every measurement and its unit are kept as a String. The class holds no
 * logic beyond accessors and value semantics. Its equals, hashCode and toString all read the
 * sixteen fields through the getters in the same declaration order, so a new field must be added
 * to all three as well as given a getter and setter. HydropowerUnitVo nests one instance as its
 * real-time part, so that class's equality and hashing depend on this one's.
 */
package com.galladex.hzims.operational.main.vo;

import java.io.Serializable;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("泵组实时数据对象")
public class HydropowerUnitRealVo implements Serializable {

    @ApiModelProperty("机构Id")
    private Long deptId;

    @ApiModelProperty("机构名称")
    private String deptName;

    /**
     * Held as text rather than a number or boolean, so equals treats any difference in spelling or
     * spacing as a different state; nothing here checks that the value is one of the documented
     * codes.
     */
    @ApiModelProperty("开关机状态: 0 - 关机 1 - 开机")
    private String state;

    @ApiModelProperty("设备Code")
    private String deviceCode;

    @ApiModelProperty("设备名称")
    private String deviceName;

    /**
     * Readings are strings, not numbers, so equals and hashCode compare the exact text: "10.0" and
     * "10" count as different values, and no parsing or range check happens in this class.
     */
    @ApiModelProperty("有功功率")
    private String activePower;

    @ApiModelProperty("无功功率")
    private String reactivePower;

    @ApiModelProperty("功率因数")
    private String powerFactor;

    @ApiModelProperty("机组频率")
    private String frequency;

    @ApiModelProperty("导叶开度")
    private String guideOpen;

    @ApiModelProperty("定子电压")
    private String statorVoltage;

    @ApiModelProperty("定子电流")
    private String statorCurrent;

    /**
     * The unit strings are stored apart from the readings they label, and nothing in this class
     * keeps a reading and its unit in step, so a caller that sets one has to set the other itself.
     */
    @ApiModelProperty("有功功率单位")
    private String powerUnit;

    @ApiModelProperty("无功功率单位")
    private String reactivePowerUnit;

    @ApiModelProperty("电压单位")
    private String  voltageUnit;

    @ApiModelProperty("电流单位")
    private String currentUnit;

    /**
     * Each getter returns the stored reference as is and returns null when the matching setter was
     * never called; equals, hashCode and toString read fields through these getters, so a subclass
     * that overrides a getter changes all three.
     */
    public Long getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getState() {
        return state;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getActivePower() {
        return activePower;
    }

    public String getReactivePower() {
        return reactivePower;
    }

    public String getPowerFactor() {
        return powerFactor;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getGuideOpen() {
        return guideOpen;
    }

    public String getStatorVoltage() {
        return statorVoltage;
    }

    public String getStatorCurrent() {
        return statorCurrent;
    }

    public String getPowerUnit() {
        return powerUnit;
    }

    public String getReactivePowerUnit() {
        return reactivePowerUnit;
    }

    public String getVoltageUnit() {
        return voltageUnit;
    }

    public String getCurrentUnit() {
        return currentUnit;
    }

    /**
     * Setters assign without any validation, so null, empty or non-numeric text is accepted and
     * later compared exactly as given.
     */
    public void setDeptId(final Long deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(final String deptName) {
        this.deptName = deptName;
    }

    public void setState(final String state) {
        this.state = state;
    }

    public void setDeviceCode(final String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }

    public void setActivePower(final String activePower) {
        this.activePower = activePower;
    }

    public void setReactivePower(final String reactivePower) {
        this.reactivePower = reactivePower;
    }

    public void setPowerFactor(final String powerFactor) {
        this.powerFactor = powerFactor;
    }

    public void setFrequency(final String frequency) {
        this.frequency = frequency;
    }

    public void setGuideOpen(final String guideOpen) {
        this.guideOpen = guideOpen;
    }

    public void setStatorVoltage(final String statorVoltage) {
        this.statorVoltage = statorVoltage;
    }

    public void setStatorCurrent(final String statorCurrent) {
        this.statorCurrent = statorCurrent;
    }

    public void setPowerUnit(final String powerUnit) {
        this.powerUnit = powerUnit;
    }

    public void setReactivePowerUnit(final String reactivePowerUnit) {
        this.reactivePowerUnit = reactivePowerUnit;
    }

    public void setVoltageUnit(final String voltageUnit) {
        this.voltageUnit = voltageUnit;
    }

    public void setCurrentUnit(final String currentUnit) {
        this.currentUnit = currentUnit;
    }

    /**
     * Two instances are equal only when all sixteen fields match, with two nulls counting as a
     * match; the check stops at the first field that differs.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HydropowerUnitRealVo)) {
            return false;
        }
        HydropowerUnitRealVo other = (HydropowerUnitRealVo) o;
        // Asking the other object's canEqual, not only this class's instanceof test, keeps
        // equality symmetric: a subclass that overrides canEqual to accept only its own type makes
        // equals false in both directions.
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$deptId = getDeptId();
        Object other$deptId = other.getDeptId();
        // If this side is null the other side must also be null; otherwise Long.equals decides,
        // which returns false rather than throwing when the other value is null. The same pattern
        // repeats for every field below.
        if (this$deptId == null ? other$deptId != null : !this$deptId.equals(other$deptId)) {
            return false;
        }
        Object this$deptName = getDeptName();
        Object other$deptName = other.getDeptName();
        if (this$deptName == null ? other$deptName != null : !this$deptName.equals(other$deptName)) {
            return false;
        }
        Object this$state = getState();
        Object other$state = other.getState();
        if (this$state == null ? other$state != null : !this$state.equals(other$state)) {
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
        Object this$activePower = getActivePower();
        Object other$activePower = other.getActivePower();
        if (this$activePower == null ? other$activePower != null : !this$activePower.equals(other$activePower)) {
            return false;
        }
        Object this$reactivePower = getReactivePower();
        Object other$reactivePower = other.getReactivePower();
        if (this$reactivePower == null ? other$reactivePower != null : !this$reactivePower.equals(other$reactivePower)) {
            return false;
        }
        Object this$powerFactor = getPowerFactor();
        Object other$powerFactor = other.getPowerFactor();
        if (this$powerFactor == null ? other$powerFactor != null : !this$powerFactor.equals(other$powerFactor)) {
            return false;
        }
        Object this$frequency = getFrequency();
        Object other$frequency = other.getFrequency();
        if (this$frequency == null ? other$frequency != null : !this$frequency.equals(other$frequency)) {
            return false;
        }
        Object this$guideOpen = getGuideOpen();
        Object other$guideOpen = other.getGuideOpen();
        if (this$guideOpen == null ? other$guideOpen != null : !this$guideOpen.equals(other$guideOpen)) {
            return false;
        }
        Object this$statorVoltage = getStatorVoltage();
        Object other$statorVoltage = other.getStatorVoltage();
        if (this$statorVoltage == null ? other$statorVoltage != null : !this$statorVoltage.equals(other$statorVoltage)) {
            return false;
        }
        Object this$statorCurrent = getStatorCurrent();
        Object other$statorCurrent = other.getStatorCurrent();
        if (this$statorCurrent == null ? other$statorCurrent != null : !this$statorCurrent.equals(other$statorCurrent)) {
            return false;
        }
        Object this$powerUnit = getPowerUnit();
        Object other$powerUnit = other.getPowerUnit();
        if (this$powerUnit == null ? other$powerUnit != null : !this$powerUnit.equals(other$powerUnit)) {
            return false;
        }
        Object this$reactivePowerUnit = getReactivePowerUnit();
        Object other$reactivePowerUnit = other.getReactivePowerUnit();
        if (this$reactivePowerUnit == null ? other$reactivePowerUnit != null : !this$reactivePowerUnit.equals(other$reactivePowerUnit)) {
            return false;
        }
        Object this$voltageUnit = getVoltageUnit();
        Object other$voltageUnit = other.getVoltageUnit();
        if (this$voltageUnit == null ? other$voltageUnit != null : !this$voltageUnit.equals(other$voltageUnit)) {
            return false;
        }
        Object this$currentUnit = getCurrentUnit();
        Object other$currentUnit = other.getCurrentUnit();
        if (this$currentUnit == null ? other$currentUnit != null : !this$currentUnit.equals(other$currentUnit)) {
            return false;
        }
        return true;
    }

    /**
     * Accepts any instance of this class or a subclass; a subclass that adds fields can override
     * it so that base-class objects are never judged equal to it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof HydropowerUnitRealVo;
    }

    /**
     * Folds each field into an int accumulator in the same order as equals, multiplying by 59 and
     * adding the field's hash or 43 for null, so any two objects that equals accepts hash alike.
     * Large values wrap around as int arithmetic does, which only spreads the hash.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $deptId = getDeptId();
        // Worked start: from 1, a null deptId gives 1*59+43=102; if deptName is also null the next
        // step gives 102*59+43=6061, and each later field multiplies that running value again.
        result = result * 59 + ($deptId == null ? 43 : $deptId.hashCode());
        Object $deptName = getDeptName();
        result = result * 59 + ($deptName == null ? 43 : $deptName.hashCode());
        Object $state = getState();
        result = result * 59 + ($state == null ? 43 : $state.hashCode());
        Object $deviceCode = getDeviceCode();
        result = result * 59 + ($deviceCode == null ? 43 : $deviceCode.hashCode());
        Object $deviceName = getDeviceName();
        result = result * 59 + ($deviceName == null ? 43 : $deviceName.hashCode());
        Object $activePower = getActivePower();
        result = result * 59 + ($activePower == null ? 43 : $activePower.hashCode());
        Object $reactivePower = getReactivePower();
        result = result * 59 + ($reactivePower == null ? 43 : $reactivePower.hashCode());
        Object $powerFactor = getPowerFactor();
        result = result * 59 + ($powerFactor == null ? 43 : $powerFactor.hashCode());
        Object $frequency = getFrequency();
        result = result * 59 + ($frequency == null ? 43 : $frequency.hashCode());
        Object $guideOpen = getGuideOpen();
        result = result * 59 + ($guideOpen == null ? 43 : $guideOpen.hashCode());
        Object $statorVoltage = getStatorVoltage();
        result = result * 59 + ($statorVoltage == null ? 43 : $statorVoltage.hashCode());
        Object $statorCurrent = getStatorCurrent();
        result = result * 59 + ($statorCurrent == null ? 43 : $statorCurrent.hashCode());
        Object $powerUnit = getPowerUnit();
        result = result * 59 + ($powerUnit == null ? 43 : $powerUnit.hashCode());
        Object $reactivePowerUnit = getReactivePowerUnit();
        result = result * 59 + ($reactivePowerUnit == null ? 43 : $reactivePowerUnit.hashCode());
        Object $voltageUnit = getVoltageUnit();
        result = result * 59 + ($voltageUnit == null ? 43 : $voltageUnit.hashCode());
        Object $currentUnit = getCurrentUnit();
        result = result * 59 + ($currentUnit == null ? 43 : $currentUnit.hashCode());
        return result;
    }

    /**
     * Lists every field in declaration order; fields never set print as the text null, and the
     * values appear without quotes, so empty strings show as nothing after the equals sign.
     */
    @Override
    public String toString() {
        return "HydropowerUnitRealVo(deptId=" + getDeptId() + ", deptName=" + getDeptName() + ", state=" + getState() + ", deviceCode=" + getDeviceCode() + ", deviceName=" + getDeviceName() + ", activePower=" + getActivePower() + ", reactivePower=" + getReactivePower() + ", powerFactor=" + getPowerFactor() + ", frequency=" + getFrequency() + ", guideOpen=" + getGuideOpen() + ", statorVoltage=" + getStatorVoltage() + ", statorCurrent=" + getStatorCurrent() + ", powerUnit=" + getPowerUnit() + ", reactivePowerUnit=" + getReactivePowerUnit() + ", voltageUnit=" + getVoltageUnit() + ", currentUnit=" + getCurrentUnit() + ")";
    }
}
