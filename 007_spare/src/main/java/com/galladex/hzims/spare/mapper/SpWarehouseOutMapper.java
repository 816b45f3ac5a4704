/*
 * Mapper for warehouse-out documents, which SpareClient saves through the service. It adds code
 * and paging queries.
 */
package com.galladex.hzims.spare.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.spare.entity.SpWarehouseOutEntity;
import com.galladex.hzims.spare.vo.SpWarehouseOutVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
* @Description:  SpWarehouseOutMapper
**/
public interface SpWarehouseOutMapper extends UserDataScopeBaseMapper<SpWarehouseOutEntity> {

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
    List<SpWarehouseOutVO> selectPageList(IPage<SpWarehouseOutVO> page, Map<String, Object> params);

    /**
     * Looks up a receive code by business id. This query is not data-scoped.
     */
    String getReceiveCode(Long businessId);
}
