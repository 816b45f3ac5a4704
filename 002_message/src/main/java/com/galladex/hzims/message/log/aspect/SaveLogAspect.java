/*
 * Records a push log row after each call to a method annotated with SaveLog. The around advice
 * picks the first PushDto argument, runs the method, and judges success from its R result; a
 * thrown error counts as failure and is rethrown. The row is built and inserted on a separate
 * executor, so logging does not hold up the push or change its result. The annotation's type picks
 * the log entity and mapper, and fill stamps the audit and status fields they share.
 */
package com.galladex.hzims.message.log.aspect;

import com.alibaba.fastjson.JSON;
import com.galladex.hzims.message.MessageConstants;
import com.galladex.hzims.message.dto.AppPushDto;
import com.galladex.hzims.message.dto.PushDto;
import com.galladex.hzims.message.dto.SmsPushDto;
import com.galladex.hzims.message.entity.log.AppLogEntity;
import com.galladex.hzims.message.entity.log.MailLogEntity;
import com.galladex.hzims.message.entity.log.MessageLogEntity;
import com.galladex.hzims.message.entity.log.SmsLogEntity;
import com.galladex.hzims.message.entity.log.WsLogEntity;
import com.galladex.hzims.message.log.mapper.AppLogMapper;
import com.galladex.hzims.message.log.mapper.MailLogMapper;
import com.galladex.hzims.message.log.mapper.SmsLogMapper;
import com.galladex.hzims.message.log.mapper.WsLogMapper;

import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.stereotype.Component;

/**
 * 消息推送日志切面：推送方法执行后，由日志线程池按推送类型写入推送日志
 */
@Slf4j
@Aspect
@Component
@AllArgsConstructor
public class SaveLogAspect {

    /**
     * 推送成功
     */
    private static final Integer PUSH_SUCCESS = 1;

    /**
     * 推送失败
     */
    private static final Integer PUSH_FAIL = 2;

    private final ExecutorService logExecutorService;
    private final AppLogMapper appLogMapper;
    private final SmsLogMapper smsLogMapper;
    private final MailLogMapper mailLogMapper;
    private final WsLogMapper wsLogMapper;

    /**
     * The advice binds the annotation instance as the saveLog parameter, so its type value is read
     * on each call.
     */
    @Around("@annotation(saveLog)")
    public Object around(ProceedingJoinPoint point, SaveLog saveLog) throws Throwable {
        // Only the first argument that is a PushDto is logged. A method without one yields null,
        // and no log is written.
        PushDto pushDto = (PushDto) Arrays.stream(point.getArgs()).filter(arg -> arg instanceof PushDto).findFirst().orElse(null);
        Object result;
        try {
            result = point.proceed();
        } catch (Throwable e) {
            // Logs the failure before rethrowing, so callers still see the original exception.
            saveLog(saveLog.type(), pushDto, false);
            throw e;
        }
        // Success needs an R result whose isSuccess is true. Any other return value, including
        // null, is logged as a failure.
        saveLog(saveLog.type(), pushDto, result instanceof R && ((R) result).isSuccess());
        return result;
    }

    private void saveLog(String type, PushDto pushDto, boolean success) {
        if (ObjectUtil.isEmpty(pushDto)) {
            return;
        }
        // Work is queued on the executor, so the insert may happen after the push method has
        // already returned.
        logExecutorService.execute(() -> {
            try {
                switch (type) {
                    case MessageConstants.APP_PUSH:
                        AppLogEntity appLog = fill(BeanUtil.copy(pushDto, AppLogEntity.class), pushDto, success);
                        if (pushDto instanceof AppPushDto && ObjectUtil.isNotEmpty(((AppPushDto) pushDto).getPlatformTypes())) {
                            // Platform enums are stored as their name() values joined with commas.
                            appLog.setPlatformType(Arrays.stream(((AppPushDto) pushDto).getPlatformTypes()).map(Enum::name).collect(Collectors.joining(",")));
                        }
                        appLogMapper.insert(appLog);
                        break;
                    case MessageConstants.SMS_PUSH:
                        SmsLogEntity smsLog = fill(BeanUtil.copy(pushDto, SmsLogEntity.class), pushDto, success);
                        if (pushDto instanceof SmsPushDto) {
                            SmsPushDto smsPushDto = (SmsPushDto) pushDto;
                            // An empty phone list is stored as null. Otherwise the numbers are
                            // joined with commas, e.g. ["1","2"] becomes "1,2".
                            smsLog.setPhones(CollectionUtil.isEmpty(smsPushDto.getPhones()) ? null : String.join(",", smsPushDto.getPhones()));
                            smsLog.setParamsJson(JSON.toJSONString(smsPushDto.getParams()));
                        }
                        smsLogMapper.insert(smsLog);
                        break;
                    case MessageConstants.MAIL_PUSH:
                        mailLogMapper.insert(fill(BeanUtil.copy(pushDto, MailLogEntity.class), pushDto, success));
                        break;
                    case MessageConstants.WS_PUSH:
                        wsLogMapper.insert(fill(BeanUtil.copy(pushDto, WsLogEntity.class), pushDto, success));
                        break;
                    default:
                        log.warn("未知的推送类型：{}，不记录推送日志", type);
                }
            } catch (Exception e) {
                // Any insert error is caught and logged inside the pool thread, and it does not
                // reach the push caller.
                log.error("保存推送日志失败，推送类型：" + type, e);
            }
        });
    }

    /**
     * Copies tenant, department and user from the push request and gives the create and update
     * times the same instant. It stores status 1 for success and 2 for failure, with isDeleted set
     * to 0.
     */
    private <T extends MessageLogEntity> T fill(T logEntity, PushDto pushDto, boolean success) {
        Date now = new Date();
        logEntity.setTenantId(pushDto.getTenantId());
        logEntity.setCreateDept(pushDto.getCreateDept());
        logEntity.setCreateUser(pushDto.getCreateUser());
        logEntity.setCreateTime(now);
        logEntity.setUpdateTime(now);
        logEntity.setStatus(success ? PUSH_SUCCESS : PUSH_FAIL);
        logEntity.setIsDeleted(0);
        return logEntity;
    }
}
