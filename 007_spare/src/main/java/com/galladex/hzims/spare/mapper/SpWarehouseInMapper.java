/*
 * Mapper for warehouse-in documents. It adds code, paging and type-count queries.
 */
package com.galladex.hzims.spare.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.spare.entity.SpWarehouseInEntity;
import com.galladex.hzims.spare.vo.SpWarehouseInVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
* @Description:  SpWarehouseInMapper
**/
public interface SpWarehouseInMapper extends UserDataScopeBaseMapper<SpWarehouseInEntity> {

    /**
     * 查询最大编号
     *
     * @return
     */
    String selectMaxCode(Map<String, Object> params);


    /**
     * Marked for user data-scope filtering. The page holds paging and params holds filters.
     */
    @UserDataAuth
    List<SpWarehouseInVO> selectPageList(IPage<SpWarehouseInVO> page, Map<String, Object> params);


    /**
     * Takes a business id and a type and returns an Integer, which may be null. This query is not
     * data-scoped.
     */
    Integer selectByType(Long businessId, Integer type);
}
