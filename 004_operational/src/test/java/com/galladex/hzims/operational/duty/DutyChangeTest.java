/*
 * Schedules two groups for tomorrow and the day after. It adds a third person to the applicant's
 * duty and submits a swap, first without dates, which must be refused, then with them. It
 * completes the acceptor's task (status 3) and then the next open task (status 4). After that the
 * two duties must have exchanged only the applicant and acceptor. The change record is located
 * each time by a reason unique to the run.
 */
package com.galladex.hzims.operational.duty;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 调班：两班组排班 -> 提交调班(启动流程 duty) -> 接班人确认 -> 值长审批 -> 双方值班人员互换 -> 调班记录（双方班组、班次）
 */
class DutyChangeTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void swapIsApprovedAndApplied() throws InterruptedException {
		long nano = System.nanoTime();
		long dept = nano % 1_000_000_000L + 10_000_000_000L;
		// With dept 10,678,901,234 the applicant is 10,678,901,235 and the acceptor is
		// 10,678,901,236.
		long u1 = dept + 1, u2 = dept + 2;
		// 申请人同班还有一位编号以申请人编号开头的值班人员，调班不改动其编号
		long mate = u1 * 10 + 3;
		HzimsClient.feed("blade_user", List.of(DutyGroupTest.user(u1, "申请人" + nano), DutyGroupTest.user(u2, "接班人" + nano), DutyGroupTest.user(mate, "同班人" + nano)));
		String[] duties = DutyRecTest.schedule(client, nano, dept, u1, u2);
		// duties holds the day-one duty id, the day-two duty id and the whole-day class id from
		// DutyRecTest.schedule.
		String duty1 = duties[0], duty2 = duties[1], classId = duties[2];
		// Appends the mate to duty1's person ids, using '^' as the separator.
		HzimsClient.sql("update hz_ims_duty_main set duty_person_ids = concat(duty_person_ids, '^', ?) where id = ?", mate, duty1);
		LocalDate day1 = LocalDate.now().plusDays(1), day2 = day1.plusDays(1);

		Map<String, Object> change = new HashMap<>(Map.of("applyPersonId", u1, "acceptPersonId", u2, "applyDutyId", duty1, "acceptDutyId", duty2,
			"classId", classId, "reason", "事假" + nano));
		JsonNode refused = client.postJson("/dutyChange/submit", change);
		assertThat(refused.get("success").asBoolean()).isFalse();
		// The refusal message is compared exactly.
		assertThat(refused.get("msg").asText()).isEqualTo("调班日期不能为空");
		change.put("applyDate", day1 + " 00:00:00");
		change.put("acceptDate", day2 + " 00:00:00");
		assertThat(client.postJson("/dutyChange/submit", change).get("success").asBoolean()).isTrue();
		// The record is found by its unique reason among the 20 newest by create_time, so it must
		// be within that window.
		JsonNode saved = DutyClassTest.find(client.get("/dutyChange/list", Map.of("size", 20, "descs", "create_time")).get("data").get("records"), "reason", "事假" + nano);
		String id = saved.get("id").asText(), process = saved.get("processInstanceId").asText();
		assertThat(saved.get("status").asInt()).isEqualTo(2);

		// The first open task belongs to the acceptor, taskUser_<u2>.
		JsonNode accept = task(process);
		assertThat(accept.get("candidates").asText()).isEqualTo("taskUser_" + u2);
		assertThat(client.postJson("/dutyChange/complete-task", complete(accept, process, id, 3)).get("success").asBoolean()).isTrue();
		// task(process) is queried again because completing the first task opens the next one.
		assertThat(client.postJson("/dutyChange/complete-task", complete(task(process), process, id, 4)).get("success").asBoolean()).isTrue();

		assertThat(client.get("/dutyChange/detailById", Map.of("businessId", id)).get("data").get("status").asInt()).isEqualTo(4);
		// Only u1 is replaced by u2 in duty1, so the mate stays in place after him.
		assertThat(client.post("/imsDutyMain/person", Map.of("id", duty1)).get("data").findValuesAsText("userName")).containsExactly("接班人" + nano, "同班人" + nano);
		assertThat(client.post("/imsDutyMain/person", Map.of("id", duty2)).get("data").findValuesAsText("userName")).containsExactly("申请人" + nano);

		JsonNode record = DutyClassTest.find(client.post("/dutyChange/getList", Map.of("size", 20)).get("data").get("records"), "reason", "事假" + nano);
		assertThat(record.get("applyGroupName").asText()).isEqualTo("交班组" + nano);
		assertThat(record.get("acceptGroupName").asText()).isEqualTo("接班组" + nano);
		// Group and class names come from the names DutyRecTest.schedule created for this nano.
		assertThat(record.get("acceptClassName").asText()).isEqualTo("交接型" + nano + "全");
	}

	private JsonNode task(String process) {
		// Returns the first open task of the process and fails if none is open.
		return new HzimsClient(8100).get("/stub/data/flow_task", Map.of("process_instance_id", process, "status", "open")).get("data").get(0);
	}

	/**
	 * The change id is sent as both businessId and id, and status is the value the record should
	 * take after this step.
	 */
	private static Map<String, Object> complete(JsonNode task, String process, String id, int status) {
		Map<String, Object> body = new HashMap<>();
		body.put("taskId", task.get("id").asText());
		body.put("processInstanceId", process);
		body.put("comment", "同意");
		body.put("flag", "ok");
		body.put("pass", true);
		body.put("businessId", id);
		body.put("variables", Map.of("pass", true));
		body.put("id", id);
		body.put("status", status);
		return body;
	}
}
