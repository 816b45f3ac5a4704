/*
 * Copies a JSON snapshot of real-time values from a Redis string key into a Redis hash when the
 * LastDayRealDataSave job runs, writing one hash field per top-level JSON key. Both key names come
 * from RedisKeyConstants.
 */
package com.galladex.hzims.operational.main.scheduled;

import com.alibaba.fastjson.JSONObject;
import com.galladex.hzims.operational.constants.RedisKeyConstants;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class RealDataSchedule {
	private static final Logger log = LoggerFactory.getLogger(RealDataSchedule.class);

	private final RedisTemplate redisTemplate;

	private final RedisKeyConstants redisKeyConstants;

	@XxlJob("LastDayRealDataSave")
	public ReturnT LastDayRealDataSave(String params) {
		XxlJobLogger.log("======================开始保存======================");
		//获取数据
		String realData = (String) redisTemplate.opsForValue().get(redisKeyConstants.getRealDataByRealId());
		//记录日志
		XxlJobLogger.log("获取数据为：" + realData);
		// Keys of the parsed object become hash fields and their values are stored as they are. A
		// later run overwrites fields with the same realId and leaves the other fields in place.
		JSONObject realDataObject = JSONObject.parseObject(realData);
		//保存24小时
		redisTemplate.expire(redisKeyConstants.getLastDayRealDataByRealId(), 1, TimeUnit.DAYS);
		realDataObject.forEach((realId, value) -> {
			redisTemplate.opsForHash().put(redisKeyConstants.getLastDayRealDataByRealId(), realId, value);
		});
		XxlJobLogger.log("======================保存成功======================");
		return ReturnT.SUCCESS;
	}

	public RealDataSchedule(final RedisTemplate redisTemplate, final RedisKeyConstants redisKeyConstants) {
		this.redisTemplate = redisTemplate;
		this.redisKeyConstants = redisKeyConstants;
	}
}
