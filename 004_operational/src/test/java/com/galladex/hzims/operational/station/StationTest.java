/*
 * Exercises the station API on the client for port 8103 and checks the department row it creates
 * through the stub on port 8100. It covers save, list, duplicate refusal, update with department
 * rename, lookup by code, listing by serve type, batch update and removal. It also checks that a
 * save without higherDept is refused. The static station helper builds the request body that the
 * other station-based tests reuse.
 */
package com.galladex.hzims.operational.station;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 站点管理：新增(同时建站点机构) -> 列表 -> 详情 -> 修改 -> 按编码查询 -> 按服务类型列水电站 -> 删除
 */
public class StationTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void saveListUpdateAndRemove() {
		long nano = System.nanoTime();
		String code = "S" + nano;
		assertThat(client.postJson("/station/save", station(code, "站点" + nano)).get("success").asBoolean()).isTrue();
		JsonNode page = client.get("/station/list", Map.of("code", code)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
		JsonNode saved = page.get("records").get(0);
		// Both id and refDept are sent back on update so that it targets this station and its
		// department.
		String id = saved.get("id").asText(), refDept = saved.get("refDept").asText();
		// 编码重复的站点被拒，不新建也不改动机构
		assertThat(client.postJson("/station/save", station(code, "重复" + nano)).get("success").asBoolean()).isFalse();
		// After the rejected duplicate, exactly one department row carries this station code, and
		// it still has the first name and category 4.
		JsonNode depts = new HzimsClient(8100).get("/stub/data/blade_dept", Map.of("station_id", code)).get("data");
		assertThat(depts).hasSize(1);
		JsonNode dept = depts.get(0);
		assertThat(dept.get("id").asText()).isEqualTo(refDept);
		assertThat(dept.get("dept_name").asText()).isEqualTo("站点" + nano);
		assertThat(dept.get("dept_category").asInt()).isEqualTo(4);

		Map<String, Object> update = station(code, "改名" + nano);
		update.put("id", id);
		update.put("refDept", refDept);
		assertThat(client.postJson("/station/update", update).get("success").asBoolean()).isTrue();
		assertThat(client.get("/station/detail/" + id, Map.of()).get("data").get("name").asText()).isEqualTo("改名" + nano);
		assertThat(client.get("/station/getStationByCode", Map.of("code", code)).get("data").get("id").asText()).isEqualTo(id);
		// Renaming the station also renames its department row.
		assertThat(new HzimsClient(8100).get("/stub/data/blade_dept", Map.of("id", refDept)).get("data").get(0).get("dept_name").asText()).isEqualTo("改名" + nano);

		// station sets serveType 2, so the code appears when listing serveType 2 and is absent
		// under 1.
		assertThat(client.get("/station/listByServeType", Map.of("serveType", 2)).get("data").findValuesAsText("code")).contains(code);
		assertThat(client.get("/station/listByServeType", Map.of("serveType", 1)).get("data").findValuesAsText("code")).doesNotContain(code);

		// 批量修改保留原编码、名称
		assertThat(client.postJson("/station/updateBatch", List.of(Map.of("id", id, "code", code, "name", "改名" + nano))).get("success").asBoolean()).isTrue();

		assertThat(client.post("/station/remove", Map.of("ids", id)).get("success").asBoolean()).isTrue();
		// After removal, listing by the code counts zero.
		assertThat(client.get("/station/list", Map.of("code", code)).get("data").get("total").asInt()).isZero();
	}

	@Test
	void saveWithoutHigherDeptIsRefused() {
		Map<String, Object> body = station("S" + System.nanoTime(), "无上级");
		body.remove("higherDept");
		JsonNode result = client.postJson("/station/save", body);
		assertThat(result.get("success").asBoolean()).isFalse();
		// The error message must name the missing field.
		assertThat(result.get("msg").asText()).contains("higherDept");
	}

	/**
	 * Returns a mutable HashMap so that callers can put or remove fields, as the pump, update and
	 * missing-higherDept cases do. The fixed values include type 0, serveType 2 and higherDept 1.
	 */
	public static Map<String, Object> station(String code, String name) {
		Map<String, Object> body = new HashMap<>();
		body.put("code", code);
		body.put("name", name);
		body.put("type", 0);
		body.put("serveType", 2);
		body.put("higherDept", 1);
		body.put("dataSource", "5");
		body.put("refDomain", 1);
		return body;
	}
}
