/*
 * Declares the job handler name for pushing SMS messages by notice.
 */
package com.galladex.hzims.message.constants;

public interface XxlJobConstants {

	/**
	 * 根据通知推送短信
	 */
	String PUSH_SMS_MESSAGE_BY_NOTICE = "pushSmsMessageByNotice";

}
