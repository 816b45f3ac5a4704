/*
 * Adds an insert that writes the given view object through the mapper and reports success.
 * Everything else comes from BaseServiceImpl.
 */
package com.galladex.hzims.equipment.service.impl;

import com.galladex.hzims.equipment.entity.EmAssociationEntity;
import com.galladex.hzims.equipment.mapper.EmAssociationMapper;
import com.galladex.hzims.equipment.service.IEmAssociationService;
import com.galladex.hzims.equipment.vo.EmAssociationVo;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EmAssociationServiceImpl extends BaseServiceImpl<EmAssociationMapper, EmAssociationEntity> implements IEmAssociationService {

    @Autowired
    private EmAssociationMapper emAssociationMapper;

    @Override
    public R insert(EmAssociationVo emAssociationVo) {
        // The affected-row count from insert is ignored, so R.success is returned whenever no
        // exception is thrown.
        emAssociationMapper.insert(emAssociationVo);
        return R.success("操作成功");
    }
}
