/*
 * Standard (operation) ticket entity extended with its safety measures as
 * StandardTicketMeasureEntity rows and with a list of department ids. The measure list is named
 * workTicketSafetyMeasureDtoList, so JSON bodies must use that name.
 */
package com.galladex.hzims.ticket.standardTicket.dto;

import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketInfoEntity;
import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketMeasureEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 标准票(操作票) 数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class StandardTicketInfoDto extends StandardTicketInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 安全措施
     */
    @ApiModelProperty(value = "安全措施")
    private List<StandardTicketMeasureEntity> workTicketSafetyMeasureDtoList;

    /**
     * 机构编号集合
     */
    @ApiModelProperty(value = "机构编号集合")
    private List<Long> deptIds;
}
