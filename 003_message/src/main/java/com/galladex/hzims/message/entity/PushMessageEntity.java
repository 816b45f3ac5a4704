/*
 * Tenant-scoped record of one outgoing message, mapped by MyBatis-Plus to table
 * hzims_push_message. The message type, the business key and the two Boolean flags (whether it was
 * pushed, whether that succeeded) each carry an exact-match query template. Push time is read from
 * requests and written to JSON with the pattern yyyy-MM-dd HH:mm:ss.
 */
package com.galladex.hzims.message.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 消息推送模型
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("hzims_push_message")
@ApiModel(value = "待推送消息列表")
public class PushMessageEntity extends TenantEntity implements Serializable {

    /**
     * Matched by equality, as are the other tagged fields; the content body has no query template,
     * so it cannot be used as a filter.
     */
    @ApiModelProperty("消息类型")
    @QueryField(condition = "%s=#{%s}")
    private String messageType;

    /**
     * 业务key
     */
    @ApiModelProperty(value = "业务key值")
    @QueryField(condition = "%s=#{%s}")
    private String businessKey;

    /**
     * 消息推送内容体
     */
    @ApiModelProperty(value = "消息推送内容体")
    private String messageContent;

    /**
     * 消息是否推送
     */
    @ApiModelProperty(value = "消息是否推送")
    @QueryField(condition = "%s=#{%s}")
    private Boolean isPush;

    /**
     * 是否推送成功
     */
    @ApiModelProperty(value = "是否推送成功")
    @QueryField(condition = "%s=#{%s}")
    private Boolean isSuccess;

    /**
     * 推送时间
     */
    @ApiModelProperty(value = "推送时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime pushTime;
}
