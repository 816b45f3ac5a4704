/*
 * Template view object that bundles a work-ticket template entity with its safety-measure template
 * rows and its work-task content template rows. Lombok equality and hashing compare only the two
 * added lists, not the inherited template fields.
 */
package com.galladex.hzims.ticket.workTicket.vo;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentTempEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketMeasureTempEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketTemplateEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class WorkTicketTemplateVO extends WorkTicketTemplateEntity implements Serializable {

    @ApiModelProperty("工作票安措模板")
    private List<WorkTicketMeasureTempEntity> measureTempList;

    @ApiModelProperty("工作票工作任务模板")
    private List<WorkTicketContentTempEntity> workTicketContentDtoList;
}
