/*
 * Holds one row of maintenance figures as a mutable bean: a numeric code and a type label, two
 * Integer counts, and two rates kept as preformatted text. Callers fill it through setters and
 * read it back through getters. Swagger reads the ApiModel and ApiModelProperty annotations to
 * document the fields. Equality, hashing and the printed form all read the same six fields through
 * the getters, so a subclass that overrides a getter changes all three.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("储能，水利")
public class StorageConservancyVo {
    @ApiModelProperty("指标编码")
    private Integer targetCode;
    @ApiModelProperty("指标类型")
    private String targetType;
    @ApiModelProperty("日常维护数量")
    private Integer routineMaintenance;
    @ApiModelProperty("检修任务数量")
    private Integer maintenanceTasks;
    /**
     * Both rates are Strings, so no parsing, arithmetic or range check applies to them here.
     * Whatever text a caller sets, such as a percentage with its sign, is stored and compared
     * exactly as given.
     */
    @ApiModelProperty("消缺率")
    private String deletionRate;
    @ApiModelProperty("双票合格率")
    private String passRate;

    public Integer getTargetCode() {
        return targetCode;
    }

    public String getTargetType() {
        return targetType;
    }

    public Integer getRoutineMaintenance() {
        return routineMaintenance;
    }

    public Integer getMaintenanceTasks() {
        return maintenanceTasks;
    }

    public String getDeletionRate() {
        return deletionRate;
    }

    public String getPassRate() {
        return passRate;
    }

    public void setTargetCode(final Integer targetCode) {
        this.targetCode = targetCode;
    }

    public void setTargetType(final String targetType) {
        this.targetType = targetType;
    }

    public void setRoutineMaintenance(final Integer routineMaintenance) {
        this.routineMaintenance = routineMaintenance;
    }

    public void setMaintenanceTasks(final Integer maintenanceTasks) {
        this.maintenanceTasks = maintenanceTasks;
    }

    public void setDeletionRate(final String deletionRate) {
        this.deletionRate = deletionRate;
    }

    public void setPassRate(final String passRate) {
        this.passRate = passRate;
    }

    /**
     * Compares the fields in declaration order and returns false at the first mismatch. Two nulls
     * count as equal, but a null against a value does not. The boxed Integer fields compare by
     * value through equals, so two separately boxed 1000s match even though == would not.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof StorageConservancyVo)) return false;
        final StorageConservancyVo other = (StorageConservancyVo) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass narrows
        // canEqual: a plain instance and such a subclass instance then refuse each other from
        // either side.
        if (!other.canEqual((Object) this)) return false;
        final Object this$targetCode = this.getTargetCode();
        final Object other$targetCode = other.getTargetCode();
        if (this$targetCode == null ? other$targetCode != null : !this$targetCode.equals(other$targetCode))
            return false;
        final Object this$targetType = this.getTargetType();
        final Object other$targetType = other.getTargetType();
        if (this$targetType == null ? other$targetType != null : !this$targetType.equals(other$targetType))
            return false;
        final Object this$routineMaintenance = this.getRoutineMaintenance();
        final Object other$routineMaintenance = other.getRoutineMaintenance();
        if (this$routineMaintenance == null ? other$routineMaintenance != null : !this$routineMaintenance.equals(other$routineMaintenance))
            return false;
        final Object this$maintenanceTasks = this.getMaintenanceTasks();
        final Object other$maintenanceTasks = other.getMaintenanceTasks();
        if (this$maintenanceTasks == null ? other$maintenanceTasks != null : !this$maintenanceTasks.equals(other$maintenanceTasks))
            return false;
        final Object this$deletionRate = this.getDeletionRate();
        final Object other$deletionRate = other.getDeletionRate();
        // Rates compare as text, so "0.5" and "0.50" are unequal even though they name the same
        // number.
        if (this$deletionRate == null ? other$deletionRate != null : !this$deletionRate.equals(other$deletionRate))
            return false;
        final Object this$passRate = this.getPassRate();
        final Object other$passRate = other.getPassRate();
        if (this$passRate == null ? other$passRate != null : !this$passRate.equals(other$passRate)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof StorageConservancyVo;
    }

    /**
     * Folds each field into result as result*59 plus that field's hash, using 43 for null, and
     * lets int overflow wrap silently. Any field added to equals must be added here too, or equal
     * objects could produce different hashes.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $targetCode = this.getTargetCode();
        result = result * PRIME + ($targetCode == null ? 43 : $targetCode.hashCode());
        final Object $targetType = this.getTargetType();
        result = result * PRIME + ($targetType == null ? 43 : $targetType.hashCode());
        final Object $routineMaintenance = this.getRoutineMaintenance();
        result = result * PRIME + ($routineMaintenance == null ? 43 : $routineMaintenance.hashCode());
        final Object $maintenanceTasks = this.getMaintenanceTasks();
        result = result * PRIME + ($maintenanceTasks == null ? 43 : $maintenanceTasks.hashCode());
        final Object $deletionRate = this.getDeletionRate();
        result = result * PRIME + ($deletionRate == null ? 43 : $deletionRate.hashCode());
        final Object $passRate = this.getPassRate();
        result = result * PRIME + ($passRate == null ? 43 : $passRate.hashCode());
        return result;
    }

    /**
     * Null fields print as the word null, and rates appear exactly as they are stored.
     */
    @Override
    public String toString() {
        return "StorageConservancyVo(targetCode=" + this.getTargetCode() + ", targetType=" + this.getTargetType() + ", routineMaintenance=" + this.getRoutineMaintenance() + ", maintenanceTasks=" + this.getMaintenanceTasks() + ", deletionRate=" + this.getDeletionRate() + ", passRate=" + this.getPassRate() + ")";
    }
}
