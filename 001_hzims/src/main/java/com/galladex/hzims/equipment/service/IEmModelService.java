package com.galladex.hzims.equipment.service;

import com.galladex.hzims.equipment.entity.EmModelEntity;

import org.springblade.core.mp.base.BaseService;

/**
 * 机组型号表 服务类
 *
 */
public interface IEmModelService extends BaseService<EmModelEntity> {

}
