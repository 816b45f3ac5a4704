/*
 * Holds two DutyMainInfoVo references for a home-page duty view, with plain getters and setters.
 * The annotations label one as the on-duty object and the other as the object taking over.
 * Equality and hashing compare both references by value and handle nulls, so two instances match
 * when each pair is equal or both are null.
 */
package com.galladex.hzims.operational.duty.vo;

import io.swagger.annotations.ApiModelProperty;

public class HomePageDutyMainInfoVo {

    /**
     * Package-private with no modifier, so other classes in this package can read or replace it
     * directly without going through the setter.
     */
    @ApiModelProperty(value = "值班对象信息")
    DutyMainInfoVo headInfo;

    @ApiModelProperty(value = "接班对象信息")
    DutyMainInfoVo corryInfo;

    public DutyMainInfoVo getHeadInfo() {
        return headInfo;
    }

    public DutyMainInfoVo getCorryInfo() {
        return corryInfo;
    }

    public void setHeadInfo(DutyMainInfoVo headInfo) {
        this.headInfo = headInfo;
    }

    public void setCorryInfo(DutyMainInfoVo corryInfo) {
        this.corryInfo = corryInfo;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof HomePageDutyMainInfoVo)) return false;
        final HomePageDutyMainInfoVo other = (HomePageDutyMainInfoVo) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$headInfo = this.getHeadInfo();
        final Object other$headInfo = other.getHeadInfo();
        if (this$headInfo == null ? other$headInfo != null : !this$headInfo.equals(other$headInfo)) return false;
        final Object this$corryInfo = this.getCorryInfo();
        final Object other$corryInfo = other.getCorryInfo();
        if (this$corryInfo == null ? other$corryInfo != null : !this$corryInfo.equals(other$corryInfo)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof HomePageDutyMainInfoVo;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds in each field as result*59 plus the field's hash, using 43 for
        // null. With both fields null the result is (1*59+43)*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $headInfo = this.getHeadInfo();
        result = result * PRIME + ($headInfo == null ? 43 : $headInfo.hashCode());
        final Object $corryInfo = this.getCorryInfo();
        result = result * PRIME + ($corryInfo == null ? 43 : $corryInfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "HomePageDutyMainInfoVo(headInfo=" + this.getHeadInfo() + ", corryInfo=" + this.getCorryInfo() + ")";
    }
}
