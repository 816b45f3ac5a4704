/*
 * Extends the duty-change entity with display names for the applying person, the accepting person,
 * the manager, the creating and updating users, the status and the class. It also carries two
 * ImsSchedulingVo objects, one for the accepting side and one for the applying side. Accessors
 * store and return the references as given, with no copy or check. Equality needs a matching type
 * through canEqual, a true result from the parent's equals, and matches of all nine added fields
 * in declaration order, with nulls handled. hashCode starts from the parent's hash and folds in
 * the same nine fields.
 */
package com.galladex.hzims.operational.duty.vo;

import com.galladex.hzims.operational.duty.entity.ImsDutyChangeEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "ImsDutyChangeVO对象", description = "调班")
public class ImsDutyChangeVO extends ImsDutyChangeEntity {

    /**
     * Java serialization checks this number when reading an instance back, and it rejects a stored
     * form written under a different value.
     */
    private static final long serialVersionUID = 510101758138L;

    /**
     * The seven string fields carry display text only and start null. Nothing in this class
     * derives them, so whoever builds the object must fill them.
     */
    @ApiModelProperty(value = "申请人名称")
    private String applyPersonName;
    @ApiModelProperty(value = "调班人名称")
    private String acceptPersonName;
    @ApiModelProperty(value = "审核人名称")
    private String managerName;
    @ApiModelProperty(value = "创建人名称")
    private String createUserName;
    @ApiModelProperty(value = "更新人名称")
    private String updateUserName;
    @ApiModelProperty(value = "状态名称")
    private String statusName;
    @ApiModelProperty(value = "班次名称")
    private String className;
    /**
     * Nested objects for the accepting and applying sides. equals, hashCode and toString all
     * delegate to ImsSchedulingVo's own methods for them, so their results depend on how that type
     * defines those methods.
     */
    @ApiModelProperty(value = "调班对象值班信息")
    private ImsSchedulingVo acceptDutyMainVo;
    @ApiModelProperty(value = "申请对象值班信息")
    private ImsSchedulingVo applyDutyMainVo;

    public String getApplyPersonName() {
        return applyPersonName;
    }

    public String getAcceptPersonName() {
        return acceptPersonName;
    }

    public String getManagerName() {
        return managerName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getClassName() {
        return className;
    }

    public ImsSchedulingVo getAcceptDutyMainVo() {
        return acceptDutyMainVo;
    }

    public ImsSchedulingVo getApplyDutyMainVo() {
        return applyDutyMainVo;
    }

    public void setApplyPersonName(String applyPersonName) {
        this.applyPersonName = applyPersonName;
    }

    public void setAcceptPersonName(String acceptPersonName) {
        this.acceptPersonName = acceptPersonName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setAcceptDutyMainVo(ImsSchedulingVo acceptDutyMainVo) {
        this.acceptDutyMainVo = acceptDutyMainVo;
    }

    public void setApplyDutyMainVo(ImsSchedulingVo applyDutyMainVo) {
        this.applyDutyMainVo = applyDutyMainVo;
    }

    @Override
    public String toString() {
        // Prints the nine fields declared here, including each nested ImsSchedulingVo through its
        // own toString. Inherited entity values are left out.
        return "ImsDutyChangeVO(applyPersonName=" + this.getApplyPersonName() + ", acceptPersonName=" + this.getAcceptPersonName() + ", managerName=" + this.getManagerName() + ", createUserName=" + this.getCreateUserName() + ", updateUserName=" + this.getUpdateUserName() + ", statusName=" + this.getStatusName() + ", className=" + this.getClassName() + ", acceptDutyMainVo=" + this.getAcceptDutyMainVo() + ", applyDutyMainVo=" + this.getApplyDutyMainVo() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        // The same object is always equal to itself. The instanceof test that follows also rejects
        // null.
        if (o == this) return true;
        if (!(o instanceof ImsDutyChangeVO)) return false;
        final ImsDutyChangeVO other = (ImsDutyChangeVO) o;
        // Calls canEqual on the other object rather than on this one, so a subclass that narrows
        // canEqual cannot end up equal to this type in one direction only.
        if (!other.canEqual((Object) this)) return false;
        // Inherited fields are compared before any added field, and a mismatch there ends the
        // check early.
        if (!super.equals(o)) return false;
        final Object this$applyPersonName = this.getApplyPersonName();
        final Object other$applyPersonName = other.getApplyPersonName();
        if (this$applyPersonName == null ? other$applyPersonName != null : !this$applyPersonName.equals(other$applyPersonName))
            return false;
        final Object this$acceptPersonName = this.getAcceptPersonName();
        final Object other$acceptPersonName = other.getAcceptPersonName();
        if (this$acceptPersonName == null ? other$acceptPersonName != null : !this$acceptPersonName.equals(other$acceptPersonName))
            return false;
        final Object this$managerName = this.getManagerName();
        final Object other$managerName = other.getManagerName();
        if (this$managerName == null ? other$managerName != null : !this$managerName.equals(other$managerName))
            return false;
        final Object this$createUserName = this.getCreateUserName();
        final Object other$createUserName = other.getCreateUserName();
        if (this$createUserName == null ? other$createUserName != null : !this$createUserName.equals(other$createUserName))
            return false;
        final Object this$updateUserName = this.getUpdateUserName();
        final Object other$updateUserName = other.getUpdateUserName();
        if (this$updateUserName == null ? other$updateUserName != null : !this$updateUserName.equals(other$updateUserName))
            return false;
        final Object this$statusName = this.getStatusName();
        final Object other$statusName = other.getStatusName();
        if (this$statusName == null ? other$statusName != null : !this$statusName.equals(other$statusName))
            return false;
        final Object this$className = this.getClassName();
        final Object other$className = other.getClassName();
        if (this$className == null ? other$className != null : !this$className.equals(other$className))
            return false;
        // A null nested object equals only another null. Otherwise the result is whatever
        // ImsSchedulingVo.equals decides.
        final Object this$acceptDutyMainVo = this.getAcceptDutyMainVo();
        final Object other$acceptDutyMainVo = other.getAcceptDutyMainVo();
        if (this$acceptDutyMainVo == null ? other$acceptDutyMainVo != null : !this$acceptDutyMainVo.equals(other$acceptDutyMainVo))
            return false;
        final Object this$applyDutyMainVo = this.getApplyDutyMainVo();
        final Object other$applyDutyMainVo = other.getApplyDutyMainVo();
        if (this$applyDutyMainVo == null ? other$applyDutyMainVo != null : !this$applyDutyMainVo.equals(other$applyDutyMainVo))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof ImsDutyChangeVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Seeds with the parent's hash and folds in each of the nine fields as result*59 plus its
        // hash, with 43 standing in for null. The order matters, so reordering these steps changes
        // the value for the same data.
        int result = super.hashCode();
        final Object $applyPersonName = this.getApplyPersonName();
        result = result * PRIME + ($applyPersonName == null ? 43 : $applyPersonName.hashCode());
        final Object $acceptPersonName = this.getAcceptPersonName();
        result = result * PRIME + ($acceptPersonName == null ? 43 : $acceptPersonName.hashCode());
        final Object $managerName = this.getManagerName();
        result = result * PRIME + ($managerName == null ? 43 : $managerName.hashCode());
        final Object $createUserName = this.getCreateUserName();
        result = result * PRIME + ($createUserName == null ? 43 : $createUserName.hashCode());
        final Object $updateUserName = this.getUpdateUserName();
        result = result * PRIME + ($updateUserName == null ? 43 : $updateUserName.hashCode());
        final Object $statusName = this.getStatusName();
        result = result * PRIME + ($statusName == null ? 43 : $statusName.hashCode());
        final Object $className = this.getClassName();
        result = result * PRIME + ($className == null ? 43 : $className.hashCode());
        final Object $acceptDutyMainVo = this.getAcceptDutyMainVo();
        // The nested hash comes from ImsSchedulingVo.hashCode, so it agrees with equals only as
        // far as that type's own equals and hashCode agree.
        result = result * PRIME + ($acceptDutyMainVo == null ? 43 : $acceptDutyMainVo.hashCode());
        final Object $applyDutyMainVo = this.getApplyDutyMainVo();
        result = result * PRIME + ($applyDutyMainVo == null ? 43 : $applyDutyMainVo.hashCode());
        return result;
    }
}
