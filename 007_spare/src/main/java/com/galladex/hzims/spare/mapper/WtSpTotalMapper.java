/*
 * Mapper for stock totals. SpareOutServiceClient uses its tool list and per-item lookup.
 */
package com.galladex.hzims.spare.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.spare.entity.WtSpTotalEntity;
import com.galladex.hzims.spare.vo.StockVo;
import com.galladex.hzims.spare.vo.WtSpToolVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
* @Description:  WtSpTotalMapper
**/
public interface WtSpTotalMapper extends UserDataScopeBaseMapper<WtSpTotalEntity> {


    /**
     * Returns one total for the given filters.
     */
    @UserDataAuth
    WtSpTotalEntity selectByBasicId(Map<String, Object> params);


    /**
     * Paged tool list. SpareOutServiceClient passes tenantId, is_delete and waterPlanId.
     */
    @UserDataAuth
    List<WtSpToolVO> selectSpToolList(IPage<WtSpToolVO> page, Map<String, Object> params);

    /**
     * Returns the value that SpareOutServiceClient stores as outStock; a null result becomes 0
     * there.
     */
    Integer getListByBasicId(Long spBasicId);

    /**
     * Returns all totals held in one warehouse.
     */
    @UserDataAuth
    List<WtSpTotalEntity> selectByWarehouseId(Long warehouseId);


    /**
     * This query takes no parameters and is not data-scoped.
     */
    List<StockVo> getStocAllInfo();
}
