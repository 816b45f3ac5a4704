/*
 * Declares the Feign client through which other services read monthly planned-generation data from
 * the equipment service. Each method issues a GET or POST under /feign/plan/generation. Stations,
 * departments and dates go as query parameters, except in list, which posts a PlanGenerationEntity
 * as a JSON body. Replies come back wrapped in R or as bare values, depending on the method:
 * getYAndMGenerationGroupCount, getPlanGenerationByParam, getPlanPowerYear and getPlanPowerByYear
 * return theirs unwrapped.
 */
package com.galladex.hzims.equipment.feign;

import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.equipment.entity.PlanGenerationEntity;
import com.galladex.hzims.equipment.vo.PlanPowerYearVo;

import java.util.List;
import java.util.Map;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 计划发电量服务
 */
@FeignClient(value = EquipmentConstants.APP_NAME)
public interface IPlanGenertionClient {

	String API_PREFIX = "/feign/plan/generation";
	String DETAIL = API_PREFIX + "/detail";
	String LIST = API_PREFIX + "/list";
	String PLAN_GENERATION_MONTH_COUNT = API_PREFIX + "/planGenerationMonthCount";
	String PLAN_GENERATION_YEAR_COUNT = API_PREFIX + "/planGenerationYearCount";
	String GET_Y_AND_M_GENERATION_GROUP_COUNT = API_PREFIX + "/getYAndMGenerationGroupCount";
	String GET_PLAN_GENERATION_BY_PARAM = API_PREFIX + "/getPlanGenerationByParam";
	String GET_POWER_YEAR = API_PREFIX + "/getPowerYear";
	String GET_PLAN_POWER_BY_YEAR = API_PREFIX + "/getPlanPowerByYear";

	/**
	 * 站点某月的计划发电量记录
	 */
	@GetMapping(DETAIL)
	R<PlanGenerationEntity> getByStationId(@RequestParam("stationId") String stationId,
										   @RequestParam("dateTime") String dateTime);

	/**
	 * Posts the whole entity as JSON, so a null stationDeptId is written as JSON null by that
	 * field's serializer.
	 */
	@PostMapping(LIST)
	R<List<PlanGenerationEntity>> list(@RequestBody PlanGenerationEntity entity);

	/**
	 * dateTime uses the entity's yyyy-MM month text. The answer comes back as a single Float
	 * inside R.
	 */
	@GetMapping(PLAN_GENERATION_MONTH_COUNT)
	R<Float> planGenerationMonthCount(@RequestParam("stationId") String stationId,
									  @RequestParam("dateTime") String dateTime);

	/**
	 * Takes only a station and no date parameter. It returns one Float inside R.
	 */
	@GetMapping(PLAN_GENERATION_YEAR_COUNT)
	R<Float> planGenerationYearCount(@RequestParam("stationId") String stationId);

	/**
	 * 站点年、月计划发电量
	 */
	@GetMapping(GET_Y_AND_M_GENERATION_GROUP_COUNT)
	Map<String, Map<String, Double>> getYAndMGenerationGroupCount(@RequestParam("stationIds") List<String> stationIds,
																  @RequestParam("date") String date);

	/**
	 * 按站点或机构查询某年（yyyy）或某月（yyyy-MM）的计划发电量
	 */
	@GetMapping(GET_PLAN_GENERATION_BY_PARAM)
	List<PlanGenerationEntity> getPlanGenerationByParam(@RequestParam(value = "stationIds", required = false) List<String> stationIds,
														@RequestParam(value = "deptIds", required = false) List<String> deptIds,
														@RequestParam(value = "date", required = false) String date);

	/**
	 * The reply body is returned as a plain String, not as a structured type.
	 */
	@GetMapping(GET_POWER_YEAR)
	String getPlanPowerYear(@RequestParam("stationIds") List<String> stationIds, @RequestParam("date") String date);

	/**
	 * year is a primitive int, so it always carries a value, unlike the optional date in
	 * getPlanGenerationByParam. Each PlanPowerYearVo in the result pairs a yyyy-MM month with its
	 * plan value.
	 */
	@GetMapping(GET_PLAN_POWER_BY_YEAR)
	List<PlanPowerYearVo> getPlanPowerByYear(@RequestParam("code") String code, @RequestParam("year") int year);

}
