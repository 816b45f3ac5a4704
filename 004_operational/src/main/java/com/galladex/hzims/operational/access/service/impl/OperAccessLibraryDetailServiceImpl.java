/*
 * Spring service for access library detail records that saves a DTO, loads one record by id as a
 * view object, and returns filtered pages of view objects, all through the inherited MyBatis-Plus
 * base service and wrapped in the R response type.
 */
package com.galladex.hzims.operational.access.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessLibraryDetailDTO;
import com.galladex.hzims.operational.access.entity.OperAccessLibraryDetailEntity;
import com.galladex.hzims.operational.access.mapper.OperAccessLibraryDetailMapper;
import com.galladex.hzims.operational.access.service.IOperAccessLibraryDetailService;
import com.galladex.hzims.operational.access.vo.OperAccessLibraryDetailVO;
import com.galladex.hzims.operational.access.wrapper.OperAccessLibraryDetailWrapper;

import org.apache.commons.lang.StringUtils;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OperAccessLibraryDetailServiceImpl extends BaseServiceImpl<OperAccessLibraryDetailMapper, OperAccessLibraryDetailEntity> implements IOperAccessLibraryDetailService {

	@Autowired
	private OperAccessLibraryDetailMapper mapper;

	/**
	 * 基物本新增
	 *
	 * @param req
	 * @return
	 */
	@Override
	public R doSave(OperAccessLibraryDetailDTO req) {
		// The boolean from the inherited save becomes R's success status.
		return R.status(super.save(req));
	}

	@Override
	public R<OperAccessLibraryDetailVO> detail(Long id) {
		OperAccessLibraryDetailEntity detail = super.getById(id);
		return R.data(OperAccessLibraryDetailWrapper.build().entityVO(detail));
	}

	/**
	 * 基业务本列表
	 *
	 * @param req
	 * @param query
	 * @return
	 */
	@Override
	public R<IPage<OperAccessLibraryDetailVO>> list(OperAccessLibraryDetailDTO req, Query query) {
		// Filters are added in an anonymous subclass's initializer; results sort newest-first by
		// create time.
		LambdaQueryWrapper<OperAccessLibraryDetailEntity> queryWrapper = new LambdaQueryWrapper<OperAccessLibraryDetailEntity>() {{
			orderByDesc(OperAccessLibraryDetailEntity::getCreateTime);
			if (req.getPid() != null) {
				eq(OperAccessLibraryDetailEntity::getPid, req.getPid());
			}
			// A name that is only spaces adds no filter; otherwise like matches it anywhere in the
			// name.
			if (StringUtils.isNotBlank(req.getName())) {
				like(OperAccessLibraryDetailEntity::getName, req.getName());
			}
		}};
		// The page is kept raw so its entity records can be swapped for view objects below.
		IPage pages = super.page(Condition.getPage(query), queryWrapper);
		// Paging totals stay as queried; only the records change type.
		pages.setRecords(OperAccessLibraryDetailWrapper.build().listVO(pages.getRecords()));
		return R.data(pages);
	}

}
