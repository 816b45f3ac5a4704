/*
 * Holds one defect-clearing fill-in record, mapped to table hzims_fill_solve, with tenant fields
 * inherited from TenantEntity. It records a date, the number of defects handled and the number
 * cleared successfully. The date is bound from request parameters and written to or read from JSON
 * in the yyyy-MM-dd pattern. equals and hashCode use only these three fields.
 */
package com.galladex.hzims.operational.fill.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import org.springblade.core.tenant.mp.TenantEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 消缺填报对象 SolveEntity
 */
@TableName("hzims_fill_solve")
@ApiModel(value = "OverSolveEntity对象", description = "消缺填报")
public class SolveEntity extends TenantEntity implements Serializable {

    /**
     * 消缺日期
     */
    @ApiModelProperty(value = "消缺日期")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date solveDate;

    /**
     * 消缺数量
     */
    @ApiModelProperty(value = "消缺数量")
    private Integer solveQuantity;

    /**
     * 消缺成功数量
     */
    @ApiModelProperty(value = "消缺成功数量")
    private Integer solveSucQuantity;

    public Date getSolveDate() {
        return this.solveDate;
    }

    public Integer getSolveQuantity() {
        return this.solveQuantity;
    }

    public Integer getSolveSucQuantity() {
        return this.solveSucQuantity;
    }

    /**
     * The JSON and form patterns carry only a day, but a Date set here in code keeps its time of
     * day. equals compares the full instant, so two records on the same day can still differ.
     */
    public void setSolveDate(final Date solveDate) {
        this.solveDate = solveDate;
    }

    public void setSolveQuantity(final Integer solveQuantity) {
        this.solveQuantity = solveQuantity;
    }

    /**
     * Nothing here ties the value to solveQuantity, so a count above the total or a null is stored
     * as given.
     */
    public void setSolveSucQuantity(final Integer solveSucQuantity) {
        this.solveSucQuantity = solveSucQuantity;
    }

    /**
     * The three fields are compared null-safely in declaration order. canEqual on the argument
     * keeps the result symmetric when subclasses are involved.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SolveEntity)) return false;
        final SolveEntity other = (SolveEntity) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$solveDate = this.getSolveDate();
        final Object other$solveDate = other.getSolveDate();
        // Date.equals compares millisecond timestamps, not formatted days.
        if (this$solveDate == null ? other$solveDate != null : !this$solveDate.equals(other$solveDate)) return false;
        final Object this$solveQuantity = this.getSolveQuantity();
        final Object other$solveQuantity = other.getSolveQuantity();
        if (this$solveQuantity == null ? other$solveQuantity != null : !this$solveQuantity.equals(other$solveQuantity))
            return false;
        final Object this$solveSucQuantity = this.getSolveSucQuantity();
        final Object other$solveSucQuantity = other.getSolveSucQuantity();
        if (this$solveSucQuantity == null ? other$solveSucQuantity != null : !this$solveSucQuantity.equals(other$solveSucQuantity))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SolveEntity;
    }

    @Override
    public int hashCode() {
        // The hash follows the same 59/43 scheme over the three fields. With all three null, the
        // result is 102, then 6061, then 357642.
        final int PRIME = 59;
        int result = 1;
        final Object $solveDate = this.getSolveDate();
        result = result * PRIME + ($solveDate == null ? 43 : $solveDate.hashCode());
        final Object $solveQuantity = this.getSolveQuantity();
        result = result * PRIME + ($solveQuantity == null ? 43 : $solveQuantity.hashCode());
        final Object $solveSucQuantity = this.getSolveSucQuantity();
        result = result * PRIME + ($solveSucQuantity == null ? 43 : $solveSucQuantity.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The date prints through Date.toString, not in the yyyy-MM-dd pattern used for JSON.
        return "SolveEntity(solveDate=" + this.getSolveDate() + ", solveQuantity=" + this.getSolveQuantity() + ", solveSucQuantity=" + this.getSolveSucQuantity() + ")";
    }
}
