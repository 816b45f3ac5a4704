/*
 * Request body for saving or updating a matter group. It carries all the group entity's fields
 * plus up to three lists of two-ticket matter entries.
 */
package com.galladex.hzims.ticket.library.dto;

import com.galladex.hzims.ticket.library.entity.TicketMatterGroupEntity;
import com.galladex.hzims.ticket.workTicket.dto.TwoTicketMatterLibraryDto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * 安全措施/注意事项分组 数据传输对象
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class TicketMatterGroupDTO extends TicketMatterGroupEntity implements Serializable {

	/**
	 * The three lists are kept separate, numbered one to three, rather than merged into a single
	 * list.
	 */
	@ApiModelProperty("两票安措/操作事项一")
	private List<TwoTicketMatterLibraryDto> matterLibraryListOne;
	@ApiModelProperty("两票安措/操作事项二")
	private List<TwoTicketMatterLibraryDto> matterLibraryListTwo;
	@ApiModelProperty("两票安措/操作事项三")
	private List<TwoTicketMatterLibraryDto> matterLibraryListThree;
}
