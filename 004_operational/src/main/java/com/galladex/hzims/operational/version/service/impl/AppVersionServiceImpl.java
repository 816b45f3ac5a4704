package com.galladex.hzims.operational.version.service.impl;

import com.galladex.hzims.operational.version.entity.AppVersionEntity;
import com.galladex.hzims.operational.version.mapper.AppVersionMapper;
import com.galladex.hzims.operational.version.service.IAppVersionService;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

/**
 * 服务实现类
 *
 */
@Service
public class AppVersionServiceImpl extends BaseServiceImpl<AppVersionMapper, AppVersionEntity> implements IAppVersionService {

}
