package com.galladex.hzims.operational.fill.service;

import com.galladex.hzims.operational.fill.entity.InsertUseEntity;

import org.springblade.core.mp.base.BaseService;

/**
 * 接入泵站用电量填报 服务类
 */
public interface InsertUseService extends BaseService<InsertUseEntity> {

}
