package com.galladex.hzims.spare.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 库存告警VO
 */
@Data
public class StockVo implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "库存")
	private Long stock;

	@ApiModelProperty(value = "库存上限")
	private Long upperLimit;

	@ApiModelProperty(value = "库存下限")
	private Long lowerLimit;
}
