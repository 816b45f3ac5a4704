package com.galladex.hzims.operational.fill.service;

import com.galladex.hzims.operational.fill.entity.InsertPowerEntity;

import org.springblade.core.mp.base.BaseService;

/**
 * 接入电站发电量、接入泵站用电量填报 服务类
 */
public interface InsertPowerService extends BaseService<InsertPowerEntity> {

}
