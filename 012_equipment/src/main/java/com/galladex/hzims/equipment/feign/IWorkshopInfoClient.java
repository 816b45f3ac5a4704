/*
 * Declares the Feign client for workshop lookups on the equipment service. The list method spreads
 * a WorkshopInfoEntity's fields into query parameters via @SpringQueryMap, and getAllWorkshop
 * sends no filter.
 */
package com.galladex.hzims.equipment.feign;

import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.equipment.entity.WorkshopInfoEntity;

import java.util.List;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * 车间服务
 */
@FeignClient(value = EquipmentConstants.APP_NAME)
public interface IWorkshopInfoClient {

	String API_PREFIX = "/feign/workshopInfo";
	String LIST = API_PREFIX + "/list";
	String GET_ALL_WORKSHOP = API_PREFIX + "/getAllWorkshop";

	/**
	 * 按条件查询车间，条件作为查询参数传递
	 */
	@GetMapping(LIST)
	R<List<WorkshopInfoEntity>> list(@SpringQueryMap WorkshopInfoEntity req);

	/**
	 * Sends no parameters. The reply is wrapped in R, like the list method's.
	 */
	@GetMapping(GET_ALL_WORKSHOP)
	R<List<WorkshopInfoEntity>> getAllWorkshop();

}
