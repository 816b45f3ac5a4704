package com.galladex.hzims.equipment.service;

import com.galladex.hzims.equipment.entity.EmAssociationDetailEntity;

import org.springblade.core.mp.base.BaseService;

/**
 * 关联关系表 服务类
 *
 */
public interface IEmAssociationDetailService extends BaseService<EmAssociationDetailEntity> {


}
