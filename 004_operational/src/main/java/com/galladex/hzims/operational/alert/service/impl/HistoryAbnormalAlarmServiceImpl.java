/*
 * Serves queries over stored abnormal-alarm history and over SOE alarm data fetched through
 * ISoeClient. The history methods share getAlarmEntityQueryWrapper for filtering and fill missing
 * end times before computing durations in hours. getAlarmTime aggregates per station and pages in
 * memory, while queryByEntity pages in the database. alarmCount and alarmData both query from
 * midnight on the first of the current month up to now, for all configured types or a single type,
 * and map numeric soe types to names through AbnormalAlarmConstant.TYPE_NAMES.
 */
package com.galladex.hzims.operational.alert.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.alert.constants.AbnormalAlarmConstant;
import com.galladex.hzims.operational.alert.entity.HistoryAbnormalAlarmEntity;
import com.galladex.hzims.operational.alert.mapper.HistoryAbnormalAlarmMapper;
import com.galladex.hzims.operational.alert.service.HistoryAbnormalAlarmService;
import com.galladex.hzims.operational.config.vo.AlarmDataPageVo;
import com.galladex.hzims.operational.config.vo.AlarmVo;
import com.galladex.hzims.operational.config.vo.IntelligentAlarmCountVo;
import com.galladex.hzims.operational.maintenance.constants.HomePageConstant;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.operational.station.vo.HistoryAbnormalAlarmVo;
import com.galladex.hzinfo.datasearch.soe.ISoeClient;
import com.galladex.hzinfo.datasearch.soe.domian.SoeData;
import com.galladex.hzinfo.datasearch.soe.domian.SoeQueryConditionByStation;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.BladePage;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class HistoryAbnormalAlarmServiceImpl extends BaseServiceImpl<HistoryAbnormalAlarmMapper, HistoryAbnormalAlarmEntity> implements HistoryAbnormalAlarmService {

    private static final Logger log = LoggerFactory.getLogger(HistoryAbnormalAlarmServiceImpl.class);

    /**
     * Comma-separated soe types from hzims.operation.alarm.types. alarmCount parses each entry as
     * an integer index into TYPE_NAMES, and alarmData uses the first entry as its default type.
     */
    @Value("${hzims.operation.alarm.types}")
    private String types;

    private final IStationService stationService;

    private final ISoeClient alarmClient;

    /**
     * Returns the record with the earliest start time among the mapper's matches for the station
     * and soe type, or null when there are none.
     */
    @Override
    public HistoryAbnormalAlarmEntity getAbnormalAlarm(String station, String soeType) {
        List<HistoryAbnormalAlarmEntity> alarms = baseMapper.getHistoryAbnormalAlarm(station, soeType);
        if (CollectionUtil.isEmpty(alarms)) {
            return null;
        }
        List<HistoryAbnormalAlarmEntity> entityList = alarms.stream().sorted(Comparator.comparing(HistoryAbnormalAlarmEntity::getStartTime)).collect(Collectors.toList());
        return entityList.get(0);
    }

    /**
     * Restricts the page to the stations returned for the hydropower type and serve-type
     * constants, and returns null instead of an empty page when there are none. The mapper's
     * result becomes the records of the same page object that was passed in.
     */
    @Override
    public IPage<HistoryAbnormalAlarmVo> list(IPage<HistoryAbnormalAlarmVo> page, String type) {
        List<StationEntity> stations = stationService.getStationByType(HomePageConstant.HYDROPOWER, HomePageConstant.HYDROPOWER_SERVETYPE);
        if (CollectionUtil.isEmpty(stations)) {
            return null;
        }
        List<HistoryAbnormalAlarmVo> result = baseMapper.selectPageList(page, type, stations.stream().map(StationEntity::getCode).collect(Collectors.toList()));
        page.setRecords(result);
        return page;
    }

    /**
     * Loads every matching row without database paging, then builds one row per station name,
     * where duration is the summed alarm length in hours. The times field first holds each
     * record's length in milliseconds and is then reused for the per-station alarm count. Rows are
     * sorted by station name and sliced in memory.
     */
    @Override
    public IPage<HistoryAbnormalAlarmVo> getAlarmTime(Query query, HistoryAbnormalAlarmEntity entity) {
        QueryWrapper<HistoryAbnormalAlarmEntity> alarmEntityQueryWrapper = getAlarmEntityQueryWrapper(entity);
        List<HistoryAbnormalAlarmEntity> historyAbnormalAlarmEntity = baseMapper.selectList(alarmEntityQueryWrapper);//获取所有结果

        if (historyAbnormalAlarmEntity == null) {
            return null;
        }
        List<HistoryAbnormalAlarmVo> historyAbnormalAlarmVos = historyAbnormalAlarmEntity.stream().map(o -> BeanUtil.copy(o, HistoryAbnormalAlarmVo.class)).collect(Collectors.toList());

        //空的结束时间赋值
        if (ObjectUtils.isNotEmpty(entity.getEndTime())) {
            // Open alarms with no end time are closed at the filter's end time if one was given,
            // otherwise at the current time, so their length counts up to that point.
            historyAbnormalAlarmVos.stream().filter(s -> s.getEndTime() == null)
                    .forEach(s -> s.setEndTime(entity.getEndTime()));
        } else {
            historyAbnormalAlarmVos.stream().filter(s -> s.getEndTime() == null)
                    .forEach(s -> s.setEndTime(new Date()));
        }


        //结束与开始时间时间差
        List<HistoryAbnormalAlarmVo> voList = historyAbnormalAlarmVos.parallelStream().map(s -> {
            long time = s.getEndTime().getTime() - s.getStartTime().getTime();
            s.setTimes(time);
            return s;
        }).collect(Collectors.toList());


        //次数
        Map<String, Long> timesList = voList.stream().collect(Collectors.groupingBy(HistoryAbnormalAlarmEntity::getStationName, Collectors.counting()));

        // Sums milliseconds per station; for example, alarms of 1,800,000 and 3,600,000 ms give
        // 5,400,000, which becomes 1.5 hours below.
        Map<String, Long> durationList = voList.stream().collect(Collectors.groupingBy(HistoryAbnormalAlarmEntity::getStationName, Collectors.summingLong(HistoryAbnormalAlarmVo::getTimes)));

        List<HistoryAbnormalAlarmVo> res = new ArrayList<>();

        for (Map.Entry<String, Long> entry : durationList.entrySet()) {
            // Milliseconds are divided by 3,600,000 and rounded half-up to two decimals; 4,500,000
            // ms gives 1.25.
            double v = BigDecimal.valueOf(Double.valueOf(entry.getValue()) / 3600000).setScale(2, RoundingMode.HALF_UP).doubleValue();
            HistoryAbnormalAlarmVo historyAbnormalAlarmVo = new HistoryAbnormalAlarmVo();
            historyAbnormalAlarmVo.setDuration(v);
            String key = entry.getKey();
            historyAbnormalAlarmVo.setStationName(key);
            historyAbnormalAlarmVo.setTimes(timesList.get(key));
            // The type is copied only when the filter had a non-empty type; otherwise it stays
            // null.
            if (StringUtils.isNotEmpty(entity.getType()))
                historyAbnormalAlarmVo.setType(entity.getType());
            res.add(historyAbnormalAlarmVo);
        }

        res = res.stream().sorted(Comparator.comparing(HistoryAbnormalAlarmEntity::getStationName)).collect(Collectors.toList());

        IPage<HistoryAbnormalAlarmVo> page = Condition.getPage(query);
        // The total is the number of stations, not the number of alarms.
        page.setTotal(res.size());

        //判断实体非空，有属性非空，分页切割
        if (entityIsNull(query)) {//实体全为空
            page.setRecords(res);//原集合 全部查询
        } else if (res.size() > query.getCurrent() * query.getSize()) {//实体有值
            page.setRecords(res.subList((query.getCurrent() - 1) * query.getSize(), query.getCurrent() * query.getSize()));//拷贝部分,下标计算
        } else {
            page.setRecords(res.subList(Math.min((query.getCurrent() - 1) * query.getSize(), res.size()), res.size()));
        }

        return page;
    }

    /**
     * Builds the filter from non-null fields only. stationName is split on commas into an IN
     * clause, and type must match exactly. The filter's start and end times both bound the
     * record's start time, so an alarm that began before the window is excluded even if it ran
     * into it.
     */
    private QueryWrapper<HistoryAbnormalAlarmEntity> getAlarmEntityQueryWrapper(HistoryAbnormalAlarmEntity entity) {
        QueryWrapper<HistoryAbnormalAlarmEntity> queryWrapper = new QueryWrapper<HistoryAbnormalAlarmEntity>();
        if (entity.getStationName() != null) {
            String[] list = entity.getStationName().split(",");
            queryWrapper.lambda().in(HistoryAbnormalAlarmEntity::getStationName, list);
        }
        if (entity.getType() != null) {
            queryWrapper.lambda().eq(HistoryAbnormalAlarmEntity::getType, entity.getType());
        }
        if (entity.getStartTime() != null) {
            queryWrapper.lambda().ge(HistoryAbnormalAlarmEntity::getStartTime, entity.getStartTime());//大于开始时间
        }
        if (entity.getEndTime() != null) {
            queryWrapper.lambda().le(HistoryAbnormalAlarmEntity::getStartTime, entity.getEndTime());//小于结束时间
        }
        return queryWrapper;
    }

    /**
     * Pages in the database using the same filter and converts only the fetched records; the total
     * comes from the database page. After the same end-time fill, each record's duration is
     * computed in hours as in getAlarmTime.
     */
    @Override
    public IPage<HistoryAbnormalAlarmVo> queryByEntity(HistoryAbnormalAlarmEntity entity, Query query) {
        QueryWrapper<HistoryAbnormalAlarmEntity> alarmEntityQueryWrapper = getAlarmEntityQueryWrapper(entity);
        IPage<HistoryAbnormalAlarmEntity> historyAbnormalAlarmEntityIPage = baseMapper.selectPage(Condition.getPage(query), alarmEntityQueryWrapper);
        List<HistoryAbnormalAlarmEntity> records = historyAbnormalAlarmEntityIPage.getRecords();
        List<HistoryAbnormalAlarmVo> voList = new ArrayList<>();
        // With no records on this page, an empty list is returned along with the database total.
        if (records.size() > 0) {
            List<HistoryAbnormalAlarmVo> historyAbnormalAlarmVos = records.stream().map(o -> BeanUtil.copy(o, HistoryAbnormalAlarmVo.class)).collect(Collectors.toList());
            //空的结束时间赋值
            if (ObjectUtils.isNotEmpty(entity.getEndTime())) {
                historyAbnormalAlarmVos.stream().filter(s -> s.getEndTime() == null)
                        .forEach(s -> s.setEndTime(entity.getEndTime()));
            } else {
                historyAbnormalAlarmVos.stream().filter(s -> s.getEndTime() == null)
                        .forEach(s -> s.setEndTime(new Date()));
            }
            //结束与开始时间时间差
            voList = historyAbnormalAlarmVos.parallelStream().map(s -> {
                long duration = s.getEndTime().getTime() - s.getStartTime().getTime();
                double v = BigDecimal.valueOf(Double.valueOf(duration) / 3600000).setScale(2, RoundingMode.HALF_UP).doubleValue();
                s.setDuration(v);
                return s;
            }).collect(Collectors.toList());
        }
        IPage<HistoryAbnormalAlarmVo> page = Condition.getPage(query);
        page.setTotal(historyAbnormalAlarmEntityIPage.getTotal());
        page.setRecords(voList);
        return page;
    }

    /**
     * Returns one count per configured type, in configured order. All stations with a non-empty
     * code are queried in one unpaged call, and each type's count is the number of returned
     * records whose soe type string equals it. A failed call or empty data gives zero for every
     * type.
     */
    @Override
    public List<IntelligentAlarmCountVo> alarmCount() {
        List<StationEntity> stations = stationService.list();
        SoeQueryConditionByStation condition = new SoeQueryConditionByStation();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // The pattern prints a literal midnight time, so parsing it back yields midnight on the
        // first day of this month. The end time is now, truncated to whole seconds by the
        // format-and-parse round trip.
        String beginTimeStr = LocalDateTime.now().withDayOfMonth(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd 00:00:00"));
        String endTimeStr = LocalDateTime.now().format(format);
        condition.setBeginTime(LocalDateTime.parse(beginTimeStr, format));
        condition.setEndTime(LocalDateTime.parse(endTimeStr, format));
        condition.setNeedPage(false);
        condition.setStationIds(stations.stream().filter(station -> StringUtils.isNotEmpty(station.getCode()))
            .map(StationEntity::getCode).collect(Collectors.toList()));
        condition.setTypes(Arrays.asList(types.split(",")));
        R<BladePage<SoeData>> result = alarmClient.getByStationsAndTime(condition);
        return Arrays.asList(types.split(",")).stream().map(type -> {
            IntelligentAlarmCountVo count = new IntelligentAlarmCountVo();
            count.setType(type);
            count.setName(AbnormalAlarmConstant.TYPE_NAMES[Integer.valueOf(type)]);
            if (!result.isSuccess() || ObjectUtil.isEmpty(result.getData())) {
                count.setCount(0L);
                return count;
            }

            count.setCount(result.getData().getRecords().stream().filter(record -> type.equals(record.getSoeType())).count());
            return count;
        }).collect(Collectors.toList());
    }

    /**
     * Filters stations by code when one is given and asks for a single type: the requested one, or
     * else the first configured type. The month's data is fetched unpaged, then sorted by ts
     * newest first and sliced in memory by the page's current number and size.
     */
    @Override
    public IPage<AlarmVo> alarmData(AlarmDataPageVo param, Query query) {
        LambdaQueryWrapper<StationEntity> wappers = Wrappers.lambdaQuery();
        if (StringUtils.isNotEmpty(param.getCode())) {
            wappers.eq(StationEntity::getCode, param.getCode());
        }
        List<StationEntity> stations = stationService.list(wappers);
        List<String> type_list;
        if (Optional.ofNullable(param.getType()).isPresent()) {
            type_list = Collections.singletonList(param.getType());
        } else {
            type_list = Collections.singletonList(Arrays.asList(types.split(",")).get(0));
        }
        SoeQueryConditionByStation condition = new SoeQueryConditionByStation();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        String beginTimeStr = LocalDateTime.now().withDayOfMonth(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd 00:00:00"));
        String endTimeStr = LocalDateTime.now().format(format);
        condition.setBeginTime(LocalDateTime.parse(beginTimeStr, format));
        condition.setEndTime(LocalDateTime.parse(endTimeStr, format));
        condition.setNeedPage(false);
        condition.setStationIds(stations.stream().filter(station -> StringUtils.isNotEmpty(station.getCode()))
            .map(StationEntity::getCode).collect(Collectors.toList()));
        condition.setTypes(type_list);
        R<BladePage<SoeData>> result = alarmClient.getByStationsAndTime(condition);
        IPage<AlarmVo> page = Condition.getPage(query);
        // On a failed call or empty data, the page comes back with zero total, zero pages and no
        // records set.
        if (!result.isSuccess() || !ObjectUtil.isNotEmpty(result.getData())) {
            page.setTotal(0L);
            page.setPages(0L);
            return page;
        }
        List<AlarmVo> alarms = result.getData().getRecords().stream().map(record -> {
            AlarmVo alarm = new AlarmVo();
            alarm.setId(record.getId());
            alarm.setContent(record.getSoeExplain());
            alarm.setRealId(record.getRealId());
            alarm.setTs(record.getTs());
            alarm.setSoeStatus(record.getSoeStatus());
            alarm.setSoeType(AbnormalAlarmConstant.TYPE_NAMES[Integer.valueOf(record.getSoeType())]);
            alarm.setOptionvals(record.getOptionvals());
            alarm.setSoeStatus(record.getSoeStatus());
            alarm.setStation(record.getStation());
            // The station name comes from the first station whose code equals the record's
            // station, and stays null when none matches.
            List<String> names = stations.stream().filter(station -> StringUtils.isNotEmpty(station.getCode()) && station.getCode().equals(record.getStation()))
                    .map(StationEntity::getName).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(names)) {
                alarm.setStationName(names.get(0));
            }
            return alarm;
        }).collect(Collectors.toList());
        page.setTotal(alarms.size());
        page.setRecords(alarms.stream().sorted(Comparator.comparing(AlarmVo::getTs, Comparator.reverseOrder())).skip(page.getSize() * (page.getCurrent() - 1)).limit(page.getSize()).collect(Collectors.toList()));
        // The page count rounds up: 25 alarms with size 10 give 24 / 10 + 1 = 3.
        page.setPages((alarms.size() - 1) / page.getSize() + 1);
        return page;
    }

    @Override
    public List<String> queryStationName() {
        return baseMapper.getStationName();
    }

    //判断对象属性是否全为空 利用反射
    private Boolean entityIsNull(Object object) {
        if (null == object) {
            return true;
        }
        try {
            for (Field f : object.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                if (f.get(object) != null && StringUtils.isNotBlank(f.get(object).toString())) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


}
