/*
 * View object for the station-user link. It adds no fields to the entity it extends, and its text
 * form, equality and hash use none of the inherited fields.
 */
package com.galladex.hzims.operational.station.vo;

import com.galladex.hzims.operational.station.entity.StationUserEntity;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

/**
 * 站点用户关联关系vo
 *
 */
@ApiModel(value = "站点用户关联关系VO")
public class StationUserVo extends StationUserEntity implements Serializable {

    @Override
    public String toString() {
        return "StationUserVo()";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof StationUserVo)) return false;
        final StationUserVo other = (StationUserVo) o;
        // The reverse canEqual call lets a subclass refuse equality by overriding canEqual; once
        // past it, any two instances compare equal.
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof StationUserVo;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, which treats every instance as equal to
        // every other.
        final int result = 1;
        return result;
    }
}
