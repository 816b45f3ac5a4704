/*
 * Scheduled job that returns equipment to spare status once its access tasks end. Due entries come
 * from a fixed Redis sorted set scored in epoch seconds. For each one, the database is asked
 * whether another task for the same equipment code is still inside its planned window. Only when
 * none is does the job send a spare-status update to the equipment service.
 */
package com.galladex.hzims.operational.access.schedule;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.List;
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
public class TaskEndMonitor {
    private final RedisTemplate redisTemplate;
    private final IOperAccessTaskService accessTaskService;
    private final IEmInfoClient emInfoClient;

    @XxlJob(value = "accessTaskEndHandle")
    public ReturnT<String> execute(String param) {
        // One timestamp serves both the due cut-off and the window check, so they agree within a
        // run.
        LocalDateTime now = LocalDateTime.now();
        Set<OperAccessTaskEntity> accessTaskEntitySet = redisTemplate.opsForZSet().rangeByScore("hzims:operation:access:task:end", 0, now.toEpochSecond(ZoneOffset.of("+8")));
        if (CollectionUtil.isNotEmpty(accessTaskEntitySet)) {
            XxlJobLogger.log("处理数据集合为：{}", JSON.toJSONString(accessTaskEntitySet.stream().map(BaseEntity::getId).collect(Collectors.toList())));
            // Each due entry is checked separately, so two ending tasks for one device may both
            // send the spare update.
            for (OperAccessTaskEntity taskEntity : accessTaskEntitySet) {
                // Both bounds are strict and no status is tested: a task planned 09:00-12:00 on
                // the same code keeps the device under access at 10:05, but one starting exactly
                // at now does not.
                List<OperAccessTaskEntity> accessTaskEntityList = accessTaskService.list(new LambdaQueryWrapper<OperAccessTaskEntity>() {{
                    lt(OperAccessTaskEntity::getPlanStartTime, now);
                    gt(OperAccessTaskEntity::getPlanEndTime, now);
                    eq(OperAccessTaskEntity::getEmCode, taskEntity.getEmCode());
                }});
                //如果该检修设备已无检修任务
                //根据编号修改设备状态
                if (CollectionUtil.isEmpty(accessTaskEntityList)) {
                    EmInfoEntity emInfoEntity = new EmInfoEntity();
                    emInfoEntity.setRunStatus(EquipmentConstants.RunStatus.spare.getStatus());
                    emInfoEntity.setNumber(taskEntity.getEmCode());
                    R result = emInfoClient.updateByEmCode(emInfoEntity);
                    // Failures are only logged and the entry is removed regardless, so no retry
                    // happens.
                    if (!result.isSuccess()) {
                        XxlJobLogger.log("处理设备编码为：{}时失败", taskEntity.getEmCode());
                    }
                }
                //清理集合
                redisTemplate.opsForZSet().remove("hzims:operation:access:task:end", taskEntity);
            }

        }
        return ReturnT.SUCCESS;
    }
}
