/*
 * Workshop service offering BaseService CRUD, DTO-driven list and detail views, and a default
 * helper that turns a DTO into a query wrapper.
 */
package com.galladex.hzims.equipment.service;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.equipment.dto.WorkshopInfoDTO;
import com.galladex.hzims.equipment.entity.WorkshopInfoEntity;
import com.galladex.hzims.equipment.vo.WorkShopInfoVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 车间表 服务类
 *
 */
public interface IWorkshopInfoService extends BaseService<WorkshopInfoEntity> {

	List<WorkShopInfoVO> list(WorkshopInfoDTO req);

	WorkShopInfoVO detail(Long id);

	default LambdaQueryWrapper<WorkshopInfoEntity> getLambdaQuery(WorkshopInfoDTO req) {
		// Copies the DTO's matching fields into a new entity, then has Condition build the wrapper
		// from a blank entity and that copy.
		return Condition.getQueryWrapper(new WorkshopInfoEntity(), BeanUtil.copy(req, WorkshopInfoEntity.class));
	}
}
