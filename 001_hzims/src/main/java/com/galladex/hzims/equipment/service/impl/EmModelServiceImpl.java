/*
 * Supplies MyBatis-Plus CRUD for equipment model rows through BaseServiceImpl with no methods of
 * its own; EmInfoServiceImpl uses it to check model names and save models.
 */
package com.galladex.hzims.equipment.service.impl;

import com.galladex.hzims.equipment.entity.EmModelEntity;
import com.galladex.hzims.equipment.mapper.EmModelMapper;
import com.galladex.hzims.equipment.service.IEmModelService;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

@Service
public class EmModelServiceImpl extends BaseServiceImpl<EmModelMapper, EmModelEntity> implements IEmModelService {
}
