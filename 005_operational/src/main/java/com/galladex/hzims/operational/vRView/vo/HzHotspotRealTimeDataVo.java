/*
 * Carries one hotspot's name and its data as a JSON string for real-time display. Both fields are
 * plain mutable properties. Equality, hashing and the text form are built from these two fields
 * alone.
 */
package com.galladex.hzims.operational.vRView.vo;

import io.swagger.annotations.ApiModelProperty;

/**
 * 时时热点数据vo
 *
 */
public class HzHotspotRealTimeDataVo {

    @ApiModelProperty(value = "热点名称")
    private String hotspotName;

    @ApiModelProperty(value = "json数据")
    private String jsonData;

    public String getHotspotName() {
        return hotspotName;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setHotspotName(final String hotspotName) {
        this.hotspotName = hotspotName;
    }

    public void setJsonData(final String jsonData) {
        this.jsonData = jsonData;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof HzHotspotRealTimeDataVo)) return false;
        final HzHotspotRealTimeDataVo other = (HzHotspotRealTimeDataVo) o;
        // The reverse canEqual check keeps equals symmetric when a subclass narrows canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$hotspotName = this.getHotspotName();
        final Object other$hotspotName = other.getHotspotName();
        // Null-safe test: two null names count as equal, but a null and a non-null name do not.
        if (this$hotspotName == null ? other$hotspotName != null : !this$hotspotName.equals(other$hotspotName))
            return false;
        final Object this$jsonData = this.getJsonData();
        final Object other$jsonData = other.getJsonData();
        // The JSON is compared as raw text, so the same data with different key order or spacing
        // is unequal.
        if (this$jsonData == null ? other$jsonData != null : !this$jsonData.equals(other$jsonData)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof HzHotspotRealTimeDataVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $hotspotName = this.getHotspotName();
        // A null field adds 43 in place of a hash. For example, with both fields null:
        // (1*59+43)*59+43 = 6061.
        result = result * PRIME + ($hotspotName == null ? 43 : $hotspotName.hashCode());
        final Object $jsonData = this.getJsonData();
        result = result * PRIME + ($jsonData == null ? 43 : $jsonData.hashCode());
        return result;
    }

    @Override
    public java.lang.String toString() {
        // Prints the whole JSON string, so the output grows with the data.
        return "HzHotspotRealTimeDataVo(hotspotName=" + this.getHotspotName() + ", jsonData=" + this.getJsonData() + ")";
    }
}
