/*
 * Gathers push counts for the statistics endpoint. The date bounds are written into the DTO first;
 * then the app-push and SMS-push totals are queried with it. Each non-empty result is tagged with
 * its channel type and collected.
 */
package com.galladex.hzims.message.statistics.service.impl;

import com.google.common.collect.Lists;
import com.galladex.hzims.message.dto.statistic.MsgPushStatisticDto;
import com.galladex.hzims.message.log.mapper.AppLogMapper;
import com.galladex.hzims.message.log.mapper.MailLogMapper;
import com.galladex.hzims.message.log.mapper.SmsLogMapper;
import com.galladex.hzims.message.statistics.service.IMsgPushStatisticService;
import com.galladex.hzims.message.vo.statistic.MsgPushStatisticVO;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.stereotype.Service;

/**
 * @description: 消息推送统计service
 */
@Service
@Slf4j
@AllArgsConstructor
public class MsgPushStatisticServiceImpl implements IMsgPushStatisticService {

    private final AppLogMapper appLogMapper;
    private final MailLogMapper mailLogMapper;
    private final SmsLogMapper smsLogMapper;

    @Override
    public List<MsgPushStatisticVO> getMsgPushStatistic(MsgPushStatisticDto msgPushStatisticDto) {
        List<MsgPushStatisticVO> result = Lists.newArrayList();
        // Must run before the mapper calls, because it writes the startDate and endDate on the DTO
        // those calls receive; it throws if dateType or date is blank.
        fillInquireDate(msgPushStatisticDto);
        MsgPushStatisticVO appPushStatisticVO = appLogMapper.getAppPushStatistic(msgPushStatisticDto);
        if(ObjectUtil.isNotEmpty(appPushStatisticVO)) {
            appPushStatisticVO.setType("appPush");
            result.add(appPushStatisticVO);
        }
        // This result comes from the SMS log mapper and is tagged smsPush. The list holds at most
        // two entries, app push before SMS, and is empty when neither query returns a value.
        MsgPushStatisticVO mailPushStatisticVO = smsLogMapper.getSmsPushStatistic(msgPushStatisticDto);
        if(ObjectUtil.isNotEmpty(mailPushStatisticVO)) {
            mailPushStatisticVO.setType("smsPush");
            result.add(mailPushStatisticVO);
        }
        return result;
    }
}
