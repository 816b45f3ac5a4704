/*
 * Extends BaseService for SpWarehouseInEntity with two paging methods and a detail lookup, all
 * returning SpWarehouseInVO.
 */
package com.galladex.hzims.spare.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.spare.entity.SpWarehouseInEntity;
import com.galladex.hzims.spare.vo.SpWarehouseInVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;

public interface ISpWarehouseInService extends BaseService<SpWarehouseInEntity> {

	/**
	 * 分页查询
	 *
	 * @param spWarehouseIn
	 *            入库表实体
	 * @param query
	 *            查询条件
	 */
	IPage<SpWarehouseInVO> selectPage(SpWarehouseInVO spWarehouseIn, Query query);

	/**
	 * Takes an entity as the lookup criteria and returns a VO.
	 */
	SpWarehouseInVO getDetail(SpWarehouseInEntity spWarehouseIn);

	/**
	 * Here both paging methods filter with a VO; this one takes a caller-built page instead of a
	 * Query.
	 */
	IPage<SpWarehouseInVO> selectPageList(IPage<SpWarehouseInVO> page, SpWarehouseInVO spWarehouseInVO);
}
