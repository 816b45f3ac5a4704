/*
 * Serves workshop records as view objects. list builds a lambda query from the request, loads the
 * matching entities and converts them through WorkshopInfoWrapper. detail loads one entity by id,
 * converts it, and attaches the parameter rows fetched through the injected parameter service.
 */
package com.galladex.hzims.equipment.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.equipment.dto.WorkshopInfoDTO;
import com.galladex.hzims.equipment.entity.EmParamEntity;
import com.galladex.hzims.equipment.entity.WorkshopInfoEntity;
import com.galladex.hzims.equipment.mapper.WorkshopInfoMapper;
import com.galladex.hzims.equipment.service.IEmParamService;
import com.galladex.hzims.equipment.service.IWorkshopInfoService;
import com.galladex.hzims.equipment.vo.WorkShopInfoVO;
import com.galladex.hzims.equipment.wrapper.WorkshopInfoWrapper;

import java.util.List;

import lombok.AllArgsConstructor;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class WorkshopInfoServiceImpl extends BaseServiceImpl<WorkshopInfoMapper, WorkshopInfoEntity> implements IWorkshopInfoService {

    /**
     * Injected through the Lombok-generated constructor because the field is final.
     */
    private final IEmParamService emParamService;

    @Override
    public List<WorkShopInfoVO> list(WorkshopInfoDTO req) {
        LambdaQueryWrapper<WorkshopInfoEntity> queryWrapper = getLambdaQuery(req);
        List<WorkshopInfoEntity> workshopInfoEntityList = this.list(queryWrapper);
        return WorkshopInfoWrapper.builder().listVO(workshopInfoEntityList);
    }

    @Override
    public WorkShopInfoVO detail(Long id) {
        WorkshopInfoEntity infoEntity = this.getById(id);
        WorkShopInfoVO result = WorkshopInfoWrapper.builder().entityVO(infoEntity);
        // Parameters are selected where infoId equals the id passed in, which is the workshop id
        // itself.
        List<EmParamEntity> paramEntityList = emParamService.list(Wrappers.<EmParamEntity>lambdaQuery().eq(EmParamEntity::getInfoId, id));
        result.setParams(paramEntityList);
        return result;
    }
}
