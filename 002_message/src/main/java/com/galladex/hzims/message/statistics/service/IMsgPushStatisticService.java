/*
 * Declares the push-statistics query together with a shared helper that turns a dateType and a
 * date string into startDate and endDate bounds on the same DTO. The implementation calls
 * fillInquireDate before its queries, so the bounds are set on the DTO it passes on.
 */
package com.galladex.hzims.message.statistics.service;

import com.galladex.hzims.common.utils.DateUtil;
import com.galladex.hzims.message.MessageConstants;
import com.galladex.hzims.message.dto.statistic.MsgPushStatisticDto;
import com.galladex.hzims.message.vo.statistic.MsgPushStatisticVO;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.tool.utils.Func;
import org.springframework.util.Assert;

/**
 * @description: 消息推送统计接口
 */
public interface IMsgPushStatisticService {

    /**
     * 获取消息推送、App推送统计次数
     * @param msgPushStatisticDto statisticDto
     * @return List<MsgPushStatisticVO>
     */
    List<MsgPushStatisticVO> getMsgPushStatistic(MsgPushStatisticDto msgPushStatisticDto);

    /**
     * Mutates the given DTO in place, and both dateType and date must be non-blank.
     */
    default void fillInquireDate(MsgPushStatisticDto msgPushStatisticDto) {
        String[] assertNotNull = {msgPushStatisticDto.getDateType(), msgPushStatisticDto.getDate()};
        // When the check fails, the supplier throws ServiceException itself, so callers see that
        // exception rather than an IllegalArgumentException from Assert.
        Assert.isTrue(Func.isNoneBlank(assertNotNull), () -> {
            throw new ServiceException("统计消息推送时，查询条件必须包括dateType&date");
        });
        // For any constant other than YEAR, MONTH and DAY, the switch sets no bounds and the DTO
        // keeps its earlier start and end dates.
        MessageConstants.LogInquireDateEnum dateEnum = MessageConstants.LogInquireDateEnum.getClassifyDesByKey(msgPushStatisticDto.getDateType());
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        DateTimeFormatter df1 = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        switch (dateEnum) {
            case YEAR:
                // YEAR and MONTH give plain yyyy-MM-dd bounds, computed by DateUtil from the date
                // string.
                msgPushStatisticDto.setStartDate(df.format(DateUtil.getFirstDayByYear(msgPushStatisticDto.getDate())));
                msgPushStatisticDto.setEndDate(df.format(DateUtil.getLastDayByYear(msgPushStatisticDto.getDate())));
                break;
            case MONTH:
                msgPushStatisticDto.setStartDate(df.format(DateUtil.getFirstDayByYearMonth(msgPushStatisticDto.getDate())));
                msgPushStatisticDto.setEndDate(df.format(DateUtil.getLastDayByYearMonth(msgPushStatisticDto.getDate())));
                break;
            case DAY:
                // DAY expects an ISO yyyy-MM-dd date. A day D becomes "D 00:00:00" to "D
                // 23:59:59", so only this case gives full timestamps, and the nanoseconds of
                // LocalTime.MAX are dropped.
                LocalDate day = LocalDate.parse(msgPushStatisticDto.getDate());
                LocalDateTime minDay = LocalDateTime.of(day.getYear(), day.getMonth(), day.getDayOfMonth(),
                        LocalTime.MIN.getHour(), LocalTime.MIN.getMinute(), LocalTime.MIN.getSecond());
                LocalDateTime maxDay = LocalDateTime.of(day.getYear(), day.getMonth(), day.getDayOfMonth(),
                        LocalTime.MAX.getHour(), LocalTime.MAX.getMinute(), LocalTime.MAX.getSecond());
                msgPushStatisticDto.setStartDate(df1.format(minDay));
                msgPushStatisticDto.setEndDate(df1.format(maxDay));
                break;
        }
    }
}
