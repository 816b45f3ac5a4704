/*
 * Tests out orders. After 10 are received, a repair-out of 3 leaves 7, and the order must show its
 * code prefix, type name and handler. It must also warn that it has no linked ticket. A
 * Feign-style out of 2 then leaves 5 and is listed as a type 1 order. A second test checks that an
 * out larger than stock is refused and stock stays unchanged.
 */
package com.galladex.hzims.spare;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 出库单：新增（扣减库存） -> 分页 -> 详情 -> 工单预警；检修任务经 Feign 出库（POST /client/warehouseOut）
 */
class WarehouseOutTest extends SpareTestSupport {

	@Test
	void saveListDetailWarnAndFeignOut() {
		long dept = uid() % 1_000_000_000L;
		long warehouseId = warehouse(dept);
		long basicId = basic(category(null, "T" + uid()), "O" + uid(), dept, null, null);
		assertOk(warehouseIn(warehouseId, 1, basicId, 10));
		assertOk(warehouseOut(warehouseId, basicId, 3));

		JsonNode order = CLIENT.get("/sp_warehouse_out/list", Map.of("storageRoom", warehouseId)).get("data").get("records").get(0);
		assertThat(order.get("code").asText()).startsWith("HZIMSCK");
		assertThat(order.get("typeName").asText()).isEqualTo("维修出库");
		// The handler recorded on the order is expected to be user ID 1.
		assertThat(order.get("handler").asLong()).isEqualTo(1L);
		JsonNode detail = CLIENT.get("/sp_warehouse_out/detail", Map.of("id", order.get("id").asText())).get("data");
		assertThat(detail.get("basicVOList").get(0).get("stock").asLong()).isEqualTo(3);
		// 10 received minus 3 issued leaves 7.
		assertThat(stock(warehouseId, basicId)).isEqualTo(7);
		JsonNode warn = CLIENT.get("/sp_warehouse_out/warnList", Map.of("storageRoom", warehouseId)).get("data").get("records");
		assertThat(warn.get(0).get("remarks").asText()).isEqualTo("领用单没有关联的工单");

		// hzims-operational 的 ISpareClient 以 Feign 发出的出库请求
		JsonNode feign = CLIENT.postJson("/client/warehouseOut", Map.of("spBasicId", basicId, "warehouseId", warehouseId, "amount", 2, "createDept", dept));
		// This client endpoint answers with a bare boolean rather than the usual success wrapper.
		assertThat(feign.asBoolean()).isTrue();
		assertThat(stock(warehouseId, basicId)).isEqualTo(5);
		// The Feign out is listed as type 1, unlike the type 2 repair order from warehouseOut, so
		// filtering on type 1 finds exactly one order.
		assertThat(CLIENT.get("/sp_warehouse_out/list", Map.of("storageRoom", warehouseId, "type", 1)).get("data").get("records")).hasSize(1);
	}

	@Test
	void outMoreThanStockIsRefusedAndStockKept() {
		long dept = uid() % 1_000_000_000L;
		long warehouseId = warehouse(dept);
		long basicId = basic(category(null, "T" + uid()), "O" + uid(), dept, null, null);
		assertOk(warehouseIn(warehouseId, 1, basicId, 2));
		// Asking for 3 when only 2 are stocked fails, and the checks after it show stock stays 2
		// and no out order is stored.
		assertFail(warehouseOut(warehouseId, basicId, 3), "库存数量不足");
		assertThat(stock(warehouseId, basicId)).isEqualTo(2);
		assertThat(CLIENT.get("/sp_warehouse_out/list", Map.of("storageRoom", warehouseId)).get("data").get("records")).isEmpty();
	}

}
