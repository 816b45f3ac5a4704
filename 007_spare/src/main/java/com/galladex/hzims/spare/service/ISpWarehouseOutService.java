/*
 * Extends BaseService for SpWarehouseOutEntity with three paging variants and a detail lookup, all
 * returning SpWarehouseOutVO; selectPage filters with an entity plus Query, the others with a
 * caller-built page and a VO.
 */
package com.galladex.hzims.spare.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.spare.entity.SpWarehouseOutEntity;
import com.galladex.hzims.spare.vo.SpWarehouseOutVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;

public interface ISpWarehouseOutService extends BaseService<SpWarehouseOutEntity> {

    /**
     * 分页查询
     *
     * @param spWarehouseOut
     *            出库记录实体
     * @param query
     *            查询条件
     */
    IPage<SpWarehouseOutVO> selectPage(SpWarehouseOutEntity spWarehouseOut, Query query);

    /**
     * @param spWarehouseOutVO
     *            出库记录表
     */
    IPage<SpWarehouseOutVO> selectWarnPage(IPage<SpWarehouseOutVO> page, SpWarehouseOutVO spWarehouseOutVO);

    /**
     * @param spWarehouseOut
     *            出库记录表
     */
    SpWarehouseOutVO getDetail(SpWarehouseOutEntity spWarehouseOut);

    /**
     * Shares its exact signature with selectWarnPage, so callers choose between the two by method
     * name alone.
     */
    IPage<SpWarehouseOutVO> selectPageList(IPage<SpWarehouseOutVO> page, SpWarehouseOutVO spWarehouseOutVO);

}
