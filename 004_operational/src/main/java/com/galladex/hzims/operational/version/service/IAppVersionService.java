package com.galladex.hzims.operational.version.service;

import com.galladex.hzims.operational.version.entity.AppVersionEntity;

import org.springblade.core.mp.base.BaseService;

/**
 * 服务类
 *
 *
 */
public interface IAppVersionService extends BaseService<AppVersionEntity> {

}
