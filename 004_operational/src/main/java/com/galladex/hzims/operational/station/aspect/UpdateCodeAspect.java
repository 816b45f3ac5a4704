/*
 * Keeps station codes consistent in related tables. Around each IStationService method whose name
 * contains update, it reads the stored code of each station passed in, lets the update run, then
 * rewrites the station id column of attribute, video-type and control-user rows from the old code
 * to the new one. getUpdateWrapper builds these rewrites first and groups them under three string
 * keys, which interceptor uses to choose the service or mapper that applies each group.
 */
package com.galladex.hzims.operational.station.aspect;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.google.common.collect.Lists;
import com.galladex.hzims.operational.station.entity.ControlUsersEntity;
import com.galladex.hzims.operational.station.entity.StationAttributeEntity;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.entity.StationVideoTypeEntity;
import com.galladex.hzims.operational.station.mapper.ControlUsersMapper;
import com.galladex.hzims.operational.station.service.IStationAttributeService;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.operational.station.service.IStationVideoTypeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class UpdateCodeAspect {

    /**
     * Matches by name pattern, so any method with update anywhere in its name is advised, with any
     * parameters.
     */
    @Pointcut("execution(* com.galladex.hzims.operational.station.service.IStationService.*update*(..))")
    private void pointCut() {
    }

    @Around("pointCut()")
    public Object interceptor(final ProceedingJoinPoint point) throws Throwable {
        Object[] args = point.getArgs();
        //没参数 直接执行
        if (args.length == 0) {
            return point.proceed();
        }
        //获取 关联表更新的wrapper
        final Map<String, List<LambdaUpdateWrapper>> wrapperMap = this.getUpdateWrapper(args);
        //更新数据
        final Object result = point.proceed();
        //更新关联表
        if (CollectionUtil.isNotEmpty(wrapperMap)) {
            // HashMap iteration gives no fixed order among the three tables.
            wrapperMap.forEach((key, list) -> {
                if (CollectionUtil.isNotEmpty(list)) {
                    if (ATTRIBUTE_KEY.equals(key)) {
                        list.forEach(lambdaUpdateWrapper -> {
                            attributeService.update(lambdaUpdateWrapper);
                        });
                    } else if (VIDEO_KEY.equals(key)) {
                        list.forEach(lambdaUpdateWrapper -> {
                            videoTypeService.update(lambdaUpdateWrapper);
                        });
                    } else if (CONTROL_KEY.equals(key)) {
                        list.forEach(lambdaUpdateWrapper -> {
                            // A null entity makes MyBatis-Plus apply only the wrapper's set and
                            // where clauses.
                            controlUsersMapper.update(null,lambdaUpdateWrapper);
                        });
                    }
                }
            });
        }
        return result;
    }


    /**
     * 获取 lambdaUpdate需要的 lambdaUpdateWrapper
     *
     * @param args
     * @return
     */
    private Map<String, List<LambdaUpdateWrapper>> getUpdateWrapper(Object[] args) {
        Map<String, List<LambdaUpdateWrapper>> result = new HashMap<>();
        List<StationEntity> stationEntityList = new ArrayList<>();
        if (args[0] instanceof List) {
            stationEntityList = Lists.newArrayList(JSONArray.parseArray(JSON.toJSONString(args[0]), StationEntity.class));
        }
        if (args[0] instanceof StationEntity) {
            stationEntityList = Lists.newArrayList((StationEntity) args[0]);
        }
        if (CollectionUtil.isNotEmpty(stationEntityList)) {
            // 过滤有id和code的站点
            stationEntityList = stationEntityList.stream().filter(ObjectUtil::isNotEmpty)
                    .filter(s -> Func.isNotEmpty(s.getId()) && Func.isNotEmpty(s.getCode()))
                    .collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(stationEntityList)) {
                List<LambdaUpdateWrapper> attributeWrapperList = new ArrayList<>();
                List<LambdaUpdateWrapper> videoWrapperList = new ArrayList<>();
                List<LambdaUpdateWrapper> controlWrapperList = new ArrayList<>();
                stationEntityList.forEach(stationEntity -> {
                    // The argument carries only the new code, so the old one is read from the
                    // stored row; getById is not advised because its name lacks update.
                    StationEntity originStation = stationService.getById(stationEntity.getId());
                    // Example: station id 5 stored with code A and passed with code B yields
                    // wrappers setting stationId to B where it equals A; with an unchanged code
                    // the same value is written back.
                    LambdaUpdateWrapper<StationAttributeEntity> attributeWrapper = Wrappers.<StationAttributeEntity>lambdaUpdate()
                            .set(StationAttributeEntity::getStationId, stationEntity.getCode()).eq(StationAttributeEntity::getStationId, originStation.getCode());
                    LambdaUpdateWrapper<StationVideoTypeEntity> videoWrapper = Wrappers.<StationVideoTypeEntity>lambdaUpdate()
                            .set(StationVideoTypeEntity::getStationId, stationEntity.getCode()).eq(StationVideoTypeEntity::getStationId, originStation.getCode());
                    LambdaUpdateWrapper<ControlUsersEntity> controlWrapper = Wrappers.<ControlUsersEntity>lambdaUpdate()
                            .set(ControlUsersEntity::getStationId, stationEntity.getCode()).eq(ControlUsersEntity::getStationId, originStation.getCode());
                    attributeWrapperList.add(attributeWrapper);
                    videoWrapperList.add(videoWrapper);
                    controlWrapperList.add(controlWrapper);
                });
                // The keys are put only when some station passed the filter, so an empty map means
                // nothing to rewrite.
                result.put(ATTRIBUTE_KEY, attributeWrapperList);
                result.put(VIDEO_KEY, videoWrapperList);
                result.put(CONTROL_KEY, controlWrapperList);
            }
        }
        return result;
    }

    private final IStationService stationService;
    private final IStationAttributeService attributeService;
    private final IStationVideoTypeService videoTypeService;
    private final ControlUsersMapper controlUsersMapper;

    /**
     * Each key pairs a wrapper list with the service or mapper that applies it.
     */
    private static final String ATTRIBUTE_KEY = "attribute";
    private static final String VIDEO_KEY = "video";
    private static final String CONTROL_KEY = "control";

    public UpdateCodeAspect(final IStationService stationService, final IStationAttributeService attributeService, final IStationVideoTypeService videoTypeService, final ControlUsersMapper controlUsersMapper) {
        this.stationService = stationService;
        this.attributeService = attributeService;
        this.videoTypeService = videoTypeService;
        this.controlUsersMapper = controlUsersMapper;
    }
}
