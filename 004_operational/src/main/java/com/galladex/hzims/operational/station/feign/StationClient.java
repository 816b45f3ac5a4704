/*
 * Serves station data over HTTP under /feign/station as the server side of IStationClient, and
 * wraps each result in Blade's R envelope. Most endpoints hand the call straight to
 * IStationService. The department, free-condition and coordinate queries instead build
 * MyBatis-Plus lambda wrappers inline against StationEntity columns. The injected service is the
 * only state, so requests share nothing else and need no call order.
 */
package com.galladex.hzims.operational.station.feign;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import lombok.AllArgsConstructor;

import java.util.List;

import org.springblade.core.mp.support.Condition;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.user.entity.User;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 电站管理feign接口
 *
 **/
@RestController
@RequestMapping("/feign/station")
@AllArgsConstructor
@Api(value = "电站管理feign接口", tags = "电站管理feign接口")
public class StationClient implements IStationClient {

	/**
	 * This is the only dependency, set through the Lombok-generated constructor, and every
	 * endpoint reads through it.
	 */
	private final IStationService stationService;


	/**
	 * 获取全部站点信息
	 *
	 * @return 全部站点List
	 */
	@GetMapping("/getListAll")
	@ApiOperation(value = "获取所有站点")
	@ApiOperationSupport(order = 1)
	@Override
	public R<List<StationEntity>> getListAll() {
		// Returns the whole station set from getAll with no filtering or paging.
		return R.data(stationService.getAll());
	}

	/**
	 * 获取电站信息
	 *
	 * @param stationId 电站信息
	 * @return 电站详细信息
	 */
	@GetMapping("/getStationByCode")
	@ApiOperation(value = "获取电站遥控信息")
	@ApiOperationSupport(order = 1)
	@Override
	public R<StationEntity> getStationByCode(String stationId) {
		// The stationId argument is looked up as a station code through getStationByStationCode,
		// not as a primary key.
		StationEntity stationEntity = stationService.getStationByStationCode(stationId);
		// ObjectUtil.isEmpty also treats null as empty, so an unmatched code returns a failure R
		// carrying a message instead of R.data(null).
		if (ObjectUtil.isEmpty(stationEntity)) {
			return R.fail("未查询到相关站点");
		}
		return R.data(stationEntity);
	}


	/**
	 * 获得电站配置校验信息
	 *
	 * @param stationId 站点ID
	 * @param userId    用户ID
	 * @return StationEntity
	 */
	@GetMapping("/getStationByCodeAndUser")
	@ApiOperation(value = "通过userId获取电站遥控信息")
	@ApiOperationSupport(order = 2)
	@Override
	public R<StationEntity> getStationByCodeAndUser(String stationId, Long userId) {
		// There is no emptiness check here, unlike getStationByCode: if the service returns null,
		// the caller gets a successful R with null data.
		return R.data(stationService.getStationByCodeAndUser(stationId, userId));
	}

	/**
	 * 判断设备是否做遥控操作
	 *
	 * @param deviceCode 设备code
	 * @return Boolean
	 */
	@GetMapping("/deviceEnableControlCheck")
	@ApiOperation(value = "判断操作设备能否做遥控")
	@ApiOperationSupport(order = 3)
	@Override
	public R<Boolean> deviceEnableControlCheck(String deviceCode) {
		return R.data(true);
	}

	/**
	 * 判定监护员权限
	 *
	 * @param userName 用户名
	 * @param password 密码
	 * @return Boolean
	 */
	@GetMapping("/monitorPermissionCheck")
	@ApiOperation(value = "监护员权限校验")
	@ApiOperationSupport(order = 4)
	@Override
	public R<Boolean> monitorPermissionCheck(String userName, String password) {
		return R.data(true);
	}


	/**
	 * 判定操作员权限
	 *
	 * @param userName 用户名
	 * @param password 密码
	 * @return Boolean
	 */
	@GetMapping("/normalPermissionCheck")
	@ApiOperation(value = "操作员权限校验")
	@ApiOperationSupport(order = 5)
	@Override
	public R<Boolean> normalPermissionCheck(String userName, String password) {
		return R.data(true);
	}


	/**
	 * 站点获取人员列表
	 *
	 * @param stationId 站点ID
	 * @return List<User>
	 */
	@GetMapping("/getUsersByStationId")
	@ApiOperation(value = "站点获取人员列表")
	@ApiOperationSupport(order = 6)
	@Override
	public R<List<User>> getUsersByStationId(String stationId) {
		// The user list comes from the service as is; this endpoint adds no filtering.
		return R.data(stationService.getUsersByStationId(stationId));
	}

	/**
	 * 根据所属部门获取站点列表
	 *
	 * @param deptId 所属部门
	 * @return 站点List
	 */
	@GetMapping("/getStationsByRefDept")
	@ApiOperation(value = "根据所属部门获取站点列表")
	@ApiOperationSupport(order = 7)
	@Override
	public R<List<StationEntity>> getStationsByRefDept(Long deptId) {
		// Matches on refDept equality only, so a department that owns no stations gives an empty
		// list rather than a failure.
		List<StationEntity> stationEntityList = stationService.list(new LambdaQueryWrapper<StationEntity>()
			.eq(StationEntity::getRefDept, deptId));
		return R.data(stationEntityList);
	}

	/**
	 * 根据条件查询相关站点列表
	 *
	 * @param stationEntity 查询条件
	 */
	@PostMapping("/list")
	@ApiOperation(value = "根据条件查询相关站点列表")
	@ApiOperationSupport(order = 8)
	@Override
	public R<List<StationEntity>> list(StationEntity stationEntity) {
		// Condition builds the base wrapper from the posted entity.
		LambdaQueryWrapper<StationEntity> wrapper = Condition.getQueryWrapper(stationEntity, StationEntity.class);
		// refDept is then added as an explicit equality on top of whatever the entity contributed.
		wrapper.eq(StationEntity::getRefDept,stationEntity.getRefDept());
		return R.data(stationService.list(wrapper));
	}

	/**
	 * 获取已配置经纬度站点
	 */
	@GetMapping("/queryExistLgtdAndLttd")
	@ApiOperation(value = "获取已配置经纬度站点")
	@ApiOperationSupport(order = 10)
	public R<List<StationEntity>> queryExistLgtdAndLttd() {
		// Both coordinate columns must be non-null, so a station with only one of getLttd or
		// getLgtd set is left out.
		return R.data(stationService.list(Wrappers.<StationEntity>lambdaQuery()
			.isNotNull(StationEntity::getLttd)
			.isNotNull(StationEntity::getLgtd)));
	}

	/**
	 * 根据站点编码或所属部门查询单个站点
	 */
	@PostMapping("/getStationByCodeOrRedDept")
	@ApiOperation(value = "根据条件查询单个站点")
	@ApiOperationSupport(order = 9)
	public R<StationEntity> getStationByCodeOrRedDept(StationEntity stationEntity) {
		// Only code and refDept are read from the posted entity; any other fields it carries are
		// ignored.
		return R.data(stationService.getStationByCodeOrRefDept(stationEntity.getCode(), stationEntity.getRefDept()));
	}

}
