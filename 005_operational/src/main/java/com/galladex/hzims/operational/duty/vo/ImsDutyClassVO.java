/*
 * Extends the duty class entity with one extra string, classTypeIds, plus accessors and an equals
 * and hashCode built on top of the parent's versions.
 */
package com.galladex.hzims.operational.duty.vo;

import com.galladex.hzims.operational.duty.entity.ImsDutyClassEntity;

public class ImsDutyClassVO extends ImsDutyClassEntity {
    private static final long serialVersionUID = 1L;

    private String classTypeIds;

    public String getClassTypeIds() {
        return this.classTypeIds;
    }

    public void setClassTypeIds(String classTypeIds) {
        this.classTypeIds = classTypeIds;
    }

    /**
     * Shows only classTypeIds and leaves out the inherited entity values.
     */
    public String toString() {
        return "ImsDutyClassVO(classTypeIds=" + getClassTypeIds() + ")";
    }

    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof ImsDutyClassVO))
            return false;
        ImsDutyClassVO other = (ImsDutyClassVO)o;
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;
        Object this$classTypeIds = getClassTypeIds(), other$classTypeIds = other.getClassTypeIds();
        // Parent equality and type agreement are checked first. The final step is true when both
        // classTypeIds are null or equal as strings.
        return !((this$classTypeIds == null) ? (other$classTypeIds != null) : !this$classTypeIds.equals(other$classTypeIds));
    }

    protected boolean canEqual(Object other) {
        return other instanceof ImsDutyClassVO;
    }

    public int hashCode() {
        int PRIME = 59, result = super.hashCode();
        Object $classTypeIds = getClassTypeIds();
        // Returns the parent hash h times 59 plus the field's hash, or plus 43 when the field is
        // null. With h = 1 and a null field, that gives 102.
        return result * 59 + (($classTypeIds == null) ? 43 : $classTypeIds.hashCode());
    }
}
