/*
 * Bundles an access task, a work ticket and a daily maintenance task into one serializable object.
 * Lombok generates the accessors, both constructors and a builder.
 */
package com.galladex.hzims.ticket.workTicket.dto;

import com.galladex.hzims.operational.access.dto.OperAccessTaskDTO;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceTaskDTO;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Builder
@AllArgsConstructor
public class TicketAccessTaskDto implements Serializable {
	private static final long serialVersionUID = 6160867415152963096L;
	@ApiModelProperty(value = "检修任务dto")
	private OperAccessTaskDTO accessTaskDTO;

	@ApiModelProperty(value = "工作票dto")
	private WorkTicketInfoDto workTicketInfoDto;

	@ApiModelProperty(value = "日常维护任务dto")
	private OperMaintenanceTaskDTO maintenanceTaskDTO;
}
