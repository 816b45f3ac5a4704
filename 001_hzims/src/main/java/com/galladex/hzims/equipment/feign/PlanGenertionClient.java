/*
 * Answers planned power generation queries over HTTP under /feign/plan/generation for the
 * IPlanGenertionClient contract. Station and date lookups build MyBatis-Plus wrappers inline and
 * read a single row. The yearly, grouped and parameter queries are passed to the injected
 * IPlanGenerationService. Some endpoints wrap results in R and others return plain lists, maps or
 * strings, so callers must read each reply by its own shape.
 */
package com.galladex.hzims.equipment.feign;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.equipment.entity.PlanGenerationEntity;
import com.galladex.hzims.equipment.service.IPlanGenerationService;
import com.galladex.hzims.equipment.vo.PlanPowerYearVo;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.support.Condition;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 获取计划发电量feign服务
 */
@RestController
public class PlanGenertionClient implements IPlanGenertionClient {

    @Autowired
    private IPlanGenerationService service;

    @RequestMapping("/feign/plan/generation/detail")
    @Override
    public R<PlanGenerationEntity> getByStationId(String stationId, String dateTime) {
        // Matches on both dateTime and stationId; getOne throws if more than one row shares that
        // pair, and no match gives R with null data.
        return R.data(this.service.getOne(new LambdaQueryWrapper<PlanGenerationEntity>() {
            {
                eq(PlanGenerationEntity::getDateTime, dateTime);
                eq(PlanGenerationEntity::getStationId, stationId);

            }
        }));
    }

    @RequestMapping("/feign/plan/generation/list")
    @Override
    public R<List<PlanGenerationEntity>> list(PlanGenerationEntity entity) {
        // Condition.getQueryWrapper builds the wrapper from the entity itself, so the filtering
        // follows the fields the caller set on it.
        return R.data(this.service.list(Condition.getQueryWrapper(entity)));
    }

    @RequestMapping("/feign/plan/generation/planGenerationMonthCount")
    @Override
    public R<Float> planGenerationMonthCount(String stationId ,String dateTime) {
        // Same station and date lookup as getByStationId, but only the plan generation value is
        // returned.
        PlanGenerationEntity entity = this.service.getOne(new LambdaQueryWrapper<PlanGenerationEntity>() {
            {
                eq(PlanGenerationEntity::getDateTime, dateTime);
                eq(PlanGenerationEntity::getStationId, stationId);

            }
        });
        // A missing row gives R with null data instead of zero, so callers can tell no plan from a
        // plan of zero.
        if(ObjectUtil.isNotEmpty(entity)){
            return  R.data(entity.getPlanGeneration());
        }return  R.data(null);
    }


    @RequestMapping("/feign/plan/generation/planGenerationYearCount")
    @Override
    public R<Float> planGenerationYearCount(String stationId ) {
        return  R.data(this.service.getPlanGenertionYearCount(stationId));
    }

    @GetMapping("/feign/plan/generation/getYAndMGenerationGroupCount")
    @Override
    public Map<String, Map<String, Double>> getYAndMGenerationGroupCount(List<String> stationIds, String date) {
        return service.getYAndMGenerationGroupCount(stationIds, date);
    }

    @GetMapping("/feign/plan/generation/getPlanGenerationByParam")
    @Override
    public List<PlanGenerationEntity> getPlanGenerationByParam(List<String> stationIds, List<String> deptIds, String date) {
        return service.getPlanGenerationByParam(stationIds, deptIds, date);
    }

    @Override
    @GetMapping("/feign/plan/generation/getPowerYear")
    public String getPlanPowerYear(List<String> stationIds, String date) {
        return service.getPlanPowerYear(stationIds, date);
    }

    @Override
    @GetMapping("/feign/plan/generation/getPlanPowerByYear")
    public List<PlanPowerYearVo> getPlanPowerByYear(String code, int year) {
        return service.getPlanPowerByYear(code, year);
    }

}
