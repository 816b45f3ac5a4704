/*
 * Integration tests for the server's rules. The next code follows the largest existing code under
 * a parent. Spare codes must be unique and a unit is required. A warehouse cannot issue a spare it
 * never stocked. Ticket links recorded against out orders drive both the out-order warning list
 * and the consumed figure in temporary stock.
 */
package com.galladex.hzims.spare;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 备品备件规则：编码生成、备件校验、出库校验、工单关联与工单预警、临时库存的工单消耗
 */
class SpareRulesTest extends SpareTestSupport {

	@Test
	void codesFollowTheLargestCodeUnderTheParent() throws Exception {
		String top = "T" + uid();
		long topId = category(null, top);
		// With child top01 already present, the next category code becomes top02, and type=2 under
		// the child gives the first spare code, top0101.
		long childId = category(topId, top + "01");
		assertThat(new String(raw("POST", "/SP_MANAGEMENT/createCode?parentId=" + topId + "&type=1").body())).isEqualTo(top + "02");
		assertThat(new String(raw("POST", "/SP_MANAGEMENT/createCode?parentId=" + childId + "&type=2").body())).isEqualTo(top + "0101");
		// Once a spare holds top0101, the next type=2 code moves to top0102, so existing spare
		// codes count toward the largest code.
		basic(childId, top + "0101", 1, null, null);
		assertThat(new String(raw("POST", "/SP_MANAGEMENT/createCode?parentId=" + childId + "&type=2").body())).isEqualTo(top + "0102");
	}

	@Test
	void spareCodeIsUniqueAndUnitRequired() {
		long managementId = category(null, "T" + uid());
		String code = "R" + uid();
		basic(managementId, code, 1, null, null);
		// Reusing an existing code fails even when every other field is valid; the following save
		// uses a fresh code but omits the unit.
		assertFail(CLIENT.postJson("/SP_BASIC/save", Map.of("managementId", managementId, "code", code, "name", "重复", "unit", "个")), "编码不能重复");
		assertFail(CLIENT.postJson("/SP_BASIC/save", Map.of("managementId", managementId, "code", "R" + uid(), "name", "无单位")), "计量单位不能为空");
	}

	@Test
	void outOfSpareNotStockedInWarehouseIsRefused() {
		long dept = uid() % 1_000_000_000L;
		long basicId = basic(category(null, "T" + uid()), "R" + uid(), dept, null, null);
		// The warehouse is brand new and never received this spare, so the out order has no stock
		// row to draw from and must fail.
		assertFail(warehouseOut(warehouse(dept), basicId, 1), "仓库没有对应的备件库存");
	}

	@Test
	void ticketUseDecidesOutOrderWarningAndTemporaryStock() throws Exception {
		long dept = uid() % 1_000_000_000L;
		long warehouseId = warehouse(dept);
		String code = "R" + uid();
		long basicId = basic(category(null, "T" + uid()), code, dept, null, null);
		assertOk(warehouseIn(warehouseId, 1, basicId, 10));
		assertOk(warehouseOut(warehouseId, basicId, 3));
		assertOk(warehouseOut(warehouseId, basicId, 4));
		JsonNode orders = CLIENT.get("/sp_warehouse_out/list", Map.of("storageRoom", warehouseId)).get("data").get("records");
		// The list is expected newest first, so index 0 is the 4-piece order and index 1 is the
		// 3-piece order.
		long fourId = orders.get(0).get("id").asLong(), threeId = orders.get(1).get("id").asLong();

		// 工单关联由完工填报写入（无本服务接口）：4 件全部用于工单，3 件只填报 1 件
		String relation = "INSERT INTO wt_sp_ticket_relation (id, order_id, ticket_id, ticket, sp_basic_id, amount, create_time, is_deleted, tenant_id) VALUES (?, ?, ?, ?, ?, ?, NOW(), 0, '000000')";
		// Link rows go straight into the database through HzimsClient.sql, using the order ID both
		// as ticket_id (with a t prefix) and in the ticket number GD-.
		HzimsClient.sql(relation, uid(), fourId, "t" + fourId, "GD-" + fourId, basicId, 4);
		HzimsClient.sql(relation, uid(), threeId, "t" + threeId, "GD-" + threeId, basicId, 1);

		// Only the 3-piece order warns, because its linked amount of 1 differs from 3; the 4-piece
		// order's link of 4 matches exactly.
		JsonNode warn = CLIENT.get("/sp_warehouse_out/warnList", Map.of("storageRoom", warehouseId)).get("data").get("records");
		assertThat(warn).hasSize(1);
		assertThat(warn.get(0).get("ticket").asText()).isEqualTo("GD-" + threeId);
		assertThat(warn.get(0).get("remarks").asText()).isEqualTo("完工填报数量与领用单数量不一致");

		JsonNode temporary = CLIENT.get("/SP_BASIC/stockList", Map.of("createDept", dept, "code", code)).get("data").get("records").get(0);
		// Consumed is the linked total 4 + 1 = 5, and stockQuantity is delivered 7 - returned 0 -
		// consumed 5 = 2.
		assertThat(temporary.get("consumedQuantity").asInt()).isEqualTo(5);
		assertThat(temporary.get("stockQuantity").asInt()).isEqualTo(2);
	}

}
