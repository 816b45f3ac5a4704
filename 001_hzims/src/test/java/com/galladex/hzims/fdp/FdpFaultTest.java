/*
 * Covers the fault library and fault records. For a bound scenario it checks the fault list, then
 * the diagnosis count after two tasks, then the field list. It goes on to the graph and tree of
 * fault and reason, and to a status trend built from state rows fed directly. A second test saves
 * fault records in a batch under a task id and checks both rejection messages.
 */
package com.galladex.hzims.fdp;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 故障库与故障记录：故障 -> 列表（含诊断次数） -> 领域 -> 故障图谱 -> 诊断树 -> 状态趋势；批量保存故障记录 -> 列表
 */
class FdpFaultTest {

	@Test
	void faultLibraryGraphTreeAndTrend() {
		FdpScenario s = new FdpScenario().engine(50).bound();
		assertThat(CLIENT.get("/fdp/fault/list", Map.of("fdpDeviceId", s.device)).get("data").get("records").findValuesAsText("fdpId"))
			.containsExactly(s.fault);
		// Two tasks for the same fault should give faultAmount 2 in the ordered list.
		CLIENT.postJson("/fdp/task/save", Map.of("name", "诊断", "faultId", s.fault));
		CLIENT.postJson("/fdp/task/save", Map.of("name", "诊断", "faultId", s.fault));
		JsonNode ord = CLIENT.get("/fdp/fault/queryFaultListOrd", Map.of("fdpDeviceId", s.device)).get("data").get("records").get(0);
		assertThat(ord.get("faultAmount").asInt()).isEqualTo(2);
		// The field list includes the field value set when bound() saved the fault.
		assertThat(CLIENT.get("/fdp/fault/getFieldList", Map.of()).get("data").toString()).contains("水机" + s.nano);

		JsonNode graph = CLIENT.get("/fdp/fault/getGraph", Map.of("faultId", s.fault)).get("data");
		// The graph's nodes are the fault followed by its reason.
		assertThat(graph.get("nodes").findValuesAsText("id")).containsExactly(s.fault, s.reason);
		JsonNode tree = CLIENT.postJson("/fdp/fault/getNextStepWithTree", Map.of("fdpId", s.fault, "stationId", s.station)).get("data");
		assertThat(tree.get("children").findValuesAsText("id")).containsExactly(s.reason);

		// A separate fault id keeps the fed state rows apart from the scenario's own fault.
		String trendFault = s.fault + "T";
		// The first state was created at 08:00 and deleted at 09:00; the second, created at 10:00,
		// has no delete time.
		HzimsClient.feed("fdp_fault_state", List.of(state(trendFault, 1, "2026-01-01 08:00:00", "2026-01-01 09:00:00"),
			state(trendFault, 0.5, "2026-01-01 10:00:00", null)));
		CLIENT.postJson("/fdp/fault/save", Map.of("fdpId", trendFault, "stationId", s.station));
		JsonNode trend = CLIENT.get("/fdp/fault/getFaultAmountTrend", Map.of("stationId", s.station, "faultId", trendFault,
			"start", "2026-01-01 00:00:00", "end", "2026-01-02 00:00:00")).get("data");
		// The trend has one point per create time and one per delete time, in time order, so there
		// are three.
		assertThat(trend.findValuesAsText("createTime")).containsExactly("2026-01-01 08:00:00", "2026-01-01 09:00:00", "2026-01-01 10:00:00");
		// The point made by the 09:00 deletion carries no status.
		assertThat(trend.get(1).get("status").isEmpty()).isTrue();
	}

	@Test
	void faultRecordsBatch() {
		long taskId = System.nanoTime();
		// Two empty entities are enough; the count is taken by taskId.
		JsonNode saved = CLIENT.postJson("/fdp/faultInfo/saveBatch", Map.of("taskId", taskId, "fdpFaultInfoEntityList", List.of(Map.of(), Map.of())));
		assertThat(saved.get("success").asBoolean()).isTrue();
		assertThat(CLIENT.get("/fdp/faultInfo/list", Map.of("taskId", taskId)).get("data").get("total").asInt()).isEqualTo(2);

		assertThat(CLIENT.postJson("/fdp/faultInfo/saveBatch", Map.of("fdpFaultInfoEntityList", List.of(Map.of()))).get("msg").asText())
			.isEqualTo("请对诊断故障记录和诊断任务关联");
		assertThat(CLIENT.postJson("/fdp/faultInfo/saveBatch", Map.of("taskId", taskId)).get("msg").asText()).isEqualTo("请选择诊断故障提交记录");
	}

	/**
	 * A HashMap is used because Map.of rejects null values and deleteTime may be null.
	 */
	private static Map<String, Object> state(String fault, double status, String create, String delete) {
		Map<String, Object> row = new HashMap<>(Map.of("faultId", fault, "status", status, "createTime", create));
		row.put("deleteTime", delete);
		return row;
	}

}
