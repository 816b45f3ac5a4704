/*
 * Extends the duty-change entity with display names for the applying and accepting sides' classes,
 * groups and class types, plus a manager name, all plain strings read and written through
 * accessors. For two objects to be equal, the other object must be this type and accept this one
 * through canEqual, the parent's equals must agree, and the seven added strings must match in
 * declaration order, with nulls handled. hashCode seeds from the parent's hash and folds in the
 * same seven fields, so equals and hashCode stay consistent only while a field added to one is
 * also added to the other.
 */
package com.galladex.hzims.operational.duty.vo;

import com.galladex.hzims.operational.duty.entity.ImsDutyChangeEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "ImsDutyChangeVO对象", description = "调班")
public class ImsDutyChangeTowVo extends ImsDutyChangeEntity {

    /**
     * Java serialization compares this number when reading a stored instance back, so changing it
     * makes forms serialized under the old value fail to load.
     */
    private static final long serialVersionUID = 510101758138L;

    /**
     * The seven name fields hold display text only and start null. Nothing in this class fills
     * them, so each stays null until a caller sets it.
     */
    @ApiModelProperty(value = "申请人班次名称")
    private String applyClassName;
    @ApiModelProperty(value = "调班人班次名称")
    private String acceptClassName;

    @ApiModelProperty(value = "申请人班组名称")
    private String applyGroupName;
    @ApiModelProperty(value = "调班人班组名称")
    private String acceptGroupName;

    @ApiModelProperty(value = "申请人班次类型")
    private String applyClassTypeName;
    @ApiModelProperty(value = "调班人班次类型")
    private String acceptClassTypeName;

    @ApiModelProperty(value = "调班主管名称")
    private String managerName;

    public String getApplyClassName() {
        return applyClassName;
    }

    public String getAcceptClassName() {
        return acceptClassName;
    }

    public String getApplyGroupName() {
        return applyGroupName;
    }

    public String getAcceptGroupName() {
        return acceptGroupName;
    }

    public String getApplyClassTypeName() {
        return applyClassTypeName;
    }

    public String getAcceptClassTypeName() {
        return acceptClassTypeName;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setApplyClassName(String applyClassName) {
        this.applyClassName = applyClassName;
    }

    public void setAcceptClassName(String acceptClassName) {
        this.acceptClassName = acceptClassName;
    }

    public void setApplyGroupName(String applyGroupName) {
        this.applyGroupName = applyGroupName;
    }

    public void setAcceptGroupName(String acceptGroupName) {
        this.acceptGroupName = acceptGroupName;
    }

    public void setApplyClassTypeName(String applyClassTypeName) {
        this.applyClassTypeName = applyClassTypeName;
    }

    public void setAcceptClassTypeName(String acceptClassTypeName) {
        this.acceptClassTypeName = acceptClassTypeName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    @Override
    public String toString() {
        // Lists only the seven fields declared here, so inherited entity values do not appear when
        // this object is logged.
        return "ImsDutyChangeTowVo(applyClassName=" + this.getApplyClassName() + ", acceptClassName=" + this.getAcceptClassName() + ", applyGroupName=" + this.getApplyGroupName() + ", acceptGroupName=" + this.getAcceptGroupName() + ", applyClassTypeName=" + this.getApplyClassTypeName() + ", acceptClassTypeName=" + this.getAcceptClassTypeName() + ", managerName=" + this.getManagerName() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        // Returns true at once for the same object. The instanceof test that follows also turns a
        // null argument into false.
        if (o == this) return true;
        if (!(o instanceof ImsDutyChangeTowVo)) return false;
        final ImsDutyChangeTowVo other = (ImsDutyChangeTowVo) o;
        // Asks the other object whether it accepts this one, so a subclass that narrows canEqual
        // cannot end up equal to a plain instance of this type in one direction only.
        if (!other.canEqual((Object) this)) return false;
        // Parent fields are compared before the added names, so whatever the parent's equals
        // checks must match as well.
        if (!super.equals(o)) return false;
        final Object this$applyClassName = this.getApplyClassName();
        final Object other$applyClassName = other.getApplyClassName();
        if (this$applyClassName == null ? other$applyClassName != null : !this$applyClassName.equals(other$applyClassName))
            return false;
        final Object this$acceptClassName = this.getAcceptClassName();
        final Object other$acceptClassName = other.getAcceptClassName();
        if (this$acceptClassName == null ? other$acceptClassName != null : !this$acceptClassName.equals(other$acceptClassName))
            return false;
        final Object this$applyGroupName = this.getApplyGroupName();
        final Object other$applyGroupName = other.getApplyGroupName();
        if (this$applyGroupName == null ? other$applyGroupName != null : !this$applyGroupName.equals(other$applyGroupName))
            return false;
        final Object this$acceptGroupName = this.getAcceptGroupName();
        final Object other$acceptGroupName = other.getAcceptGroupName();
        if (this$acceptGroupName == null ? other$acceptGroupName != null : !this$acceptGroupName.equals(other$acceptGroupName))
            return false;
        final Object this$applyClassTypeName = this.getApplyClassTypeName();
        final Object other$applyClassTypeName = other.getApplyClassTypeName();
        if (this$applyClassTypeName == null ? other$applyClassTypeName != null : !this$applyClassTypeName.equals(other$applyClassTypeName))
            return false;
        final Object this$acceptClassTypeName = this.getAcceptClassTypeName();
        final Object other$acceptClassTypeName = other.getAcceptClassTypeName();
        if (this$acceptClassTypeName == null ? other$acceptClassTypeName != null : !this$acceptClassTypeName.equals(other$acceptClassTypeName))
            return false;
        final Object this$managerName = this.getManagerName();
        final Object other$managerName = other.getManagerName();
        if (this$managerName == null ? other$managerName != null : !this$managerName.equals(other$managerName))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof ImsDutyChangeTowVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Seeds with the parent's hash, then applies result*59 plus the field's hash for each of
        // the seven names in declaration order, using 43 for a null field. With parent hash h and
        // all names null, the value is h*59^7 plus 43 times (59^6+...+59+1), and it wraps silently
        // on int overflow.
        int result = super.hashCode();
        final Object $applyClassName = this.getApplyClassName();
        result = result * PRIME + ($applyClassName == null ? 43 : $applyClassName.hashCode());
        final Object $acceptClassName = this.getAcceptClassName();
        result = result * PRIME + ($acceptClassName == null ? 43 : $acceptClassName.hashCode());
        final Object $applyGroupName = this.getApplyGroupName();
        result = result * PRIME + ($applyGroupName == null ? 43 : $applyGroupName.hashCode());
        final Object $acceptGroupName = this.getAcceptGroupName();
        result = result * PRIME + ($acceptGroupName == null ? 43 : $acceptGroupName.hashCode());
        final Object $applyClassTypeName = this.getApplyClassTypeName();
        result = result * PRIME + ($applyClassTypeName == null ? 43 : $applyClassTypeName.hashCode());
        final Object $acceptClassTypeName = this.getAcceptClassTypeName();
        result = result * PRIME + ($acceptClassTypeName == null ? 43 : $acceptClassTypeName.hashCode());
        final Object $managerName = this.getManagerName();
        result = result * PRIME + ($managerName == null ? 43 : $managerName.hashCode());
        return result;
    }
}
