/*
 * Mapper for duty records that adds a test-view query and a record-info query across several
 * departments for a date.
 */
package com.galladex.hzims.operational.duty.mapper;

import com.galladex.hzims.operational.duty.entity.ImsDutyRecEntity;
import com.galladex.hzims.operational.duty.vo.ImsDutyRecTestVo;
import com.galladex.hzims.operational.duty.vo.ImsRecVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface ImsDutyRecMapper extends UserDataScopeBaseMapper<ImsDutyRecEntity> {

	List<ImsDutyRecTestVo> selectTest();

	/**
	 * The department ids are bound as "list" and the date as "date" for the mapped SQL.
	 */
	List<ImsRecVo> selectRecInfoByDepts(@Param("list") List<Long> deptIds, @Param("date") String date);

}
