/*
 * Pulls recent hydropower alarm events from the SOE client and mirrors them into two stores: one
 * current-state alarm row per station and type, and a history of alarm episodes. alarmDataHandle
 * queries the last two minutes for all hydropower stations and keeps the latest record per station
 * and type for the current table. It then hands the full, unreduced record list to
 * saveHistoryAlarm on a background thread. In both stores a record whose soeAlarmType is "1" ends
 * an alarm, giving status 1 and an end time, and any other value opens or restarts it with status
 * 0.
 */
package com.galladex.hzims.operational.alert.service.impl;

import com.galladex.hzims.operational.alert.constants.AbnormalAlarmConstant;
import com.galladex.hzims.operational.alert.entity.AbnormalAlarmEntity;
import com.galladex.hzims.operational.alert.entity.HistoryAbnormalAlarmEntity;
import com.galladex.hzims.operational.alert.mapper.AbnormalAlarmMapper;
import com.galladex.hzims.operational.alert.service.AbnormalAlarmService;
import com.galladex.hzims.operational.alert.service.HistoryAbnormalAlarmService;
import com.galladex.hzims.operational.maintenance.constants.HomePageConstant;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzinfo.datasearch.soe.domian.SoeData;
import com.galladex.hzinfo.datasearch.soe.domian.SoeQueryConditionByStation;
import com.galladex.hzinfo.sdk.core.response.HzPage;
import com.galladex.hzinfo.sdk.core.response.Result;
import com.galladex.hzinfo.sdk.soe.ISoeClient;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@AllArgsConstructor
public class AbnormalAlarmServiceImpl extends BaseServiceImpl<AbnormalAlarmMapper, AbnormalAlarmEntity> implements AbnormalAlarmService {

    /**
     * Supplies the hydropower stations whose codes bound the SOE query and whose names are copied
     * onto alarm rows.
     */
    private final IStationService stationService;
    private final HistoryAbnormalAlarmService historyAbnormalAlarmService;
    /**
     * Remote SOE source, queried by station codes, types and a time window.
     */
    private final ISoeClient soeClient;


    @Override
    public void alarmDataHandle(String param) {
        List<StationEntity> stations = stationService.getStationByType(null, HomePageConstant.HYDROPOWER_SERVETYPE);
        // With no hydropower stations there is nothing to query, so the method ends before calling
        // the SOE client.
        if (CollectionUtil.isEmpty(stations)) {
            return;
        }

        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

        SoeQueryConditionByStation query = new SoeQueryConditionByStation();
        query.setTypes(AbnormalAlarmConstant.TYPE_LIST);
        query.setStationIds(stations.stream().map(StationEntity::getCode).collect(Collectors.toList()));
        Calendar calendar = Calendar.getInstance();
        // Formatting to seconds and parsing back drops the milliseconds, so the window ends on a
        // whole second; for example, 10:05:17.842 becomes 10:05:17.
        query.setEndTime(LocalDateTime.parse(DateUtil.format(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"), df));
        // The same Calendar moves back two minutes only after the end time is taken, so the
        // example above gives a begin time of 10:03:17.
        calendar.add(Calendar.MINUTE, -2);
        query.setBeginTime(LocalDateTime.parse(DateUtil.format(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"), df));
        // Paging is off so that every matching record in the window arrives in one result.
        query.setNeedPage(false);
        log.error("alarm_data_handle_param : {}", query);
        Result<HzPage<SoeData>> result = soeClient.getByStationsAndTime(query);
        // Nothing is written when the call fails or returns no records, and getData() is read only
        // after isSuccess() holds.
        if (result.isSuccess() && !ObjectUtil.isEmpty(result.getData().getRecords())) {
            log.error("alarm_data_handle_begin_result : {}", result.getData().getRecords());
            // keep only the latest record per station and type
            List<SoeData> list = result.getData().getRecords().stream().sorted(Comparator.comparing(SoeData::getTs).reversed()).collect(Collectors.toMap(o -> o.getStation() + o.getSoeType(), Function.identity(), (o1, o2) -> o1)).entrySet().stream().map(Map.Entry::getValue).collect(Collectors.toList());
            // Example of the reduction above: records S1/T at 10:04:00 and S1/T at 10:04:50 are
            // sorted newest first, and the merge function keeps the first value seen, so only the
            // 10:04:50 record remains.
            log.error("alarm_data_handle_end_result : {}", list);
            list.forEach(item -> {
                // Finds the existing current-state row for this station and type; an empty result
                // means this is the first alarm stored for the pair.
                AbnormalAlarmEntity queryEntity = baseMapper.getAbnormalAlarm(item.getStation(), item.getSoeType());
                // Only soeAlarmType "1" is treated as the alarm ending; any other value, null
                // included, counts as an alarm starting.
                boolean flag = "1".equals(item.getSoeAlarmType()) ? true : false;
                // The station name comes from the first loaded station whose code equals the
                // record's station.
                String stationName = Optional.ofNullable(stations.stream().filter(o -> o.getCode().equals(item.getStation())).collect(Collectors.toList())).map(o -> o.get(0).getName()).orElse(null);
                //判空，为空则新增
                if (ObjectUtil.isEmpty(queryEntity)) {
                    AbnormalAlarmEntity entity = new AbnormalAlarmEntity();
                    entity.setStationId(item.getStation());
                    entity.setStationName(stationName);
                    entity.setRealId(item.getRealId());
                    entity.setSoeExplain(item.getSoeExplain());
                    entity.setType(item.getSoeType());
                    entity.setStartTime(item.getTs());
                    entity.setEndTime(null);
                    entity.setStatus(0);
                    // An ending event with no earlier row is stored with only an end time and
                    // status 1.
                    if (flag) {
                        entity.setStartTime(null);
                        entity.setEndTime(item.getTs());
                        entity.setStatus(1);
                    }
                    this.save(entity);
                } else {
                    queryEntity.setSoeExplain(item.getSoeExplain());
                    queryEntity.setStationName(stationName);
                    queryEntity.setType(item.getSoeType());
                    // An ending event keeps the start time already stored, while a starting event
                    // overwrites it with the new timestamp and so restarts the alarm.
                    queryEntity.setStartTime(flag ? queryEntity.getStartTime() : item.getTs());
                    queryEntity.setUpdateTime(new Date());
                    // The end time is cleared first and set again only for an ending event, so a
                    // restarted alarm never keeps an old end time.
                    queryEntity.setEndTime(null);
                    queryEntity.setStatus(0);
                    if (flag) {
                        queryEntity.setEndTime(item.getTs());
                        queryEntity.setStatus(1);
                    }
                    this.updateById(queryEntity);
                }
            });
            // History saving runs on the common fork-join pool and is not awaited, so history rows
            // may be written after this method returns. It gets every fetched record rather than
            // the reduced list, so a start and an end in the same window each reach the history.
            CompletableFuture.supplyAsync(() -> saveHistoryAlarm(result.getData().getRecords(), stations));
        }
    }

    @Override
    public List<String> getAbnormalAlarmList() {
        // A null or empty mapper result becomes a new empty list, so callers never get null.
        List<String> alarmList = baseMapper.getAbnormalAlarmList();
        if (CollectionUtil.isEmpty(alarmList)) {
            return new ArrayList<>();
        }
        return alarmList;
    }

    /**
     * Applies one history step per fetched record, in the order the client returned them; the
     * String result exists only to fit supplyAsync's Supplier.
     */
    private String saveHistoryAlarm(List<SoeData> list, List<StationEntity> stations) {
        list.forEach(item -> {
            // The start time is cut to whole seconds by formatting and parsing, while the end time
            // set below keeps the raw timestamp.
            Date ts = DateUtil.parse(DateUtil.format(item.getTs(), "yyyy-MM-dd HH:mm:ss"), DateUtil.DATETIME_FORMAT);
            HistoryAbnormalAlarmEntity queryEntity = historyAbnormalAlarmService.getAbnormalAlarm(item.getStation(), item.getSoeType());
            boolean flag = "1".equals(item.getSoeAlarmType()) ? true : false;
            String stationName = Optional.ofNullable(stations.stream().filter(o -> o.getCode().equals(item.getStation())).collect(Collectors.toList())).map(o -> o.get(0).getName()).orElse(null);
            // A starting event always inserts a new open history row, and so does an ending event
            // with no row found; only an ending event with a found row closes that row. For
            // example, if a start and then an end for S1/T arrive in one batch and the lookup
            // returns the row just inserted, that row gets an end time and status 1.
            if (ObjectUtil.isEmpty(queryEntity) || !flag) {
                HistoryAbnormalAlarmEntity entity = new HistoryAbnormalAlarmEntity();
                entity.setStationId(item.getStation());
                entity.setStationName(stationName);
                entity.setRealId(item.getRealId());
                entity.setSoeExplain(item.getSoeExplain());
                entity.setType(item.getSoeType());
                entity.setStartTime(ts);
                entity.setStatus(0);
                historyAbnormalAlarmService.save(entity);
            } else {
                queryEntity.setSoeExplain(item.getSoeExplain());
                queryEntity.setUpdateTime(new Date());
                queryEntity.setEndTime(item.getTs());
                queryEntity.setStatus(1);
                historyAbnormalAlarmService.updateById(queryEntity);
            }
        });

        return "success";
    }

}
