/*
 * Defines SMS push type codes: "0" for immediate, "1" for delayed.
 */
package com.galladex.hzims.message.constants;

public interface SmsConstants {

	/**
	 * 即时推送
	 */
	String PUSH_TYPE_IMMEDIATE = "0";

	/**
	 * 延时推送
	 */
	String PUSH_TYPE_DELAY = "1";

}
