/*
 * Sends start reminders for maintenance tasks due within the next hour, as an XXL-JOB handler.
 * execute reads tasks from the Redis sorted set that MaintenanceTaskCreateTask fills, scored by
 * dispose time. It pushes one message per task to that task's disposer through maintenancePushMsg.
 * It then removes the task from the set so that later runs do not remind again.
 */
package com.galladex.hzims.operational.maintenance.scheduled;

import com.alibaba.fastjson.JSON;
import com.galladex.hzims.message.fegin.IMessagePushClient;
import com.galladex.hzims.message.req.PushExtrasReq;
import com.galladex.hzims.operational.OperationalConstants;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 日常维护任务准备开始消息推送
 */
@Slf4j
@Component
public class MaintenanceTaskPushMsg {
    @Autowired
    private RedisTemplate redisTemplate;
    @Autowired
    private IMessagePushClient messagePushClient;

    @Value("${hzims.operation.task.jgPushCode}")
    private String jgPushCode;
    /**
     * The same sorted-set key that MaintenanceTaskCreateTask writes.
     */
    @Value("${hzims.operation.task.templateCode.maintenance.taskDispose}")
    private String maintenanceTaskKey;
    @XxlJob("maintenanceTaskPushMsgHandler")
    public ReturnT<String> execute(String param) {
        log.info("------日常维护消息推送定时任务开始------");
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime afterAHour = now.plusHours(1);
        // The score window runs from now to now plus one hour, in epoch seconds at UTC+8. A task
        // disposed at 10:30 is picked up by any run between 09:30 and 10:30.
        Set<OperMaintenanceTaskEntity> operMaintenanceTaskEntityList = redisTemplate.opsForZSet().rangeByScore(maintenanceTaskKey, now.toEpochSecond(ZoneOffset.of("+8")),
                afterAHour.toEpochSecond(ZoneOffset.of("+8")));
        log.info("------redis内取出的数据集为：{}------",JSON.toJSONString(operMaintenanceTaskEntityList));
        if (CollectionUtil.isEmpty(operMaintenanceTaskEntityList)){
            return new ReturnT<String>("SUCCESS");
        }
        operMaintenanceTaskEntityList.forEach(operMaintenanceTaskEntity -> {
            maintenancePushMsg(operMaintenanceTaskEntity.getDisposer(),operMaintenanceTaskEntity.getTenantId(),operMaintenanceTaskEntity.getCreateDept(),operMaintenanceTaskEntity.getCreateUser());
            // Removal happens after the push call. If sendMessage throws, the entry stays in the
            // set and the remaining tasks in this run are skipped.
            redisTemplate.opsForZSet().remove(maintenanceTaskKey,operMaintenanceTaskEntity);
        });
        return new ReturnT<String>("SUCCESS");
    }

    /**
     * 日常维护消息推送
     * @param userId
     * @param tenantId
     * @param createDept
     * @param createUser
     */
    public void maintenancePushMsg(String userId,String tenantId,Long createDept,Long createUser){
        // The message carries a fixed title and alert text. userId is the task's disposer string
        // as stored, which in duty mode holds comma-separated ids.
        PushExtrasReq pushExtrasReq = new PushExtrasReq();
        // 极光推送服务编码
        pushExtrasReq.setCode(jgPushCode);
        //消息标题
        pushExtrasReq.setTitle("日常维护任务开始消息提醒");
        pushExtrasReq.setType("5");
        //信息类型
        pushExtrasReq.setBusinessClassify(OperationalConstants.MessageClassifyEnum.MESSAGE_REMINDSY.getVal());
        // 极光推送告警信息
        pushExtrasReq.setPushAlert("距离任务执行时间已不满一小时，请及时处理");
        log.info("日常维护消息推送开始，推送人为：{}",userId);
        messagePushClient.sendMessage(userId,pushExtrasReq,tenantId,createDept,createUser);
        log.info("---日常维护消息推送结束---");
    }
}
