/*
 * Sends an SMS through the resource SMS client and saves one send record per call through the SMS
 * record service. sendMessage joins the phone numbers, serializes the params and calls the
 * tenant-specific client method when the request has a tenant id. It then saves status 1 for a
 * successful response, 2 for a failed one, or 3 when the call throws.
 */
package com.galladex.hzims.message.service;

import com.alibaba.fastjson.JSONObject;
import com.galladex.hzims.message.dto.MsgSmsRecordDTO;
import com.galladex.hzims.message.req.SmsReq;

import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.sms.model.SmsResponse;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.resource.feign.ISmsClient;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class SmsService {

    private static final Logger log = LoggerFactory.getLogger(SmsService.class);

    private final ISmsClient smsClient;
    private final IMsgSmsRecordService smsRecordService;

    public void sendMessage(SmsReq req) {
        String phones = null;
        String params = null;
        R<SmsResponse> r = null;
        // r stays null when the client call throws, so finally skips and only the status 3 record
        // from the catch is saved.
        try {
            // Numbers are joined plainly for sending, e.g. [138, 139] becomes '138,139'.
            phones = req.getPhones().stream().collect(Collectors.joining(","));
            // Null or empty params are sent as an empty string, otherwise as a JSON object string.
            params = CollectionUtils.isEmpty(req.getParams())?"":JSONObject.toJSONString(req.getParams());
            if (Func.isNotEmpty(req.getTenantId())) {
                r = smsClient.sendMessage(req.getTenantId(), req.getCode(), params, phones);
            } else {
                r = smsClient.sendMessage(req.getCode(), params, phones);
            }
        } catch (Exception e) {
            log.error(String.format("发送短信失败!(phones=%s)", phones), e);
            saveLog(3, req, r, JSONObject.toJSONString(e));
        } finally {
            // 调用异常时已记录错误日志
            if (r != null) {
                if (!r.isSuccess()) {
                    saveLog(2, req, r);
                } else {
                    saveLog(1, req, r);
                }
            }
        }

    }


    private void saveLog(int status, SmsReq req, R resp) {
        saveLog(status, req, resp, null);
    }

    private void saveLog(int status, SmsReq req, R resp, String errorLog) {
        // Stored phones get a comma before and after, e.g. [138, 139] becomes ',138,139,', unlike
        // the plain joining used for sending.
        String phones = req.getPhones().stream().collect(Collectors.joining(",", ",", ","));
        String params = CollectionUtils.isEmpty(req.getParams())?"":JSONObject.toJSONString(req.getParams());
        smsRecordService.doSave(new MsgSmsRecordDTO() {{
            setStatus(status);
            setSmsCode(req.getCode());
            setPhones(phones);
            setParameters(JSONObject.toJSONString(req));
            setResponse(JSONObject.toJSONString(resp));
            setErrorLog(errorLog);

            // Tenant and creator setters are called only when the request has those values.
            if (Func.isNotEmpty(req.getTenantId())) {
                setTenantId(req.getTenantId());
            }
            if (Func.isNotEmpty(req.getCreateDept())) {
                setCreateDept(req.getCreateDept());
            }
            if (Func.isNotEmpty(req.getCreateUser())) {
                setCreateUser(req.getCreateUser());
            }
        }});
    }

    public SmsService(final ISmsClient smsClient, final IMsgSmsRecordService smsRecordService) {
        this.smsClient = smsClient;
        this.smsRecordService = smsRecordService;
    }
}
