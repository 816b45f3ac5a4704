package com.galladex.hzims.message.req;

import com.galladex.hzims.message.dto.SmsPushDto;

import io.swagger.annotations.ApiModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * 短信请求对象：字段与短信推送对象相同（手机号、模板参数、code、租户、创建机构、创建人）
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "短信请求对象", description = "短信请求对象")
public class SmsReq extends SmsPushDto implements Serializable {

}
