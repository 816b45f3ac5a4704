/*
 * Holds one unit property record: a numeric id, the owning station, an emCode value, a property
 * type byte, a property name and a source id. It is a mutable bean with accessors, plus
 * value-based equals, hashCode and toString over all six fields. No field is validated or
 * defaulted, so every one may be null.
 */
package com.galladex.hzims.operational.main.vo;

/**
 * 描述:机组属性信息
 *
 **/
public class UnitPropertiesVo {
    /**
     * Takes part in equals and hashCode, so two records with identical content but different ids
     * are unequal.
     */
    private Long id;
    /**
     * 站点-ID
     */
    private String stationId;
    /**
     * 设备名称
     */
    private String emCode;
    /**
     * 属性类型
     */
    private Byte propertyType;
    /**
     * 属性名称
     */
    private String propertyName;
    /**
     * 原始ID
     */
    private String realId;

    public Long getId() {
        return this.id;
    }

    public String getStationId() {
        return this.stationId;
    }

    public String getEmCode() {
        return this.emCode;
    }

    /**
     * Returns the boxed Byte, which is null when unset; unboxing it into a byte without a null
     * check throws NullPointerException.
     */
    public Byte getPropertyType() {
        return this.propertyType;
    }

    public String getPropertyName() {
        return this.propertyName;
    }

    public String getRealId() {
        return this.realId;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setStationId(final String stationId) {
        this.stationId = stationId;
    }

    public void setEmCode(final String emCode) {
        this.emCode = emCode;
    }

    public void setPropertyType(final Byte propertyType) {
        this.propertyType = propertyType;
    }

    public void setPropertyName(final String propertyName) {
        this.propertyName = propertyName;
    }

    public void setRealId(final String realId) {
        this.realId = realId;
    }

    /**
     * Compares the six fields in declaration order with null-safe equals and returns false at the
     * first mismatch. Byte.equals compares numeric value, so two distinct Byte objects holding the
     * same value match.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UnitPropertiesVo)) return false;
        final UnitPropertiesVo other = (UnitPropertiesVo) o;
        // Letting the other object veto the comparison keeps equals symmetric when a subclass
        // narrows canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$stationId = this.getStationId();
        final Object other$stationId = other.getStationId();
        if (this$stationId == null ? other$stationId != null : !this$stationId.equals(other$stationId)) return false;
        final Object this$emCode = this.getEmCode();
        final Object other$emCode = other.getEmCode();
        if (this$emCode == null ? other$emCode != null : !this$emCode.equals(other$emCode)) return false;
        final Object this$propertyType = this.getPropertyType();
        final Object other$propertyType = other.getPropertyType();
        if (this$propertyType == null ? other$propertyType != null : !this$propertyType.equals(other$propertyType))
            return false;
        final Object this$propertyName = this.getPropertyName();
        final Object other$propertyName = other.getPropertyName();
        if (this$propertyName == null ? other$propertyName != null : !this$propertyName.equals(other$propertyName))
            return false;
        final Object this$realId = this.getRealId();
        final Object other$realId = other.getRealId();
        if (this$realId == null ? other$realId != null : !this$realId.equals(other$realId)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof UnitPropertiesVo;
    }

    @Override
    public int hashCode() {
        // Each step is result * 59 plus the field's hash, or 43 for null. Byte.hashCode is the
        // byte value itself, so propertyType 3 adds 3 at its step. With all six fields null,
        // result passes 1, 102, 6061, 357642, 21100921 and 1244954382, then wraps past
        // Integer.MAX_VALUE on the last step.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $stationId = this.getStationId();
        result = result * PRIME + ($stationId == null ? 43 : $stationId.hashCode());
        final Object $emCode = this.getEmCode();
        result = result * PRIME + ($emCode == null ? 43 : $emCode.hashCode());
        final Object $propertyType = this.getPropertyType();
        result = result * PRIME + ($propertyType == null ? 43 : $propertyType.hashCode());
        final Object $propertyName = this.getPropertyName();
        result = result * PRIME + ($propertyName == null ? 43 : $propertyName.hashCode());
        final Object $realId = this.getRealId();
        result = result * PRIME + ($realId == null ? 43 : $realId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order; null values appear as null.
        return "UnitPropertiesVo(id=" + this.getId() + ", stationId=" + this.getStationId() + ", emCode=" + this.getEmCode() + ", propertyType=" + this.getPropertyType() + ", propertyName=" + this.getPropertyName() + ", realId=" + this.getRealId() + ")";
    }
}
