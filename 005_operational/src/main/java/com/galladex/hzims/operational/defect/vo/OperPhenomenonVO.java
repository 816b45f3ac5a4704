/*
 * Extends the phenomenon record entity with display names for the people involved, the linked
 * danger sources, and the related defect and fault records, so one object can be returned to API
 * callers. The added fields are plain properties with getters and setters, and the swagger
 * annotations describe each one in the generated API docs. Equality and hashing first defer to the
 * superclass, then compare each added field in the same fixed order, treating two nulls as equal.
 */
package com.galladex.hzims.operational.defect.vo;

import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.entity.OperFaultEntity;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.safeproduct.entity.DangerSourceEntity;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 现象记录-响应vo
 */

public class OperPhenomenonVO extends OperPhenomenonEntity {

    /**
     * Explicit version id used by Java serialization; changing it makes previously serialized
     * instances fail to deserialize into this class.
     */
    private static final long serialVersionUID = -8661188316092509183L;

    /**
     * 发现人
     */
    @ApiModelProperty(value = "发现人")
    private String finderName;

    /**
     * 甄别人名称
     */
    @ApiModelProperty(value = "甄别人名称")
    private String discriminatorName;

    /**
     * 处理人名称，处理工作流的第一个处理人
     */
    @ApiModelProperty(value = "处理人名称，处理工作流的第一个处理人")
    private String handlerName;

    /**
     * 定论人名称
     */
    @ApiModelProperty(value = "定论人名称")
    private String conclusionPeopleName;

    /**
     * 创建人名称
     */
    @ApiModelProperty(value = "创建人名称")
    private String createUserName;

    /**
     * 修改人名称
     */
    @ApiModelProperty(value = "修改人名称")
    private String updateUserName;


    /**
     * 危险源
     */
    @ApiModelProperty(value = "危险源")
    private List<DangerSourceEntity> dangerSources;

    /**
     * 缺陷信息
     */
    @ApiModelProperty(value = "缺陷信息")
    private OperDefectEntity defectEntity;

    /**
     * 故障信息
     */
    @ApiModelProperty(value = "故障信息")
    private OperFaultEntity faultEntity;

    /**
     * toString, equals and hashCode read every field through these getters rather than directly,
     * so a subclass overriding a getter changes their results too.
     */
    public String getFinderName() {
        return this.finderName;
    }

    public String getDiscriminatorName() {
        return this.discriminatorName;
    }

    public String getHandlerName() {
        return this.handlerName;
    }

    public String getConclusionPeopleName() {
        return this.conclusionPeopleName;
    }

    public String getCreateUserName() {
        return this.createUserName;
    }

    public String getUpdateUserName() {
        return this.updateUserName;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it alter this object and its
     * equals and hashCode results.
     */
    public List<DangerSourceEntity> getDangerSources() {
        return this.dangerSources;
    }

    public OperDefectEntity getDefectEntity() {
        return this.defectEntity;
    }

    public OperFaultEntity getFaultEntity() {
        return this.faultEntity;
    }

    public void setFinderName(final String finderName) {
        this.finderName = finderName;
    }

    public void setDiscriminatorName(final String discriminatorName) {
        this.discriminatorName = discriminatorName;
    }

    public void setHandlerName(final String handlerName) {
        this.handlerName = handlerName;
    }

    public void setConclusionPeopleName(final String conclusionPeopleName) {
        this.conclusionPeopleName = conclusionPeopleName;
    }

    public void setCreateUserName(final String createUserName) {
        this.createUserName = createUserName;
    }

    public void setUpdateUserName(final String updateUserName) {
        this.updateUserName = updateUserName;
    }

    /**
     * Keeps the caller's list without copying, so later changes to that list show through in this
     * object.
     */
    public void setDangerSources(final List<DangerSourceEntity> dangerSources) {
        this.dangerSources = dangerSources;
    }

    public void setDefectEntity(final OperDefectEntity defectEntity) {
        this.defectEntity = defectEntity;
    }

    public void setFaultEntity(final OperFaultEntity faultEntity) {
        this.faultEntity = faultEntity;
    }

    /**
     * Prints only the nine fields added here; inherited entity fields do not appear, and the list
     * and nested entities are rendered by their own toString.
     */
    @Override
    public String toString() {
        return "OperPhenomenonVO(finderName=" + this.getFinderName() + ", discriminatorName=" + this.getDiscriminatorName() + ", handlerName=" + this.getHandlerName() + ", conclusionPeopleName=" + this.getConclusionPeopleName() + ", createUserName=" + this.getCreateUserName() + ", updateUserName=" + this.getUpdateUserName() + ", dangerSources=" + this.getDangerSources() + ", defectEntity=" + this.getDefectEntity() + ", faultEntity=" + this.getFaultEntity() + ")";
    }

    /**
     * Checks run in order: same reference, type, the other side's canEqual, the inherited fields
     * via super.equals, then each added field; the first mismatch returns false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OperPhenomenonVO)) return false;
        final OperPhenomenonVO other = (OperPhenomenonVO) o;
        // Asking the other object lets a subclass that narrows canEqual refuse equality with a
        // plain instance, keeping equals symmetric in both directions.
        if (!other.canEqual((Object) this)) return false;
        // Two instances with identical added fields are still unequal if the superclass equality
        // finds the inherited entity fields differ.
        if (!super.equals(o)) return false;
        final Object this$finderName = this.getFinderName();
        final Object other$finderName = other.getFinderName();
        // Null-safe comparison: both null counts as equal, only one null as unequal, otherwise
        // String.equals decides.
        if (this$finderName == null ? other$finderName != null : !this$finderName.equals(other$finderName)) return false;
        final Object this$discriminatorName = this.getDiscriminatorName();
        final Object other$discriminatorName = other.getDiscriminatorName();
        if (this$discriminatorName == null ? other$discriminatorName != null : !this$discriminatorName.equals(other$discriminatorName))
            return false;
        final Object this$handlerName = this.getHandlerName();
        final Object other$handlerName = other.getHandlerName();
        if (this$handlerName == null ? other$handlerName != null : !this$handlerName.equals(other$handlerName))
            return false;
        final Object this$conclusionPeopleName = this.getConclusionPeopleName();
        final Object other$conclusionPeopleName = other.getConclusionPeopleName();
        if (this$conclusionPeopleName == null ? other$conclusionPeopleName != null : !this$conclusionPeopleName.equals(other$conclusionPeopleName))
            return false;
        final Object this$createUserName = this.getCreateUserName();
        final Object other$createUserName = other.getCreateUserName();
        if (this$createUserName == null ? other$createUserName != null : !this$createUserName.equals(other$createUserName))
            return false;
        final Object this$updateUserName = this.getUpdateUserName();
        final Object other$updateUserName = other.getUpdateUserName();
        if (this$updateUserName == null ? other$updateUserName != null : !this$updateUserName.equals(other$updateUserName))
            return false;
        final Object this$dangerSources = this.getDangerSources();
        final Object other$dangerSources = other.getDangerSources();
        // List.equals compares element by element in order, so the same danger sources in a
        // different order make the objects unequal.
        if (this$dangerSources == null ? other$dangerSources != null : !this$dangerSources.equals(other$dangerSources))
            return false;
        final Object this$defectEntity = this.getDefectEntity();
        final Object other$defectEntity = other.getDefectEntity();
        // Equality of the nested defect and fault records depends on those entity classes' own
        // equals.
        if (this$defectEntity == null ? other$defectEntity != null : !this$defectEntity.equals(other$defectEntity))
            return false;
        final Object this$faultEntity = this.getFaultEntity();
        final Object other$faultEntity = other.getFaultEntity();
        if (this$faultEntity == null ? other$faultEntity != null : !this$faultEntity.equals(other$faultEntity))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        // Accepts any OperPhenomenonVO, including subclasses; a subclass with extra state must
        // override this to narrow it.
        return other instanceof OperPhenomenonVO;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash, then for each field multiplies by 59 and adds the
        // field's hash, or 43 when null; with a superclass hash of 0 and the first two fields
        // null, the result goes 43, then 43*59+43 = 2580. Int overflow simply wraps. Fields are
        // combined in the same order equals checks them, so equal objects get equal hashes.
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $finderName = this.getFinderName();
        result = result * PRIME + ($finderName == null ? 43 : $finderName.hashCode());
        final Object $discriminatorName = this.getDiscriminatorName();
        result = result * PRIME + ($discriminatorName == null ? 43 : $discriminatorName.hashCode());
        final Object $handlerName = this.getHandlerName();
        result = result * PRIME + ($handlerName == null ? 43 : $handlerName.hashCode());
        final Object $conclusionPeopleName = this.getConclusionPeopleName();
        result = result * PRIME + ($conclusionPeopleName == null ? 43 : $conclusionPeopleName.hashCode());
        final Object $createUserName = this.getCreateUserName();
        result = result * PRIME + ($createUserName == null ? 43 : $createUserName.hashCode());
        final Object $updateUserName = this.getUpdateUserName();
        result = result * PRIME + ($updateUserName == null ? 43 : $updateUserName.hashCode());
        final Object $dangerSources = this.getDangerSources();
        result = result * PRIME + ($dangerSources == null ? 43 : $dangerSources.hashCode());
        final Object $defectEntity = this.getDefectEntity();
        result = result * PRIME + ($defectEntity == null ? 43 : $defectEntity.hashCode());
        final Object $faultEntity = this.getFaultEntity();
        result = result * PRIME + ($faultEntity == null ? 43 : $faultEntity.hashCode());
        return result;
    }
}
