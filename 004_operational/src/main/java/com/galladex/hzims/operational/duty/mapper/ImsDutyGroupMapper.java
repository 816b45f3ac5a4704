/*
 * Mapper for duty groups that adds a manager update by group id and a date-range query.
 */
package com.galladex.hzims.operational.duty.mapper;

import com.galladex.hzims.operational.duty.entity.ImsDutyGroupEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface ImsDutyGroupMapper extends UserDataScopeBaseMapper<ImsDutyGroupEntity> {

    /**
     * Returns the affected row count from the mapped update, keyed only by the group id.
     */
    int updateManagerIdById(Long id);
    /**
     * 通过起始日期与截至日期查询所有
     * @param startDate 起始日期
     * @param endDate 截至日期
     * @return 班组集合
     */
    @UserDataAuth
    List<ImsDutyGroupEntity> selectDutyGroupJoinDutyMain(@Param("startDate") String startDate,@Param("endDate") String endDate);
}
