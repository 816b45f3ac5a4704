/*
 * Sends one SMS request through the injected ISmsClient and reports every outcome as an R<String>
 * instead of throwing. The generic push object is converted into an SmsPushDto by a JSON round
 * trip. Its phones are joined into one comma-separated string and its params are serialized to
 * JSON text. The call then goes to the tenant-scoped or the default sendMessage overload.
 * Exceptions, missing responses and failed responses all become failed results with a reason.
 */
package com.galladex.hzims.message.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galladex.hzims.message.MessageConstants;
import com.galladex.hzims.message.dto.PushDto;
import com.galladex.hzims.message.dto.SmsPushDto;
import com.galladex.hzims.message.log.aspect.SaveLog;
import com.galladex.hzims.message.service.IMessageService;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.sms.model.SmsResponse;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.resource.feign.ISmsClient;
import org.springframework.stereotype.Service;

/**
 * @Description: 短信推送服务
 */
@Slf4j
@Service("smsMessageService")
@AllArgsConstructor
public class SmsMessageServiceImpl implements IMessageService {

    private final ISmsClient smsClient;

    @Override
    @SaveLog(type = MessageConstants.SMS_PUSH)
    public <T extends PushDto> R<String> send(T pushObject) {
        // Serializing and re-parsing lets any PushDto whose JSON fields match SmsPushDto be read
        // as one; fields absent from the source stay null.
        SmsPushDto smsPushDto = JSONObject.parseObject(JSON.toJSONString(pushObject), SmsPushDto.class);
        // A null or empty phone list fails here, before the client is ever called.
        if (CollectionUtil.isEmpty(smsPushDto.getPhones())) {
            return R.fail("推送失败，接受短信的手机号不能为空");
        }
        // For phones ["13900000001", "13900000002"] this gives "13900000001,13900000002".
        String phones = String.join(",", smsPushDto.getPhones());
        // An empty or missing params map becomes an empty string, not "{}"; a map with day=1
        // becomes {"day":"1"}.
        String params = CollectionUtil.isEmpty(smsPushDto.getParams()) ? "" : JSON.toJSONString(smsPushDto.getParams());
        log.info("短信推送，手机号：{}，模板：{}，参数：{}", phones, smsPushDto.getCode(), params);
        R<SmsResponse> result;
        try {
            // A non-empty tenantId selects the four-argument, tenant-scoped overload; otherwise
            // the three-argument overload is used.
            result = Func.isNotEmpty(smsPushDto.getTenantId())
                    ? smsClient.sendMessage(smsPushDto.getTenantId(), smsPushDto.getCode(), params, phones)
                    : smsClient.sendMessage(smsPushDto.getCode(), params, phones);
        } catch (Exception e) {
            log.error("短信推送失败，手机号：" + phones, e);
            return R.fail("推送失败：" + e.getMessage());
        }
        // A null inner SmsResponse under a successful outer R still counts as success; only an
        // inner response that reports failure overrides the outer flag.
        if (result == null || !result.isSuccess() || (result.getData() != null && !result.getData().isSuccess())) {
            // The reason is chosen in order: a fixed text when there is no response, then the
            // inner SmsResponse message if non-empty, then the outer R message.
            String msg = result == null ? "短信服务无响应" : (result.getData() != null && Func.isNotEmpty(result.getData().getMsg()) ? result.getData().getMsg() : result.getMsg());
            log.error("短信推送失败，手机号：{}，原因：{}", phones, msg);
            return R.fail("推送失败：" + msg);
        }
        return R.success("推送成功");
    }

}
