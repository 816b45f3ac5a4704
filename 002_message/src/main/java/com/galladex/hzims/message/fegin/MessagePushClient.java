/*
 * Implements IMessagePushClient as HTTP endpoints that pass requests to the push service,
 * targeting user IDs, tags or everyone. The two targeted endpoints take a comma-separated list and
 * drop repeats before delegating. No endpoint returns a value.
 */
package com.galladex.hzims.message.fegin;

import com.galladex.hzims.message.req.PushExtrasReq;
import com.galladex.hzims.message.req.PushReq;
import com.galladex.hzims.message.service.PushService;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
public class MessagePushClient implements IMessagePushClient {

    private final PushService service;

    @Override
    @PostMapping("/feign/sms/send-message-by-user-id")
    public void sendMessage(@RequestParam("userIds") String userIds, @RequestBody PushExtrasReq req, @RequestParam("tenantId") String tenantId, @RequestParam("createDept") Long createDept, @RequestParam("createUser") Long createUser) {
        // 用户ID去重复
        List<String> userIdList = Arrays.stream(userIds.split(",")).collect(Collectors.toSet()).stream().collect(Collectors.toList());
        // Repeats are removed through a Set, so the order is lost and items are not trimmed:
        // "5,6,5" yields two IDs, while "5, 5" keeps two strings.
        service.sendByUserId(userIdList, req, tenantId, createDept, createUser);
    }

    @Override
    @PostMapping("/feign/sms/send-message-by-tag")
    public void sendMessage(@RequestParam("tags") String tags, @RequestBody PushReq req) {
        // 标签去重复
        List<String> tagList = Arrays.stream(tags.split(",")).collect(Collectors.toSet()).stream().collect(Collectors.toList());
        // Tags are de-duplicated the same way, with the same loss of order.
        service.sendByTags(tagList, req);
    }

    @Override
    @PostMapping("/feign/sms/send-message-all")
    public void sendMessage(@RequestBody PushExtrasReq req) {
        service.sendAll(req);
    }
}
