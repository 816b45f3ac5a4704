/*
 * Mapper for duty classes, adding list, class-type and join-count queries to the data-scope base
 * mapper.
 */
package com.galladex.hzims.operational.duty.mapper;

import com.galladex.hzims.operational.duty.entity.ImsDutyClassEntity;
import com.galladex.hzims.operational.duty.vo.ImsDutyClassVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface ImsDutyClassMapper extends UserDataScopeBaseMapper<ImsDutyClassEntity> {
	
	/**
	 * The data-scope annotation applies here. The entity argument is passed to the mapped SQL as
	 * its filter.
	 */
	@UserDataAuth
	List<ImsDutyClassEntity> getList(ImsDutyClassEntity imsDutyClassEntity);

	@UserDataAuth
	ImsDutyClassVO getClassTypeId();

    List<ImsDutyClassEntity> selectListByClassTypeId(Long classTypeId);

	/**
	 * Takes a list of ids and returns a single integer count.
	 */
	Integer selectJoinClassTypeId(List<Long> ids);

    String getClassTypeIds(@Param("createDept") Long createDept, @Param("classTypeId") Long classTypeId);
}
