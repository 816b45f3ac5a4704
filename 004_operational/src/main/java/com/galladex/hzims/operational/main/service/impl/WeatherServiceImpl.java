/*
 * Provides weather and rainfall data. Current weather and 7-day forecasts are fetched per location
 * from configured URLs with the configured key, through one generic query helper that parses each
 * JSON body into the requested response type. Monthly rainfall is read from rainfall fill records
 * and summed per station and month. Empty location lists give an empty map without any calls or
 * queries.
 */
package com.galladex.hzims.operational.main.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.hzimsweather.response.weather.HeWeatherWeatherDailyResponse;
import com.galladex.hzims.hzimsweather.response.weather.HeWeatherWeatherNowResponse;
import com.galladex.hzims.hzimsweather.vo.RainFallCountByMonthVo;
import com.galladex.hzims.operational.fill.entity.RainfallEntity;
import com.galladex.hzims.operational.fill.service.RainfallService;
import com.galladex.hzims.operational.main.service.IWeatherService;
import com.galladex.hzims.util.HttpClientUtils;
import com.galladex.hzims.util.pojo.HttpResponse;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import java.math.BigDecimal;
import java.util.*;
import java.util.stream.Collectors;

/**
 * 天气服务实现类：实时天气、7天预报取自和风天气接口，月降雨量取自水利降雨量填报
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class WeatherServiceImpl implements IWeatherService {

    private final RainfallService rainfallService;

    /**
     * The endpoints and key come from configuration; every request sends the key as its "key"
     * parameter.
     */
    @Value("${hzims.weather.now-url}")
    private String nowUrl;

    @Value("${hzims.weather.daily-url}")
    private String dailyUrl;

    @Value("${hzims.weather.key}")
    private String key;

    /**
     * 获取实时天气
     * @param locations  区域编码
     * @return key-区域编码 value-实时天气
     */
    @Override
    public Map<String, HeWeatherWeatherNowResponse> getNowWeather(List<String> locations) {
        // Delegates to query, which parses each location's response as the current weather type.
        return query(nowUrl, locations, HeWeatherWeatherNowResponse.class);
    }

    /**
     * 7天预报
     * @param locations  区域编码
     * @return key-区域编码 value-7天预报
     */
    @Override
    public Map<String, HeWeatherWeatherDailyResponse> getWeekWeather(List<String> locations) {
        // Delegates to query, which parses each location's response as the daily forecast type.
        return query(dailyUrl, locations, HeWeatherWeatherDailyResponse.class);
    }

    /**
     * 获取降雨量：按站点、填报月份汇总
     * @param month 年份(yyyy)或年月(yyyy-MM)
     * @param locations 站点编码
     * @return key-站点编码 value-各月降雨量
     */
    @Override
    public Map<String, List<RainFallCountByMonthVo>> getRainFallMonthCount(String month, List<String> locations) {
        Map<String, List<RainFallCountByMonthVo>> result = new HashMap<>();
        if (CollectionUtil.isEmpty(locations)) {
            return result;
        }
        // likeRight adds a prefix match only when month is non-blank: "yyyy" matches every fill
        // date of that year and "yyyy-MM" one month, while a blank month returns all records of
        // the stations.
        List<RainfallEntity> rainfalls = rainfallService.list(Wrappers.<RainfallEntity>lambdaQuery()
                .in(RainfallEntity::getStationCode, locations)
                .likeRight(StringUtil.isNotBlank(month), RainfallEntity::getFillDate, month));
        // Records with a blank fill date are dropped before grouping, and a station left with no
        // records is absent from the map.
        rainfalls.stream().filter(rainfall -> StringUtil.isNotBlank(rainfall.getFillDate()))
                .collect(Collectors.groupingBy(RainfallEntity::getStationCode))
                .forEach((station, list) -> result.put(station, list.stream()
                        .collect(Collectors.groupingBy(rainfall -> rainfall.getFillDate().length() > 7 ? rainfall.getFillDate().substring(0, 7) : rainfall.getFillDate(), TreeMap::new, Collectors.toList()))
                        .entrySet().stream().map(entry -> {
                            RainFallCountByMonthVo vo = new RainFallCountByMonthVo();
                            vo.setYearAndMonth(entry.getKey());
                            // Null rain values are skipped and the rest summed as BigDecimal
                            // before converting to double, so 1.2 and 3.5 in one month give 4.7.
                            vo.setRainFallCount(entry.getValue().stream().map(RainfallEntity::getRain).filter(Objects::nonNull)
                                    .reduce(BigDecimal.ZERO, BigDecimal::add).doubleValue());
                            return vo;
                        }).collect(Collectors.toList())));
        return result;
    }

    /**
     * 按区域逐个查询天气接口
     */
    private <T> Map<String, T> query(String url, List<String> locations, Class<T> clazz) {
        Map<String, T> result = new HashMap<>();
        if (CollectionUtil.isEmpty(locations)) {
            return result;
        }
        // Blank and duplicate locations are removed, so each location is requested once, one call
        // after another.
        for (String location : locations.stream().filter(StringUtil::isNotBlank).distinct().collect(Collectors.toList())) {
            HttpResponse response = HttpClientUtils.get(url, "location", location, "key", key);
            // A non-200 status or a blank body only logs a warning, and that location is left out
            // of the result.
            if (response.getCode() != 200 || StringUtil.isBlank(response.getData())) {
                log.warn("weather {} of {} not available: {}", url, location, response.getCode());
                continue;
            }
            // fastjson parses the body into the requested class, keyed by location.
            result.put(location, JSONObject.parseObject(response.getData(), clazz));
        }
        return result;
    }
}
