/*
 * Carries a work ticket template together with its safety-measure templates and work-task content
 * templates, extending the template entity so one object can move a template and its child lists
 * together. Equality and hashing are defined by the two child lists alone, through the paired
 * equals, canEqual and hashCode methods.
 */
package com.galladex.hzims.ticket.workTicket.dto;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentTempEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketMeasureTempEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketTemplateEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 工作票模板DTO
 */
public class WorkTicketTemplateDto extends WorkTicketTemplateEntity implements Serializable {


    private static final long serialVersionUID = -3969704215105767443L;

    /**
     * Safety-measure template rows belonging to this template; may be null, which equals and
     * hashCode treat as a distinct value.
     */
    @ApiModelProperty(value = "工作票安措模板")
    private List<WorkTicketMeasureTempEntity> measureTempList;


    /**
     * Work-task content template rows, held as WorkTicketContentTempEntity items despite the Dto
     * in the field name.
     */
    @ApiModelProperty(value = "工作票工作任务模板")
    private List<WorkTicketContentTempEntity> workTicketContentDtoList;


    public List<WorkTicketMeasureTempEntity> getMeasureTempList() {
        return measureTempList;
    }

    public List<WorkTicketContentTempEntity> getWorkTicketContentDtoList() {
        return workTicketContentDtoList;
    }

    public void setMeasureTempList(List<WorkTicketMeasureTempEntity> measureTempList) {
        this.measureTempList = measureTempList;
    }

    public void setWorkTicketContentDtoList(List<WorkTicketContentTempEntity> workTicketContentDtoList) {
        this.workTicketContentDtoList = workTicketContentDtoList;
    }

    @Override
    public String toString() {
        return "WorkTicketTemplateDto(measureTempList=" + this.getMeasureTempList() + ", workTicketContentDtoList=" + this.getWorkTicketContentDtoList() + ")";
    }

    /**
     * Two instances are equal when both lists are equal, with null matching only null; fields
     * inherited from WorkTicketTemplateEntity take no part because no superclass comparison is
     * made.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WorkTicketTemplateDto)) return false;
        final WorkTicketTemplateDto other = (WorkTicketTemplateDto) o;
        // Asking the other object whether it accepts this one keeps equality symmetric if a
        // subclass overrides canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$measureTempList = this.getMeasureTempList();
        final Object other$measureTempList = other.getMeasureTempList();
        if (this$measureTempList == null ? other$measureTempList != null : !this$measureTempList.equals(other$measureTempList))
            return false;
        final Object this$workTicketContentDtoList = this.getWorkTicketContentDtoList();
        final Object other$workTicketContentDtoList = other.getWorkTicketContentDtoList();
        if (this$workTicketContentDtoList == null ? other$workTicketContentDtoList != null : !this$workTicketContentDtoList.equals(other$workTicketContentDtoList))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof WorkTicketTemplateDto;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $measureTempList = this.getMeasureTempList();
        // Each null list contributes 43, so with both lists null the result is (1*59+43)*59+43 =
        // 6061.
        result = result * PRIME + ($measureTempList == null ? 43 : $measureTempList.hashCode());
        final Object $workTicketContentDtoList = this.getWorkTicketContentDtoList();
        result = result * PRIME + ($workTicketContentDtoList == null ? 43 : $workTicketContentDtoList.hashCode());
        return result;
    }
}
