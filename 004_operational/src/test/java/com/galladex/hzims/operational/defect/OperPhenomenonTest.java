/*
 * Seeds a user with the discriminator and conclusion roles and saves a phenomenon, which opens a
 * check process. It reads the first task from the port 8100 service, checks that the seeded user
 * is a candidate, and completes the task with isDefect 0. The detail must then show the non-defect
 * outcome. Removal through the /feign/phenomenon endpoint must empty the filtered list. A second
 * case checks that a check step without a taskId is refused.
 */
package com.galladex.hzims.operational.defect;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 问题现象：提交现象(启动甄别流程 defectCheck) -> 列表 -> 甄别为非缺陷 -> 详情 -> 经 Feign 移除
 */
public class OperPhenomenonTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void submitAndDiscriminateAsNoDefect() {
		long nano = System.nanoTime();
		// Gives a user id between 6,000,000,000 and 6,999,999,999.
		long discriminator = nano % 1_000_000_000L + 6_000_000_000L;
		discriminator(discriminator, "disc" + nano, "甄别员" + nano);

		JsonNode saved = client.postJson("/phenomenon/save", Map.of("name", "现象" + nano, "sourceCode", "ZB", "emCode", "EM" + nano, "descripiton", "漏油" + nano)).get("data");
		String id = saved.get("id").asText();
		String processInstanceId = saved.get("checkProcessInstanceId").asText();
		// The generated defectCode begins with the "ZB" sourceCode sent in the request.
		assertThat(saved.get("defectCode").asText()).startsWith("ZB");
		// Filtering by taskIds equal to the new id must return only that phenomenon.
		JsonNode page = client.get("/phenomenon/list", Map.of("taskIds", id)).get("data");
		assertThat(page.get("records").findValuesAsText("id")).containsExactly(id);

		JsonNode tasks = new HzimsClient(8100).get("/stub/data/flow_task", Map.of("process_instance_id", processInstanceId)).get("data");
		// The candidates text must name the seeded user as taskUser_<id>, which shows that the
		// role assignment reaches the check task.
		assertThat(tasks.get(0).get("candidates").asText()).contains("taskUser_" + discriminator);
		// isDefect 0 closes the check as non-defect, so no defect process is opened.
		Map<String, Object> flow = Map.of("taskId", tasks.get(0).get("id").asText(), "processInstanceId", processInstanceId, "comment", "非缺陷", "flag", "ok",
			"variables", Map.of("pass", true, "discriminateStatus", "1", "isDefect", 0, "discriminateDesc", "运行正常" + nano));
		assertThat(client.postJson("/phenomenon/handleCheckProcess", flow).get("success").asBoolean()).isTrue();

		JsonNode detail = client.get("/phenomenon/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("isDefect").asInt()).isZero();
		assertThat(detail.get("discriminateStatus").asText()).isEqualTo("1");
		assertThat(detail.get("discriminateDesc").asText()).isEqualTo("运行正常" + nano);
		assertThat(detail.get("discriminator").asText()).isEqualTo("1");

		// The body is a bare JSON array of ids, and the reply is a bare boolean with no success
		// wrapper.
		assertThat(client.postJson("/feign/phenomenon/remove", List.of(id)).asBoolean()).isTrue();
		assertThat(client.get("/phenomenon/list", Map.of("taskIds", id)).get("data").get("records")).isEmpty();
	}

	@Test
	void handleWithoutTaskIsRefused() {
		// No taskId is given, so the step must be refused.
		JsonNode result = client.postJson("/phenomenon/handleCheckProcess", Map.of("processInstanceId", "1", "comment", "c", "flag", "ok", "variables", Map.of("pass", true)));
		assertThat(result.get("success").asBoolean()).isFalse();
	}

	/**
	 * 甄别人、消缺总结人两个角色及同时拥有它们的用户
	 */
	public static void discriminator(long id, String account, String name) {
		// Role ids 9034 and 9035 are fixed, and the user's roleId lists both of them separated by
		// a comma.
		HzimsClient.feed("blade_role", List.of(Map.of("id", 9034, "tenantId", "000000", "roleName", "甄别人", "roleAlias", "discriminator"),
			Map.of("id", 9035, "tenantId", "000000", "roleName", "消缺总结人", "roleAlias", "conclusion")));
		HzimsClient.feed("blade_user", Map.of("id", id, "tenantId", "000000", "account", account, "password", "x",
			"name", name, "deptId", "1", "roleId", "9034,9035", "isDeleted", 0));
	}
}
