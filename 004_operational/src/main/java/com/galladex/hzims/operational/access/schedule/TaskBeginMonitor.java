/*
 * Scheduled job that switches equipment to the access run status when an access task becomes due.
 * It reads due tasks from a fixed Redis sorted set scored in epoch seconds. For each task it sends
 * an update keyed by the task's equipment code to the equipment service, then removes the entry.
 */
package com.galladex.hzims.operational.access.schedule;

import com.alibaba.fastjson.JSON;
import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

@Slf4j
@Component
@RequiredArgsConstructor
public class TaskBeginMonitor {
    private final RedisTemplate redisTemplate;
    private final IEmInfoClient emInfoClient;

    @XxlJob(value = "accessTaskBeginHandle")
    public ReturnT<String> execute(String param) throws Exception {
        // Scores up to now, taken as epoch seconds at UTC+8, count as due.
        Set<OperAccessTaskEntity> accessTaskEntitySet = redisTemplate.opsForZSet().rangeByScore("hzims:operation:access:task:begin", 0, LocalDateTime.now().toEpochSecond(ZoneOffset.of("+8")));
        if (CollectionUtil.isNotEmpty(accessTaskEntitySet)) {
            // Only the task ids are logged, not whole entities.
            XxlJobLogger.log("处理数据集合为：{}", JSON.toJSONString(accessTaskEntitySet.stream().map(BaseEntity::getId).collect(Collectors.toList())));
            accessTaskEntitySet.forEach(accessTaskEntity -> {
                //检修设备编码
                String emCode = accessTaskEntity.getEmCode();
                //设置设备状态为检修
                EmInfoEntity emInfoEntity = new EmInfoEntity();
                emInfoEntity.setNumber(emCode);
                emInfoEntity.setRunStatus(EquipmentConstants.RunStatus.access.getStatus());
                //处理状态
                R result = emInfoClient.updateByEmCode(emInfoEntity);
                // A failure is only logged; the entry is still removed below, so that equipment is
                // not retried by a later run.
                if (!result.isSuccess()) {
                    XxlJobLogger.log("处理设备编码为：{}时失败", emCode);
                }
                //清理集合
                redisTemplate.opsForZSet().remove("hzims:operation:access:task:begin", accessTaskEntity);
            });
        }

        return ReturnT.SUCCESS;
    }

}
