/*
 * Planned generation mapper that adds queries to the data-scope CRUD, keyed by station ids, dept
 * ids, a date string or a year, including a yearly total.
 */
package com.galladex.hzims.equipment.mapper;

import com.galladex.hzims.equipment.entity.PlanGenerationEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 计划发电量表 Mapper 接口
 */
public interface PlanGenerationMapper extends UserDataScopeBaseMapper<PlanGenerationEntity> {

    Float selectPlanGenertionYearCount(String stationId, int year);

    List<PlanGenerationEntity> selectListAll(@Param("date") String date);

    /**
     * Takes whole plan entities as input and returns strings, so the SQL reads fields from each
     * element of the list.
     */
    List<String> selectByStationAndDateTime(List<PlanGenerationEntity> planList);

    List<PlanGenerationEntity> selectPlanByStationIds(@Param("list")List<String> stationIds,@Param("date") String date);

    List<PlanGenerationEntity> selectPlanGenerationByParam(@Param("stationIds") List<String> stationIds,
                                                           @Param("deptIds") List<String> deptIds,
                                                           @Param("date") String date);

    /**
     * Returns the figure as a String rather than a number, and binds the station ids as
     * stationIdList.
     */
    String getPlanPowerYear(@Param("stationIdList") List<String> stationIds,@Param("date") String date);

    /**
     * Returns the plan rows of one station for an int year.
     */
    List<PlanGenerationEntity> getPlanPowerByYear(String stationId, int year);
}
