/*
 * Extends BaseService for WtSpWarehouseEntity with entity-plus-Query paging, an option list and a
 * Long-keyed lookup.
 */
package com.galladex.hzims.spare.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.spare.entity.WtSpWarehouseEntity;
import com.galladex.hzims.spare.vo.WtSpWarehouseVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;

public interface IWtSpWarehouseService extends BaseService<WtSpWarehouseEntity> {

	/**
	 * 分页查询
	 *
	 * @param wtSpWarehouse
	 *            仓库表实体
	 * @param query
	 *            查询条件
	 */
	IPage<WtSpWarehouseVO> selectPage(WtSpWarehouseEntity wtSpWarehouse, Query query);

	/**
	 * Filters by a type string together with a goods id and returns entities, not VOs.
	 */
	List<WtSpWarehouseEntity> selectOptionList(String type, Long goodsId);

	/**
	 * Declares its own selectById, which takes a Long and returns the entity type directly.
	 */
	WtSpWarehouseEntity selectById(Long id);
}
