/*
 * Extends BaseService for WtSpTotalEntity with a map-keyed single lookup, two WtSpToolVO paging
 * queries and a StockVo listing.
 */
package com.galladex.hzims.spare.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.spare.entity.WtSpTotalEntity;
import com.galladex.hzims.spare.vo.StockVo;
import com.galladex.hzims.spare.vo.WtSpToolVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.base.BaseService;

public interface IWtSpTotalService extends BaseService<WtSpTotalEntity> {

	@Override
	boolean save(WtSpTotalEntity wtSpTotal);

	/**
	 * Returns one entity, not a list, for a string-keyed criteria map.
	 */
	WtSpTotalEntity selectByBasicId(Map<String,Object> param);
	/**
	 * 根据搜索条件 分页工具总表
	 */
	IPage<WtSpToolVO> selectSpToolList(IPage<WtSpToolVO> page, WtSpToolVO wtSpToolVO);


	/**
	 * 根据搜索条件 分页工具总表(库存预警)
	 */
	public IPage<WtSpToolVO> warnPageList(IPage<WtSpToolVO> page, WtSpToolVO wtSpToolVO);

	/**
	 * Takes no filter and returns a list of StockVo.
	 */
	List<StockVo> getStocAllInfo();
}
