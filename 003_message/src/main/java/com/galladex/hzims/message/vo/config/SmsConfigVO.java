/*
 * Carries an SMS configuration plus hand-entered phone numbers, with Lombok generating accessors
 * for the added field.
 */
package com.galladex.hzims.message.vo.config;

import com.galladex.hzims.message.entity.config.SmsConfigEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 *
 * 短信配置 实体
 */
@Data
public class SmsConfigVO extends SmsConfigEntity implements Serializable {

    /**
     * Holds phone numbers typed in by hand, kept apart from the fields inherited from the entity.
     */
    @ApiModelProperty(value = "手动填写手机号")
    private String customizePhones;

}
