/*
 * Extends BaseService for WtSpBasicEntity with filtered paging, a map-based count and list, a
 * code-based list, and temporary-stock paging with per-stock details. selectPage takes two extra
 * arguments, a Long and a work-unit type string, beyond the usual entity plus Query.
 */
package com.galladex.hzims.spare.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.spare.entity.SpTemporaryStockDetailEntity;
import com.galladex.hzims.spare.entity.SpTemporaryStockEntity;
import com.galladex.hzims.spare.entity.WtSpBasicEntity;
import com.galladex.hzims.spare.vo.WtSpBasicVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;

public interface IWtSpBasicService extends BaseService<WtSpBasicEntity> {

	/**
	 * 分页查询
	 *
	 * @param wtSpBasic
	 *            备品备件基础信息实体
	 * @param query
	 *            查询条件
	 */
	IPage<WtSpBasicVO> selectPage(WtSpBasicEntity wtSpBasic, Query query, Long main, String workUnitType) ;

	/**
	 * Returns an Integer computed from a string-keyed map; the signature fixes neither the keys
	 * nor their value types.
	 */
	Integer selectTotal(Map<String, Object> map);

	/**
	 * Returns a list of basic entities for a single code string.
	 */
	List<WtSpBasicEntity> getBasicList(String code);

	List<WtSpBasicEntity> getList(Map<String, Object> params);

	/**
	 * Pages SpTemporaryStockEntity rows, not basic entities, while filtering with a basic entity.
	 */
	IPage<SpTemporaryStockEntity> stockList(WtSpBasicEntity spBasic,Query query);

	/**
	 * Takes one Long named after SpTemporaryStock and returns its SpTemporaryStockDetailEntity
	 * rows, pairing with the stock rows paged by stockList.
	 */
	List<SpTemporaryStockDetailEntity> stockDetail(Long spTemporaryStock);
}
