/*
 * Records how long each unit ran on one day. For every station with a dept, it takes the station's
 * home page device codes and finds each device's start/stop signal point, the signage joint_relay,
 * through the analysis client. It sums the seconds that point's history reads "1" within the day,
 * then inserts or updates one UnitRunningTimeEntity per station code, device code and date.
 * getTheRunningTime drives the loops and getRunSecond does the summing.
 */
package com.galladex.hzims.operational.main.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.operational.main.entity.UnitRunningTimeEntity;
import com.galladex.hzims.operational.main.mapper.UnitRunningTimeMapper;
import com.galladex.hzims.operational.main.service.IUnitRunningTimeService;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzinfo.datasearch.PointData;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeCodeBySignagesVO;
import com.galladex.hzinfo.datasearch.history.IHistoryDataSearchClient;
import com.galladex.hzinfo.datasearch.history.OriginalDataQuery;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.BladePage;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.stereotype.Service;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 机组运行时间 服务实现类
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class UnitRunningTimeServiceImpl extends BaseServiceImpl<UnitRunningTimeMapper, UnitRunningTimeEntity> implements IUnitRunningTimeService {

    /**
     * 机组开停机信号牌
     */
    private final static String JOINT_RELAY = "joint_relay";

    private final IStationService stationService;

    private final IEmInfoClient emInfoClient;

    private final IAnalyseDataSearchClient analyseDataSearchClient;

    private final IHistoryDataSearchClient historyDataSearchClient;

    /**
     * 计算运行信息：按站点机组统计结算日(yyyy-MM-dd)开机(开停机点位值为1)时长，秒
     * @param settle 结算日期
     */
    @Override
    public void getTheRunningTime(String settle) {
        // settle must have at least 10 characters in yyyy-MM-dd form; its date part plus midnight
        // gives the window start.
        Date begin = DateUtil.parse(settle.substring(0, 10) + " 00:00:00", DateUtil.PATTERN_DATETIME);
        Date end = DateUtil.plusDays(begin, 1);
        // For the current day the window ends now, so at 10:00 a unit can have at most 36000
        // seconds.
        if (end.after(new Date())) {
            end = new Date();
        }
        List<StationEntity> stations = stationService.list(Wrappers.<StationEntity>lambdaQuery().isNotNull(StationEntity::getRefDept));
        for (StationEntity station : stations) {
            // A station whose device call fails or returns nothing is skipped, and no rows are
            // written for it.
            R<List<String>> emCodes = emInfoClient.getEmCodeByDeptIdAndHomePage(station.getRefDept());
            if (!emCodes.isSuccess() || CollectionUtil.isEmpty(emCodes.getData())) {
                continue;
            }
            for (String emCode : emCodes.getData()) {
                R<List<AnalyzeCodeBySignagesVO>> signages = analyseDataSearchClient.getAnalyzeCodeBySignages(emCode);
                if (!signages.isSuccess() || CollectionUtil.isEmpty(signages.getData())) {
                    continue;
                }
                // The first signage named joint_relay supplies the point id; a device without one
                // is skipped and gets no row.
                Optional<String> realId = signages.getData().stream().filter(o -> JOINT_RELAY.equals(o.getSignage())).map(AnalyzeCodeBySignagesVO::getRealId).findFirst();
                if (!realId.isPresent()) {
                    continue;
                }
                int secTime = getRunSecond(realId.get(), begin, end);
                // The existing row is matched on station code, device code and date string, so
                // running the same settle date again updates secTime instead of adding a row.
                UnitRunningTimeEntity entity = getOne(Wrappers.<UnitRunningTimeEntity>lambdaQuery()
                        .eq(UnitRunningTimeEntity::getStationId, station.getCode())
                        .eq(UnitRunningTimeEntity::getEmCode, emCode)
                        .eq(UnitRunningTimeEntity::getDateTime, settle.substring(0, 10)).last("limit 1"));
                if (ObjectUtil.isEmpty(entity)) {
                    // A new row takes its tenant and createDept from the station.
                    entity = new UnitRunningTimeEntity();
                    entity.setStationId(station.getCode());
                    entity.setEmCode(emCode);
                    entity.setDateTime(settle.substring(0, 10));
                    entity.setTenantId(station.getTenantId());
                    entity.setCreateDept(station.getRefDept());
                }
                entity.setSecTime(secTime);
                saveOrUpdate(entity);
            }
        }
    }

    /**
     * 开停机点位在时间段内值为1的累计秒数
     */
    private int getRunSecond(String realId, Date begin, Date end) {
        // Only the first page of raw history, at most 100000 records, is requested for the window.
        OriginalDataQuery query = new OriginalDataQuery();
        query.setRealId(realId);
        query.setBeginTime(begin);
        query.setEndTime(end);
        query.setLimit(100000);
        query.setPage(1);
        R<BladePage<PointData>> result = historyDataSearchClient.getOriginalDataByRealIds(query);
        if (!result.isSuccess() || ObjectUtil.isEmpty(result.getData()) || CollectionUtil.isEmpty(result.getData().getRecords())) {
            return 0;
        }
        // Records are sorted by their time strings, which puts them in time order for the
        // yyyy-MM-dd HH:mm:ss values parsed below.
        List<PointData> records = result.getData().getRecords().stream().sorted(Comparator.comparing(PointData::getTime)).collect(Collectors.toList());
        long second = 0;
        // Each record whose value is exactly "1" counts from its own time to the next record's
        // time, or to the window end for the last record. Records 08:00 "1", 09:00 "0", 10:00 "1"
        // with an end of 12:00 give 3600 + 7200 = 10800 seconds. Any other value, including "1.0",
        // counts as stopped.
        for (int i = 0; i < records.size(); i++) {
            if (!"1".equals(records.get(i).getValue())) {
                continue;
            }
            Date from = DateUtil.parse(records.get(i).getTime(), DateUtil.PATTERN_DATETIME);
            Date to = i + 1 < records.size() ? DateUtil.parse(records.get(i + 1).getTime(), DateUtil.PATTERN_DATETIME) : end;
            // Integer division floors each span to whole seconds, and Math.max turns a negative
            // span into 0.
            second += Math.max(0, (to.getTime() - from.getTime()) / 1000);
        }
        return (int) second;
    }
}
