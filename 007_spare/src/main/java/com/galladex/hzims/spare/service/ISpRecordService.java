package com.galladex.hzims.spare.service;

import com.galladex.hzims.spare.entity.SpRecordEntity;

import org.springblade.core.mp.base.BaseService;

/**
 * 调拨入库出库记录表 服务类
 *
 **/
public interface ISpRecordService extends BaseService<SpRecordEntity> {

}
