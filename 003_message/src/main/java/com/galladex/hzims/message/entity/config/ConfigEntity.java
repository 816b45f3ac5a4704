/*
 * Shared fields for message push settings, extended by the mail, app push and SMS config entities,
 * which each add their own table mapping. Business key, classification, subject and content must
 * be non-null when validated.
 */
package com.galladex.hzims.message.entity.config;

import com.galladex.hzims.common.invalid.DictInvalid;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 消息推送配置
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel(value = "配置类")
public class ConfigEntity extends TenantEntity implements Serializable {

    /**
     * Searched as a substring, so a value ab matches a key such as xaby. NotNull still lets an
     * empty string through.
     */
    @ApiModelProperty(value = "业务关键字", required = true)
    @NotNull(message = "业务关键字不能为空")
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    private String businessKey;

    /**
     * Checked by DictInvalid against the businessClassify dictionary key, and filtered by exact
     * value.
     */
    @ApiModelProperty(value = "业务分类。系统通知：system,事务消息：business,日常提醒：dailyRemind,巡检消息：inspect", required = true)
    @NotNull(message = "业务分类不能为空")
    @DictInvalid(dictKey = "businessClassify")
    @QueryField(condition = "%s=#{%s}")
    private String businessClassify;

    @ApiModelProperty(value = "消息类型")
    private String type;

    @ApiModelProperty(value = "主题", required = true)
    @NotNull(message = "主题不能为空")
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    private String subject;

    @ApiModelProperty(value = "内容", required = true)
    @NotNull(message = "内容不能为空")
    private String content;

    @ApiModelProperty(value = "推送人")
    @QueryField(condition = "%s=#{%s}")
    private String pushers;

    /**
     * Read together with timeUnit. Both are filtered by exact value, so a query for 1 hour does
     * not match a row holding 60 minutes.
     */
    @ApiModelProperty(value = "多长时间内的推送")
    @QueryField(condition = "%s=#{%s}")
    private Integer duration;

    @ApiModelProperty(value = "时间单位")
    @QueryField(condition = "%s=#{%s}")
    private String timeUnit;
}
