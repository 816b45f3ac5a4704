package com.galladex.hzims.spare.service;

import com.galladex.hzims.spare.entity.SpRevertEntity;

import org.springblade.core.mp.base.BaseService;

/**
 * 归还备品备件的清单
 *
 **/
public interface ISpRevertService extends BaseService<SpRevertEntity> {

}
