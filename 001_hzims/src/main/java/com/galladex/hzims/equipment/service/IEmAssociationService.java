/*
 * Association service contract that adds to BaseService CRUD one insert, which takes a view object
 * and answers with an R result.
 */
package com.galladex.hzims.equipment.service;

import com.galladex.hzims.equipment.entity.EmAssociationEntity;
import com.galladex.hzims.equipment.vo.EmAssociationVo;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.tool.api.R;

/**
 * 设备关联关系表 服务类
 *
 */
public interface IEmAssociationService extends BaseService<EmAssociationEntity> {


	R insert(EmAssociationVo associationEntity);

}
