/*
 * Tests the tool ledger. A spare stocked with 5 gets a tool record with 2 received, and the test
 * reads its ledger totals. A receive order and a logically deleted record row are written directly
 * into the database to check the receive detail. The test also saves and lists a revert order and
 * queries the Feign-facing tool list by department.
 */
package com.galladex.hzims.spare;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 工具台账、领用明细与归还：新增台账 -> 分页 -> 领用明细 -> 归还单新增与列表；Feign 工具消耗查询（GET /spare/spTooLList）
 */
class ToolLedgerTest extends SpareTestSupport {

	@Test
	void ledgerPageReceiveDetailRevertAndFeignList() throws Exception {
		long dept = uid() % 1_000_000_000L;
		long warehouseId = warehouse(dept);
		String code = "G" + uid();
		long toolId = basic(category(null, "T" + uid()), code, dept, null, null);
		assertOk(warehouseIn(warehouseId, 1, toolId, 5));
		assertOk(CLIENT.postJson("/SP_TOOL_BASIC/save", Map.of("spBasicId", toolId, "warehouseId", warehouseId, "quantityReceived", 2)));

		JsonNode ledger = CLIENT.get("/SP_TOOL_BASIC/pageList", Map.of("code", code)).get("data").get("records").get(0);
		// Ledger figures: 2 in use from quantityReceived, 5 not in use from warehouse stock, total
		// 2 + 5 = 7.
		assertThat(ledger.get("useAmount").asInt()).isEqualTo(2);
		assertThat(ledger.get("notUseAmount").asLong()).isEqualTo(5);
		assertThat(ledger.get("totalAmount").asLong()).isEqualTo(7);

		// 领用单没有接口写入：按领用审核后的样子写库（领用记录已逻辑删除）
		long receiveId = uid();
		String receiveCode = "HZIMSLY" + receiveId;
		HzimsClient.sql("INSERT INTO wt_sp_receive (id, code, storage_room, create_user, create_time, status, is_deleted, tenant_id) VALUES (?, ?, ?, 1, NOW(), 3, 0, '000000')", receiveId, receiveCode, warehouseId);
		// Even with is_deleted set to 1, the record must show up in the receive detail below with
		// its amount of 2.
		HzimsClient.sql("INSERT INTO wt_sp_record (id, sp_basic_id, warehouse_id, business_id, type, amount, create_time, is_deleted, tenant_id) VALUES (?, ?, ?, ?, 3, 2, NOW(), 1, '000000')", uid(), toolId, warehouseId, receiveId);
		JsonNode receives = CLIENT.get("/SP_TOOL_BASIC/detailReceice", Map.of("spBasicId", toolId, "warehouseId", warehouseId)).get("data");
		assertThat(receives.findValuesAsText("code")).containsExactly(receiveCode);
		assertThat(receives.get(0).get("useAmount").asInt()).isEqualTo(2);
		// create_user 1 on the receive order must resolve to the user name admin.
		assertThat(receives.get(0).get("userName").asText()).isEqualTo("admin");

		// A status value that differs per run lets the list below filter down to exactly this
		// revert order; adding 10 keeps the value at 10 or more.
		int revertStatus = (int) (uid() % 1_000_000_000L) + 10;
		assertOk(CLIENT.postJson("/sp_revert/save", Map.of("status", revertStatus)));
		JsonNode reverts = CLIENT.get("/sp_revert/list", Map.of("status", revertStatus)).get("data").get("records");
		assertThat(reverts).hasSize(1);
		assertThat(reverts.get(0).get("createUser").asLong()).isEqualTo(1L);

		// This endpoint returns the page object directly rather than wrapped in data, so total and
		// records are read at the top level.
		JsonNode tools = CLIENT.get("/spare/spTooLList", Map.of("waterPlanId", dept, "tenantId", 0, "current", 1, "size", 10));
		assertThat(tools.get("total").asInt()).isEqualTo(1);
		assertThat(tools.get("records").get(0).get("code").asText()).isEqualTo(code);
		// The tool list reports the warehouse stock of 5, not the 2 received.
		assertThat(tools.get("records").get(0).get("stock").asLong()).isEqualTo(5);
	}

	@Test
	void removeOfUnknownRevertFails() {
		// Removing an ID that was never saved must report failure.
		assertThat(CLIENT.post("/sp_revert/remove", Map.of("ids", uid())).get("success").asBoolean()).isFalse();
	}

}
