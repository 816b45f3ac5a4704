/*
 * Declares the Feign client that other services use to reach the equipment service's
 * device-information endpoints. Spring Cloud OpenFeign builds a proxy for the service named by
 * EquipmentConstants.APP_NAME. Each method becomes an HTTP GET or POST on API_PREFIX plus one of
 * the constants below. Scalar and list arguments travel as query parameters, and @RequestBody
 * arguments are sent as a JSON body. Most methods return their result wrapped in R. The exceptions
 * are getByCode, listByTenantId, list() and getEmCreateTable, which read the reply body straight
 * into the declared type.
 */
package com.galladex.hzims.equipment.feign;

import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.vo.DeviceVO;

import java.util.List;

import org.springblade.core.tool.api.R;
import org.springblade.system.vo.CreateTableVO;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 设备信息服务
 */
@FeignClient(value = EquipmentConstants.APP_NAME)
public interface IEmInfoClient {

	/**
	 * Every path constant below is built on this prefix. Changing it moves all endpoints at once,
	 * and the client only works while the paths match the server's handlers.
	 */
	String API_PREFIX = "/feign/em/info";
	String DETAIL = API_PREFIX + "/detail";
	String LIST_BY_TENANT_ID = API_PREFIX + "/listByTenantId";
	String LIST = API_PREFIX + "/list";
	String LIST_BY_DEPT_ID = API_PREFIX + "/listByDeptId";
	String GET_EM_CODE_BY_DEPT_ID = API_PREFIX + "/getEmCodeByDeptId";
	String GET_EM_CODE_LIST = API_PREFIX + "/getEmCodeList";
	String GET_EM_CODE_BY_DEPT_ID_AND_HOME_PAGE = API_PREFIX + "/getEmCodeByDeptIdAndHomePage";
	String GET_EM_INFO_BY_EM_CODES = API_PREFIX + "/getEmInfoByEmCodes";
	String GET_EM_INFO_UNIT_COUNT_BY_DEPT = API_PREFIX + "/getEmInfoUnitCountByDept";
	String GET_EM_INFO_CODE_BY_DEPT = API_PREFIX + "/getEmInfoCodeByDept";
	String GET_EM_INFO_BY_DEPT = API_PREFIX + "/getEmInfoByDept";
	String GET_EM_INFO_BY_NAME = API_PREFIX + "/getEmInfoByName";
	String UPDATE_BY_EM_CODE = API_PREFIX + "/updateByEmCode";
	String GET_EM_INFO_BY_EM_CODE = API_PREFIX + "/getEmInfoByEmCode";
	String UPDATE_BACH_EM_STATE = API_PREFIX + "/updateBachEmState";
	String GET_EM_CREATE_TABLE = API_PREFIX + "/getEmCreateTable";

	/**
	 * 根据设备编号获取设备，不存在时返回空对象
	 */
	@GetMapping(DETAIL)
	EmInfoEntity getByCode(@RequestParam("code") String code);

	/**
	 * Returns the bare list of DeviceVO, without the R wrapper.
	 */
	@GetMapping(LIST_BY_TENANT_ID)
	List<DeviceVO> listByTenantId(@RequestParam("tenantId") String tenantId);

	/**
	 * 根据设备编号获取根设备
	 */
	@GetMapping(LIST)
	R<List<EmInfoEntity>> list(@RequestParam("emCode") String emCode);

	/**
	 * Takes no arguments, so the request carries no query parameters at all. The reply is read as
	 * a bare list.
	 */
	@GetMapping(LIST_BY_DEPT_ID)
	List<EmInfoEntity> list();

	/**
	 * deptId is required here. In getEmCodeByDeptIdAndHomePage the same parameter is optional.
	 */
	@GetMapping(GET_EM_CODE_BY_DEPT_ID)
	R<List<String>> getEmCodeByDeptId(@RequestParam("deptId") Long deptId);

	@GetMapping(GET_EM_CODE_LIST)
	R<List<String>> getEmCodeList();

	/**
	 * 获取机构下首页展示的设备编号，机构为空时取全部
	 */
	@GetMapping(GET_EM_CODE_BY_DEPT_ID_AND_HOME_PAGE)
	R<List<String>> getEmCodeByDeptIdAndHomePage(@RequestParam(value = "deptId", required = false) Long deptId);

	/**
	 * emCodes is sent as a multi-valued query parameter, so a long list makes the URL longer. The
	 * three department POST methods below send their lists in the body instead.
	 */
	@GetMapping(GET_EM_INFO_BY_EM_CODES)
	R<List<EmInfoEntity>> getEmInfoByEmCodes(@RequestParam("emCodes") List<String> emCodes);

	/**
	 * Returns one Integer for the whole department list, not one value per department.
	 */
	@PostMapping(GET_EM_INFO_UNIT_COUNT_BY_DEPT)
	R<Integer> getEmInfoUnitCountByDept(@RequestBody List<Long> depts);

	/**
	 * Posts the department IDs as a JSON array and gets back device codes inside R.
	 */
	@PostMapping(GET_EM_INFO_CODE_BY_DEPT)
	R<List<String>> getEmInfoCodeByDept(@RequestBody List<Long> depts);

	@PostMapping(GET_EM_INFO_BY_DEPT)
	R<List<EmInfoEntity>> getEmInfoByDept(@RequestBody List<Long> depts);

	/**
	 * Looks a device up by name and yields at most one entity inside R, not a list.
	 */
	@GetMapping(GET_EM_INFO_BY_NAME)
	R<EmInfoEntity> getEmInfoByName(@RequestParam("emInfoName") String emInfoName);

	/**
	 * 根据设备编号（number）修改设备运行状态
	 */
	@PostMapping(UPDATE_BY_EM_CODE)
	R updateByEmCode(@RequestBody EmInfoEntity emInfoEntity);

	/**
	 * Returns the device inside R. getByCode, by contrast, returns the entity bare.
	 */
	@GetMapping(GET_EM_INFO_BY_EM_CODE)
	R<EmInfoEntity> getEmInfoByEmCode(@RequestParam("emCode") String emCode);

	/**
	 * 批量修改设备开停机状态
	 *
	 * @param boot     开机的设备编号
	 * @param shutdown 停机的设备编号
	 */
	@PostMapping(UPDATE_BACH_EM_STATE)
	R updateBachEmState(@RequestParam(value = "boot", required = false) List<String> boot,
						@RequestParam(value = "shutdown", required = false) List<String> shutdown);

	/**
	 * Although this is a POST, the table names go as query parameters, not as a body. The reply is
	 * read directly as a list of CreateTableVO.
	 */
	@PostMapping(GET_EM_CREATE_TABLE)
	List<CreateTableVO> getEmCreateTable(@RequestParam("tableNames") List<String> tableNames);

}
