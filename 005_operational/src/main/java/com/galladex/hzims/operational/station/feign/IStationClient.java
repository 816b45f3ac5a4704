/*
 * Declares the Feign client for service hzims-operational, whose paths all sit under
 * /feign/station. Each method binds one path constant to GET or POST. Results come back wrapped in
 * R. When a call fails, Feign routes it to the IStationClientFallBack bean, which quotes these
 * same constants in its messages.
 */
package com.galladex.hzims.operational.station.feign;

import com.galladex.hzims.operational.station.entity.StationEntity;

import java.util.List;

import org.springblade.core.tool.api.R;
import org.springblade.system.user.entity.User;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 站点服务
 */
@FeignClient(
		value = "hzims-operational",
		fallback = IStationClientFallBack.class
)
public interface IStationClient {

	/**
	 * Every path below is built from this prefix, and the fallback quotes the full paths, so
	 * changing it moves all endpoints and messages together.
	 */
	String API_PREFIX = "/feign/station";
	String GET_LIST_ALL = API_PREFIX + "/getListAll";
	String GET_STATION_BY_CODE = API_PREFIX + "/getStationByCode";
	/**
	 * The path text here is what is sent, so it must match the server mapping character for
	 * character, whatever the constant is named.
	 */
	String GET_STATION_BY_CODE_OR_REF_DEPT = API_PREFIX + "/getStationByCodeOrRedDept";
	String GET_STATION_BY_CODE_AND_USER = API_PREFIX + "/getStationByCodeAndUser";
	String MONITOR_PERMISSION_CHECK = API_PREFIX+"/monitorPermissionCheck";
	String NORMAL_PERMISSION_CHECK = API_PREFIX+"/normalPermissionCheck";
	String DEVICE_ENABLE_CONTROL_CHECK = API_PREFIX+ "/deviceEnableControlCheck";
	String GET_USERS_BY_STATION_ID = API_PREFIX+ "/getUsersByStationId";
	String GET_STATIONS_BY_REF_DEPT = API_PREFIX+ "/getStationsByRefDept";
	String LIST = API_PREFIX+"/list";
	String QUERY_EXIST_LGTD_LTTD = API_PREFIX+"/queryExistLgtdAndLttd";

	@GetMapping(GET_LIST_ALL)
	R<List<StationEntity>> getListAll();

	@GetMapping(GET_STATION_BY_CODE)
	R<StationEntity> getStationByCode(@RequestParam("stationId") String stationId);

	/**
	 * Sends the whole entity as the JSON request body instead of single query parameters.
	 */
	@PostMapping(GET_STATION_BY_CODE_OR_REF_DEPT)
	R<StationEntity> getStationByCodeOrRedDept(@RequestBody StationEntity stationEntity);

	@GetMapping(GET_STATION_BY_CODE_AND_USER)
	R<StationEntity> getStationByCodeAndUser(@RequestParam("stationId") String stationId,
											 @RequestParam("userId") Long userId);

	/**
	 * The device code is sent as a query parameter, and the Boolean reply is wrapped in R like the
	 * other calls.
	 */
	@GetMapping(DEVICE_ENABLE_CONTROL_CHECK)
	R<Boolean> deviceEnableControlCheck(@RequestParam("deviceCode") String deviceCode);
	@GetMapping(MONITOR_PERMISSION_CHECK)
	R<Boolean> monitorPermissionCheck(@RequestParam("userName") String userName,
                                      @RequestParam("password") String password);

	@GetMapping(NORMAL_PERMISSION_CHECK)
    R<Boolean> normalPermissionCheck(@RequestParam("userName") String userName,
	                                 @RequestParam("password") String password);

	@GetMapping(GET_USERS_BY_STATION_ID)
	R<List<User>> getUsersByStationId(@RequestParam("stationId") String stationId);

    @GetMapping(GET_STATIONS_BY_REF_DEPT)
    R<List<StationEntity>> getStationsByRefDept(@RequestParam("deptId")Long deptId);

    /**
     * Like the lookup above, this posts the entity as a JSON body and expects a list of matching
     * stations.
     */
    @PostMapping(LIST)
	R<List<StationEntity>> list(@RequestBody StationEntity stationEntity);

	/**
	 * Takes no arguments, so the server alone decides which stations are returned.
	 */
	@GetMapping(QUERY_EXIST_LGTD_LTTD)
	R<List<StationEntity>> queryExistLgtdAndLttd();
}
