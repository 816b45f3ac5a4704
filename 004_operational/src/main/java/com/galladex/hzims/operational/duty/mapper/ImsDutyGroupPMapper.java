/*
 * Mapper for duty group member rows. It extends the plain MyBatis-Plus BaseMapper rather than the
 * data-scope mapper, and none of its methods carry the data-scope annotation. Besides delete,
 * batch insert and lookup by group, it runs statistics queries that take a map of date parameters.
 */
package com.galladex.hzims.operational.duty.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.operational.duty.entity.ImsDutyGroupPEntity;
import com.galladex.hzims.operational.duty.vo.ImsDutyGroupPVO;
import com.galladex.hzims.operational.main.vo.DutyPersonalReportVO;
import com.galladex.hzims.operational.report.vo.DutyReportVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface ImsDutyGroupPMapper extends BaseMapper<ImsDutyGroupPEntity> {

	void deleteByGroupId(Long id);

	/**
	 * 根据班组id查询人员信息
	 *
	 * @param id 班组id
	 * @return List<ImsDutyGroupPEntity>
	 */
	List<ImsDutyGroupPEntity> selectByGroupId(Long id);

	void deleteBatch(List<Long> ids);

	void insertBatchPersonnel(List<ImsDutyGroupPEntity> personnelEntities);


	Integer selectPersonIsExist(ImsDutyGroupPEntity imsDutyGroupPEntity);

	List<ImsDutyGroupPVO> selectByGroupIdList(Long id);

	String selectPersonIdsByGroupId(Long id);

	/**
	 * Tenant-line interception is ignored for this statistics query, so no tenant condition is
	 * added to its SQL.
	 */
	@InterceptorIgnore(tenantLine = "true")
	List<DutyReportVO> getDutyMainStatisticsByClassId(Map<String,Object> dateMap);

	List<Map<String, Object>> getDutyConclusion(Map<String,Object> dateMap);

	DutyPersonalReportVO getPersonalDutyMain(Map<String, Object> map);

	void deleteByGroupIdAndPersonId(@Param("groupId") Long groupId,@Param("personId") Long personId);
}
