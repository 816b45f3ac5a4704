/*
 * Device parameter mapper that adds two dept-list queries, both bound as list, and one
 * parameterless selection to the inherited data-scope CRUD.
 */
package com.galladex.hzims.equipment.mapper;

import com.galladex.hzims.equipment.entity.EmParamEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 设备型号参数表 Mapper 接口
 *
 */
public interface EmParamMapper extends UserDataScopeBaseMapper<EmParamEntity> {

    /**
     * The return type is Integer, not int, so a null result can reach the caller.
     */
    Integer selectInstalledCapacityCountByDepts(@Param("list") List<Long> deptIds);

    List<EmParamEntity> selectParamByParamNameGenerate();

    List<EmParamEntity> selectRideCountGroupEmIdByDepts(@Param("list") List<Long> deptIds);
}
