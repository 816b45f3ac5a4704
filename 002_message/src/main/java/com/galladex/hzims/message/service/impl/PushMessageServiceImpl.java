/*
 * Handles two jobs: querying stored pending messages, and sending an app push through the remote
 * push client. Sending converts the request to AppPushDto and builds the audience, the platform
 * and string extras. It wraps them with the tenant id and calls tenantPush. Input errors, call
 * exceptions and failed or missing replies all come back as R failures, and the SaveLog annotation
 * records each outcome as an app push log.
 */
package com.galladex.hzims.message.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.message.MessageConstants;
import com.galladex.hzims.message.dto.AppPushDto;
import com.galladex.hzims.message.dto.PushDto;
import com.galladex.hzims.message.dto.PushMessageDTO;
import com.galladex.hzims.message.entity.PushMessageEntity;
import com.galladex.hzims.message.log.aspect.SaveLog;
import com.galladex.hzims.message.mapper.PushMessageMapper;
import com.galladex.hzims.message.service.IMessageService;
import com.galladex.hzims.message.service.IPushMessageService;
import com.galladex.hzinfo.core.push.enums.PushAudienceType;
import com.galladex.hzinfo.core.push.model.PushAudience;
import com.galladex.hzinfo.core.push.model.PushInfo;
import com.galladex.hzinfo.core.push.model.PushPlatform;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.resource.feign.IPushClient;
import org.springblade.resource.vo.PushInfoVO;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: App推送服务，及待推送消息 服务实现类
 */
@Slf4j
@Service
public class PushMessageServiceImpl extends BaseServiceImpl<PushMessageMapper, PushMessageEntity> implements IPushMessageService, IMessageService {

    /**
     * Remote push client, field-injected; each send makes one tenantPush call.
     */
    @Autowired
    private IPushClient pushClient;

    /**
     * 查询待推送消息：业务key、消息类型、是否推送，及推送时间范围
     */
    @Override
    public List<PushMessageEntity> list(PushMessageDTO pushMessageDTO) {
        // Each filter is applied only when its value is non-empty, and the time bounds are
        // inclusive. For example, setting only startTime gives pushTime >= startTime. Results are
        // ordered with the earliest push time first.
        return super.list(Wrappers.<PushMessageEntity>lambdaQuery()
                .eq(Func.isNotEmpty(pushMessageDTO.getBusinessKey()), PushMessageEntity::getBusinessKey, pushMessageDTO.getBusinessKey())
                .eq(Func.isNotEmpty(pushMessageDTO.getMessageType()), PushMessageEntity::getMessageType, pushMessageDTO.getMessageType())
                .eq(Func.isNotEmpty(pushMessageDTO.getIsPush()), PushMessageEntity::getIsPush, pushMessageDTO.getIsPush())
                .ge(Func.isNotEmpty(pushMessageDTO.getStartTime()), PushMessageEntity::getPushTime, pushMessageDTO.getStartTime())
                .le(Func.isNotEmpty(pushMessageDTO.getEndTime()), PushMessageEntity::getPushTime, pushMessageDTO.getEndTime())
                .orderByAsc(PushMessageEntity::getPushTime));
    }

    @Override
    @SaveLog(type = MessageConstants.APP_PUSH)
    public <T extends PushDto> R<String> send(T pushObject) {
        // Always a JSON round trip, even for an AppPushDto, so the later steps work on a freshly
        // parsed object.
        AppPushDto appPushDto = JSONObject.parseObject(JSON.toJSONString(pushObject), AppPushDto.class);
        // 推送目标：全部或按标签（用户ID）推送
        PushAudience audience;
        // isAll wins over tags, and Boolean.TRUE.equals treats a null flag as false.
        if (Boolean.TRUE.equals(appPushDto.getIsAll())) {
            audience = PushAudience.newBuilder().setAll(true).build();
        } else if (CollectionUtil.isNotEmpty(appPushDto.getTags())) {
            // Defaults to the TAG audience type when none is given.
            PushAudienceType audienceType = ObjectUtil.isNotEmpty(appPushDto.getAudienceType()) ? appPushDto.getAudienceType() : PushAudienceType.TAG;
            audience = PushAudience.newBuilder().setAll(false).addPushAudienceType(audienceType, appPushDto.getTags()).build();
        } else {
            // With neither isAll nor tags there is no target, so nothing is sent and the log
            // advice records a failure.
            return R.fail("推送失败，推送目标不能为空");
        }
        // 推送平台：未指定时全平台推送
        PushPlatform platform = ObjectUtil.isEmpty(appPushDto.getPlatformTypes()) ? PushPlatform.all()
                : new PushPlatform(false, Arrays.asList(appPushDto.getPlatformTypes()));
        // Extras values are turned into strings, e.g. {"id": 12} becomes {"id": "12"}. An empty or
        // missing map passes null.
        Map<String, String> extras = CollectionUtil.isEmpty(appPushDto.getExtras()) ? null
                : appPushDto.getExtras().entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, e -> Func.toStr(e.getValue())));
        PushInfo pushInfo = new PushInfo(appPushDto.getCode(), appPushDto.getTitle(), appPushDto.getPushAlert(), appPushDto.getContent(), extras, platform, audience);
        PushInfoVO pushInfoVO = new PushInfoVO();
        // The tenant id travels with the push info, so the remote call is made for that tenant.
        pushInfoVO.setTenantId(appPushDto.getTenantId());
        pushInfoVO.setPushInfo(pushInfo);
        R result;
        try {
            result = pushClient.tenantPush(pushInfoVO);
        } catch (Exception e) {
            log.error("App推送失败，推送内容：" + JSON.toJSONString(pushInfo), e);
            return R.fail("推送失败：" + e.getMessage());
        }
        // A null reply, or one whose isSuccess is false, counts as a failure, and the reply's
        // message is passed back to the caller.
        if (result == null || !result.isSuccess()) {
            log.error("App推送失败，推送内容：{}，返回：{}", JSON.toJSONString(pushInfo), JSON.toJSONString(result));
            return R.fail("推送失败：" + (result == null ? "推送服务无响应" : result.getMsg()));
        }
        return R.success("推送成功");
    }

}
