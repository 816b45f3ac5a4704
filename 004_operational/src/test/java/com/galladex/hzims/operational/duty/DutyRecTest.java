/*
 * Covers shift handover. It schedules two groups for tomorrow and the day after, then uses SQL to
 * move the first duty to today, mark it on duty and make admin its person and manager. It checks
 * the current duty with and without a next duty, duplicate QR check-in, and duplicate submission.
 * It also checks the carry manager's task and the push notice, and that completing the task
 * switches the two duties' statuses. A second department's handover, whose next shift starts
 * yesterday, halves the on-time rate in the same time window. schedule is the shared helper that
 * other duty tests call.
 */
package com.galladex.hzims.operational.duty;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 交接班：当前值班 -> 扫码签到 -> 提交交班（流程 duty_rec，通知接班班组长）-> 二维码 -> 接班确认 -> 两班状态切换 -> 交接班统计（按时交班率，接班延迟不算按时）
 * 排班只接受明天起的日期：排好明天、后天两班后，以 JDBC 把第一班移到今天并置为值班中
 */
public class DutyRecTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void handoverIsConfirmedByCarryManager() throws Exception {
		long nano = System.nanoTime();
		// dept + 1 and dept + 2 lead the two groups here. dept + 3 is the second department, and
		// dept + 4 and dept + 5 lead its groups.
		long dept = nano % 1_000_000_000L + 40_000_000_000L, hand = dept + 1, carry = dept + 2;
		HzimsClient.feed("blade_user", List.of(DutyGroupTest.user(hand, "交班长" + nano), DutyGroupTest.user(carry, "接班长" + nano),
			DutyGroupTest.user(dept + 4, "迟交班长" + nano), DutyGroupTest.user(dept + 5, "迟接班长" + nano)));
		String[] duties = schedule(client, nano, dept, hand, carry);
		// 登录用户 admin 作为第一班的值班人和班组长
		HzimsClient.sql("update hz_ims_duty_main set duty_date = ?, status = 1, duty_person_ids = '1' where id = ?", LocalDate.now().toString(), duties[0]);
		// The subquery resolves duty0's group, so that group's manager becomes user 1.
		HzimsClient.sql("update hz_ims_duty_group set manager_id = 1 where id = (select duty_group_id from hz_ims_duty_main where id = ?)", duties[0]);
		// 尚未排出下一班时仍可查看当前值班，接班为空
		HzimsClient.sql("update hz_ims_duty_main set pre_duty_id = null where pre_duty_id = ?", duties[0]);
		assertThat(client.get("/imsDutyRec/getTheCurrentDuty", Map.of("deptId", dept)).get("data").get("carryDutyMainVo")).isEmpty();
		// Restores the link: the second duty names the first as its previous duty again.
		HzimsClient.sql("update hz_ims_duty_main set pre_duty_id = ? where id = ?", duties[0], duties[1]);

		JsonNode current = client.get("/imsDutyRec/getTheCurrentDuty", Map.of("deptId", dept)).get("data");
		assertThat(current.get("headDutyMainVo").get("managerId").asLong()).isEqualTo(1L);
		assertThat(current.get("carryDutyMainVo").get("userName").asText()).isEqualTo("接班长" + nano);
		assertThat(client.postJson("/imsDutyRecQRrecord/save", Map.of("dutyId", duties[0])).get("success").asBoolean()).isTrue();
		// A second check-in on the same duty is refused with that exact message.
		assertThat(client.postJson("/imsDutyRecQRrecord/save", Map.of("dutyId", duties[0])).get("msg").asText()).isEqualTo("您已扫码打卡，请勿重复扫码打卡!");
		assertThat(client.postJson("/imsDutyRecQRrecord/pageList", Map.of("dutyId", duties[0])).get("data").get("records").findValuesAsText("userName"))
			.containsExactly("admin");

		// One second before submission, formatted like the window query expects, so the statistics
		// window includes this handover.
		String from = LocalDateTime.now().minusSeconds(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		Map<String, Object> rec = new HashMap<>(Map.of("dutyId", duties[0], "dutyInfo", "交班" + nano, "leftProblem", "无"));
		assertThat(client.postJson("/imsDutyRec/submit", rec).get("success").asBoolean()).isTrue();
		// Submitting the same duty again is refused.
		assertThat(client.postJson("/imsDutyRec/submit", rec).get("msg").asText()).isEqualTo("您已交班，请勿重复交班");
		JsonNode saved = client.get("/imsDutyRec/list", Map.of("dutyInfo", "交班" + nano)).get("data").get("records").get(0);
		String process = saved.get("processInstanceId").asText();
		// The QR text begins with the process instance id followed by a comma.
		assertThat(client.get("/imsDutyRec/getQrCode", Map.of()).get("data").asText()).startsWith(process + ",");
		JsonNode task = new HzimsClient(8100).get("/stub/data/flow_task", Map.of("process_instance_id", process, "status", "open")).get("data").get(0);
		assertThat(task.get("candidates").asText()).isEqualTo("taskUser_" + carry);
		// anyMatch is used because other runs push with the same title. One audience must contain
		// the carry manager's id.
		assertThat(new HzimsClient(8100).get("/stub/data/resource_push", Map.of("title", "交接班")).get("data").findValuesAsText("audience"))
			.anyMatch(audience -> audience.contains(String.valueOf(carry)));

		assertThat(client.postJson("/imsDutyRec/complete-task", Map.of("taskId", task.get("id").asText(), "processInstanceId", process,
			"businessId", saved.get("id").asText(), "pass", true, "comment", "接班")).get("success").asBoolean()).isTrue();
		assertThat(client.get("/imsDutyRec/detail", Map.of("id", saved.get("id").asText())).get("data").get("status").asInt()).isEqualTo(2);
		// The first placeholder feeds the subquery (duties[1]) and the second the outer row
		// (duties[0]), so "2>1" means duty0 now has status 2 and duty1 status 1.
		assertThat(HzimsClient.query("select concat(status, '>', (select status from hz_ims_duty_main where id = ?)) from hz_ims_duty_main where id = ?", duties[1], duties[0]))
			.isEqualTo("2>1");

		// The window runs from just before submission to five minutes ahead, in the createDept of
		// the saved record.
		Map<String, Object> window = Map.of("createDept", saved.get("createDept").asLong(), "startTime", from,
			"endTime", LocalDateTime.now().plusMinutes(5).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		JsonNode shifts = client.postJson("/ims_duty_rec/getChangeShifts", window).get("data");
		// Counts 1 handover, and 1 of 1 on time gives 100.0.
		assertThat(shifts.get("shiftsCount").asInt()).isEqualTo(1);
		assertThat(shifts.get("shiftsRate").asDouble()).isEqualTo(100.0);

		// 另一机构的交接班，接班班次从昨天开始：接班延迟，按时率降为一半
		String[] late = schedule(client, nano + 1, dept + 3, dept + 4, dept + 5);
		HzimsClient.sql("update hz_ims_duty_main set duty_date = ?, status = 1 where id = ?", LocalDate.now().toString(), late[0]);
		// The next shift is moved to yesterday and linked back to late[0], so its takeover counts
		// as late.
		HzimsClient.sql("update hz_ims_duty_main set duty_date = ?, pre_duty_id = ? where id = ?", LocalDate.now().minusDays(1).toString(), late[0], late[1]);
		assertThat(client.postJson("/imsDutyRec/submit", Map.of("dutyId", late[0], "dutyInfo", "迟接" + nano)).get("success").asBoolean()).isTrue();
		JsonNode lateRec = client.get("/imsDutyRec/list", Map.of("dutyInfo", "迟接" + nano)).get("data").get("records").get(0);
		JsonNode lateTask = new HzimsClient(8100).get("/stub/data/flow_task", Map.of("process_instance_id", lateRec.get("processInstanceId").asText(),
			"status", "open")).get("data").get(0);
		assertThat(client.postJson("/imsDutyRec/complete-task", Map.of("taskId", lateTask.get("id").asText(), "processInstanceId",
			lateRec.get("processInstanceId").asText(), "businessId", lateRec.get("id").asText(), "pass", true, "comment", "接班")).get("success").asBoolean()).isTrue();
		shifts = client.postJson("/ims_duty_rec/getChangeShifts", window).get("data");
		assertThat(shifts.get("shiftsCount").asInt()).isEqualTo(2);
		// Now 2 handovers with 1 on time gives 1 / 2 = 50.0.
		assertThat(shifts.get("shiftsRate").asDouble()).isEqualTo(50.0);
	}

	@Test
	void submitWithoutNextDutyIsRefused() {
		// A nanoTime duty id has no next duty, so submission is refused with that message.
		assertThat(client.postJson("/imsDutyRec/submit", Map.of("dutyId", System.nanoTime())).get("msg").asText()).isEqualTo("当前时间没有接班人！");
	}

	/**
	 * 两班组（hand 与 carry 各为班组长）排明天、后天两班，返回两天的值班ID及班次ID
	 */
	public static String[] schedule(HzimsClient client, long nano, long dept, long hand, long carry) throws InterruptedException {
		// Creates a class type with one class spanning 00:00:00 to 23:59:59 and two groups, each
		// led by its one member. It schedules them from tomorrow to the day after and returns the
		// day-one duty id, the day-two duty id and the class id.
		String typeName = "交接型" + nano;
		// The submit result is not checked here, but find throws if the type is missing.
		client.postJson("/imsDutyClassType/submit", Map.of("classTypeName", typeName));
		String typeId = DutyClassTest.find(client.get("/imsDutyClassType/listClassType", Map.of()).get("data"), "classTypeName", typeName).get("id").asText();
		client.postJson("/imsDutyClass/saveBatch", List.of(Map.of("classTypeId", typeId, "className", typeName + "全", "startTime", "00:00:00", "endTime", "23:59:59")));
		String classId = client.get("/imsDutyClass/getlist", Map.of("classTypeId", typeId)).get("data").get(0).get("id").asText();
		String groupA = group(client, "交班组" + nano, hand), groupB = group(client, "接班组" + nano, carry);
		LocalDate day1 = LocalDate.now().plusDays(1), day2 = day1.plusDays(1);
		// Group ids and names are joined with '^' in the same order. Map.of is copied into a
		// HashMap because it is immutable.
		Map<String, Object> scheduling = new HashMap<>(Map.of("createDept", dept, "schedulingType", 1, "dutyClassTypeId", typeId,
			"startDate", day1.toString(), "endDate", day2.toString(), "groupIds", groupA + "^" + groupB, "groupNames", "交班组" + nano + "^接班组" + nano,
			"classIds", classId, "classNames", typeName + "全"));
		JsonNode result = client.postJson("/imsDutyMain/scheduling", scheduling);
		// The reply is attached as the description so a failed scheduling shows its message.
		assertThat(result.get("success").asBoolean()).as(result.toString()).isTrue();
		return new String[]{duty(client, day1, dept), duty(client, day2, dept), classId};
	}

	private static String group(HzimsClient client, String name, long manager) {
		// Saves the group, takes the first record with that name, adds the manager as its only
		// member, then sets that member as manager.
		client.postJson("/imsDutyGroup/save", Map.of("groupName", name));
		String id = client.get("/imsDutyGroup/list", Map.of("groupName", name)).get("data").get("records").get(0).get("id").asText();
		client.postJson("/imsDutyGroup/insert", Map.of("id", id, "personId", String.valueOf(manager), "updateDuty", false));
		client.postJson("/imsDutyGroup/manager", Map.of("id", id, "groupName", name, "managerId", manager));
		return id;
	}

	private static String duty(HzimsClient client, LocalDate date, long dept) throws InterruptedException {
		Map<String, Object> month = Map.of("year", date.getYear(), "month", date.getMonthValue(), "deptId", dept);
		JsonNode day = null;
		// The month listing is keyed by "yyyy-MM-dd". A missing day is a MissingNode of size 0, so
		// the loop retries every 200 ms up to 50 times, about 10 seconds.
		for (int i = 0; i < 50 && (day == null || day.size() < 1); i++) {
			Thread.sleep(200);
			day = client.post("/imsDutyMain/scheduling/list", month).get("data").path(date.toString());
		}
		// If the day never appears, get(0) yields null and this throws.
		return day.get(0).get("id").asText();
	}
}
