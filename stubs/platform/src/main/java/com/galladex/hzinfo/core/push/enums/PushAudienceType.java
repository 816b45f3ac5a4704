/*
 * Stand-in for the data platform's push model com.galladex.hzinfo.core.push.enums.PushAudienceType, not served by
 * any registry: how the receivers of a push are named.
 */
package com.galladex.hzinfo.core.push.enums;

/**
 * 推送目标类型
 */
public enum PushAudienceType {

	/**
	 * 标签（项目以用户id作标签）
	 */
	TAG

}
