/*
 * Seeds two users, saves a group, adds both users as members, and checks that adding them again is
 * refused. It then makes the second user manager and checks the group in the all-groups listing.
 * Removing the group must also empty its member list. user is the shared factory other duty tests
 * use to seed blade_user rows.
 */
package com.galladex.hzims.operational.duty;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 班组：新增班组 -> 加入成员 -> 设置负责人 -> 成员 / 全部班组成员 -> 删除
 */
public class DutyGroupTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void groupMembersAndManager() {
		long nano = System.nanoTime();
		// Gives ids starting at 5,000,000,000 plus the nano remainder, with u2 one higher.
		long u1 = nano % 1_000_000_000L + 5_000_000_000L, u2 = u1 + 1;
		HzimsClient.feed("blade_user", List.of(user(u1, "值班甲" + nano), user(u2, "值班乙" + nano)));
		String groupName = "班组" + nano;
		assertThat(client.postJson("/imsDutyGroup/save", Map.of("groupName", groupName)).get("success").asBoolean()).isTrue();
		JsonNode page = client.get("/imsDutyGroup/list", Map.of("groupName", groupName)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
		String groupId = page.get("records").get(0).get("id").asText();

		// Member ids are joined with '^'.
		Map<String, Object> members = Map.of("id", groupId, "groupName", groupName, "personId", u1 + "^" + u2, "updateDuty", false);
		assertThat(client.postJson("/imsDutyGroup/insert", members).get("success").asBoolean()).isTrue();
		assertThat(client.get("/imsDutyGroup/list", Map.of("groupName", groupName)).get("data").get("records").get(0).get("personId").asText())
			.isEqualTo(u1 + "^" + u2);
		JsonNode persons = client.post("/imsDutyGroup/person", Map.of("groupid", groupId)).get("data");
		// The person endpoint returns the members' names under groupName, in member order.
		assertThat(persons.findValuesAsText("groupName")).containsExactly("值班甲" + nano, "值班乙" + nano);

		// 成员已在班组中，再次加入被拒绝
		JsonNode again = client.postJson("/imsDutyGroup/insert", members);
		assertThat(again.get("success").asBoolean()).isFalse();
		assertThat(again.get("msg").asText()).isEqualTo("当前选择人员已全部存在分组");

		// Sets the second member as manager.
		assertThat(client.postJson("/imsDutyGroup/manager", Map.of("id", groupId, "groupName", groupName, "managerId", u2)).get("success").asBoolean()).isTrue();
		JsonNode all = client.post("/imsDutyGroup/personGroupAll", Map.of("createDept", 1)).get("data");
		JsonNode group = DutyClassTest.find(all, "id", groupId);
		assertThat(group.get("managerId").asText()).isEqualTo(String.valueOf(u2));
		// After u2 is made manager, the members' signage flags must read false then true.
		assertThat(group.get("imsDutyGroupPEntityList").findValuesAsText("signage")).containsExactly("false", "true");

		assertThat(client.post("/imsDutyGroup/remove", Map.of("ids", groupId)).get("success").asBoolean()).isTrue();
		assertThat(client.get("/imsDutyGroup/list", Map.of("groupName", groupName)).get("data").get("total").asInt()).isZero();
		// After removal the group's person list is empty as well.
		assertThat(client.post("/imsDutyGroup/person", Map.of("groupid", groupId)).get("data").size()).isZero();
	}

	public static Map<String, Object> user(long id, String name) {
		// The account is derived from the id, so each seeded id gets its own account, all in
		// deptId "1".
		return Map.of("id", id, "tenantId", "000000", "account", "duty" + id, "password", "x", "name", name, "realName", name, "deptId", "1", "isDeleted", 0);
	}
}
