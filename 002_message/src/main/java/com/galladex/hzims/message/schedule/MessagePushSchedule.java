/*
 * Runs as an XXL-JOB task that sends pending SMS reminders. For each SMS config with a duration
 * and time unit, it queries the not-yet-pushed records of that config's business key whose times
 * fall between now and a computed end time. It parses each record's JSON content, groups the
 * results by their phones value and sends one SMS per group through the smsPushService push
 * service. Each group's records are marked pushed before the send and then marked successful or
 * not by its result.
 */
package com.galladex.hzims.message.schedule;

import cn.hutool.core.map.MapUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.common.utils.DateUtil;
import com.galladex.hzims.message.configure.service.ISmsConfigService;
import com.galladex.hzims.message.dto.PushMessageDTO;
import com.galladex.hzims.message.dto.SmsPushDto;
import com.galladex.hzims.message.entity.PushMessageEntity;
import com.galladex.hzims.message.entity.config.SmsConfigEntity;
import com.galladex.hzims.message.push.service.IPushService;
import com.galladex.hzims.message.service.IPushMessageService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * 消息推送定时任务
 *
 */
@Component
public class MessagePushSchedule {


    private static final Logger log = LoggerFactory.getLogger(MessagePushSchedule.class);
    @Autowired
    private ISmsConfigService smsConfigService;
    @Autowired
    private IPushMessageService pushMessageService;
    @Autowired
    @Qualifier("smsPushService")
    private IPushService pushService;

    /**
     * Key under which each record's id is put into its parsed JSON content, so ids stay with their
     * messages through grouping and can be collected for the status updates.
     */
    public static final String MESSAGE_ID = "messageId";

    /**
     * 短信任务提醒
     **/
    @XxlJob("pushSmsMessageByNotice")
    public ReturnT pushSmsMessageByNotice(String params) {
        // 1、获取所有配置，通过配置查询需要推送的消息
        List<SmsConfigEntity> list = smsConfigService.list();
        // 2、循环配置，查询推送时间范围内未推送的消息
        list.stream().filter(e-> Func.isNotEmpty(e.getDuration()) && Func.isNotEmpty(e.getTimeUnit()))
                .forEach(smsConfigEntity->{
                    // 推送截止日期
                    LocalDateTime endTime = DateUtil.plus(LocalDateTime.now(), smsConfigEntity.getDuration(), smsConfigEntity.getTimeUnit());
                    // 查询推送记录
                    PushMessageDTO pushMessageDTO = new PushMessageDTO();
                    // The window runs from the current time to endTime, and only this config's
                    // business key with isPush false is queried.
                    pushMessageDTO.setStartTime(LocalDateTime.now());
                    pushMessageDTO.setEndTime(endTime);
                    pushMessageDTO.setBusinessKey(smsConfigEntity.getBusinessKey());
                    pushMessageDTO.setIsPush(false);
                    List<PushMessageEntity> pushMessageList = pushMessageService.list(pushMessageDTO);
                    XxlJobLogger.log("开始推送短信，推送条数为：" + pushMessageList.size());
                    // 3、数据转换
                    List<JSONObject> splitSmsList = transform(pushMessageList);
                    // 无待推送短信时跳过
                    if (CollectionUtil.isEmpty(splitSmsList)) {
                        // This return only leaves the lambda, so the loop goes on with the next
                        // config.
                        return;
                    }
                    // 4、推送消息
                    push(splitSmsList, smsConfigEntity);
                });
        // Success is returned whatever each send's result was; results are only recorded on the
        // records.
        return ReturnT.SUCCESS;
    }


    /**
     * 推送消息
     *
     * @param splitSmsList
     */
    private void push(List<JSONObject> splitSmsList, SmsConfigEntity configEntity) {
        // Messages with equal phones strings form one group and one SMS, e.g. records with phones
        // '138', '138' and '139' give two sends.
        Map<String, List<JSONObject>> phoneMap = splitSmsList.stream()
                .collect(Collectors.groupingBy(sms -> sms.getString("phones")));
        phoneMap.forEach((phone, messages) -> {
            // 消息ID
            String messageIds = messages.stream().map(message -> message.getString(MESSAGE_ID)).collect(Collectors.joining(","));
            // Each JSON object is re-read as an SmsPushDto by serializing and parsing it; the
            // first becomes the sent message and only its params are replaced.
            List<SmsPushDto> smsPushDtoList = JSONArray.parseArray(JSON.toJSONString(messages), SmsPushDto.class);
            SmsPushDto templatePush = smsPushDtoList.get(0);
            Map<String,String> params = new HashMap<>();
            if (Func.isNotEmpty(configEntity.getContentVariables())) {
                // Each variable in the config's comma-separated list gets the values of all
                // grouped messages joined by commas, in message order; e.g. variable 'name' over
                // messages with name A and B sends name='A,B'.
                Arrays.stream(configEntity.getContentVariables().split(",")).forEachOrdered(contentVariable->{
                    String value = smsPushDtoList.stream().map(SmsPushDto::getParams).map(pm->MapUtil.getStr(pm,contentVariable)).collect(Collectors.joining(","));
                    params.put(contentVariable,value);
                });
            }
            // When the config names no variables this sets an empty map, dropping the first
            // message's own params.
            templatePush.setParams(params);
            // 推送模板
            XxlJobLogger.log(">>>>>>>>>>开始推送消息，推送内容为：" + JSONObject.toJSONString(templatePush) + "<<<<<<<<<<");
            // Marking pushed before sending means these records leave the isPush-false query of
            // later runs even if send throws.
            LambdaUpdateWrapper<PushMessageEntity> pushLU = Wrappers.<PushMessageEntity>lambdaUpdate().set(PushMessageEntity::getIsPush, true)
                    .in(PushMessageEntity::getId, messageIds.split(","));
            pushMessageService.update(pushLU);
            // 推送模板
            R pushResult = pushService.send(templatePush);
            // 更新推送状态
            LambdaUpdateWrapper<PushMessageEntity> successLU = Wrappers.lambdaUpdate();
            // isSuccess is set for every record of the group from the single send result.
            if (pushResult.isSuccess()) {
                successLU.set(PushMessageEntity::getIsSuccess, true);
            } else {
                successLU.set(PushMessageEntity::getIsSuccess, false);
            }
            successLU.in(PushMessageEntity::getId, messageIds.split(","));
            pushMessageService.update(successLU);
        });
    }

    /**
     * Objects with empty phones are dropped, which also keeps groupingBy in push from meeting a
     * null key, which it rejects.
     */
    private List<JSONObject> transform(List<PushMessageEntity> pushMessageList) {
        return pushMessageList.stream().map(m -> {
            JSONObject object = JSONObject.parseObject(m.getMessageContent());
            object.put(MESSAGE_ID, m.getId());
            return object;
        })
                .filter(object->Func.isNotEmpty(object.getString("phones")))
                .collect(Collectors.toList());
    }
}
