/*
 * Extends BaseService for WtSpToolBasicEntity with entity-plus-Query paging, a list lookup and
 * VO-filtered paging.
 */
package com.galladex.hzims.spare.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.spare.entity.WtSpToolBasicEntity;
import com.galladex.hzims.spare.vo.WtSpToolBasicVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;

public interface IWtSpToolBasicService extends BaseService<WtSpToolBasicEntity> {

	/**
	 * 分页查询
	 *
	 * @param wtSpToolBasic
	 *            工具基础信息实体
	 * @param query
	 *            查询条件
	 */
	IPage<WtSpToolBasicVO> selectPage(WtSpToolBasicEntity wtSpToolBasic, Query query);

	/**
	 * Returns a list of VOs rather than one record for the entity criteria.
	 */
	List<WtSpToolBasicVO> getDetailReceive(WtSpToolBasicEntity spBasicTool);

	/**
	 * The caller supplies the page object and a VO filter, in contrast to selectPage.
	 */
	IPage<WtSpToolBasicVO> selectPageList(IPage<WtSpToolBasicVO> page, WtSpToolBasicVO wtSpToolBasicVO);


}
