/*
 * Declares the Redis key string used for SMS message pushes.
 */
package com.galladex.hzims.message.constants;

public interface RedisKeyConstants {
	/**
	 * 短信推送
	 */
	String MESSAGE_SMS_PUSH_KEY = "hzims:sms:message:messagePushKey";
}
