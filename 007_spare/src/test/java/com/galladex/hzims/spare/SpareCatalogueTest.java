/*
 * Integration tests for the category and ledger flow. They create categories with a
 * server-generated code and read back the lazy tree, the option list and the Excel export. They
 * also check warehouse stock and temporary-stock totals after in and out movements. Each test
 * builds its own data from uid-based codes and departments, so tests never share rows.
 */
package com.galladex.hzims.spare;

import com.alibaba.excel.EasyExcel;
import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.spare.entity.WtSpManagementeExcelEntity;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 备品备件分类与台账：生成编码 -> 新增分类 -> 懒加载树 -> 新增备件 -> 分页 -> 临时库存台账及明细 -> 导出分类
 */
class SpareCatalogueTest extends SpareTestSupport {

	@Test
	void classifyCodeLazyTreeAndExport() throws Exception {
		// Fresh top-level code. createCode with type=1 under it is expected to append a two-digit
		// index, so the first child code must be top followed by 01.
		String top = "T" + uid();
		long topId = category(null, top);
		String childCode = new String(raw("POST", "/SP_MANAGEMENT/createCode?parentId=" + topId + "&type=1").body());
		assertThat(childCode).isEqualTo(top + "01");
		long childId = category(topId, childCode);

		// Filtering by the top code with parentId 0 must return both the root and its child, root
		// first.
		JsonNode roots = CLIENT.get("/SP_MANAGEMENT/lazy-list", Map.of("parentId", 0, "code", top)).get("data");
		assertThat(roots.findValuesAsText("code")).containsExactly(top, childCode);
		JsonNode children = CLIENT.get("/SP_MANAGEMENT/lazy-list", Map.of("parentId", topId)).get("data");
		assertThat(children.get(0).get("id").asLong()).isEqualTo(childId);
		// A child directly under a root reports grade 2, so roots sit at grade 1.
		assertThat(children.get(0).get("grade").asInt()).isEqualTo(2);
		assertThat(CLIENT.get("/SP_MANAGEMENT/selectOptionList", Map.of("parentId", topId)).get("data").findValuesAsText("code")).containsExactly(childCode);

		HttpResponse<byte[]> excel = raw("GET", "/SP_MANAGEMENT/derive-device");
		// Parses the downloaded bytes back into rows with EasyExcel, using the export's own head
		// class to map the columns.
		List<WtSpManagementeExcelEntity> rows = EasyExcel.read(new ByteArrayInputStream(excel.body())).head(WtSpManagementeExcelEntity.class).sheet().doReadSync();
		assertThat(rows).anySatisfy(row -> {
			assertThat(row.getOneCode()).isEqualTo(top);
			assertThat(row.getTwoCode()).isEqualTo(childCode);
			// The category helper names each category 分类 followed by its code, which is why the
			// expected name is built this way.
			assertThat(row.getTwoName()).isEqualTo("分类" + childCode);
		});
	}

	@Test
	void basicLedgerAndTemporaryStock() {
		// Taking the value modulo one billion keeps the department ID below 1_000_000_000 while
		// still giving each run its own value.
		long dept = uid() % 1_000_000_000L;
		long warehouseId = warehouse(dept);
		String code = "B" + uid();
		long basicId = basic(category(null, "T" + uid()), code, dept, null, null);
		// Trace: purchase 10 in, repair-out 4, return 1 in, which leaves 10 - 4 + 1 = 7 in the
		// warehouse.
		assertOk(warehouseIn(warehouseId, 1, basicId, 10));
		assertOk(warehouseOut(warehouseId, basicId, 4));
		assertOk(warehouseIn(warehouseId, 2, basicId, 1));

		JsonNode page = CLIENT.get("/SP_BASIC/pageList", Map.of("code", code, "warehouseId", warehouseId)).get("data");
		assertThat(page.get("records").get(0).get("stock").asLong()).isEqualTo(7);
		assertThat(page.get("records").get(0).get("sparePartsName").asText()).startsWith("分类T");

		// In temporary stock, quantity 7 is the warehouse stock, and stockQuantity 3 = delivered 4
		// - returned 1 - consumed 0, because no ticket has used any of it.
		JsonNode temporary = CLIENT.get("/SP_BASIC/stockList", Map.of("createDept", dept, "code", code)).get("data").get("records").get(0);
		assertThat(temporary.get("quantity").asInt()).isEqualTo(7);
		assertThat(temporary.get("deliveryQuantity").asInt()).isEqualTo(4);
		assertThat(temporary.get("returnedQuantity").asInt()).isEqualTo(1);
		assertThat(temporary.get("consumedQuantity").asInt()).isZero();
		assertThat(temporary.get("stockQuantity").asInt()).isEqualTo(3);

		JsonNode detail = CLIENT.get("/SP_BASIC/stockDetail", Map.of("id", basicId)).get("data");
		// Only the out and return movements appear, in that order; the purchase receipt is not
		// part of this detail.
		assertThat(detail.findValuesAsText("type")).containsExactly("维修出库", "退回入库");
		assertThat(detail.findValuesAsText("amount")).containsExactly("4", "1");
	}

	@Test
	void categoryWithoutNameIsRefused() {
		// A category with a code but no name must be refused with the name-required message.
		assertFail(CLIENT.postJson("/SP_MANAGEMENT/save", Map.of("code", "T" + uid())), "物资名称不能为空");
	}

}
