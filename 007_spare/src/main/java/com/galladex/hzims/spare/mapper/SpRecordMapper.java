/*
 * Mapper for stock records. Every added query is marked for user data-scope filtering.
 */
package com.galladex.hzims.spare.mapper;

import com.galladex.hzims.spare.entity.SpRecordEntity;

import java.util.List;
import java.util.Map;

import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
* @Description:  SpRecordMapper
**/
public interface SpRecordMapper extends UserDataScopeBaseMapper<SpRecordEntity> {


    /**
     * Returns every record linked to one business id.
     */
    @UserDataAuth
    List<SpRecordEntity> selectByBusinessId(Long businessId);

    /**
     * Shares its name with the base mapper's selectList but takes a parameter map.
     */
    @UserDataAuth
    List<SpRecordEntity> selectList(Map<String, Object> params);

    /**
     * Query for the in list, filtered by params.
     */
    @UserDataAuth
    List<SpRecordEntity> selectInList(Map<String, Object> params);

    /**
     * Query for the full list, filtered by params.
     */
    @UserDataAuth
    List<SpRecordEntity> selectListAll(Map<String, Object> params);



}
