/*
 * Mapper for basic spare-part entries. It adds list, count, and per-item in and out detail
 * queries.
 */
package com.galladex.hzims.spare.mapper;

import com.galladex.hzims.spare.entity.SpTemporaryStockDetailEntity;
import com.galladex.hzims.spare.entity.WtSpBasicEntity;
import com.galladex.hzims.spare.vo.WtSpBasicVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
* @Description:  WtSpBasicMapper
**/
public interface WtSpBasicMapper extends UserDataScopeBaseMapper<WtSpBasicEntity> {

    // 所有信息备件
    @UserDataAuth
    List<WtSpBasicVO> selectBasicList(Map<String, Object> params);

    /**
     * This count query, unlike the surrounding queries, is not data-scoped.
     */
    Integer selectTotal(Map<String, Object> params);
    /**
     * Returns the out detail rows for one basic id.
     */
    @UserDataAuth
    List<SpTemporaryStockDetailEntity> getOutList(Long basicId);
    /**
     * Returns the in detail rows for one basic id.
     */
    @UserDataAuth
    List<SpTemporaryStockDetailEntity> getInList(Long basicId);
}
