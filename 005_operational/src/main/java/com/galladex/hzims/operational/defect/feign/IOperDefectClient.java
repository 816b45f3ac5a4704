/*
 * Declares the Feign client that other services use to change defects held by hzims-operational.
 * Two calls post an OperDefectEntity to update its info or handler state, and a third posts an
 * OperPhenomenonEntity to create a defect from it.
 */
package com.galladex.hzims.operational.defect.feign;

import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.feign.Fallback.IOperDefectClientFallback;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Calls go to the service registered as hzims-operational; when a call fails,
 * IOperDefectClientFallback answers in its place.
 */
@FeignClient(value = "hzims-operational", fallback = IOperDefectClientFallback.class)
public interface IOperDefectClient {
	/**
	 * Each path below is built from this prefix, so changing it moves all three endpoints
	 * together.
	 */
	String API_PREFIX = "/feign/defect";
	String UPDATE_DEFECT_INFO = API_PREFIX + "/updateDefectInfo";
	String UPDATE_DEFECT_HANDLER_STATE = API_PREFIX + "/updateDefectHandlerState";
	String CREATE_DEFECT = API_PREFIX + "/createDefect";

	/**
	 * 更新
	 *
	 * @param updateReq
	 * @return
	 */
	@PostMapping(UPDATE_DEFECT_INFO)
	R updateDefectInfo(@RequestBody OperDefectEntity updateReq);

	/**
	 * 更新
	 *
	 * @param updateReq
	 * @return
	 */
	@PostMapping(UPDATE_DEFECT_HANDLER_STATE)
	R updateDefectHanderState(@RequestBody OperDefectEntity updateReq);

	/**
	 * 创建缺陷
	 *
	 * @param phenomenonEntity
	 * @return
	 */
	@PostMapping(value = CREATE_DEFECT)
	R createDefect(@RequestBody OperPhenomenonEntity phenomenonEntity);

}
