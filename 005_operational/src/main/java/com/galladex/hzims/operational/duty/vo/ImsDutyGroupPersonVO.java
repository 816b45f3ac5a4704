/*
 * Extends the duty group entity with a list of ImsDutyGroupPVO members, exposed through a getter
 * and setter that pass the list reference straight through. Equality and hashing combine the
 * parent's results with the list's own. Under the List contract, those compare elements pairwise
 * in order.
 */
package com.galladex.hzims.operational.duty.vo;

import com.galladex.hzims.operational.duty.entity.ImsDutyGroupEntity;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel(value = "ImsDutyGroupVO对象", description = "值班小组对象")
public class ImsDutyGroupPersonVO extends ImsDutyGroupEntity {

    private static final long serialVersionUID = -5209355293631668430L;

    /**
     * Package-private, so same-package code can replace it without the setter. Null and an empty
     * list count as different here, because equals treats null as matching only null.
     */
    List<ImsDutyGroupPVO> imsDutyGroupPEntityList;

    public List<ImsDutyGroupPVO> getImsDutyGroupPEntityList() {
        return imsDutyGroupPEntityList;
    }

    public void setImsDutyGroupPEntityList(List<ImsDutyGroupPVO> imsDutyGroupPEntityList) {
        this.imsDutyGroupPEntityList = imsDutyGroupPEntityList;
    }

    @Override
    public String toString() {
        return "ImsDutyGroupPersonVO(imsDutyGroupPEntityList=" + this.getImsDutyGroupPEntityList() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ImsDutyGroupPersonVO)) return false;
        final ImsDutyGroupPersonVO other = (ImsDutyGroupPersonVO) o;
        if (!other.canEqual((Object) this)) return false;
        if (!super.equals(o)) return false;
        final Object this$imsDutyGroupPEntityList = this.getImsDutyGroupPEntityList();
        final Object other$imsDutyGroupPEntityList = other.getImsDutyGroupPEntityList();
        if (this$imsDutyGroupPEntityList == null ? other$imsDutyGroupPEntityList != null : !this$imsDutyGroupPEntityList.equals(other$imsDutyGroupPEntityList))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof ImsDutyGroupPersonVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $imsDutyGroupPEntityList = this.getImsDutyGroupPEntityList();
        // A null list adds 43 while an empty list adds 1, its List hash. The two therefore give
        // different codes, which matches how equals tells them apart.
        result = result * PRIME + ($imsDutyGroupPEntityList == null ? 43 : $imsDutyGroupPEntityList.hashCode());
        return result;
    }
}
