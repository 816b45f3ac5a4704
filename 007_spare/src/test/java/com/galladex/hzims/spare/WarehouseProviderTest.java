/*
 * Exercises the spare module's warehouse and provider endpoints end to end through CLIENT, and
 * checks that saving a warehouse without a code is refused with its message. Each test derives
 * unique keys from uid(), so that filtered lists can be asserted to hold exactly one row.
 */
package com.galladex.hzims.spare;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 仓库与供应商：新增仓库 -> 分页 -> 下拉框 -> 详情 -> 删除；新增供应商 -> 分页 -> 供应商列表
 */
class WarehouseProviderTest extends SpareTestSupport {

	@Test
	void warehouseSaveListOptionsAndRemove() {
		// Reducing uid() modulo 1_000_000_000 keeps dept to at most nine digits; for example,
		// 12345678901234 becomes 678901234.
		long dept = uid() % 1_000_000_000L;
		long warehouseId = warehouse(dept);

		JsonNode page = CLIENT.get("/SP_WAREHOUSE/list", Map.of("deptId", dept)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
		assertThat(page.get("records").get(0).get("managerName").asText()).isEqualTo("admin");
		JsonNode options = CLIENT.get("/SP_WAREHOUSE/selectOptionList", Map.of("deptId", dept)).get("data");
		// findValuesAsText collects every id field anywhere in the tree, so containsExactly proves
		// that the option list holds this warehouse and nothing else. The ids are compared as
		// text.
		assertThat(options.findValuesAsText("id")).containsExactly(String.valueOf(warehouseId));
		assertThat(CLIENT.get("/SP_WAREHOUSE/getById", Map.of("spareId", warehouseId)).get("data").get("affiliatedName").asText()).isEqualTo("水厂" + dept);

		assertOk(CLIENT.post("/SP_WAREHOUSE/remove", Map.of("ids", warehouseId)));
		assertThat(CLIENT.get("/SP_WAREHOUSE/selectOptionList", Map.of("deptId", dept)).get("data")).isEmpty();
	}

	@Test
	void providerSaveListAndAll() {
		String name = "供应商" + uid();
		assertOk(CLIENT.postJson("/SP_PROVIDER/save", Map.of("name", name, "salesman", "张三", "qualifiedFlag", 1)));

		JsonNode page = CLIENT.get("/SP_PROVIDER/list", Map.of("providerName", name)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
		assertThat(page.get("records").get(0).get("salesman").asText()).isEqualTo("张三");
		assertThat(CLIENT.get("/SP_PROVIDER/getProviderList", Map.of()).findValuesAsText("name")).contains(name);
	}

	@Test
	void warehouseWithoutCodeIsRefused() {
		assertFail(CLIENT.postJson("/SP_WAREHOUSE/save", Map.of("name", "无编码仓库")), "仓库编码不能为空");
	}

}
