/*
 * Runs the duty scheduling service end to end over HTTP. It seeds two users and builds a class
 * type with a day class and a night class. It puts both users in one group and posts a three-day
 * rolling schedule starting tomorrow, then polls until tomorrow's entries appear. It then checks
 * four things in order: the same user cannot be rostered twice onto one class and day, clearing a
 * day empties it, a single roster can then be saved, and that roster is found by date and person.
 * A second test checks that a schedule starting after unscheduled days is refused.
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
 * 排班：班次类型、班次、班组 -> 轮循排班(后台保存) -> 查询排班 -> 值班人员 -> 同班次同人员再排被拒 -> 清理一天的排班 -> 单独排班 -> 按日期、人员查询
 */
class DutySchedulingTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void pollSchedulingIsListed() throws InterruptedException {
		long nano = System.nanoTime();
		// Keeps the nanoTime remainder below one billion and adds eight billion, so the department
		// id falls in [8_000_000_000, 9_000_000_000), apart from the nine-billion range of the
		// other test. For example, nano 12_345_678_901_234 gives 678_901_234 and dept
		// 8_678_901_234; the users become dept + 1 and dept + 2.
		long dept = nano % 1_000_000_000L + 8_000_000_000L;
		long u1 = dept + 1, u2 = dept + 2;
		HzimsClient.feed("blade_user", List.of(DutyGroupTest.user(u1, "排班甲" + nano), DutyGroupTest.user(u2, "排班乙" + nano)));
		String typeName = "排班型" + nano;
		client.postJson("/imsDutyClassType/submit", Map.of("classTypeName", typeName));
		// The class type id is found by its unique name in the full list, so the type can be
		// referenced by the classes below.
		String typeId = DutyClassTest.find(client.get("/imsDutyClassType/listClassType", Map.of()).get("data"), "classTypeName", typeName).get("id").asText();
		client.postJson("/imsDutyClass/saveBatch", List.of(
			Map.of("classTypeId", typeId, "className", typeName + "白", "startTime", "08:00:00", "endTime", "20:00:00"),
			Map.of("classTypeId", typeId, "className", typeName + "夜", "startTime", "20:00:00", "endTime", "23:59:59")));
		// Later steps take get(0) as the day class and get(1) as the night class, matching the
		// order asserted on the listed schedule.
		JsonNode classes = client.get("/imsDutyClass/getlist", Map.of("classTypeId", typeId)).get("data");
		String groupName = "排班组" + nano;
		client.postJson("/imsDutyGroup/save", Map.of("groupName", groupName));
		String groupId = client.get("/imsDutyGroup/list", Map.of("groupName", groupName)).get("data").get("records").get(0).get("id").asText();
		// Member ids are joined with '^', the same separator used below for class ids and class
		// names.
		client.postJson("/imsDutyGroup/insert", Map.of("id", groupId, "personId", u1 + "^" + u2, "updateDuty", false));

		LocalDate tomorrow = LocalDate.now().plusDays(1);
		Map<String, Object> scheduling = new HashMap<>();
		scheduling.put("createDept", dept);
		scheduling.put("schedulingType", 1);
		scheduling.put("dutyClassTypeId", typeId);
		scheduling.put("startDate", tomorrow.toString());
		scheduling.put("endDate", tomorrow.plusDays(2).toString());
		scheduling.put("groupIds", groupId);
		scheduling.put("groupNames", groupName);
		scheduling.put("classIds", classes.get(0).get("id").asText() + "^" + classes.get(1).get("id").asText());
		scheduling.put("classNames", typeName + "白^" + typeName + "夜");
		assertThat(client.postJson("/imsDutyMain/scheduling", scheduling).get("success").asBoolean()).isTrue();

		Map<String, Object> month = Map.of("year", tomorrow.getYear(), "month", tomorrow.getMonthValue(), "deptId", dept);
		JsonNode day = null;
		// Polls up to 50 times, 200 ms apart, which is about 10 seconds, until tomorrow holds both
		// classes. path gives a missing node of size 0 while the date key is absent, so the loop
		// keeps waiting.
		for (int i = 0; i < 50 && (day == null || day.size() < 2); i++) {
			Thread.sleep(200);
			day = client.post("/imsDutyMain/scheduling/list", month).get("data").path(tomorrow.toString());
		}
		assertThat(day.findValuesAsText("classNames")).containsExactly(typeName + "白", typeName + "夜");
		assertThat(day.findValuesAsText("groupNames")).containsExactly(groupName, groupName);
		// Persons are read for the first entry of the day, the day class, which both group members
		// are on.
		JsonNode persons = client.post("/imsDutyMain/person", Map.of("id", day.get(0).get("id").asText())).get("data");
		assertThat(persons.findValuesAsText("userName")).containsExactly("排班甲" + nano, "排班乙" + nano);

		// This roster covers a class, day and users the rolling schedule already filled, so it is
		// refused; the message names only u1.
		Map<String, Object> roster = Map.of("dutyDate", tomorrow.toString(), "classId", classes.get(0).get("id").asText(), "dutyGroupId", groupId,
			"dutyPersonIds", u1 + "^" + u2, "createDept", dept);
		assertThat(client.postJson("/imsDutyMain/submit", roster).get("msg").asText()).isEqualTo("ID为" + u1 + "的用户在该天该班次已排过班，请重新选择");

		// Using the same start and end date clears exactly one day, tomorrow.
		assertThat(client.post("/imsDutyMain/dataDelete", Map.of("deptId", dept, "startDate", tomorrow.toString(), "endDate", tomorrow.toString()))
			.get("success").asBoolean()).isTrue();
		assertThat(client.post("/imsDutyMain/scheduling/list", month).get("data").path(tomorrow.toString()).size()).isZero();

		// The same roster map is reused and now succeeds, because the day was emptied above.
		assertThat(client.postJson("/imsDutyMain/submit", roster).get("success").asBoolean()).isTrue();
		JsonNode mine = client.get("/imsDutyMain/getList", Map.of("dutyDate", tomorrow.toString(), "personId", u2)).get("data");
		assertThat(mine.findValuesAsText("groupNames")).containsExactly(groupName);
		assertThat(mine.findValuesAsText("classNames")).containsExactly(typeName + "白");
	}

	@Test
	void schedulingAfterAGapIsRefused() {
		// Uses a department id in the nine-billion range with no schedules and starts five days
		// ahead, so the days before the start are unscheduled. Only the gap is under test, so the
		// group and class fields carry minimal values.
		long dept = System.nanoTime() % 1_000_000_000L + 9_000_000_000L;
		LocalDate start = LocalDate.now().plusDays(5);
		Map<String, Object> scheduling = Map.of("createDept", dept, "schedulingType", 1, "startDate", start.toString(), "endDate", start.plusDays(1).toString(),
			"groupIds", "1", "groupNames", "g", "classIds", "1", "classNames", "c");
		JsonNode result = client.postJson("/imsDutyMain/scheduling", scheduling);
		assertThat(result.get("success").asBoolean()).isFalse();
		assertThat(result.get("msg").asText()).isEqualTo("所选日期之前存在未排班情况，请重新选择日期区间!");
	}
}
