/*
 * Holds seven lists of equipment records, grouped into categories for a statistics response. Each
 * list has a plain getter and setter, and the class does no computation. Whoever fills the object
 * decides what each list holds; the class neither counts nor filters, and it does not check that a
 * record appears in only one list. equals, hashCode and toString walk the seven lists in the same
 * declared order, so a new field has to be added to all three methods as well as to the accessors.
 */
package com.galladex.hzims.operational.main.vo;

import com.galladex.hzims.equipment.entity.EmInfoEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so it can be written with Java serialization. That works only when the
 * held lists and their elements can also be serialized.
 */
public class EmStatisticsVO implements Serializable {

    /**
     * Fixed stream identifier. Changing it makes instances serialized under the old value fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -3364897734843956062L;

    /**
     * Every list field starts as null until its setter runs. Null counts as different from an
     * empty list in equals, hashCode and toString.
     */
    @ApiModelProperty(value = "总设备")
    private List<EmInfoEntity> emInfos;

    @ApiModelProperty(value = "运行设备")
    private List<EmInfoEntity> runEmInfos;

    @ApiModelProperty(value = "检修中设备")
    private List<EmInfoEntity> accessEmInfos;

    @ApiModelProperty(value = "保养中设备")
    private List<EmInfoEntity> maintenanceEmInfos;

    @ApiModelProperty(value = "缺陷设备")
    private List<EmInfoEntity> faultEmInfos;

    @ApiModelProperty(value = "备用总数")
    private List<EmInfoEntity> spareEmInfos;

    /**
     * Kept apart from accessEmInfos with its own accessors. The two lists are compared and hashed
     * independently, so two objects that fill only one of them differently are unequal.
     */
    @ApiModelProperty(value = "检修中总数")
    private List<EmInfoEntity> accessEmInfoList;


    /**
     * Getters hand out the stored list itself, so a caller that adds or removes elements changes
     * this object's state and its hash.
     */
    public List<EmInfoEntity> getEmInfos() {
        return this.emInfos;
    }

    public List<EmInfoEntity> getRunEmInfos() {
        return this.runEmInfos;
    }

    public List<EmInfoEntity> getAccessEmInfos() {
        return this.accessEmInfos;
    }

    public List<EmInfoEntity> getMaintenanceEmInfos() {
        return this.maintenanceEmInfos;
    }

    public List<EmInfoEntity> getFaultEmInfos() {
        return this.faultEmInfos;
    }

    public List<EmInfoEntity> getSpareEmInfos() {
        return this.spareEmInfos;
    }

    public List<EmInfoEntity> getAccessEmInfoList() {
        return this.accessEmInfoList;
    }

    /**
     * Setters store the caller's list reference without copying. Later changes the caller makes to
     * that list show through the getter and alter equals and hashCode results.
     */
    public void setEmInfos(final List<EmInfoEntity> emInfos) {
        this.emInfos = emInfos;
    }

    public void setRunEmInfos(final List<EmInfoEntity> runEmInfos) {
        this.runEmInfos = runEmInfos;
    }

    public void setAccessEmInfos(final List<EmInfoEntity> accessEmInfos) {
        this.accessEmInfos = accessEmInfos;
    }

    public void setMaintenanceEmInfos(final List<EmInfoEntity> maintenanceEmInfos) {
        this.maintenanceEmInfos = maintenanceEmInfos;
    }

    public void setFaultEmInfos(final List<EmInfoEntity> faultEmInfos) {
        this.faultEmInfos = faultEmInfos;
    }

    public void setSpareEmInfos(final List<EmInfoEntity> spareEmInfos) {
        this.spareEmInfos = spareEmInfos;
    }

    public void setAccessEmInfoList(final List<EmInfoEntity> accessEmInfoList) {
        this.accessEmInfoList = accessEmInfoList;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof EmStatisticsVO)) return false;
        final EmStatisticsVO other = (EmStatisticsVO) o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual refuse
        // equality with a plain instance. This keeps equals symmetric in both directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$emInfos = this.getEmInfos();
        final Object other$emInfos = other.getEmInfos();
        // Null-safe comparison: two null lists match, and a null against any list fails. Otherwise
        // List.equals compares the elements pairwise, in order.
        if (this$emInfos == null ? other$emInfos != null : !this$emInfos.equals(other$emInfos)) return false;
        final Object this$runEmInfos = this.getRunEmInfos();
        final Object other$runEmInfos = other.getRunEmInfos();
        if (this$runEmInfos == null ? other$runEmInfos != null : !this$runEmInfos.equals(other$runEmInfos))
            return false;
        final Object this$accessEmInfos = this.getAccessEmInfos();
        final Object other$accessEmInfos = other.getAccessEmInfos();
        if (this$accessEmInfos == null ? other$accessEmInfos != null : !this$accessEmInfos.equals(other$accessEmInfos))
            return false;
        final Object this$maintenanceEmInfos = this.getMaintenanceEmInfos();
        final Object other$maintenanceEmInfos = other.getMaintenanceEmInfos();
        if (this$maintenanceEmInfos == null ? other$maintenanceEmInfos != null : !this$maintenanceEmInfos.equals(other$maintenanceEmInfos))
            return false;
        final Object this$faultEmInfos = this.getFaultEmInfos();
        final Object other$faultEmInfos = other.getFaultEmInfos();
        if (this$faultEmInfos == null ? other$faultEmInfos != null : !this$faultEmInfos.equals(other$faultEmInfos))
            return false;
        final Object this$spareEmInfos = this.getSpareEmInfos();
        final Object other$spareEmInfos = other.getSpareEmInfos();
        if (this$spareEmInfos == null ? other$spareEmInfos != null : !this$spareEmInfos.equals(other$spareEmInfos))
            return false;
        final Object this$accessEmInfoList = this.getAccessEmInfoList();
        final Object other$accessEmInfoList = other.getAccessEmInfoList();
        if (this$accessEmInfoList == null ? other$accessEmInfoList != null : !this$accessEmInfoList.equals(other$accessEmInfoList))
            return false;
        return true;
    }

    /**
     * A subclass that adds its own state should override this together with equals, so that mixed
     * comparisons return false.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof EmStatisticsVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starts at 1. For each field it multiplies by 59 and adds the field's hash, or 43 when
        // the field is null. For example, a null emInfos gives 1*59+43=102, and a following null
        // runEmInfos gives 102*59+43=6061. Int overflow on later steps just wraps around.
        int result = 1;
        final Object $emInfos = this.getEmInfos();
        result = result * PRIME + ($emInfos == null ? 43 : $emInfos.hashCode());
        final Object $runEmInfos = this.getRunEmInfos();
        result = result * PRIME + ($runEmInfos == null ? 43 : $runEmInfos.hashCode());
        final Object $accessEmInfos = this.getAccessEmInfos();
        result = result * PRIME + ($accessEmInfos == null ? 43 : $accessEmInfos.hashCode());
        final Object $maintenanceEmInfos = this.getMaintenanceEmInfos();
        result = result * PRIME + ($maintenanceEmInfos == null ? 43 : $maintenanceEmInfos.hashCode());
        final Object $faultEmInfos = this.getFaultEmInfos();
        result = result * PRIME + ($faultEmInfos == null ? 43 : $faultEmInfos.hashCode());
        final Object $spareEmInfos = this.getSpareEmInfos();
        result = result * PRIME + ($spareEmInfos == null ? 43 : $spareEmInfos.hashCode());
        final Object $accessEmInfoList = this.getAccessEmInfoList();
        result = result * PRIME + ($accessEmInfoList == null ? 43 : $accessEmInfoList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every list through its own toString, so each element's toString is called and
        // large lists produce long output.
        return "EmStatisticsVO(emInfos=" + this.getEmInfos() + ", runEmInfos=" + this.getRunEmInfos() + ", accessEmInfos=" + this.getAccessEmInfos() + ", maintenanceEmInfos=" + this.getMaintenanceEmInfos() + ", faultEmInfos=" + this.getFaultEmInfos() + ", spareEmInfos=" + this.getSpareEmInfos() + ", accessEmInfoList=" + this.getAccessEmInfoList() + ")";
    }
}
