/*
 * Holds the record of one websocket push, mapped to the hz_msg_ws_record table, with tenant and
 * audit columns inherited from TenantEntity. The target is either everyone, through isAll, or the
 * accounts listed in userIds. Lombok supplies accessors, constructors, a builder and equality that
 * includes the superclass fields.
 */
package com.galladex.hzims.message.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.springblade.core.tenant.mp.TenantEntity;

@TableName("hz_msg_ws_record")
@ApiModel(value = "websocket消息推送日志对象")
@Data
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@Builder
public class MsgWsRecordEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "业务关键字")
    private String businessKey;

    @ApiModelProperty(value = "业务分类", required = true)
    private String businessClassify;

    /**
     * A primitive boolean defaults to false, so a builder that never sets it targets listed users.
     * Lombok names its accessors isAll() and setAll(), so Jackson exposes the property as "all".
     */
    @ApiModelProperty(value = "是否推送所有人")
    private boolean isAll;

    @ApiModelProperty(value = "推送目标账户ID 按逗号分隔")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private String userIds;

    @ApiModelProperty(value = "主题")
    private String subject;

    @ApiModelProperty(value = "内容")
    private String content;

    @ApiModelProperty(value = "响应")
    private String response;

    @ApiModelProperty(value = "请求参数")
    private String parameters;

    /**
     * Boxed, unlike isAll, so an unset outcome stays null.
     */
    @ApiModelProperty(value = "是否推送成功")
    private Boolean success;


    @ApiModelProperty(value = "错误日志")
    private String errorLog;

}
