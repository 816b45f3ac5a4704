/*
 * Bundles one unit's code and name with its real-time and indicator objects into a single response
 * record. It adds no logic of its own. Its equals and hashCode delegate to the nested objects'
 * value comparisons, so two records match only when both identity strings and both nested objects
 * match field by field.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("水电站数据对象")
public class HydropowerUnitVo {

    @ApiModelProperty("水电站机组编号")
    private String deivceCode;

    @ApiModelProperty("水电站机组名称")
    private String deivceName;

    /**
     * Either nested object may be null; equals and hashCode treat two nulls as a match and use 43
     * for a null in the hash.
     */
    @ApiModelProperty("水电站机组实时数据")
    private HydropowerUnitRealVo hydropowerPumpRealVo;

    @ApiModelProperty("水电站机组指标数据")
    private HydropowerUnitTargetVo hydropowerPumpTargetVo;

    public String getDeivceCode() {
        return deivceCode;
    }

    public String getDeivceName() {
        return deivceName;
    }

    public HydropowerUnitRealVo getHydropowerPumpRealVo() {
        return hydropowerPumpRealVo;
    }

    public HydropowerUnitTargetVo getHydropowerPumpTargetVo() {
        return hydropowerPumpTargetVo;
    }

    public void setDeivceCode(final String deivceCode) {
        this.deivceCode = deivceCode;
    }

    public void setDeivceName(final String deivceName) {
        this.deivceName = deivceName;
    }

    public void setHydropowerPumpRealVo(final HydropowerUnitRealVo hydropowerPumpRealVo) {
        this.hydropowerPumpRealVo = hydropowerPumpRealVo;
    }

    public void setHydropowerPumpTargetVo(final HydropowerUnitTargetVo hydropowerPumpTargetVo) {
        this.hydropowerPumpTargetVo = hydropowerPumpTargetVo;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HydropowerUnitVo)) {
            return false;
        }
        HydropowerUnitVo other = (HydropowerUnitVo) o;
        // Checking the other object's canEqual keeps equals symmetric if a subclass restricts
        // canEqual to its own type.
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$deivceCode = getDeivceCode();
        Object other$deivceCode = other.getDeivceCode();
        if (this$deivceCode == null ? other$deivceCode != null : !this$deivceCode.equals(other$deivceCode)) {
            return false;
        }
        Object this$deivceName = getDeivceName();
        Object other$deivceName = other.getDeivceName();
        if (this$deivceName == null ? other$deivceName != null : !this$deivceName.equals(other$deivceName)) {
            return false;
        }
        Object this$hydropowerPumpRealVo = getHydropowerPumpRealVo();
        Object other$hydropowerPumpRealVo = other.getHydropowerPumpRealVo();
        if (this$hydropowerPumpRealVo == null ? other$hydropowerPumpRealVo != null : !this$hydropowerPumpRealVo.equals(other$hydropowerPumpRealVo)) {
            return false;
        }
        Object this$hydropowerPumpTargetVo = getHydropowerPumpTargetVo();
        Object other$hydropowerPumpTargetVo = other.getHydropowerPumpTargetVo();
        if (this$hydropowerPumpTargetVo == null ? other$hydropowerPumpTargetVo != null : !this$hydropowerPumpTargetVo.equals(other$hydropowerPumpTargetVo)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof HydropowerUnitVo;
    }

    /**
     * Worked example: with all four fields null the fold gives 1*59+43=102, then 6061, then
     * 357642, and finally 21100921; the nested objects' hashes replace 43 when they are set.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $deivceCode = getDeivceCode();
        result = result * 59 + ($deivceCode == null ? 43 : $deivceCode.hashCode());
        Object $deivceName = getDeivceName();
        result = result * 59 + ($deivceName == null ? 43 : $deivceName.hashCode());
        Object $hydropowerPumpRealVo = getHydropowerPumpRealVo();
        result = result * 59 + ($hydropowerPumpRealVo == null ? 43 : $hydropowerPumpRealVo.hashCode());
        Object $hydropowerPumpTargetVo = getHydropowerPumpTargetVo();
        result = result * 59 + ($hydropowerPumpTargetVo == null ? 43 : $hydropowerPumpTargetVo.hashCode());
        return result;
    }

    /**
     * The nested objects are printed with their full toString, so the output includes every
     * real-time and indicator field, list entries included.
     */
    @Override
    public String toString() {
        return "HydropowerUnitVo(deivceCode=" + getDeivceCode() + ", deivceName=" + getDeivceName() + ", hydropowerPumpRealVo=" + getHydropowerPumpRealVo() + ", hydropowerPumpTargetVo=" + getHydropowerPumpTargetVo() + ")";
    }
}
