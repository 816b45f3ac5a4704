/*
 * Tests the in-order lifecycle. One purchase order carries a plain spare and a spare under the
 * fixed tool category. The order is then paged, read in detail, updated and removed, and a
 * separate test checks that an amount of 0 is refused. The tool line must also create a tool
 * ledger entry for the warehouse.
 */
package com.galladex.hzims.spare;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 入库单：新增（更新库存，工具类建工具台账） -> 分页 -> 详情 -> 修改 -> 删除
 */
class WarehouseInTest extends SpareTestSupport {

	/**
	 * 系统固定的一级分类"工具"
	 */
	private static final long TOOL_CATEGORY = 1L;

	@Test
	void saveUpdatesStockAndToolLedgerThenListDetailUpdateRemove() {
		long dept = uid() % 1_000_000_000L;
		long warehouseId = warehouse(dept);
		long spareId = basic(category(null, "T" + uid()), "P" + uid(), dept, null, null);
		String toolCode = "G" + uid();
		// Creating the category under ID 1 makes this spare a tool, and the in order must then add
		// a tool ledger row for it.
		long toolId = basic(category(TOOL_CATEGORY, "GJ" + uid()), toolCode, dept, null, null);
		assertOk(CLIENT.postJson("/sp_warehouse_in/save", Map.of("type", 1, "storageRoom", warehouseId, "remarks", "采购",
			"basicList", List.of(Map.of("spBasicId", spareId, "amount", 5, "price", 12.5), Map.of("spBasicId", toolId, "amount", 2, "price", 300)))));

		JsonNode order = CLIENT.get("/sp_warehouse_in/pageList", Map.of("storageRoom", warehouseId)).get("data").get("records").get(0);
		// Generated codes carry the HZIMSRK prefix. Type 1 must display as purchase, the status
		// must be 3, and the creator must resolve to admin.
		assertThat(order.get("code").asText()).startsWith("HZIMSRK");
		assertThat(order.get("typeName").asText()).isEqualTo("购买入库");
		assertThat(order.get("status").asInt()).isEqualTo(3);
		assertThat(order.get("userName").asText()).isEqualTo("admin");
		JsonNode detail = CLIENT.get("/sp_warehouse_in/detail", Map.of("id", order.get("id").asText())).get("data");
		// Line stocks keep line order, 5 for the spare then 2 for the tool; the price is compared
		// by value, so 12.5 matches regardless of decimal scale.
		assertThat(detail.get("basicVOList").findValuesAsText("stock")).containsExactly("5", "2");
		assertThat(detail.get("basicVOList").get(0).get("price").decimalValue()).isEqualByComparingTo("12.5");
		assertThat(stock(warehouseId, spareId)).isEqualTo(5);
		// Only the tool line produced a ledger row, so the warehouse's ledger lists toolCode
		// alone.
		assertThat(CLIENT.get("/SP_TOOL_BASIC/pageList", Map.of("warehouseId", warehouseId)).get("data").findValuesAsText("code")).containsExactly(toolCode);

		assertOk(CLIENT.postJson("/sp_warehouse_in/update", Map.of("id", order.get("id").asText(), "remarks", "补录")));
		assertThat(CLIENT.get("/sp_warehouse_in/pageList", Map.of("storageRoom", warehouseId)).get("data").get("records").get(0).get("remarks").asText()).isEqualTo("补录");
		assertOk(CLIENT.post("/sp_warehouse_in/remove", Map.of("ids", order.get("id").asText())));
		// After removal, the fresh warehouse has no in orders left.
		assertThat(CLIENT.get("/sp_warehouse_in/pageList", Map.of("storageRoom", warehouseId)).get("data").get("records")).isEmpty();
	}

	@Test
	void amountNotAboveZeroIsRefusedAndNothingSaved() {
		long dept = uid() % 1_000_000_000L;
		long warehouseId = warehouse(dept);
		long spareId = basic(category(null, "T" + uid()), "P" + uid(), dept, null, null);
		// An amount of 0 is refused, and the next check confirms no order was stored.
		assertFail(warehouseIn(warehouseId, 1, spareId, 0), "数量必须大于0");
		assertThat(CLIENT.get("/sp_warehouse_in/pageList", Map.of("storageRoom", warehouseId)).get("data").get("records")).isEmpty();
	}

}
