/*
 * Exposes only the CRUD operations inherited from BaseServiceImpl for revert entities through
 * their mapper, and adds no methods.
 */
package com.galladex.hzims.spare.service.impl;

import com.galladex.hzims.spare.entity.SpRevertEntity;
import com.galladex.hzims.spare.mapper.SpRevertMapper;
import com.galladex.hzims.spare.service.ISpRevertService;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

@Service
public class SpRevertServiceImpl extends BaseServiceImpl<SpRevertMapper, SpRevertEntity> implements ISpRevertService {
}
