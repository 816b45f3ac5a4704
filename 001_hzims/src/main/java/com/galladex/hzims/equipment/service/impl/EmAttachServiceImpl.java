/*
 * Binds EmAttachMapper and EmAttachEntity to BaseServiceImpl and exposes them as IEmAttachService.
 * It adds no logic, so every operation is inherited.
 */
package com.galladex.hzims.equipment.service.impl;

import com.galladex.hzims.equipment.entity.EmAttachEntity;
import com.galladex.hzims.equipment.mapper.EmAttachMapper;
import com.galladex.hzims.equipment.service.IEmAttachService;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

@Service
public class EmAttachServiceImpl extends BaseServiceImpl<EmAttachMapper, EmAttachEntity> implements IEmAttachService {

}
