/*
 * Holds one row of inspection figures as a mutable bean: a type label and a numeric code, an
 * Integer task count, and three rates stored as preformatted text. It carries the same code and
 * type pair as StorageConservancyVo but declares them in the opposite order. That order sets the
 * order of the equals checks, the hash folding and the toString output. Swagger annotations
 * document each field, and equality, hashing and printing read all six fields through their
 * getters.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("水务")
public class WaterAffairsVo {
    @ApiModelProperty("指标类型")
    private String targetType;
    @ApiModelProperty("指标编码")
    private Integer targetCode;
    @ApiModelProperty("巡检任务数")
    private Integer inspectionTask;
    /**
     * The rate fields are Strings, so no parsing, rounding or range check happens here, and any
     * formatting is done by the caller before setting.
     */
    @ApiModelProperty("设备完好率")
    private String equipmentAvailability;
    @ApiModelProperty("工单完成率")
    private String workOrderCompletionRate;
    @ApiModelProperty("故障风险率")
    private String riskFailureRate;

    public String getTargetType() {
        return targetType;
    }

    public Integer getTargetCode() {
        return targetCode;
    }

    public Integer getInspectionTask() {
        return inspectionTask;
    }

    public String getEquipmentAvailability() {
        return equipmentAvailability;
    }

    public String getWorkOrderCompletionRate() {
        return workOrderCompletionRate;
    }

    public String getRiskFailureRate() {
        return riskFailureRate;
    }

    public void setTargetType(final String targetType) {
        this.targetType = targetType;
    }

    public void setTargetCode(final Integer targetCode) {
        this.targetCode = targetCode;
    }

    public void setInspectionTask(final Integer inspectionTask) {
        this.inspectionTask = inspectionTask;
    }

    public void setEquipmentAvailability(final String equipmentAvailability) {
        this.equipmentAvailability = equipmentAvailability;
    }

    public void setWorkOrderCompletionRate(final String workOrderCompletionRate) {
        this.workOrderCompletionRate = workOrderCompletionRate;
    }

    public void setRiskFailureRate(final String riskFailureRate) {
        this.riskFailureRate = riskFailureRate;
    }

    /**
     * Returns false at the first differing field, checking from targetType down to
     * riskFailureRate, and null matches only null. An instance never equals a
     * StorageConservancyVo, even when the shared code and type fields match, because the
     * instanceof test fails first.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WaterAffairsVo)) return false;
        final WaterAffairsVo other = (WaterAffairsVo) o;
        // The reversed canEqual call lets a subclass that restricts canEqual stay unequal to base
        // instances from either side.
        if (!other.canEqual((Object) this)) return false;
        final Object this$targetType = this.getTargetType();
        final Object other$targetType = other.getTargetType();
        if (this$targetType == null ? other$targetType != null : !this$targetType.equals(other$targetType))
            return false;
        final Object this$targetCode = this.getTargetCode();
        final Object other$targetCode = other.getTargetCode();
        if (this$targetCode == null ? other$targetCode != null : !this$targetCode.equals(other$targetCode))
            return false;
        final Object this$inspectionTask = this.getInspectionTask();
        final Object other$inspectionTask = other.getInspectionTask();
        if (this$inspectionTask == null ? other$inspectionTask != null : !this$inspectionTask.equals(other$inspectionTask))
            return false;
        final Object this$equipmentAvailability = this.getEquipmentAvailability();
        final Object other$equipmentAvailability = other.getEquipmentAvailability();
        // Text comparison is sensitive to case and format, so "98%" and "98.0%" differ.
        if (this$equipmentAvailability == null ? other$equipmentAvailability != null : !this$equipmentAvailability.equals(other$equipmentAvailability))
            return false;
        final Object this$workOrderCompletionRate = this.getWorkOrderCompletionRate();
        final Object other$workOrderCompletionRate = other.getWorkOrderCompletionRate();
        if (this$workOrderCompletionRate == null ? other$workOrderCompletionRate != null : !this$workOrderCompletionRate.equals(other$workOrderCompletionRate))
            return false;
        final Object this$riskFailureRate = this.getRiskFailureRate();
        final Object other$riskFailureRate = other.getRiskFailureRate();
        if (this$riskFailureRate == null ? other$riskFailureRate != null : !this$riskFailureRate.equals(other$riskFailureRate))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof WaterAffairsVo;
    }

    /**
     * Starts at 1, then sets result to result*59 plus each field's hash, or 43 for a null field.
     * The field set must stay identical to the one in equals so that equal objects produce equal
     * hashes. Reordering these lines changes the numbers but not that guarantee.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $targetType = this.getTargetType();
        result = result * PRIME + ($targetType == null ? 43 : $targetType.hashCode());
        final Object $targetCode = this.getTargetCode();
        result = result * PRIME + ($targetCode == null ? 43 : $targetCode.hashCode());
        final Object $inspectionTask = this.getInspectionTask();
        result = result * PRIME + ($inspectionTask == null ? 43 : $inspectionTask.hashCode());
        final Object $equipmentAvailability = this.getEquipmentAvailability();
        result = result * PRIME + ($equipmentAvailability == null ? 43 : $equipmentAvailability.hashCode());
        final Object $workOrderCompletionRate = this.getWorkOrderCompletionRate();
        result = result * PRIME + ($workOrderCompletionRate == null ? 43 : $workOrderCompletionRate.hashCode());
        final Object $riskFailureRate = this.getRiskFailureRate();
        result = result * PRIME + ($riskFailureRate == null ? 43 : $riskFailureRate.hashCode());
        return result;
    }

    /**
     * Lists the fields in declaration order, targetType first, with null fields shown as null.
     */
    @Override
    public String toString() {
        return "WaterAffairsVo(targetType=" + this.getTargetType() + ", targetCode=" + this.getTargetCode() + ", inspectionTask=" + this.getInspectionTask() + ", equipmentAvailability=" + this.getEquipmentAvailability() + ", workOrderCompletionRate=" + this.getWorkOrderCompletionRate() + ", riskFailureRate=" + this.getRiskFailureRate() + ")";
    }
}
