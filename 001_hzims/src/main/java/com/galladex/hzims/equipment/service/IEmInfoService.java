/*
 * Device-info service contract built on BaseService. It covers lookups by code, id, dept or code
 * list, saving and updating from an add view object, tree listing, cached station and device
 * views, batch state changes, table lookup by device codes, and listing by tenant.
 */
package com.galladex.hzims.equipment.service;

import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.vo.DeviceVO;
import com.galladex.hzims.equipment.vo.EmInfoAddVo;
import com.galladex.hzims.equipment.vo.EmInfoExtendVo;
import com.galladex.hzims.equipment.vo.EmInfoVO;
import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.tool.api.R;
import org.springblade.system.vo.CreateTableVO;

/**
 * 设备信息表 服务类
 *
 */
public interface IEmInfoService extends BaseService<EmInfoEntity> {


	/**
	 * Wraps the entity in an R result, unlike getEmInfoByEmCode, which returns it bare.
	 */
	R<EmInfoEntity> getEmInfoByCode(String emCode);

	EmInfoVO getDetail(Long id);


	R saveInfo(@Valid EmInfoAddVo addVo);

	/**
	 * Besides the view object, update takes the dept id, the tenant id and the previous state as
	 * separate arguments.
	 */
	R updateInfo(@Valid EmInfoAddVo vo,String deptId,String tenantId,Integer oldState);

	R listTree();

	List<String> getEmCodeByDept(Long deptId);
	List<String> getEmCodeByDeptIdAndHomePage(Long deptId);

	List<EmInfoEntity> listByCodes(List<String> emCodes);


	Integer getUnitCountByDepts(List<Long> deptIds);

	List<String> getCodeByDepts(List<Long> deptIds);

	List<EmInfoEntity> getEmInfoByDepts(List<Long> deptIds);

    //此方法缓存 电厂对应的设备 (emCode,entity)
    void getStationCodeStoreRedis();

    //返回 电厂与设备的对应关系map
    Map<String, List<EmInfoExtendVo>> redisStationCode();

    //返回当前 所有设备
    List<EmInfoExtendVo> redisCode();

    //根据设备编码查询到设备的详细信息
    EmInfoEntity getEmInfoByEmCode(String emCode);

    //根据设备编码查询设备对应电厂和 设备参数
    void loadEmInfo();

    List<EminfoAndEmParamVo> getEmInfoAndParamRedis();

    //根据设备编号批量修改状态
    void updateBachEmState(List<String> emCodes, List<String> states);
	
	 /**
     * 根据emCodes设备编码集合获取对应的表
     * @param codeList
     */
	List<CreateTableVO> getEmCreateTable(List<String> codeList);

	/**
	 * Returns DeviceVO views for one tenant, matching the mapper query of the same name.
	 */
	List<DeviceVO> listByTenantId(String tenantId);
}
