package com.galladex.hzims.equipment.service;

import com.galladex.hzims.equipment.entity.EmModelParamEntity;

import org.springblade.core.mp.base.BaseService;

/**
 * 机组型号参数表 服务类
 *
 */
public interface IEmModelParamService extends BaseService<EmModelParamEntity> {

}
