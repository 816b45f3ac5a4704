/*
 * Publishes versions 4 and 7 under one unique package name, checks update queries against them,
 * and then removes both. The version helper derives every field from the version code, so the
 * expected apk URL can be rebuilt in the assertion. A second test expects a check without
 * appVersionCode to be refused with a message naming that parameter.
 */
package com.galladex.hzims.operational.version;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * APP版本：发布版本 -> 列表 -> 检查更新(有/无新版本) -> 删除
 */
class AppVersionTest {

	private final HzimsClient client = new HzimsClient(8103);

	@Test
	void publishAndCheckUpdate() {
		String pkg = "com.hzims.app" + System.nanoTime();
		assertThat(client.postJson("/app_version/submit", version(pkg, 4)).get("success").asBoolean()).isTrue();
		assertThat(client.postJson("/app_version/submit", version(pkg, 7)).get("success").asBoolean()).isTrue();
		JsonNode page = client.get("/app_version/list", Map.of("packageName", pkg)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(2);

		// Code 5 is below the newest published code 7, so the answer is Yes, with new_version 7
		// and version 7's apk URL.
		JsonNode update = client.get("/app_version/checkUpdate", Map.of("packageName", pkg, "appVersionCode", "5"));
		assertThat(update.get("update").asText()).isEqualTo("Yes");
		assertThat(update.get("new_version").asText()).isEqualTo("7");
		assertThat(update.get("apk_file_url").asText()).isEqualTo("http://apk/" + pkg + "/7.apk");
		// Code 7 equals the newest, which does not count as an update.
		assertThat(client.get("/app_version/checkUpdate", Map.of("packageName", pkg, "appVersionCode", "7")).get("update").asText()).isEqualTo("No");

		// Joins the ids from the list page with commas, the form the remove endpoint takes.
		String ids = String.join(",", page.get("records").findValuesAsText("id"));
		assertThat(client.post("/app_version/remove", Map.of("ids", ids)).get("success").asBoolean()).isTrue();
		// With both versions removed, even code 1 gets No.
		assertThat(client.get("/app_version/checkUpdate", Map.of("packageName", pkg, "appVersionCode", "1")).get("update").asText()).isEqualTo("No");
	}

	@Test
	void checkWithoutVersionCodeIsRefused() {
		JsonNode result = client.get("/app_version/checkUpdate", Map.of("packageName", "com.hzims.app"));
		assertThat(result.get("success").asBoolean()).isFalse();
		assertThat(result.get("msg").asText()).contains("appVersionCode");
	}

	/**
	 * For code 7 this gives versionName "1.0.7", targetSize "7M" and an apk URL ending in
	 * "/7.apk".
	 */
	static Map<String, Object> version(String pkg, int code) {
		Map<String, Object> body = new HashMap<>();
		body.put("versionName", "1.0." + code);
		body.put("versionCode", code);
		body.put("apkFileUrl", "http://apk/" + pkg + "/" + code + ".apk");
		body.put("updateLog", "版本" + code);
		body.put("targetSize", code + "M");
		body.put("constraint", 0);
		body.put("packageName", pkg);
		return body;
	}
}
