/*
 * Keeps task detail records. Save and id lookup go through the inherited base service. The paged
 * list is restricted to one task id and can also filter by name. Results are turned into view
 * objects by OperAccessTaskDetailWrapper.
 */
package com.galladex.hzims.operational.access.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessTaskDetailDTO;
import com.galladex.hzims.operational.access.entity.OperAccessTaskDetailEntity;
import com.galladex.hzims.operational.access.mapper.OperAccessTaskDetailMapper;
import com.galladex.hzims.operational.access.service.IOperAccessTaskDetailService;
import com.galladex.hzims.operational.access.vo.OperAccessTaskDetailVO;
import com.galladex.hzims.operational.access.wrapper.OperAccessTaskDetailWrapper;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OperAccessTaskDetailServiceImpl extends BaseServiceImpl<OperAccessTaskDetailMapper, OperAccessTaskDetailEntity> implements IOperAccessTaskDetailService {

	@Autowired
	private OperAccessTaskDetailMapper mapper;

	/**
	 * 基业务本新增
	 *
	 * @param req
	 * @return
	 */
	@Override
	public R doSave(OperAccessTaskDetailDTO req) {
		return R.status(super.save(req));
	}

	@Override
	public R<OperAccessTaskDetailVO> detail(Long id) {
		OperAccessTaskDetailEntity access = super.getById(id);
		// An unknown id gives null from getById, and that null is passed on to the wrapper.
		return R.data(OperAccessTaskDetailWrapper.build().entityVO(access));
	}

	/**
	 * 基业务本列表
	 *
	 * @param req
	 * @param query
	 * @return
	 */
	@Override
	public R<IPage<OperAccessTaskDetailVO>> list(OperAccessTaskDetailDTO req, Query query) {
		LambdaQueryWrapper<OperAccessTaskDetailEntity> queryWrapper = new LambdaQueryWrapper<OperAccessTaskDetailEntity>() {{
			orderByDesc(OperAccessTaskDetailEntity::getCreateTime);
			// Unlike the name filter, the taskId condition is added every time, so the list is
			// always restricted by the request's task id.
			eq(OperAccessTaskDetailEntity::getTaskId, req.getTaskId());
			// The boolean first argument adds the LIKE only when name is non-null. An empty string
			// still adds it and matches any non-null name.
			like(req.getName() != null, OperAccessTaskDetailEntity::getName, req.getName());
		}};
		// Only the records are replaced with view objects. The total and the paging values from
		// the query stay as they were.
		IPage pages = super.page(Condition.getPage(query), queryWrapper);
		pages.setRecords(OperAccessTaskDetailWrapper.build().listVO(pages.getRecords()));
		return R.data(pages);
	}
}
