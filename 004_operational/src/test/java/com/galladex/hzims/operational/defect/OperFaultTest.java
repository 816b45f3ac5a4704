/*
 * Runs the full lifecycle of one fault record on port 8103, keyed by a code unique to the run:
 * save, filtered list, detail, update, the tenant listing and create-table endpoints, then remove
 * and an empty list. A second case checks that remove without ids is refused.
 */
package com.galladex.hzims.operational.defect;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 故障管理：新增 -> 列表 -> 详情 -> 修改 -> 租户故障、建表语句(Feign) -> 删除
 */
class OperFaultTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void saveListDetailUpdateAndRemove() {
		// The nanoTime suffix keeps the fault code unique, so the filtered list must hold exactly
		// one record.
		String code = "F" + System.nanoTime();
		assertThat(client.postJson("/fault/save", fault(code, "故障" + code)).get("success").asBoolean()).isTrue();
		JsonNode page = client.get("/fault/list", Map.of("faultCode", code)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
		String id = page.get("records").get(0).get("id").asText();
		assertThat(client.get("/fault/detail", Map.of("id", id)).get("data").get("faultName").asText()).isEqualTo("故障" + code);

		// fault returns a HashMap, so the id can be added to turn the body into an update.
		Map<String, Object> update = fault(code, "改" + code);
		update.put("id", id);
		assertThat(client.postJson("/fault/update", update).get("success").asBoolean()).isTrue();
		assertThat(client.get("/fault/detail", Map.of("id", id)).get("data").get("faultName").asText()).isEqualTo("改" + code);

		// This endpoint's JSON is searched as a whole, with no data wrapper, and findValuesAsText
		// matches faultCode at any depth.
		JsonNode tenantFaults = client.get("/feign/fault/listByTenantId", Map.of("tenantId", "000000"));
		assertThat(tenantFaults.findValuesAsText("faultCode")).contains(code);
		// The first entry's createSql must contain both the CREATE TABLE IF NOT EXISTS clause and
		// the fault_code column.
		JsonNode tables = client.post("/feign/fault/getFaulCreateTable", Map.of("list", "hzims_oper_fault"));
		assertThat(tables.get(0).get("createSql").asText()).contains("CREATE TABLE IF NOT EXISTS `hzims_oper_fault`", "`fault_code`");

		assertThat(client.post("/fault/remove", Map.of("ids", id)).get("success").asBoolean()).isTrue();
		assertThat(client.get("/fault/list", Map.of("faultCode", code)).get("data").get("total").asInt()).isZero();
	}

	@Test
	void removeWithoutIdsIsRefused() {
		// An empty form with no ids must not report success.
		assertThat(client.post("/fault/remove", Map.of()).get("success").asBoolean()).isFalse();
	}

	/**
	 * Mutable body with fixed level, planHours and solution; only the code and name vary.
	 */
	static Map<String, Object> fault(String code, String name) {
		Map<String, Object> body = new HashMap<>();
		body.put("faultCode", code);
		body.put("faultName", name);
		body.put("faultLevel", "1");
		body.put("planHours", 2);
		body.put("solution", "更换部件");
		return body;
	}
}
