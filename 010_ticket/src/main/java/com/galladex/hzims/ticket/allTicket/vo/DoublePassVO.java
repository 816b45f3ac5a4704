/*
 * Holds one station's double-ticket total and qualified count; Lombok @Data supplies accessors,
 * equality and toString.
 */
package com.galladex.hzims.ticket.allTicket.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DoublePassVO {
    private static final long serialVersionUID = -8870464581684939369L;
    /**
     * Identifies the station that both counts belong to.
     */
    @ApiModelProperty(value = "站点Id")
    private Long stationId;
    @ApiModelProperty(value = "双票总数")
    private Integer doubleTicketCount;
    @ApiModelProperty(value = "合格票总数")
    private Integer qualifiedCount;
}
