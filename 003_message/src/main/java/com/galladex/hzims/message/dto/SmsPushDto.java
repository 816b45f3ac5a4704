package com.galladex.hzims.message.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 短信推送对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@ApiModel(value = "短信推送对象", description = "短信推送对象")
public class SmsPushDto extends PushDto implements Serializable {

	/**
	 * 接受短信的手机号
	 */
	@ApiModelProperty(value = "接受短信的手机号", required = true)
	private List<String> phones;

	/**
	 * 短信模板参数
	 */
	@ApiModelProperty(value = "短信模板参数")
	private Map<String, String> params;

}
