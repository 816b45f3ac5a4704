/*
 * Carries one station's task tallies for the current day. For maintenance, repair and inspection
 * tasks it holds a total and a completed count, next to the station and department identifiers and
 * the station name. All state sits in plain fields reached through accessors, and nothing here
 * computes or checks the counts, so a caller may store a completed count above its total. equals,
 * hashCode and toString each read every field through its getter, so a field added later must be
 * added to all three to keep them in step.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;

/**
 * 描述:任务情况信息
 *
 **/
public class TaskSituationVo {

    /**
     * Kept as text and compared with String.equals; the annotation only feeds the API description
     * and does not validate the value.
     */
    @ApiModelProperty(value = "站点ID")
    private String stationId;
    /**
     * Boxed Long, so it is null until set. equals compares it with Long.equals rather than ==,
     * which matters for values outside the cached range of -128 to 127.
     */
    @ApiModelProperty(value = "机构ID")
    private Long deptId;
    /**
     * 站点名称
     */
    @ApiModelProperty(value = "站点名称")
    private String stationName;
    /**
     * 今日维护任务统计
     */
    @ApiModelProperty(value = "今日维护任务统计")
    private int dayMaintenanceTaskCount;
    /**
     * 今日维护任务已完成统计
     */
    @ApiModelProperty(value = "今日维护任务已完成统计")
    private int dayMaintenanceTaskOFFCount;
    /**
     * 今日检修任务统计
     */
    @ApiModelProperty(value = "今日检修任务统计")
    private int dayAccessTaskCount;
    /**
     * 今日检修任务已完成统计
     */
    @ApiModelProperty(value = "今日检修任务已完成统计")
    private int dayAccessTaskOFFCount;
    /**
     * 今日巡检任务统计
     */
    @ApiModelProperty(value = "今日巡检任务统计")
    private int dayInspectTaskCount;
    /**
     * 今日巡检任务已完成统计
     */
    @ApiModelProperty(value = "今日巡检任务已完成统计")
    private int dayInspectTaskOFFCount;

    public String getStationId() {
        return this.stationId;
    }

    public Long getDeptId() {
        return this.deptId;
    }

    public String getStationName() {
        return this.stationName;
    }

    public int getDayMaintenanceTaskCount() {
        return this.dayMaintenanceTaskCount;
    }

    public int getDayMaintenanceTaskOFFCount() {
        return this.dayMaintenanceTaskOFFCount;
    }

    public int getDayAccessTaskCount() {
        return this.dayAccessTaskCount;
    }

    public int getDayAccessTaskOFFCount() {
        return this.dayAccessTaskOFFCount;
    }

    public int getDayInspectTaskCount() {
        return this.dayInspectTaskCount;
    }

    public int getDayInspectTaskOFFCount() {
        return this.dayInspectTaskOFFCount;
    }

    public void setStationId(final String stationId) {
        this.stationId = stationId;
    }

    public void setDeptId(final Long deptId) {
        this.deptId = deptId;
    }

    public void setStationName(final String stationName) {
        this.stationName = stationName;
    }

    /**
     * No range check: any int, including a negative one, is stored as given; the same holds for
     * the other count setters.
     */
    public void setDayMaintenanceTaskCount(final int dayMaintenanceTaskCount) {
        this.dayMaintenanceTaskCount = dayMaintenanceTaskCount;
    }

    public void setDayMaintenanceTaskOFFCount(final int dayMaintenanceTaskOFFCount) {
        this.dayMaintenanceTaskOFFCount = dayMaintenanceTaskOFFCount;
    }

    public void setDayAccessTaskCount(final int dayAccessTaskCount) {
        this.dayAccessTaskCount = dayAccessTaskCount;
    }

    public void setDayAccessTaskOFFCount(final int dayAccessTaskOFFCount) {
        this.dayAccessTaskOFFCount = dayAccessTaskOFFCount;
    }

    public void setDayInspectTaskCount(final int dayInspectTaskCount) {
        this.dayInspectTaskCount = dayInspectTaskCount;
    }

    public void setDayInspectTaskOFFCount(final int dayInspectTaskOFFCount) {
        this.dayInspectTaskOFFCount = dayInspectTaskOFFCount;
    }

    /**
     * Checks run in a fixed order: identity, type, the other side's canEqual, then the three
     * nullable fields with null-safe equals and the six counts with ==. The first mismatch returns
     * false, and two nulls in the same field count as equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TaskSituationVo)) return false;
        final TaskSituationVo other = (TaskSituationVo) o;
        // Asking the other object whether it accepts this one keeps equals symmetric when a
        // subclass overrides canEqual to refuse plain TaskSituationVo instances.
        if (!other.canEqual((Object) this)) return false;
        final Object this$stationId = this.getStationId();
        final Object other$stationId = other.getStationId();
        if (this$stationId == null ? other$stationId != null : !this$stationId.equals(other$stationId)) return false;
        final Object this$deptId = this.getDeptId();
        final Object other$deptId = other.getDeptId();
        if (this$deptId == null ? other$deptId != null : !this$deptId.equals(other$deptId)) return false;
        final Object this$stationName = this.getStationName();
        final Object other$stationName = other.getStationName();
        if (this$stationName == null ? other$stationName != null : !this$stationName.equals(other$stationName))
            return false;
        if (this.getDayMaintenanceTaskCount() != other.getDayMaintenanceTaskCount()) return false;
        if (this.getDayMaintenanceTaskOFFCount() != other.getDayMaintenanceTaskOFFCount()) return false;
        if (this.getDayAccessTaskCount() != other.getDayAccessTaskCount()) return false;
        if (this.getDayAccessTaskOFFCount() != other.getDayAccessTaskOFFCount()) return false;
        if (this.getDayInspectTaskCount() != other.getDayInspectTaskCount()) return false;
        if (this.getDayInspectTaskOFFCount() != other.getDayInspectTaskOFFCount()) return false;
        return true;
    }

    /**
     * A subclass that adds fields can override this to return false for base instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof TaskSituationVo;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 + fieldHash, with 43 used for a null reference,
        // and int overflow wraps silently. Example: with all references null, result goes 1, 102,
        // 6061, 357642, and then each of the six counts multiplies by 59 and adds its value.
        final int PRIME = 59;
        int result = 1;
        final Object $stationId = this.getStationId();
        result = result * PRIME + ($stationId == null ? 43 : $stationId.hashCode());
        final Object $deptId = this.getDeptId();
        result = result * PRIME + ($deptId == null ? 43 : $deptId.hashCode());
        final Object $stationName = this.getStationName();
        result = result * PRIME + ($stationName == null ? 43 : $stationName.hashCode());
        result = result * PRIME + this.getDayMaintenanceTaskCount();
        result = result * PRIME + this.getDayMaintenanceTaskOFFCount();
        result = result * PRIME + this.getDayAccessTaskCount();
        result = result * PRIME + this.getDayAccessTaskOFFCount();
        result = result * PRIME + this.getDayInspectTaskCount();
        result = result * PRIME + this.getDayInspectTaskOFFCount();
        return result;
    }

    /**
     * Null references print as the text null, and the counts print as plain decimal ints.
     */
    @Override
    public String toString() {
        return "TaskSituationVo(stationId=" + this.getStationId() + ", deptId=" + this.getDeptId() + ", stationName=" + this.getStationName() + ", dayMaintenanceTaskCount=" + this.getDayMaintenanceTaskCount() + ", dayMaintenanceTaskOFFCount=" + this.getDayMaintenanceTaskOFFCount() + ", dayAccessTaskCount=" + this.getDayAccessTaskCount() + ", dayAccessTaskOFFCount=" + this.getDayAccessTaskOFFCount() + ", dayInspectTaskCount=" + this.getDayInspectTaskCount() + ", dayInspectTaskOFFCount=" + this.getDayInspectTaskOFFCount() + ")";
    }
}
