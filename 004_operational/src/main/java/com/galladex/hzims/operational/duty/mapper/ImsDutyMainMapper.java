/*
 * Mapper for duty main (shift) records. It adds queries by person, date, department, id and group,
 * date-based deletes, and info queries returning view objects. Some of these methods carry the
 * data-scope annotation and the rest do not, so whether data-scope rules are applied depends on
 * the method chosen.
 */
package com.galladex.hzims.operational.duty.mapper;

import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.vo.DutyInfoVo;
import com.galladex.hzims.operational.duty.vo.DutyMainInfoVo;
import com.galladex.hzims.operational.duty.vo.ImsDutyGroupGenerationVo;
import com.galladex.hzims.operational.duty.vo.ImsDutyMainMergeVo;
import com.galladex.hzims.operational.duty.vo.ImsSchedulingVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface ImsDutyMainMapper extends UserDataScopeBaseMapper<ImsDutyMainEntity> {

	/**
	 * Filters come in as a map, and the data-scope annotation applies.
	 */
	@UserDataAuth
	List<ImsDutyMainEntity> selectByPersonId(Map<String, Object> map);

    @UserDataAuth
    List<ImsSchedulingVo> selectByDateListAll(String date, Long deptId);

    ImsSchedulingVo selectByIdOne(Long id, Long id1);

    ImsSchedulingVo selectByPreDutyIdOne(Long preDutyId);

    ImsDutyMainEntity selectMainByIdOne(Long id);

    void deleteDate(String date);

	/**
	 * Deletes by a list of date strings, with the data-scope annotation applied, unlike the
	 * single-date deleteDate.
	 */
	@UserDataAuth
	void deleteBatchDate(List<String> dateList);

    /**
     * Named date and deptId parameters. Unlike selectByDateListAll, this method carries no
     * data-scope annotation.
     */
    List<ImsSchedulingVo> selectByDateList(@Param("date") String date, @Param("deptId") Long deptId);

	Integer selectMainJoinGroupId(List<Long> ids);

    List<ImsDutyMainEntity> selectByDateAndDept(@Param("date") String date,@Param("deptId") Long deptId);

  List<ImsDutyMainMergeVo> selectDutyMainByDept(List<Long> deptIds);

	List<ImsDutyGroupGenerationVo> selectSchedulingVoByDateList(@Param("startDate") String startDate,@Param("endDate")  String endDate);

	@UserDataAuth
	List<DutyMainInfoVo> selectDutyMainInfoVo(@Param("deptId") Long deptId);

	DutyMainInfoVo selectDutyMainInfoSign( Long id);
	DutyMainInfoVo queryDutyInfo( Long id);

    /**
     * The person id list is exposed to the SQL under the name "list".
     */
    List<DutyInfoVo> getDutyData(@Param("list") List<Long> personIds);
}
