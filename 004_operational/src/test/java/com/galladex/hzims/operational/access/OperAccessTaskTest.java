/*
 * Drives maintenance tasks through their workflow against the service on port 8103 and the assets
 * service on port 8104. A plan and a reviewer come from OperAccessPlanTest, and a task is saved
 * under that plan. update then moves the task to status 2 and then 4, each time completing
 * whichever flow task is open. Stock built by stock is issued at review, so the tests check the
 * assets stock count, the remaining open flow tasks and the ledger. The static poll and xxl
 * helpers are also used by other test classes.
 */
package com.galladex.hzims.operational.access;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 检修任务：新建（流程 access_task_execute）-> 列表 -> 详情 -> 任务项 -> 执行完成（交验收人）-> 验收（材料经 hzims-assets 出库）-> 检修台账
 */
public class OperAccessTaskTest {

	private final HzimsClient client = new HzimsClient(8103);

	private static final HzimsClient ASSETS = new HzimsClient(8104);

	@Test
	void taskIsExecutedReviewedAndLedgered() {
		long nano = System.nanoTime();
		// Element 0 is passed on as the creating dept of the plan and the task. Element 1 shows up
		// in the reviewer's candidate name, taskUser_ followed by that id.
		long[] reviewer = OperAccessPlanTest.roleUser("reviewer");
		String planId = OperAccessPlanTest.savePlan(client, "任务计划" + nano, reviewer[0], reviewer[1]);
		long[] stock = stock(10);
		String taskId = save("检修任务" + nano, planId, reviewer[0]);
		JsonNode task = client.get("/access/task/list", Map.of("planId", planId, "name", "检修任务" + nano)).get("data").get("records").get(0);
		assertThat(task.get("planName").asText()).isEqualTo("任务计划" + nano);
		String process = task.get("processInstanceId").asText();
		// Right after creation the open flow task's candidate matches handler 1, which save sends.
		assertThat(OperAccessPlanTest.openTask(process).get("candidates").asText()).isEqualTo("taskUser_1");
		assertThat(client.postJson("/access/task/detail/save", Map.of("taskId", taskId, "name", "复装", "content", "复装导叶")).get("success").asBoolean()).isTrue();
		JsonNode detail = client.get("/access/task/detail", Map.of("id", taskId)).get("data");
		assertThat(detail.get("details").findValuesAsText("name")).containsExactlyInAnyOrder("拆检", "复装");
		assertThat(client.get("/access/task/detail/list", Map.of("taskId", taskId)).get("data").get("records").findValuesAsText("name")).containsExactlyInAnyOrder("拆检", "复装");
		assertThat(detail.get("planName").asText()).isEqualTo("任务计划" + nano);

		// 执行时换掉新建时的物资：旧的删除，新的挂在任务下
		assertThat(detail.get("accessMaterials").findValuesAsText("number")).containsExactly("5");
		// Status 2 replaces the 5 units with literal ids that save stored by 6 units of the real
		// spare part. The open task then moves to the reviewer.
		assertThat(update(taskId, 2, process, List.of(Map.of("spBasicId", stock[1], "warehouseId", stock[0], "number", 6))).get("success").asBoolean()).isTrue();
		assertThat(client.get("/access/task/detail", Map.of("id", taskId)).get("data").get("accessMaterials").findValuesAsText("number")).containsExactly("6");
		assertThat(OperAccessPlanTest.openTask(process).get("candidates").asText()).isEqualTo("taskUser_" + reviewer[1]);
		// At status 4 the review issues 3 units, so stock falls from 10 to 7. The process is then
		// left with no open task, and one ledger row appears with manager 1, the handler.
		assertThat(update(taskId, 4, process, List.of(Map.of("spBasicId", stock[1], "warehouseId", stock[0], "number", 3))).get("success").asBoolean()).isTrue();
		assertThat(ASSETS.get("/SP_TOTAL/detail", Map.of("spBasicId", stock[1], "warehouseId", stock[0])).get("data").get("stock").asLong()).isEqualTo(7);
		assertThat(new HzimsClient(8100).get("/stub/data/flow_task", Map.of("process_instance_id", process, "status", "open")).get("data")).isEmpty();
		JsonNode ledger = client.get("/access/statistics/list", Map.of("taskId", taskId)).get("data").get("records");
		assertThat(ledger).hasSize(1);
		assertThat(ledger.get(0).get("manager").asLong()).isEqualTo(1L);
	}

	@Test
	void reviewWithMoreThanStockFails() {
		long nano = System.nanoTime();
		long[] reviewer = OperAccessPlanTest.roleUser("reviewer");
		String planId = OperAccessPlanTest.savePlan(client, "缺料计划" + nano, reviewer[0], reviewer[1]);
		// Only one unit is in stock, so issuing 3 at review must be refused.
		long[] stock = stock(1);
		String taskId = save("缺料任务" + nano, planId, reviewer[0]);
		String process = client.get("/access/task/detail", Map.of("id", taskId)).get("data").get("processInstanceId").asText();
		assertThat(update(taskId, 2, process, null).get("success").asBoolean()).isTrue();
		assertThat(update(taskId, 4, process, List.of(Map.of("spBasicId", stock[1], "warehouseId", stock[0], "number", 3))).get("success").asBoolean()).isFalse();
		// The refused issue leaves stock at 1, and the flow is still waiting on the review task.
		assertThat(ASSETS.get("/SP_TOTAL/detail", Map.of("spBasicId", stock[1], "warehouseId", stock[0])).get("data").get("stock").asLong()).isEqualTo(1);
		assertThat(OperAccessPlanTest.openTask(process).get("task_key").asText()).isEqualTo("review");
		// 出库失败时任务仍待验收，不记检修台账
		assertThat(client.get("/access/task/detail", Map.of("id", taskId)).get("data").get("status").asInt()).isEqualTo(2);
		assertThat(client.get("/access/statistics/list", Map.of("taskId", taskId)).get("data").get("records")).isEmpty();
	}

	@Test
	void monitorsSwitchDeviceAndPauseOverdueTask() throws Exception {
		long nano = System.nanoTime();
		String name = "逾期计划" + nano, emCode = "EM" + name;
		// The equipment number is EM plus the plan name. runStatus is read back from that record
		// after each handler runs.
		assertThat(new HzimsClient(8101).postJson("/em/info/save", Map.of("info", Map.of("name", "机组" + nano, "number", emCode, "gpid", 0),
			"params", List.of(), "isModel", "0")).get("success").asBoolean()).isTrue();
		long[] manager = OperAccessPlanTest.roleUser("accessManager");
		// The plan is dated one day back. Flow steps 1 and 2 then approve it, completing its open
		// flow task, and the plan then yields a task.
		String planId = OperAccessPlanTest.savePlan(client, name, manager[0], manager[1], LocalDate.now().minusDays(1));
		OperAccessPlanTest.flow(client, planId, 1, null);
		String process = client.get("/access/plan/detail", Map.of("id", planId)).get("data").get("processInstanceId").asText();
		assertThat(OperAccessPlanTest.flow(client, planId, 2, OperAccessPlanTest.complete(OperAccessPlanTest.openTask(process), process, true))
			.get("success").asBoolean()).isTrue();
		JsonNode task = client.get("/access/task/list", Map.of("planId", planId)).get("data").get("records").get(0);

		// Each handler acts asynchronously, so every result is polled. begin should set runStatus
		// to 3 and end should set it back to 2. undone should set the task status to 5 and leave
		// its process with no open flow task.
		xxl("accessTaskBeginHandle");
		assertThat(poll(() -> runStatus(emCode), "3")).isEqualTo("3");
		xxl("accessTaskEndHandle");
		assertThat(poll(() -> runStatus(emCode), "2")).isEqualTo("2");
		xxl("accessTaskUndoneHandle");
		assertThat(poll(() -> client.get("/access/task/detail", Map.of("id", task.get("id").asText())).get("data").get("status").asText(), "5")).isEqualTo("5");
		assertThat(new HzimsClient(8100).get("/stub/data/flow_task", Map.of("process_instance_id", task.get("processInstanceId").asText(), "status", "open"))
			.get("data")).isEmpty();
	}

	private static String runStatus(String emCode) {
		// path rather than get gives an empty string when runStatus is absent, so poll keeps
		// waiting instead of failing.
		return new HzimsClient(8101).get("/em/info/list", Map.of("number", emCode)).get("data").get("records").get(0).path("runStatus").asText();
	}

	/**
	 * 等到读出的值为 expected（null：非空）为止，最多 10 秒
	 */
	public static String poll(java.util.function.Supplier<String> read, String expected) throws InterruptedException {
		String value = read.get();
		// Reads once, then up to 50 more times, 200 ms apart. With expected null it stops at the
		// first non-empty value; otherwise it stops at an exact match. Either way it returns the
		// last value, so the caller's assertion reports what was seen.
		for (int i = 0; i < 50 && (expected == null ? value.isEmpty() : !expected.equals(value)); i++) {
			Thread.sleep(200);
			value = read.get();
		}
		return value;
	}

	/**
	 * 经执行器端口触发 XXL 任务（XXL-Job 调度中心所做的事）
	 */
	public static void xxl(String handler) {
		// Port 9103 is used for this service's own handlers; handlers of other services go through
		// the two-argument form.
		xxl(9103, handler);
	}

	/**
	 * 经某服务的执行器端口触发 XXL 任务
	 */
	public static void xxl(int port, String handler) {
		long nano = System.nanoTime();
		// jobId comes from the handler's hash code, so every run of one handler uses the same id.
		// logId is nanoTime modulo one billion.
		JsonNode result = new HzimsClient(port).postJson("/run", Map.of("jobId", Math.abs(handler.hashCode()) % 100000 + 1, "executorHandler", handler,
			"executorParams", "", "glueType", "BEAN", "executorBlockStrategy", "SERIAL_EXECUTION", "executorTimeout", 0, "logId", nano % 1_000_000_000L,
			"logDateTime", System.currentTimeMillis(), "glueUpdatetime", 0));
		// Only the executor's acceptance is checked here; callers poll for the handler's effects.
		assertThat(result.get("code").asInt()).isEqualTo(200);
	}

	private String save(String name, String planId, long dept) {
		// Every saved task carries one detail item and 5 units of material with literal part and
		// warehouse ids, which the execute step later replaces.
		assertThat(client.postJson("/access/task/save", Map.of("name", name, "planId", planId, "handler", 1, "emCode", "EM" + name, "safeInfos", "1",
			"createDept", dept, "accessTaskDetails", List.of(Map.of("name", "拆检", "content", "拆检导叶")),
			"accessMaterials", List.of(Map.of("spBasicId", 7, "warehouseId", 8, "number", 5)))).get("success").asBoolean()).isTrue();
		// The plan id together with the unique name picks out the new task, because no id is read
		// from the save response.
		return client.get("/access/task/list", Map.of("planId", planId, "name", name)).get("data").get("records").get(0).get("id").asText();
	}

	private JsonNode update(String taskId, int status, String process, List<Map<String, Object>> materials) {
		// The map is mutable because planId, createDept and materials are added after Map.of,
		// which is immutable. Null materials leave the key out.
		Map<String, Object> dto = new HashMap<>(Map.of("id", taskId, "status", status, "handler", 1));
		JsonNode task = client.get("/access/task/detail", Map.of("id", taskId)).get("data");
		dto.put("planId", task.get("planId").asText());
		dto.put("createDept", task.get("createDept").asText());
		if (materials != null) {
			dto.put("accessMaterials", materials);
		}
		// Completes the flow task that is open for the process at call time, always with pass
		// true.
		Map<String, Object> complete = Map.of("taskId", OperAccessPlanTest.openTask(process).get("id").asText(), "processInstanceId", process,
			"flag", "ok", "pass", true, "comment", "完成", "variables", Map.of("pass", true));
		return client.postJson("/access/task/update", Map.of("operAccessTaskDTO", dto, "comleteTask", complete));
	}

	/**
	 * 在 hzims-assets 建仓库、备件并入库 amount 件，返回 {仓库ID, 备件ID}
	 */
	private static long[] stock(int amount) {
		// Each save is followed by a list query on this nanoTime-based code to fetch the generated
		// id.
		String code = "JX" + System.nanoTime();
		ASSETS.postJson("/SP_WAREHOUSE/save", Map.of("code", code, "name", "仓库" + code, "affiliatedUnit", 1, "affiliatedName", "水厂"));
		long warehouse = ASSETS.get("/SP_WAREHOUSE/list", Map.of("code", code)).get("data").get("records").get(0).get("id").asLong();
		ASSETS.postJson("/SP_MANAGEMENT/save", Map.of("name", "分类" + code, "code", code));
		long management = ASSETS.get("/SP_MANAGEMENT/list", Map.of("code", code)).get("data").get("records").get(0).get("id").asLong();
		// A spare part needs the category id, and the inbound record needs both the warehouse id
		// and the part id, which fixes the order of these calls.
		ASSETS.postJson("/SP_BASIC/save", Map.of("managementId", management, "code", code, "name", "备件" + code, "unit", "个", "price", 10));
		long basic = ASSETS.get("/SP_BASIC/list", Map.of("code", code)).get("data").get("records").get(0).get("id").asLong();
		ASSETS.postJson("/sp_warehouse_in/save", Map.of("type", 1, "storageRoom", warehouse, "basicList", List.of(Map.of("spBasicId", basic, "amount", amount, "price", 10))));
		return new long[]{warehouse, basic};
	}
}
