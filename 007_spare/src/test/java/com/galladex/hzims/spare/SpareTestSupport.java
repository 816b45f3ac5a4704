/*
 * Shared helpers for the spare-parts integration tests, which call a running service over HTTP on
 * port 8104. Each builder posts a save request, asserts success, then looks the new record up by
 * its unique code and returns its ID. Tests chain these builders to create a warehouse, a category
 * and a spare, then move stock through in and out orders. uid() supplies the unique codes, and
 * raw() covers endpoints that answer with bytes instead of JSON.
 */
package com.galladex.hzims.spare;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 备品备件服务测试公共部分：服务地址、按本次运行生成的基础数据（机构、仓库、分类、备件、入库）、数据库直写
 */
public abstract class SpareTestSupport {

	/**
	 * JSON client bound to the service port; raw below hard-codes the same port 8104, so the two
	 * must change together.
	 */
	protected static final HzimsClient CLIENT = new HzimsClient(8104);

	private static final HttpClient HTTP = HttpClient.newHttpClient();

	/**
	 * 本次运行唯一的编号
	 */
	protected static long uid() {
		// Returns the nanosecond clock, used as a code suffix that differs between calls in
		// practice; tests also reduce it modulo one billion to get a department ID.
		return System.nanoTime();
	}

	/**
	 * 新建仓库（所属单位为 deptId），返回仓库ID
	 */
	protected static long warehouse(long deptId) {
		String code = "CK" + uid();
		assertOk(CLIENT.postJson("/SP_WAREHOUSE/save", Map.of("code", code, "name", "仓库" + code, "affiliatedUnit", deptId, "affiliatedName", "水厂" + deptId)));
		// Looks the warehouse up again by its fresh code and takes the first record, which works
		// only because the code is unique in this run.
		return CLIENT.get("/SP_WAREHOUSE/list", Map.of("code", code)).get("data").get("records").get(0).get("id").asLong();
	}

	/**
	 * 新建物资分类，返回分类ID
	 */
	protected static long category(Long parentId, String code) {
		// Map.of throws on null values, so the root case leaves parentId out instead of passing
		// null.
		Map<String, Object> body = parentId == null ? Map.of("name", "分类" + code, "code", code)
			: Map.of("parentId", parentId, "name", "分类" + code, "code", code);
		assertOk(CLIENT.postJson("/SP_MANAGEMENT/save", body));
		return CLIENT.get("/SP_MANAGEMENT/list", Map.of("code", code)).get("data").get("records").get(0).get("id").asLong();
	}

	/**
	 * 新建备件（创建机构为 deptId，库存上下限可空），返回备件ID
	 */
	protected static long basic(long managementId, String code, long deptId, Integer upper, Integer lower) {
		// The map is copied into a HashMap because Map.of returns an immutable map, and the
		// optional limits are added to it below.
		Map<String, Object> body = new java.util.HashMap<>(Map.of("managementId", managementId, "code", code, "name", "备件" + code,
			"unit", "个", "price", 10, "createDept", deptId));
		// The limits go into the request only when given, so a null argument omits the key
		// entirely.
		if (upper != null) {
			body.put("upperLimit", upper);
		}
		if (lower != null) {
			body.put("lowerLimit", lower);
		}
		assertOk(CLIENT.postJson("/SP_BASIC/save", body));
		return CLIENT.get("/SP_BASIC/list", Map.of("code", code)).get("data").get("records").get(0).get("id").asLong();
	}

	/**
	 * 入库（type：1 购买入库，2 退回入库）
	 */
	protected static JsonNode warehouseIn(long warehouseId, int type, long basicId, int amount) {
		return CLIENT.postJson("/sp_warehouse_in/save", Map.of("type", type, "storageRoom", warehouseId,
			"basicList", List.of(Map.of("spBasicId", basicId, "amount", amount, "price", 10))));
	}

	/**
	 * 出库（type：2 维修出库）
	 */
	protected static JsonNode warehouseOut(long warehouseId, long basicId, int amount) {
		return CLIENT.postJson("/sp_warehouse_out/save", Map.of("type", 2, "storageRoom", warehouseId,
			"basicList", List.of(Map.of("spBasicId", basicId, "amount", amount))));
	}

	/**
	 * 备件在仓库中的库存
	 */
	protected static long stock(long warehouseId, long basicId) {
		// Reads the stock of one spare in one warehouse from the detail endpoint, selected by
		// spare and warehouse ID.
		return CLIENT.get("/SP_TOTAL/detail", Map.of("spBasicId", basicId, "warehouseId", warehouseId)).get("data").get("stock").asLong();
	}

	protected static void assertOk(JsonNode result) {
		// The whole response JSON is used as the assertion description, so a failed check shows
		// the server's message.
		assertThat(result.get("success").asBoolean()).as(result.toString()).isTrue();
	}

	protected static void assertFail(JsonNode result, String msg) {
		assertThat(result.get("success").asBoolean()).isFalse();
		// Matches by substring, so the server's message may carry extra text around the expected
		// words.
		assertThat(result.get("msg").asText()).contains(msg);
	}

	/**
	 * 不返回JSON的接口（生成编码、导出）
	 */
	protected static HttpResponse<byte[]> raw(String method, String pathAndQuery) throws Exception {
		// Sends the same auth token as CLIENT and no body, even for POST, because every parameter
		// travels in the query string.
		HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:8104" + pathAndQuery))
			.header("Blade-Auth", HzimsClient.token()).method(method, HttpRequest.BodyPublishers.noBody()).build();
		return HTTP.send(request, HttpResponse.BodyHandlers.ofByteArray());
	}

}
