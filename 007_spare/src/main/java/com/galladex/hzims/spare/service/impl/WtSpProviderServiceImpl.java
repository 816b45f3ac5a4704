package com.galladex.hzims.spare.service.impl;

import com.galladex.hzims.spare.entity.WtSpProviderEntity;
import com.galladex.hzims.spare.mapper.WtSpProviderMapper;
import com.galladex.hzims.spare.service.IWtSpProviderService;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

/**实现类
 */
@Service
public class WtSpProviderServiceImpl extends BaseServiceImpl<WtSpProviderMapper, WtSpProviderEntity> implements IWtSpProviderService {
}
