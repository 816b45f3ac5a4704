package com.galladex.hzims.operational.census.service;

import com.galladex.hzims.operational.census.vo.WaterFlowResponseVo;
import com.galladex.hzims.operational.census.vo.WaterFlowVo;

import java.util.List;

/**
 * Declares the water level–flow statistics query that CensusController delegates to, returning a
 * list of response items.
 */
public interface CensusService {

	/**
	 * 水位-流量统计
	 */
	List<WaterFlowResponseVo> waterFlow(WaterFlowVo waterFlow);
}
