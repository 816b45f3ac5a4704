/*
 * Device parameter service offering a parameter selection, a capacity total over a dept list, and
 * figures keyed first by Long id, then by String name.
 */
package com.galladex.hzims.equipment.service;

import com.galladex.hzims.equipment.entity.EmParamEntity;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.base.BaseService;

/**
 * 设备型号参数表 服务类
 *
 */
public interface IEmParamService extends BaseService<EmParamEntity> {

    List<EmParamEntity> getParamByParamNameGenerate();

    Integer getInstalledCapacityCountByDepts(List<Long> deptIds);

    //根据组织id查询设备参数列表
    Map<Long, Map<String, Double>> getRideCountGroupEmIdByDepts(List<Long> deptIds);

}
