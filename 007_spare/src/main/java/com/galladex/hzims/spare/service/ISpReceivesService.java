/*
 * Extends BaseService for SpReceivesEntity with a status update, VO paging and a detail lookup.
 */
package com.galladex.hzims.spare.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.spare.entity.SpReceivesEntity;
import com.galladex.hzims.spare.vo.SpReceivesVO;

import org.springblade.core.mp.base.BaseService;

public interface ISpReceivesService extends BaseService<SpReceivesEntity> {

    /**
     * 更改领取备品备件的清单状态
     *
     * @param spReceives 领取备品备件的清单
     * @return boolean
     */
    boolean updateStatu(SpReceivesEntity spReceives);

    /**
     * 分页查询领取备品备件的清单
     */
    IPage<SpReceivesVO> selectPageList(IPage<SpReceivesVO> page, SpReceivesVO spReceivesVO);
    /**
     * Takes an entity as criteria and returns one SpReceivesVO.
     */
    SpReceivesVO getDetail(SpReceivesEntity spReceives);

}
