/*
 * Adds no methods of its own to BaseService for WtSpProviderEntity.
 */
package com.galladex.hzims.spare.service;

import com.galladex.hzims.spare.entity.WtSpProviderEntity;

import org.springblade.core.mp.base.BaseService;

public interface IWtSpProviderService extends BaseService<WtSpProviderEntity> {

}
