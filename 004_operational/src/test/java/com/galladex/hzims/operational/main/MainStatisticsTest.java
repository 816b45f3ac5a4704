/*
 * Ties the task and report statistics to one defect's life cycle. A discriminator user is seeded
 * and the current counts are taken. A phenomenon is saved, then passed as a defect through its
 * check process. The monthly XQ task count and the day's defect report total must each rise by
 * one, while finish stays the same. Handling the defect's own process must then raise finish by
 * one. Flow task ids are read from the stub service on port 8100.
 */
package com.galladex.hzims.operational.main;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.operational.defect.OperPhenomenonTest;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 统计：现象甄别为缺陷 -> 本月消缺任务数、缺陷日报表各加一 -> 缺陷处理完 -> 日报表完成数加一
 */
class MainStatisticsTest {

	private final HzimsClient client = new HzimsClient(8103);

	private final HzimsClient stubs = new HzimsClient(8100);

	/**
	 * Computed once per instance and used both for the planned and actual times and as the key of
	 * the daily report.
	 */
	private final String today = LocalDate.now().toString();

	@Test
	void defectCountsFollowTheDefect() {
		long nano = System.nanoTime();
		// The discriminator's id is in the six-billion range.
		OperPhenomenonTest.discriminator(nano % 1_000_000_000L + 6_000_000_000L, "stat" + nano, "甄别员" + nano);
		// These baselines are taken before the defect, so the checks compare differences rather
		// than absolute counts.
		int xq = monthDefectTasks();
		JsonNode before = defectReport();

		// The field name descripiton is sent as the endpoint spells it.
		JsonNode phenomenon = client.postJson("/phenomenon/save", Map.of("name", "现象" + nano, "sourceCode", "ZB", "emCode", "ST" + nano, "descripiton", "异响")).get("data");
		String checkProcess = phenomenon.get("checkProcessInstanceId").asText();
		// The nine initial pairs are copied into a HashMap so that two more can be added; Map.of
		// is immutable and takes at most ten pairs.
		Map<String, Object> discriminate = new HashMap<>(Map.of("pass", true, "discriminateStatus", "1", "isDefect", 1, "discriminateDesc", "需处理",
			"safeInfos", "", "workStandards", "规范", "problemUser", "taskUser_1", "planHours", 2, "defectLevel", "1"));
		discriminate.put("planStartTime", today + " 08:00:00");
		discriminate.put("planEndTime", today + " 10:00:00");
		assertThat(client.postJson("/phenomenon/handleCheckProcess", flow(checkProcess, discriminate)).get("success").asBoolean()).isTrue();
		assertThat(monthDefectTasks()).isEqualTo(xq + 1);
		JsonNode open = defectReport();
		// If there was no report entry for today before, path returns a missing node whose asInt
		// is 0, so the expected total is 1.
		assertThat(open.get("total").asInt()).isEqualTo(before.path("total").asInt() + 1);
		assertThat(open.get("finish").asInt()).isEqualTo(before.path("finish").asInt());

		// The defect created by the check process is found by the defectCode returned when the
		// phenomenon was saved.
		String process = client.get("/defect/list", Map.of("defectCode", phenomenon.get("defectCode").asText())).get("data").get("records").get(0).get("processInstanceId").asText();
		Map<String, Object> handle = new HashMap<>(Map.of("pass", true, "handleStatus", "1", "disposeDesc", "紧固", "actHours", 1));
		handle.put("actStartTime", today + " 08:00:00");
		handle.put("actEndTime", today + " 09:00:00");
		assertThat(client.postJson("/defect/handleProcess", flow(process, handle)).get("success").asBoolean()).isTrue();
		assertThat(defectReport().get("finish").asInt()).isEqualTo(before.path("finish").asInt() + 1);

		// Asking for the report with only an end date is expected to fail.
		assertThat(client.get("/main/report/defect", Map.of("endDate", today)).get("success").asBoolean()).isFalse();
	}

	private int monthDefectTasks() {
		// The XQ entry's taskTotal is the monthly count of defect tasks; an AssertionError is
		// thrown if no entry has that type.
		JsonNode counts = client.get("/main/task/statistic/getMainTaskMonthCount", Map.of()).get("data");
		for (JsonNode count : counts) {
			if ("XQ".equals(count.get("type").asText())) {
				return count.get("taskTotal").asInt();
			}
		}
		throw new AssertionError("no XQ count: " + counts);
	}

	private JsonNode defectReport() {
		// path(today) gives a missing node when today has no entry yet, which callers read as 0
		// with path and asInt.
		return client.get("/main/report/defect", Map.of("startDate", today, "endDate", today)).get("data").path(today);
	}

	private Map<String, Object> flow(String processInstanceId, Map<String, Object> variables) {
		// Takes the first open flow task of the process from the stub data; its id and the
		// variables complete that step.
		String taskId = stubs.get("/stub/data/flow_task", Map.of("process_instance_id", processInstanceId, "status", "open")).get("data").get(0).get("id").asText();
		return Map.of("taskId", taskId, "processInstanceId", processInstanceId, "comment", "意见", "flag", "ok", "variables", variables);
	}
}
