/*
 * Integration tests for maintenance plans. Helpers seed a department, role and user, save a plan
 * with one content and one material, and drive the approval flow through updatePlanOnly, reading
 * open workflow tasks from the client on port 8100. One test walks submit, reject, resubmit and
 * approve, then checks the generated task; the others check refusal without a reviewer, ticket
 * template creation in the client on port 8105, and Word export. The tests depend on the running
 * services and on rows fed through HzimsClient.feed.
 */
package com.galladex.hzims.operational.access;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 检修计划：保存（检修内容+材料）-> 列表 -> 详情 -> 提交审批（流程 access_plan_examine）-> 主管退回 -> 重新编制 -> 主管通过，按检修内容生成检修任务；
 * 按 Nacos 配置中心的模板导出 Word
 */
class OperAccessPlanTest {

	private final HzimsClient client = new HzimsClient(8103);

	/**
	 * 新建机构及其下拥有角色 alias 的用户，返回 {机构ID, 用户ID}
	 */
	static long[] roleUser(String alias) {
		// IDs are nanoTime mod 10^9 plus 2×10^10, so they stay between 20,000,000,000 and
		// 20,999,999,999; nanoTime 123456789012 gives 20456789012. The same ID is used for dept,
		// role and user, and deptId and roleId link the user to both.
		long id = System.nanoTime() % 1_000_000_000L + 20_000_000_000L;
		HzimsClient.feed("blade_dept", Map.of("id", id, "tenantId", "000000", "parentId", 0, "deptName", "检修部" + id, "deptCategory", 1));
		HzimsClient.feed("blade_role", Map.of("id", id, "tenantId", "000000", "roleName", alias + id, "roleAlias", alias));
		HzimsClient.feed("blade_user", Map.of("id", id, "tenantId", "000000", "account", "acc" + id, "password", "x", "name", "人员" + id,
			"realName", "人员" + id, "deptId", String.valueOf(id), "roleId", String.valueOf(id), "isDeleted", 0));
		// Returns the ID twice because the department and the user share it.
		return new long[]{id, id};
	}

	static JsonNode openTask(String process) {
		// Returns the first open flow_task row of the given process instance.
		return new HzimsClient(8100).get("/stub/data/flow_task", Map.of("process_instance_id", process, "status", "open")).get("data").get(0);
	}

	static String savePlan(HzimsClient client, String name, long dept, long manager) {
		// Defaults the planned times to tomorrow, 08:00 to 18:00.
		return savePlan(client, name, dept, manager, LocalDate.now().plusDays(1));
	}

	static String savePlan(HzimsClient client, String name, long dept, long manager, LocalDate day) {
		Map<String, Object> content = new HashMap<>(Map.of("name", name + "内容", "emCode", "EM" + name, "manager", manager, "gradeCode", "A",
			"planStartTime", day + " 08:00:00", "planEndTime", day + " 18:00:00", "safeInfos", "1",
			"accessContentDetails", List.of(Map.of("name", "拆检", "content", "拆检导叶"))));
		// The plan carries one content with one detail, and one material of number 2; the detail
		// assertions in planIsApprovedIntoTasks rely on these values.
		Map<String, Object> plan = new HashMap<>(Map.of("name", name, "createDept", dept, "gradeCode", "A", "manager", manager,
			"planStartTime", day + " 08:00:00", "planEndTime", day + " 18:00:00",
			"accessContents", List.of(content), "accessMaterials", List.of(Map.of("spBasicId", 7, "warehouseId", 8, "number", 2))));
		assertThat(client.postJson("/access/plan/save", plan).get("success").asBoolean()).isTrue();
		// Finds the plan ID by listing on the unique name and taking the first record.
		return client.get("/access/plan/list", Map.of("name", name)).get("data").get("records").get(0).get("id").asText();
	}

	@Test
	void planIsApprovedIntoTasks() {
		String name = "检修计划" + System.nanoTime();
		long[] manager = roleUser("accessManager");
		// The plan is created in the new department with its role user as manager, so that user
		// becomes the reviewer.
		String id = savePlan(client, name, manager[0], manager[1]);
		JsonNode detail = client.get("/access/plan/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("code").asText()).startsWith("PLAN");
		assertThat(detail.get("accessMaterials").findValuesAsText("number")).containsExactly("2");
		assertThat(detail.get("accessContents").get(0).get("accessContentDetails").findValuesAsText("name")).containsExactly("拆检");

		// Status 1 with no task submits the plan and starts a process, whose instance ID is then
		// read back from the detail.
		assertThat(flow(client, id, 1, null).get("success").asBoolean()).isTrue();
		String process = client.get("/access/plan/detail", Map.of("id", id)).get("data").get("processInstanceId").asText();
		JsonNode review = openTask(process);
		// The review task must name the manager as candidate, formatted as taskUser_ followed by
		// the user ID.
		assertThat(review.get("candidates").asText()).isEqualTo("taskUser_" + manager[1]);
		// Completing the review at status 2 with pass false rejects the plan, and its status must
		// then read 3.
		assertThat(flow(client, id, 2, complete(review, process, false)).get("success").asBoolean()).isTrue();
		assertThat(client.get("/access/plan/detail", Map.of("id", id)).get("data").get("status").asInt()).isEqualTo(3);
		// The re-prepare task is completed at status 3 with pass true, then the second review
		// passes at status 2.
		assertThat(flow(client, id, 3, complete(openTask(process), process, true)).get("success").asBoolean()).isTrue();
		assertThat(flow(client, id, 2, complete(openTask(process), process, true)).get("success").asBoolean()).isTrue();

		// After approval the plan status must be 4, and a task named after the content and linked
		// to the plan must exist; its own process must again start with a task for the manager.
		assertThat(client.get("/access/plan/detail", Map.of("id", id)).get("data").get("status").asInt()).isEqualTo(4);
		JsonNode task = client.get("/access/task/list", Map.of("planId", id)).get("data").get("records").get(0);
		assertThat(task.get("name").asText()).isEqualTo(name + "内容");
		assertThat(task.get("planName").asText()).isEqualTo(name);
		assertThat(openTask(task.get("processInstanceId").asText()).get("candidates").asText()).isEqualTo("taskUser_" + manager[1]);
	}

	@Test
	void submitWithoutReviewerIsRefused() {
		// The department ID comes from the 30,000,000,000 range, where no dept is seeded, so no
		// reviewer exists and submit must fail with exactly this message.
		String id = savePlan(client, "无审核人" + System.nanoTime(), System.nanoTime() % 1_000_000_000L + 30_000_000_000L, 1);
		JsonNode refused = flow(client, id, 1, null);
		assertThat(refused.get("success").asBoolean()).isFalse();
		assertThat(refused.get("msg").asText()).isEqualTo("请先添加检修计划审核人角色用户！");
	}

	@Test
	void billingSavesTicketTemplateInTicketService() {
		String name = "开票计划" + System.nanoTime();
		String id = savePlan(client, name, 1, 1);
		JsonNode billed = client.post("/access/plan/billing", Map.of("id", id, "name", name, "emCode", "EM" + name, "workContent", "更换导叶", "type", "1"));
		assertThat(billed.get("msg").asText()).isEqualTo("开票成功，派发任务时生成票据流程");
		// The ticket service must hold a template keyed by the plan ID with the plan's name, work
		// content and equipment code, and the plan detail must point to that template's ID.
		JsonNode template = new HzimsClient(8105).get("/workTicket/template/getTemplateByPlanId", Map.of("planId", id)).get("data").get(0);
		assertThat(template.get("taskName").asText()).isEqualTo(name);
		assertThat(template.get("workContent").asText()).isEqualTo("更换导叶");
		assertThat(template.get("emCode").asText()).isEqualTo("EM" + name);
		assertThat(client.get("/access/plan/detail", Map.of("id", id)).get("data").get("ticketTemplateId").asText()).isEqualTo(template.get("id").asText());
	}

	@Test
	void planIsExportedAsWord() throws Exception {
		String name = "导出计划" + System.nanoTime();
		String id = savePlan(client, name, 1, 1);
		// 模板由 bin/start 发布到 Nacos 配置中心（替身服务）
		HttpResponse<String> word = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:8103/access/plan/exportWord?id=" + id))
			.header("Blade-Auth", HzimsClient.token()).POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
		// The request is sent with java.net.http so the headers and the raw body text can be
		// checked. The body must be WordprocessingML containing the plan name, the content name,
		// the detail name and content joined by a space, and tomorrow's start time to the minute.
		assertThat(word.headers().firstValue("Content-Type").orElse("")).startsWith("application/msword");
		assertThat(word.body()).contains("<w:wordDocument", "<w:t>" + name + "</w:t>", "<w:t>" + name + "内容</w:t>", "<w:t>拆检 拆检导叶</w:t>",
			"<w:t>" + LocalDate.now().plusDays(1) + " 08:00</w:t>");
	}

	static JsonNode flow(HzimsClient client, String id, int status, Map<String, Object> task) {
		Map<String, Object> body = new HashMap<>();
		JsonNode plan = client.get("/access/plan/detail", Map.of("id", id)).get("data");
		// Sends the new status together with the plan's name and createDept read back from detail.
		body.put("planDTO", Map.of("id", id, "status", status, "name", plan.get("name").asText(), "createDept", plan.get("createDept").asText()));
		// The task completion goes under the key comleteTask and is null for a plain submit.
		body.put("comleteTask", task);
		return client.postJson("/access/plan/updatePlanOnly", body);
	}

	static Map<String, Object> complete(JsonNode task, String process, boolean pass) {
		// Builds a task completion whose comment is 同意 when passing and 退回 otherwise, and copies
		// pass into the process variables as well.
		return Map.of("taskId", task.get("id").asText(), "processInstanceId", process, "comment", pass ? "同意" : "退回", "flag", "ok",
			"pass", pass, "variables", new HashMap<>(Map.of("pass", pass)));
	}
}
