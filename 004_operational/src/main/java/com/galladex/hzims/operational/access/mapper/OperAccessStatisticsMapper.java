/*
 * Mapper for statistics entities that adds one paged list query, filtered by the current user's
 * data scope.
 */
package com.galladex.hzims.operational.access.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessStatisticsDTO;
import com.galladex.hzims.operational.access.entity.OperAccessStatisticsEntity;

import java.util.List;

import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface OperAccessStatisticsMapper extends UserDataScopeBaseMapper<OperAccessStatisticsEntity> {
    /**
     * Passing the IPage first lets the MyBatis-Plus pagination plugin page the result, while the
     * DTO supplies the filter values.
     */
    @UserDataAuth
    List<OperAccessStatisticsEntity> selectPageList(IPage page, OperAccessStatisticsDTO req);

}
