/*
 * Extends BaseService for SpAllocationEntity with a detail lookup and two ways to page results as
 * SpAllocationVO.
 */
package com.galladex.hzims.spare.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.spare.entity.SpAllocationEntity;
import com.galladex.hzims.spare.vo.SpAllocationVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;

public interface ISpAllocationService extends BaseService<SpAllocationEntity> {

    /**
     * 分页查询
     *
     * @param spAllocation
     *            调拨实体
     * @param query
     *            查询条件
     */
    IPage<SpAllocationVO> selectPage(SpAllocationEntity spAllocation, Query query);

    /**
     * Takes an entity as the lookup criteria and returns a VO rather than the entity.
     */
    SpAllocationVO getDetail(SpAllocationEntity spAllocation);

    /**
     * Unlike selectPage, the caller builds the page object and filters with a VO instead of an
     * entity plus Query.
     */
    IPage<SpAllocationVO> selectPageList(IPage<SpAllocationVO> page, SpAllocationVO spAllocation);
}
