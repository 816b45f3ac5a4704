/*
 * Holds one rainfall fill-in record for a station, mapped to table hzims_fill_rainfall, with the
 * tenant fields inherited from TenantEntity. The station code, name, rain amount and fill month
 * are set and read through plain accessors. equals, hashCode and toString are built from these
 * four fields only, so inherited fields play no part in equality.
 */
package com.galladex.hzims.operational.fill.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 水利降雨量填报 RainfallEntity对象
 */
@TableName("hzims_fill_rainfall")
@ApiModel(value = "RainfallEntity", description = "水利降雨量填报")
public class RainfallEntity extends TenantEntity implements Serializable {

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
     * 降雨量
     */
    @ApiModelProperty(value = "降雨量")
    private BigDecimal rain;

    /**
     * 填报月份
     */
    @ApiModelProperty(value = "填报月份")
    private String fillDate;

    public String getStationCode() {
        return this.stationCode;
    }

    public String getStationName() {
        return this.stationName;
    }

    /**
     * Rain is a BigDecimal, so its scale is kept exactly as set and no rounding happens here.
     */
    public BigDecimal getRain() {
        return this.rain;
    }

    public String getFillDate() {
        return this.fillDate;
    }

    public void setStationCode(final String stationCode) {
        this.stationCode = stationCode;
    }

    public void setStationName(final String stationName) {
        this.stationName = stationName;
    }

    public void setRain(final BigDecimal rain) {
        this.rain = rain;
    }

    /**
     * fillDate is a String here rather than a Date. Any month format is accepted unchecked, and
     * two spellings of the same month compare unequal.
     */
    public void setFillDate(final String fillDate) {
        this.fillDate = fillDate;
    }

    /**
     * Compares stationCode, stationName, rain and fillDate null-safely and stops at the first
     * difference. The argument's canEqual keeps the check symmetric with subclasses.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RainfallEntity)) return false;
        final RainfallEntity other = (RainfallEntity) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$stationCode = this.getStationCode();
        final Object other$stationCode = other.getStationCode();
        if (this$stationCode == null ? other$stationCode != null : !this$stationCode.equals(other$stationCode))
            return false;
        final Object this$stationName = this.getStationName();
        final Object other$stationName = other.getStationName();
        if (this$stationName == null ? other$stationName != null : !this$stationName.equals(other$stationName))
            return false;
        final Object this$rain = this.getRain();
        final Object other$rain = other.getRain();
        // BigDecimal.equals also compares scale, so a rain of 1.0 and one of 1.00 make two records
        // unequal even though the amounts match numerically.
        if (this$rain == null ? other$rain != null : !this$rain.equals(other$rain)) return false;
        final Object this$fillDate = this.getFillDate();
        final Object other$fillDate = other.getFillDate();
        if (this$fillDate == null ? other$fillDate != null : !this$fillDate.equals(other$fillDate)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RainfallEntity;
    }

    @Override
    public int hashCode() {
        // It uses the same scheme as equals' fields: result*59 plus each hash, or 43 for null.
        // Four null fields give 102, 6061, 357642, then 21101921.
        final int PRIME = 59;
        int result = 1;
        final Object $stationCode = this.getStationCode();
        result = result * PRIME + ($stationCode == null ? 43 : $stationCode.hashCode());
        final Object $stationName = this.getStationName();
        result = result * PRIME + ($stationName == null ? 43 : $stationName.hashCode());
        final Object $rain = this.getRain();
        result = result * PRIME + ($rain == null ? 43 : $rain.hashCode());
        final Object $fillDate = this.getFillDate();
        result = result * PRIME + ($fillDate == null ? 43 : $fillDate.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Nulls appear as "null", and rain prints through BigDecimal.toString with its scale kept.
        return "RainfallEntity(stationCode=" + this.getStationCode() + ", stationName=" + this.getStationName() + ", rain=" + this.getRain() + ", fillDate=" + this.getFillDate() + ")";
    }
}
