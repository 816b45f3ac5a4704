/*
 * Covers maintenance from library to task. A library with two disposers generates one plan per
 * remaining day of the month, with disposers alternating. An XXL handler turns today's plan into a
 * task with a process, and the month monitor shows it as generated. A second test saves a plan
 * directly, generates its task, waits for the reminder push, claims the flow task, then sets and
 * voids a work ticket through the feign endpoint. Users are fed with ids derived from nanoTime,
 * and the refLibraryId filter keeps each run's records apart.
 */
package com.galladex.hzims.operational.maintenance;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.operational.access.OperAccessTaskTest;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 日常维护库 -> 生成本月计划（按处理人轮换）-> XXL maintenanceTaskCreateHandler 由当天计划生成任务 -> 月度监控；
 * 计划生成任务（启动流程）-> 一小时内开始的任务经 XXL maintenanceTaskPushMsgHandler 提醒处理人 -> 领取；
 * hzims-ticket 开票回写任务的工作票，作废工作票后任务不再关联该票
 */
class MaintenanceTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void libraryPlansTasksAndMonthReport() throws Exception {
		long nano = System.nanoTime();
		String emCode = "MT" + nano;
		assertThat(new HzimsClient(8101).postJson("/em/info/save", Map.of("info", Map.of("name", "维护机组" + nano, "number", emCode, "gpid", 0),
			"params", List.of(), "isModel", "0")).get("success").asBoolean()).isTrue();
		// u1 and u2 are consecutive ids in a range kept apart from other tests, so each run has
		// its own two disposers.
		long u1 = nano % 1_000_000_000L + 60_000_000_000L, u2 = u1 + 1;
		HzimsClient.feed("blade_user", List.of(Map.of("id", u1, "account", "mt" + u1, "name", "维护甲" + nano, "realName", "维护甲", "deptId", "1"),
			Map.of("id", u2, "account", "mt" + u2, "name", "维护乙" + nano, "realName", "维护乙", "deptId", "1")));
		// disposers is a comma-wrapped id list. The order u1, u2 sets the rotation that is checked
		// below.
		Map<String, Object> library = new HashMap<>(Map.of("emCode", emCode, "typeCode", "01", "procDefId", "maintenance_" + nano, "period", 24,
			"ruleType", "01", "hours", 2, "content", "清扫" + nano, "safo", "1", "disposers", "," + u1 + "," + u2 + ",", "maintenanceModel", 1));
		assertThat(client.postJson("/maintenance/library/save", library).get("success").asBoolean()).isTrue();
		String libraryId = client.get("/maintenance/library/list", Map.of("emCode", emCode)).get("data").get("records").get(0).get("id").asText();
		// The detail reports u1, the first listed disposer, as the one plan generation starts
		// from.
		assertThat(client.get("/maintenance/library/detail", Map.of("id", libraryId)).get("data").get("createPlanStartDisposer").asLong()).isEqualTo(u1);

		assertThat(client.get("/maintenance/library/generatePlan", Map.of("ids", libraryId)).get("msg").asText()).isEqualTo("操作成功");
		// A second generation for the same library is refused with a message rather than creating
		// duplicate plans.
		assertThat(client.get("/maintenance/library/generatePlan", Map.of("ids", libraryId)).get("msg").asText()).isEqualTo("所选记录都已生成计划！");
		JsonNode plans = client.get("/maintenance/plan/list", Map.of("refLibraryId", libraryId, "size", 40)).get("data").get("records");
		LocalDate today = LocalDate.now();
		// One plan per day from today to month end inclusive; on the 28th of a 30-day month that
		// is 30 - 28 + 1 = 3. A page size of 40 covers even 31 plans.
		assertThat(plans.size()).isEqualTo(today.lengthOfMonth() - today.getDayOfMonth() + 1);
		assertThat(plans.get(0).get("title").asText()).startsWith("维护机组" + nano + "-");
		// 同一批计划创建时间相同，按计划时间排列后检查处理人轮换
		List<JsonNode> byTime = new java.util.ArrayList<>();
		plans.forEach(byTime::add);
		// Plans created together share a create time, so they are ordered by disposeTime. Being
		// the same fixed-format text, it sorts chronologically.
		byTime.sort(java.util.Comparator.comparing(p -> p.get("disposeTime").asText()));
		assertThat(byTime.get(0).get("disposer").asLong()).isEqualTo(u1);
		// On the last day of the month only one plan exists, so the second disposer cannot be
		// checked.
		if (byTime.size() > 1) {
			assertThat(byTime.get(1).get("disposer").asLong()).isEqualTo(u2);
		}

		OperAccessTaskTest.xxl("maintenanceTaskCreateHandler");
		// path() yields empty text while no task exists yet, so polling waits until the handler
		// has created the task and started its process.
		String process = OperAccessTaskTest.poll(() -> client.get("/maintenance/task/list", Map.of("refLibraryId", libraryId)).get("data").get("records")
			.path(0).path("processInstanceId").asText(), null);
		JsonNode task = client.get("/maintenance/task/list", Map.of("refLibraryId", libraryId)).get("data").get("records").get(0);
		// Today's task comes from the first plan, so its disposer is u1.
		assertThat(task.get("disposer").asText()).isEqualTo(String.valueOf(u1));
		assertThat(process).isNotEmpty();

		// The month monitor groups plans by date, and today's ISO date picks the group that holds
		// this library's plan.
		JsonNode month = client.get("/maintenance/monitor/report/month", Map.of()).get("data").get(today.toString());
		JsonNode plan = month.findParents("refLibraryId").stream().filter(p -> p.get("refLibraryId").asText().equals(libraryId)).findFirst().orElseThrow();
		assertThat(plan.get("generateSign").asBoolean()).isTrue();
		assertThat(plan.get("disposerName").asText()).isEqualTo("维护甲" + nano);
	}

	@Test
	void planTaskIsRemindedAndReceived() throws Exception {
		long nano = System.nanoTime(), user = nano % 1_000_000_000L + 61_000_000_000L;
		HzimsClient.feed("blade_user", Map.of("id", user, "account", "mr" + user, "name", "提醒" + nano, "realName", "提醒", "deptId", "1"));
		// A start 30 minutes ahead puts the task inside the one-hour window the reminder handler
		// looks at.
		String start = java.time.LocalDateTime.now().plusMinutes(30).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		JsonNode saved = client.postJson("/maintenance/plan/save", Map.of("refLibraryId", nano, "title", "巡视" + nano, "disposer", user, "disposeTime", start,
			"hours", 2, "procDefId", "maintenance_" + nano, "content", "巡视", "safo", "1", "maintenanceModel", 1));
		assertThat(saved.get("success").asBoolean()).as(saved.toString()).isTrue();
		String planId = client.get("/maintenance/plan/list", Map.of("refLibraryId", nano)).get("data").get("records").get(0).get("id").asText();
		assertThat(client.get("/maintenance/plan/generateTask", Map.of("ids", planId)).get("msg").asText()).isEqualTo("操作成功");
		// A second generation for the same plan on the same day is refused by message.
		assertThat(client.get("/maintenance/plan/generateTask", Map.of("ids", planId)).get("msg").asText()).isEqualTo("所选计划当天已生成任务");
		JsonNode task = client.get("/maintenance/task/list", Map.of("refLibraryId", nano)).get("data").get("records").get(0);
		assertThat(task.get("disposer").asText()).isEqualTo(String.valueOf(user));

		OperAccessTaskTest.xxl("maintenanceTaskPushMsgHandler");
		// Polls push records with the reminder title until one audience string contains the user's
		// id.
		assertThat(OperAccessTaskTest.poll(() -> new HzimsClient(8100).get("/stub/data/resource_push", Map.of("title", "日常维护任务开始消息提醒")).get("data")
			.findValuesAsText("audience").stream().filter(a -> a.contains(String.valueOf(user))).findFirst().orElse(""), null)).contains(String.valueOf(user));

		String process = task.get("processInstanceId").asText();
		JsonNode flowTask = new HzimsClient(8100).get("/stub/data/flow_task", Map.of("process_instance_id", process, "status", "open")).get("data").get(0);
		// Claiming passes the user as executorUser, and afterwards the process has no open flow
		// task left.
		assertThat(client.postJson("/maintenance/process/receive", Map.of("taskId", flowTask.get("id").asText(), "processInstanceId", process, "flag", "ok",
			"comment", "领取", "variables", Map.of("executorUser", user))).get("success").asBoolean()).isTrue();
		assertThat(new HzimsClient(8100).get("/stub/data/flow_task", Map.of("process_instance_id", process, "status", "open")).get("data")).isEmpty();

		String taskId = task.get("id").asText();
		// ticketId is set to nano, an arbitrary unique number, and then read back from the task
		// detail.
		assertThat(client.postJson("/feign/maintenance/task/doUpdateTaskById", Map.of("id", taskId, "ticketId", nano)).get("success").asBoolean()).isTrue();
		assertThat(client.get("/maintenance/task/detail", Map.of("id", taskId)).get("data").get("ticketId").asLong()).isEqualTo(nano);
		assertThat(client.postJson("/feign/maintenance/task/doUpdateTaskById", Map.of("id", taskId, "invalid", true)).get("success").asBoolean()).isTrue();
		// With invalid true the ticket link is cleared, so ticketId comes back as JSON null.
		assertThat(client.get("/maintenance/task/detail", Map.of("id", taskId)).get("data").path("ticketId").isNull()).isTrue();
	}

	@Test
	void libraryWithoutPeriodIsRefused() {
		// A library with period 0 is refused.
		assertThat(client.postJson("/maintenance/library/save", Map.of("emCode", "MT0", "period", 0, "ruleType", "01")).get("success").asBoolean()).isFalse();
	}
}
