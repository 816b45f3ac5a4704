/*
 * Keeps access material records. Saves and id lookups go through the inherited base service. The
 * paged list filters by exact material id and plan id, and getList runs a custom mapper query by
 * plan and task id. Every read converts entities to view objects through
 * OperAccessMaterialWrapper.
 */
package com.galladex.hzims.operational.access.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessMaterialDTO;
import com.galladex.hzims.operational.access.entity.OperAccessMaterialEntity;
import com.galladex.hzims.operational.access.mapper.OperAccessMaterialMapper;
import com.galladex.hzims.operational.access.service.IOperAccessMaterialService;
import com.galladex.hzims.operational.access.vo.OperAccessMaterialVO;
import com.galladex.hzims.operational.access.wrapper.OperAccessMaterialWrapper;

import java.util.List;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OperAccessMaterialServiceImpl extends BaseServiceImpl<OperAccessMaterialMapper, OperAccessMaterialEntity> implements IOperAccessMaterialService {

	@Autowired
	private OperAccessMaterialMapper mapper;

	/**
	 * 基业务本新增
	 *
	 * @param req
	 * @return
	 */
	@Override
	@Transactional
	public R doSave(OperAccessMaterialDTO req) {
		// The transaction uses Spring's default rollback rules, so it rolls back on runtime
		// exceptions and errors but not on checked exceptions.
		return R.status(super.save(req));
	}

	@Override
	public R<OperAccessMaterialVO> detail(Long id) {
		OperAccessMaterialEntity detail = super.getById(id);
		return R.data(OperAccessMaterialWrapper.build().entityVO(detail));
	}

	/**
	 * 基业务本列表
	 *
	 * @param req
	 * @param query
	 * @return
	 */
	@Override
	public R<IPage<OperAccessMaterialVO>> list(OperAccessMaterialDTO req, Query query) {
		LambdaQueryWrapper<OperAccessMaterialEntity> queryWrapper = new LambdaQueryWrapper<OperAccessMaterialEntity>() {{
			orderByDesc(OperAccessMaterialEntity::getCreateTime);
			// A null id adds no condition, so with both ids null the page covers every record,
			// newest first. Set ids must match exactly, unlike the LIKE filters in the other
			// access services.
			if (req.getMaterialId() != null) {
				eq(OperAccessMaterialEntity::getMaterialId, req.getMaterialId());
			}
			if (req.getPlanId() != null) {
				eq(OperAccessMaterialEntity::getPlanId, req.getPlanId());
			}
		}};
		IPage pages = super.page(Condition.getPage(query), queryWrapper);
		pages.setRecords(OperAccessMaterialWrapper.build().listVO(pages.getRecords()));
		return R.data(pages);
	}

	@Override
	public List<OperAccessMaterialVO> getList(String planId, String taskId) {
		// baseMapper is the mapper the base service was built with, and the SQL for getList is
		// defined on that mapper.
		List<OperAccessMaterialEntity> list = baseMapper.getList(planId, taskId);
		if (CollectionUtil.isEmpty(list)) {
			// An empty or null result gives null rather than an empty list, so callers must check
			// for null before iterating.
			return null;
		}
		return OperAccessMaterialWrapper.build().listVO(list);
	}
}
