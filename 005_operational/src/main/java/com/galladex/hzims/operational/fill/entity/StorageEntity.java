/*
 * Holds one generation fill-in record for an energy-storage station, mapped to table
 * hzims_fill_storage, with tenant fields inherited from TenantEntity. It records a station code
 * and name, the power amount and a fill date, all reached through plain accessors. Unlike the
 * rainfall record, the fill date here is a Date. It has no format annotation, so its JSON and form
 * binding follow the framework defaults. equals and hashCode use only these four fields.
 */
package com.galladex.hzims.operational.fill.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 储能站发电量填报 StorageEntity对象
 */
@TableName("hzims_fill_storage")
@ApiModel(value = "StorageEntity", description = "储能站发电量对象")
public class StorageEntity extends TenantEntity implements Serializable {

    /**
     * 站点编号
     */
    @ApiModelProperty(value = "站点编号")
    private String stationCode;

    /**
     * 站点名称
     */
    @ApiModelProperty(value = "站点名称")
    private String stationName;

    /**
     * 发电量
     */
    @ApiModelProperty(value = "发电量")
    private BigDecimal power;

    /**
     * 填报日期
     */
    @ApiModelProperty(value = "填报日期")
    private Date fillDate;

    public String getStationCode() {
        return this.stationCode;
    }

    public String getStationName() {
        return this.stationName;
    }

    public BigDecimal getPower() {
        return this.power;
    }

    public Date getFillDate() {
        return this.fillDate;
    }

    public void setStationCode(final String stationCode) {
        this.stationCode = stationCode;
    }

    public void setStationName(final String stationName) {
        this.stationName = stationName;
    }

    /**
     * power is a BigDecimal stored with whatever scale the caller supplies. No rounding or sign
     * check happens here.
     */
    public void setPower(final BigDecimal power) {
        this.power = power;
    }

    /**
     * The full timestamp is kept, including the time of day. equals compares it to the
     * millisecond.
     */
    public void setFillDate(final Date fillDate) {
        this.fillDate = fillDate;
    }

    /**
     * Compares stationCode, stationName, power and fillDate null-safely and returns false at the
     * first mismatch. The argument's canEqual keeps the check symmetric.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof StorageEntity)) return false;
        final StorageEntity other = (StorageEntity) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$stationCode = this.getStationCode();
        final Object other$stationCode = other.getStationCode();
        if (this$stationCode == null ? other$stationCode != null : !this$stationCode.equals(other$stationCode))
            return false;
        final Object this$stationName = this.getStationName();
        final Object other$stationName = other.getStationName();
        if (this$stationName == null ? other$stationName != null : !this$stationName.equals(other$stationName))
            return false;
        final Object this$power = this.getPower();
        final Object other$power = other.getPower();
        // BigDecimal.equals is scale-sensitive, so 5.0 and 5.00 make two otherwise identical
        // records unequal.
        if (this$power == null ? other$power != null : !this$power.equals(other$power)) return false;
        final Object this$fillDate = this.getFillDate();
        final Object other$fillDate = other.getFillDate();
        if (this$fillDate == null ? other$fillDate != null : !this$fillDate.equals(other$fillDate)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof StorageEntity;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result*59 plus its hash, or 43 when null. A record with only
        // stationCode null contributes 102 after that first field.
        final int PRIME = 59;
        int result = 1;
        final Object $stationCode = this.getStationCode();
        result = result * PRIME + ($stationCode == null ? 43 : $stationCode.hashCode());
        final Object $stationName = this.getStationName();
        result = result * PRIME + ($stationName == null ? 43 : $stationName.hashCode());
        final Object $power = this.getPower();
        result = result * PRIME + ($power == null ? 43 : $power.hashCode());
        final Object $fillDate = this.getFillDate();
        result = result * PRIME + ($fillDate == null ? 43 : $fillDate.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Nulls print as "null". fillDate uses Date.toString rather than any fixed pattern.
        return "StorageEntity(stationCode=" + this.getStationCode() + ", stationName=" + this.getStationName() + ", power=" + this.getPower() + ", fillDate=" + this.getFillDate() + ")";
    }
}
