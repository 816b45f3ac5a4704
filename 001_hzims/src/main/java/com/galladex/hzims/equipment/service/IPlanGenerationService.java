/*
 * Planned generation service covering paging, single and batch save-or-update, the scheduled
 * update that the job handler calls, yearly and monthly figures by station and date, and lookups
 * by station and dept ids.
 */
package com.galladex.hzims.equipment.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.equipment.entity.PlanGenerationEntity;
import com.galladex.hzims.equipment.vo.PlanGenerationVo;
import com.galladex.hzims.equipment.vo.PlanPowerYearVo;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.tool.api.R;

/**
 * 计划发电量 服务类
 *
 */
public interface IPlanGenerationService extends BaseService<PlanGenerationEntity> {


	/**
	 * Takes a page of entities and returns a page of views, filtered by the query view object.
	 */
	IPage<PlanGenerationVo> doPage(IPage<PlanGenerationEntity> page, PlanGenerationVo query);

	R doSaveOrUpdate(PlanGenerationEntity vo);

	/**
	 * 导入数据规划发电量
	 * @param planList
	 */
	R doSaveOrUpdateBatch(List<PlanGenerationEntity> planList);

	void doUpdateScheduled();

	/**
	 * 本年计划发电量
	 * @param stationId
	 */
	Float getPlanGenertionYearCount(String stationId);

	List<PlanGenerationEntity> getListAll(String date);

	void generatePracticalGeneration();

	/**
	 * Returns nested maps keyed by String, then String, holding Double values.
	 */
	Map<String,Map<String,Double>> getYAndMGenerationGroupCount(List<String> stationIds,String date);

    List<PlanGenerationEntity> getPlanGenerationByParam(List<String> stationIds,List<String> deptIds, String date);

	String getPlanPowerYear(List<String> stationIds,String date);

	List<PlanPowerYearVo> getPlanPowerByYear(String stationId, int year);
}
