package com.galladex.hzims.message.configure.service;

import com.galladex.hzims.message.entity.config.SmsConfigEntity;
import com.galladex.hzims.message.vo.config.SmsConfigVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.tool.api.R;

/**
 * 短信推送配置 服务类
 */
public interface ISmsConfigService extends BaseService<SmsConfigEntity> {

	/**
	 * 按配置推送短信
	 * @param entity 短信配置
	 * @param pushType 推送类型：0 即时推送，1 延时推送
	 * @param pushTime 延时推送时间，格式 yyyy-MM-dd HH:mm:ss
	 * @return 是否推送成功（延时推送时为是否加入待推送消息）
	 */
	R<Boolean> push(SmsConfigEntity entity, String pushType, String pushTime);

	/**
	 * 校验短信模板参数与定义的短信变量是否相符
	 * @param entity 短信配置
	 * @return 是否相符
	 */
	boolean invalid(SmsConfigEntity entity);

	/**
	 * 获取短信配置中手动填写的手机号（推送人手机号以外的号码）
	 * @param entity 短信配置
	 * @return SmsConfigVO
	 */
	SmsConfigVO getCustomizePhones(SmsConfigEntity entity);

}
