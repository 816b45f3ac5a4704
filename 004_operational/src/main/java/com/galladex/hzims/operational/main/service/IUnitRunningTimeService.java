package com.galladex.hzims.operational.main.service;

import com.galladex.hzims.operational.main.entity.UnitRunningTimeEntity;

import org.springblade.core.mp.base.BaseService;

/**
 * 机组运行时间 服务类
 *
 */
public interface IUnitRunningTimeService extends BaseService<UnitRunningTimeEntity> {

    /**
     * 计算运行信息
     * @param settle
     */
    void getTheRunningTime(String settle);
}
