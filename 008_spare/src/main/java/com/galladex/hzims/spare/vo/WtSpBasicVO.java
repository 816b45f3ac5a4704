/*
 * Extends the spare-part entity with category and warehouse names, stock levels and the related
 * defect ticket statistics. Stock, minStock and maxStock are written to JSON as strings through
 * ToStringSerializer, so large Long values stay exact in JavaScript clients. warningStock has no
 * such serializer and goes out as a number. Equality also compares the inherited entity fields.
 */
package com.galladex.hzims.spare.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.galladex.hzims.spare.entity.WtSpBasicEntity;
import com.galladex.hzims.ticket.allTicket.vo.TicketInfoStatisticVO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 描述信息实体
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WtSpBasicVO extends WtSpBasicEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 分类名称
	 */
	@ApiModelProperty(value = "分类名称")
	private String sparePartsName;

	/**
	 * 仓库名称
	 */
	@ApiModelProperty(value = "仓库名称")
	private String warehouseName;

	/**
	 * 库存
	 */
	@ApiModelProperty(value = "库存")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long stock;

	/**
	 * 库存下限
	 */
	@ApiModelProperty(value = "库存下限")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long minStock;

	/**
	 * 库存上限
	 */
	@ApiModelProperty(value = "库存上限")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long maxStock;

	/**
	 * 警戒百分
	 */
	@ApiModelProperty(value = "警戒百分")
	private Long warningStock;

	/**
	 * 缺陷
	 */
	@ApiModelProperty(value = "缺陷")
	private List<TicketInfoStatisticVO> ticketInfoStatisticVOList;
}
