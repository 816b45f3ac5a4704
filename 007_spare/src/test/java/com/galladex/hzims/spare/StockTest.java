/*
 * Tests stock paging, detail and warnings. A spare with upper limit 5 and lower limit 1 receives
 * 8, so it shows in the warning list. Submitting stock 3 brings it within limits and clears the
 * warning. A second test checks that only one stock row can exist per spare and warehouse.
 */
package com.galladex.hzims.spare;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 库存与库存预警：库存分页 -> 详情 -> 预警列表；新增或修改库存
 */
class StockTest extends SpareTestSupport {

	@Test
	void stockPageDetailWarningAndSubmit() {
		long dept = uid() % 1_000_000_000L;
		long warehouseId = warehouse(dept);
		String code = "S" + uid();
		long basicId = basic(category(null, "T" + uid()), code, dept, 5, 1);
		assertOk(warehouseIn(warehouseId, 1, basicId, 8));

		// The department is fresh, so its first stock row must be this spare's.
		JsonNode row = CLIENT.get("/SP_TOTAL/pageList", Map.of("deptId", dept)).get("data").get("records").get(0);
		assertThat(row.get("code").asText()).isEqualTo(code);
		assertThat(row.get("stock").asLong()).isEqualTo(8);
		assertThat(row.get("outStock").asLong()).isZero();
		JsonNode detail = CLIENT.get("/SP_TOTAL/detail", Map.of("id", row.get("id").asText())).get("data");
		assertThat(detail.get("warehouseId").asLong()).isEqualTo(warehouseId);

		JsonNode warn = CLIENT.get("/SP_TOTAL/warnPageList", Map.of("code", code)).get("data");
		// Stock of 8 is above the upper limit of 5, which gives exactly one warning row.
		assertThat(warn.get("total").asInt()).isEqualTo(1);

		assertOk(CLIENT.postJson("/SP_TOTAL/submit", Map.of("id", row.get("id").asText(), "stock", 3)));
		assertThat(stock(warehouseId, basicId)).isEqualTo(3);
		// Stock of 3 lies within 1 to 5, so the warning count drops to zero.
		assertThat(CLIENT.get("/SP_TOTAL/warnPageList", Map.of("code", code)).get("data").get("total").asInt()).isZero();
	}

	@Test
	void stockOfSameSpareAndWarehouseIsAddedOnce() {
		long dept = uid() % 1_000_000_000L;
		long warehouseId = warehouse(dept);
		long basicId = basic(category(null, "T" + uid()), "S" + uid(), dept, null, null);
		assertOk(CLIENT.postJson("/SP_TOTAL/save", Map.of("spBasicId", basicId, "warehouseId", warehouseId, "stock", 2)));
		// Saving the same spare and warehouse pair a second time is refused with the already-added
		// message.
		assertFail(CLIENT.postJson("/SP_TOTAL/save", Map.of("spBasicId", basicId, "warehouseId", warehouseId, "stock", 2)), "该备件库存已添加");
	}

}
