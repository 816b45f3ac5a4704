/*
 * Tests the scheduled SMS digest end to end. It saves SMS configs with a 10-minute window and
 * queues delayed pushes through the config push endpoint. It then fires the pushSmsMessageByNotice
 * job through the executor port and reads what the stub resource_sms table received. delayPush and
 * updateName work on one saved config node, so each name change applies only to pushes queued
 * after it.
 */
package com.galladex.hzims.message;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.galladex.hzims.test.HzimsClient;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 短信定时汇总推送：XXL任务 pushSmsMessageByNotice 把推送时间窗口内的待推送短信按手机号合并为一条发送
 */
class SmsDigestScheduleTest extends MessageTestSupport {

	/**
	 * Formats push times for the URL path of the config push endpoint.
	 */
	private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/**
	 * Loads the business classify data through MessageConfigTest once, before any test runs.
	 */
	@BeforeAll
	static void feedBusinessClassify() {
		MessageConfigTest.feedBusinessClassify();
	}

	/**
	 * 以配置延时推送一条短信，推送时间为当前时间后若干分钟
	 */
	private static void delayPush(String id, int minutes) {
		// URLEncoder writes a space as '+', which a path segment does not read back as a space, so
		// it is swapped for %20; for example, " 09:05:00" becomes %2009%3A05%3A00.
		String pushTime = URLEncoder.encode(LocalDateTime.now().plusMinutes(minutes).format(FORMATTER), StandardCharsets.UTF_8)
			.replace("+", "%20");
		assertThat(CLIENT.get("/sms/config/push/" + id + "/1/" + pushTime, null).get("success").asBoolean()).isTrue();
	}

	/**
	 * Changes the name variable on the shared node in place and drops customizePhones before the
	 * PUT.
	 */
	private static void updateName(JsonNode config, String name) throws Exception {
		((ObjectNode) config).put("templateParam", "{\"name\":\"" + name + "\"}").remove("customizePhones");
		assertThat(send("PUT", "/sms/config/update", config).get("success").asBoolean()).isTrue();
	}

	@Test
	void pendingSmsInWindowAreMergedPerPhone() throws Exception {
		String businessKey = "digest-" + System.nanoTime();
		// Gives a distinct phone per run: the remainder of nanoTime after dividing by 100000000
		// follows 135, so a remainder of 23456789 gives 13523456789.
		String phone = "135" + (System.nanoTime() % 100000000L);
		Map<String, Object> config = MessageConfigTest.smsConfig(businessKey, phone);
		config.put("duration", 10);
		config.put("timeUnit", "minute");
		config.put("templateParam", "{\"name\":\"alpha\"}");
		CLIENT.postJson("/sms/config/save", config);
		JsonNode saved = MessageConfigTest.findConfig("/sms/config", businessKey);
		String id = saved.get("id").asText();
		delayPush(id, 1);
		updateName(saved, "beta");
		delayPush(id, 2);
		// 推送时间在窗口（10分钟）之外的短信本次不推送
		updateName(saved, "gamma");
		delayPush(id, 30);
		// Nothing has been sent yet, because each push was only queued for a future time.
		assertThat(stubRows("resource_sms", "phones", phone)).isEmpty();
		// 未配置内容变量的配置照常汇总推送，也不中断其它配置的推送
		String plainKey = businessKey + "-plain", plainPhone = "137" + (System.nanoTime() % 100000000L);
		Map<String, Object> plain = MessageConfigTest.smsConfig(plainKey, plainPhone);
		plain.remove("contentVariables");
		plain.remove("templateParam");
		plain.put("duration", 10);
		plain.put("timeUnit", "minute");
		CLIENT.postJson("/sms/config/save", plain);
		delayPush(MessageConfigTest.findConfig("/sms/config", plainKey).get("id").asText(), 1);

		runHandler();
		assertThat(await(() -> stubRows("resource_sms", "phones", plainPhone), rows -> rows.size() > 0)).hasSize(1);
		JsonNode sms = await(() -> stubRows("resource_sms", "phones", phone), rows -> rows.size() > 0);
		assertThat(sms).hasSize(1);
		assertThat(sms.get(0).get("code").asText()).isEqualTo(businessKey);
		// alpha and beta, queued at +1 and +2 minutes, are joined by a comma into one SMS, while
		// gamma at +30 minutes falls outside the 10-minute window.
		assertThat(sms.get(0).get("params").asText()).isEqualTo("{\"name\":\"alpha,beta\"}");

		// 已推送的短信标记为已推送，再次执行任务不重复推送
		runHandler();
		// await cannot prove that something is absent, so a fixed pause gives the second run time
		// to act before the count is checked.
		Thread.sleep(1000);
		assertThat(stubRows("resource_sms", "phones", phone)).hasSize(1);
	}

	/**
	 * 如 XXL-Job 调度中心一般，经执行器端口触发任务
	 */
	private static void runHandler() {
		// Posts the trigger payload a scheduling center sends to the executor on port 9102; code
		// 200 only confirms the trigger, so callers poll for the results.
		JsonNode run = new HzimsClient(9102).postJson("/run", Map.of("jobId", 1, "executorHandler", "pushSmsMessageByNotice",
			"executorParams", "", "glueType", "BEAN", "executorBlockStrategy", "SERIAL_EXECUTION",
			"logId", System.nanoTime(), "logDateTime", System.currentTimeMillis(), "broadcastTotal", 1));
		assertThat(run.get("code").asInt()).isEqualTo(200);
	}

}
