/*
 * Drives the data-migration endpoints that rewrite dept and tenant ids in stored rows, using one
 * em model as the probe. The steps run in order: create_dept is changed by table and column, then
 * the tenant id, then the dept again by tenant. The third step looks up the tenant written by the
 * second, so the steps cannot be reordered. After each step the model is re-read by its unique
 * name. The second test checks the rejection messages for a missing dbName, a missing mapping list
 * and an unknown table.
 */
package com.galladex.hzims.equipment;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static com.galladex.hzims.equipment.EquipmentTests.CLIENT;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 机构与租户ID迁移：按表改机构ID -> 全库改租户ID -> 按租户改机构ID；缺库名与未知表被拒绝
 */
class UpdateDeptIdTest {

	@Test
	void deptAndTenantIdsAreRewritten() {
		long nano = System.nanoTime();
		// newTenant appends a digit rather than adding one, for example "12345" becomes "123451".
		// Taking the remainder keeps both values within a long for parseLong.
		String modelName = "迁移" + nano, tenant = String.valueOf(nano % 100_000_000_000L), newTenant = tenant + "1";
		// Three different dept values let each step's result be told apart from the previous one.
		long dept = nano % 1_000_000_000L, newDept = dept + 1, tenantDept = dept + 2;
		CLIENT.postJson("/em/model/save", Map.of("modelName", modelName, "tenantId", tenant, "createDept", dept));

		JsonNode r = CLIENT.postJson("/db/dataUpdate/updateDeptId", Map.of("dbName", "equipment", "tableName", "hzims_em_model",
			"columnName", "create_dept", "dataMappingList", List.of(Map.of("oldId", dept, "newId", newDept))));
		assertThat(r.get("success").asBoolean()).isTrue();
		assertThat(model(modelName).get("createDept").asLong()).isEqualTo(newDept);

		CLIENT.postJson("/db/dataUpdate/updateTenantId", Map.of("dbName", "equipment",
			"dataMappingList", List.of(Map.of("oldId", Long.parseLong(tenant), "newId", Long.parseLong(newTenant)))));
		assertThat(model(modelName).get("tenantId").asText()).isEqualTo(newTenant);

		// Here the model's dept is expected to become tenantDept, so the match must be on
		// newTenant, which the previous step wrote.
		CLIENT.postJson("/db/dataUpdate/updateDeptIdByTenantId", Map.of("dbName", "hzims",
			"deptAndTenantIdList", List.of(Map.of("tenantId", newTenant, "deptId", tenantDept))));
		assertThat(model(modelName).get("createDept").asLong()).isEqualTo(tenantDept);
	}

	@Test
	void missingDbNameAndUnknownTableAreRefused() {
		List<Map<String, Long>> mapping = List.of(Map.of("oldId", 1L, "newId", 2L));
		assertThat(CLIENT.postJson("/db/dataUpdate/updateDeptId", Map.of("dataMappingList", mapping)).get("msg").asText()).isEqualTo("请输入数据库名");
		assertThat(CLIENT.postJson("/db/dataUpdate/updateTenantId", Map.of("dbName", "equipment")).get("msg").asText()).isEqualTo("请输入机构ID映射信息");
		// An unknown table is reported by name.
		assertThat(CLIENT.postJson("/db/dataUpdate/updateDeptId", Map.of("dbName", "equipment", "tableName", "no_such_table",
			"columnName", "create_dept", "dataMappingList", mapping)).get("msg").asText()).isEqualTo("表不存在: no_such_table");
	}

	private static JsonNode model(String modelName) {
		return CLIENT.get("/em/model/detail", Map.of("modelName", modelName)).get("data");
	}

}
