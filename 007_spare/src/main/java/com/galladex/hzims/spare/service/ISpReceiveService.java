/*
 * Extends BaseService for SpReceiveEntity with paging, a detail lookup and a returns operation,
 * all yielding SpReceiveVO or a flag.
 */
package com.galladex.hzims.spare.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.spare.entity.SpReceiveEntity;
import com.galladex.hzims.spare.vo.SpReceiveVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;

public interface ISpReceiveService extends BaseService<SpReceiveEntity> {

    /**
     * 分页查询
     *
     * @param vo
     *            领用记录实体
     * @param query
     *            查询条件
     */
    IPage<SpReceiveVO> selectPage(SpReceiveEntity vo, Query query);

    /**
     * Takes an entity as the criteria and answers with a VO.
     */
    SpReceiveVO getDetail(SpReceiveEntity spReceive);

    /**
     * The caller supplies the page and a VO filter, in contrast to selectPage's entity plus Query.
     */
    IPage<SpReceiveVO> selectPageList(IPage<SpReceiveVO> page, SpReceiveVO spReceive);

    /**
     * Takes a full VO and reports the outcome only as a boolean.
     */
    boolean returns(SpReceiveVO spReceive);
}
