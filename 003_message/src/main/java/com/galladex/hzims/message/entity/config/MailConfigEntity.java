/*
 * Mail variant of the push settings, stored in hzims_mail_config. It adds the sender account and
 * optional HTML template data: path, file name and a JSON string of fill data.
 */
package com.galladex.hzims.message.entity.config;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 邮件配置
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel(value = "邮件配置")
@TableName(value = "hzims_mail_config")
public class MailConfigEntity extends ConfigEntity implements Serializable {
    /**
     * 发送邮箱账号
     */
    @ApiModelProperty(value = "发送邮箱账号", required = true)
    @NotNull
    private String mails;

    /**
     * Primitive, so it defaults to false and is never null. Lombok names its accessors isHtml and
     * setHtml.
     */
    @ApiModelProperty(value = "是否为html模板推送")
    private boolean isHtml;

    @ApiModelProperty(value = "html模板路径")
    private String templateUrl;

    @ApiModelProperty(value = "html模板文件名")
    private String templateFileName;

    /**
     * Backticks quote the column name json_object in generated SQL.
     */
    @ApiModelProperty(value = "html模板填充数据对象json字符串")
    @TableField("`json_object`")
    private String jsonObject;
}
