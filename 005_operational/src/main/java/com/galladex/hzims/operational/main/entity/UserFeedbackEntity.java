/*
 * User feedback row, mapped to its own table, holding the feedback text and the ID of the user who
 * replied.
 */
package com.galladex.hzims.operational.main.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 用户反馈对象
 */
@TableName("hzims_user_feedback")
@ApiModel(value = "用户反馈对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class UserFeedbackEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "反馈内容")
    private String content;

    /**
     * Null until someone replies; NullSerializer then writes it as JSON null regardless of the
     * mapper's default null handling.
     */
    @ApiModelProperty(value = "回复人")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long replyUser;
}
