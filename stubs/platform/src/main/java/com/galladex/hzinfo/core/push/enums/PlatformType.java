/*
 * Stand-in for the data platform's push model com.galladex.hzinfo.core.push.enums.PlatformType, not served by any
 * registry: the app platforms a push can target.
 */
package com.galladex.hzinfo.core.push.enums;

/**
 * 推送平台类型
 */
public enum PlatformType {

	/**
	 * 安卓
	 */
	ANDROID,

	/**
	 * 苹果
	 */
	IOS

}
