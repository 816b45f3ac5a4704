/*
 * Device-info mapper that adds custom queries to the inherited data-scope CRUD: lookups by code,
 * by dept id or by dept list, home-page and parameter joins, a batch state update and a tenant
 * listing. Only selectInstenceIdGroup carries @UserDataAuth; the other custom queries do not.
 */
package com.galladex.hzims.equipment.mapper;

import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.vo.DeviceVO;
import com.galladex.hzims.equipment.vo.EmInfoExtendVo;
import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 设备信息表 Mapper 接口
 *
 */
public interface EmInfoMapper extends UserDataScopeBaseMapper<EmInfoEntity> {


	@UserDataAuth
	List<String> selectInstenceIdGroup();

	List<String> selectEmCodeByDeptId(Long deptId);

	List<String> selectEmCodeByDeptIdAndHomePage(Long deptId);

	List<EmInfoEntity> selectEmInfoByEmCodes(List<String> emCodes);

	EmInfoEntity selectEmInfoByCode(String code);

	Integer selectEmInfoUnitCountByDepts(List<Long> deptIds);

	List<String> selectEmInfoCodeByDepts(List<Long> deptIds);

	List<EmInfoEntity> selectEmInfoByDepts(List<Long> deptIds);

	List<EmInfoExtendVo> selectEmInfoByHomePageDisplayList();

	List<EminfoAndEmParamVo> selectEminfoAndEmParamVoList();

	//根据设备编码查找对象
	EmInfoEntity selectEmInfoByEmCode(String emCode);

    /**
     * Returns the number of affected rows, and the code list is exposed to the SQL as list.
     */
    int updateBachEmState(@Param("list") List<String> emCodes,int state);

    /**
     * 测试查询当前使用的数据库
     */
    String getCurDataBaseName();

	/**
	 * Maps rows straight to DeviceVO for one tenant instead of to the entity type.
	 */
	List<DeviceVO> listByTenantId(@Param("tenantId") String tenantId);
}
