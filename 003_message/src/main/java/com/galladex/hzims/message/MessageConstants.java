/*
 * Groups the message module's constants: the application name, keys naming the app, SMS, websocket
 * and mail push channels, a websocket message key, and two enums. Each enum ties its constants to
 * string keys and has a static lookup that scans the constants in declaration order and returns
 * null when none matches.
 */
package com.galladex.hzims.message;

import lombok.Getter;

import java.util.Arrays;
import java.util.Optional;

public class MessageConstants {

	public final static String APP_NAME = "hzims-message";

	/**
	 * app推送
	 */
	public static final String APP_PUSH = "appPush";

	/**
	 * 短信推送
	 */
	public static final String SMS_PUSH = "smsPush";

	/**
	 * websocket推送
	 */
	public static final String WS_PUSH = "websocketPush";

	/**
	 * 邮件推送
	 */
	public static final String MAIL_PUSH = "mailPush";

	/**
	 * websocket推送消息key
	 */
	public static final String WS_MESSAGE_KEY = "hzims:message:websocket:push";

	@Getter
	public enum BusinessClassifyEnum {

		/**
		 * 巡检管理
		 */
		INSPECT("inspect", "巡检管理"),

		/**
		 * 运维管理
		 */
		OPERATIONAL("dailyRemind", "运维管理"),

		/**
		 * 设备管理
		 */
		EQUIPMENT("equipment", "设备管理"),

		/**
		 * 安全管理
		 */
		SAFE_PRODUCT("safeProduct", "安全管理"),

		/**
		 * 资产管理
		 */
		ASSETS("assets", "资产管理");

		/**
		 * The lookup below matches on this key, which can differ from the constant name, as
		 * OPERATIONAL uses "dailyRemind".
		 */
		private String key;
		private String description;

		/**
		 * Calls key.equals, so a null key throws NullPointerException; "dailyRemind" yields
		 * OPERATIONAL's description, and an unknown key such as "system" yields null.
		 */
		public static String getClassifyDesByKey(String key) {
			Optional<BusinessClassifyEnum> anEnum = Arrays.stream(BusinessClassifyEnum.class.getEnumConstants())
					.filter(e -> key.equals(e.getKey())).findFirst();
			return anEnum.isPresent() ? anEnum.get().getDescription() : null;
		}

		BusinessClassifyEnum(final String key, final String description) {
			this.key = key;
			this.description = description;
		}

		BusinessClassifyEnum() {

		}
	}

	/**
	 * 数据查询时间长短
	 */
	@Getter
	public enum LogInquireDateEnum {
		//查询年
		YEAR("year"),
		//查询月
		MONTH("month"),
		//查询日
		DAY("day");

		private String value;

		/**
		 * Returns the constant itself, not a description; matching is case-sensitive, so "Year"
		 * gives null.
		 */
		public static LogInquireDateEnum getClassifyDesByKey(String value) {
			Optional<LogInquireDateEnum> anEnum = Arrays.stream(LogInquireDateEnum.class.getEnumConstants())
					.filter(e -> value.equals(e.getValue())).findFirst();
			return anEnum.isPresent() ? anEnum.get() : null;
		}

		LogInquireDateEnum(final String value) {
			this.value = value;
		}
	}
}
