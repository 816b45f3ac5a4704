/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.soe.vo.SoeLastValueMonthByRealIdsVO, not served
 * by any registry: a measuring point that had an SOE in the queried month.
 */
package com.galladex.hzinfo.datasearch.soe.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 测点月内最后 SOE
 */
@Data
@ApiModel(value = "SoeLastValueMonthByRealIdsVO对象", description = "测点月内最后SOE")
public class SoeLastValueMonthByRealIdsVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "测点id")
	private String realId;

}
