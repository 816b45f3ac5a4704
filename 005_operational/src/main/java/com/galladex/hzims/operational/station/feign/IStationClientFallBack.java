/*
 * Spring bean that Feign calls in place of the remote hzims-operational service when an
 * IStationClient request fails. Every method returns R.fail with status 400 instead of throwing,
 * so callers get a failure result they must check before using any data. Most messages name the
 * failed path by quoting the interface constant. The list and coordinate queries use one fixed
 * message instead.
 */
package com.galladex.hzims.operational.station.feign;

import org.springblade.core.tool.utils.StringUtil;
import com.galladex.hzims.operational.station.entity.StationEntity;

import java.util.List;

import org.springblade.core.tool.api.R;
import org.springblade.system.user.entity.User;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

/**
 * 站点服务
 */
@Component
public class IStationClientFallBack implements IStationClient {

	@Override
	public R<List<StationEntity>> getListAll() {
		// StringUtil.format puts the path into the {} slot, giving for example
		// 接口：/feign/station/getListAll调用失败.
		return R.fail(HttpStatus.BAD_REQUEST.value(), StringUtil.format("接口：{}调用失败", IStationClient.GET_LIST_ALL));
	}

	@Override
	public R<StationEntity> getStationByCode(String stationId) {
		return R.fail(HttpStatus.BAD_REQUEST.value(), StringUtil.format("接口：{}调用失败", IStationClient.GET_STATION_BY_CODE));
	}

	@Override
	public R<StationEntity> getStationByCodeOrRedDept(StationEntity stationEntity) {
		// The message quotes the constant, so it shows that constant's actual path text.
		return R.fail(HttpStatus.BAD_REQUEST.value(), StringUtil.format("接口：{}调用失败", IStationClient.GET_STATION_BY_CODE_OR_REF_DEPT));
	}

	@Override
	public R<StationEntity> getStationByCodeAndUser(String stationId, Long userId) {
		return R.fail(HttpStatus.BAD_REQUEST.value(), StringUtil.format("接口：{}调用失败", IStationClient.GET_STATION_BY_CODE_AND_USER));
	}

	@Override
	public R<Boolean> deviceEnableControlCheck(String deviceCode) {
		return R.fail(HttpStatus.BAD_REQUEST.value(), StringUtil.format("接口：{}调用失败", IStationClient.DEVICE_ENABLE_CONTROL_CHECK));
	}

	@Override
	public R<Boolean> monitorPermissionCheck(String userName, String password) {
		// The credentials passed in are ignored; only the failure result is returned.
		return R.fail(HttpStatus.BAD_REQUEST.value(), StringUtil.format("接口：{}调用失败", IStationClient.MONITOR_PERMISSION_CHECK));
	}

	@Override
	public R<Boolean> normalPermissionCheck(String userName, String password) {
		return R.fail(HttpStatus.BAD_REQUEST.value(), StringUtil.format("接口：{}调用失败", IStationClient.NORMAL_PERMISSION_CHECK));
	}

	@Override
	public R<List<User>> getUsersByStationId(String stationId) {
		return R.fail(HttpStatus.BAD_REQUEST.value(), StringUtil.format("接口：{}调用失败", IStationClient.GET_USERS_BY_STATION_ID));
	}

	@Override
	public R<List<StationEntity>> getStationsByRefDept(Long deptId) {
		return R.fail(HttpStatus.BAD_REQUEST.value(), StringUtil.format("接口：{}调用失败", IStationClient.GET_STATIONS_BY_REF_DEPT));
	}

	@Override
	public R<List<StationEntity>> list(StationEntity stationEntity) {
		// Uses a fixed message that does not name the path, unlike the calls above, so log readers
		// cannot tell which endpoint failed from the text alone.
		return R.fail(HttpStatus.BAD_REQUEST.value(), "未获取当相关站点");
	}

	@Override
	public R<List<StationEntity>> queryExistLgtdAndLttd() {
		// Shares the same fixed message as list, so these two failures read the same.
		return R.fail(HttpStatus.BAD_REQUEST.value(), "未获取当相关站点");
	}

}
