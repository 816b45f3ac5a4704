/*
 * SMS variant of the push settings, stored in hzims_sms_config. It holds the target phone numbers,
 * a resource code, and optional template parameters as a JSON string with their variable
 * definitions. Phones are matched by substring and the resource code by exact value, and both must
 * be non-null.
 */
package com.galladex.hzims.message.entity.config;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.support.QueryField;

/**
 * 短信配置信息
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel(value = "短信配置")
@TableName(value = "hzims_sms_config")
public class SmsConfigEntity extends ConfigEntity implements Serializable {
    /**
     * 接受手机号
     */
    @ApiModelProperty(value = "推送手机号", required = true)
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    @NotNull
    private String phones;

    /**
     * 短信资源编号
     */
    @ApiModelProperty(value = "资源编号", required = true)
    @QueryField(condition = "%s=#{%s}")
    @NotNull
    private String resourceCode;

    /**
     * 短信模板参数
     */
    @ApiModelProperty(value = "短信模板参数，json字符串")
    private String templateParam;

    /**
     * 短信模板参数变量定义
     */
    @ApiModelProperty(value = "短信模板参数变量定义")
    private String contentVariables;

    /**
     * Not a column of hzims_sms_config, so MyBatis-Plus leaves it out of inserts, updates and
     * selects. It holds a value only in memory.
     */
    @TableField(exist = false)
    private LocalDateTime pushTime;

}
