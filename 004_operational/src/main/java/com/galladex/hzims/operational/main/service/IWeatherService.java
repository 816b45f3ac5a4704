package com.galladex.hzims.operational.main.service;

import com.galladex.hzims.hzimsweather.response.weather.HeWeatherWeatherDailyResponse;
import com.galladex.hzims.hzimsweather.response.weather.HeWeatherWeatherNowResponse;
import com.galladex.hzims.hzimsweather.vo.RainFallCountByMonthVo;

import java.util.List;
import java.util.Map;

/**
 * Every method takes a list of location codes and returns its results in a map with String keys.
 * getRainFallMonthCount also takes the month as a string.
 */
public interface IWeatherService {

    /**
     * 获取实时天气
     * @param locations  区域编码
     * @return HeWeatherWeatherNowResponse
     */
    Map<String,HeWeatherWeatherNowResponse> getNowWeather(List<String> locations);

    /**
     * 7天预报
     * @param locations  区域编码
     * @return HeWeatherWeatherDailyResponse
     */
    Map<String, HeWeatherWeatherDailyResponse> getWeekWeather(List<String> locations);

    /**
     * 获取当月降雨量
     * @param month
     * @param locations
     * @return
     */
    Map<String,List<RainFallCountByMonthVo>> getRainFallMonthCount(String month, List<String> locations);
}
