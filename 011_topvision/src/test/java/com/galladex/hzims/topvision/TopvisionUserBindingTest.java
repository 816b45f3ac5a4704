/*
 * Runs one full binding lifecycle for a fresh company over HTTP. Two external accounts are fed
 * first. Binding a, rebinding to b and unbinding are each followed by reads of the list, detail
 * and unselected endpoints, which check that the free-account list shrinks and grows with each
 * step.
 */
package com.galladex.hzims.topvision;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 鼎视用户绑定：未选用户 -> 绑定 -> 列表 -> 修改绑定 -> 解除绑定
 */
class TopvisionUserBindingTest {

	private final HzimsClient client = new HzimsClient(8106);

	@Test
	void bindListRebindAndUnbind() {
		long nano = System.nanoTime();
		int companyId = (int) (nano % 1_000_000_000L);
		String a = "tvA" + nano, b = "tvB" + nano;
		// Feeds two accounts for this company, so the unselected list starts from a known state.
		HzimsClient.feed("topvision_user", List.of(Map.of("companyId", companyId, "userName", a), Map.of("companyId", companyId, "userName", b)));
		assertThat(unselected(companyId)).containsExactly(a, b);

		assertThat(client.postJson("/topvision-user/save", binding(nano, companyId, a)).get("success").asBoolean()).isTrue();
		// Once a is bound, only b is still free.
		assertThat(unselected(companyId)).containsExactly(b);
		JsonNode page = client.get("/topvision-user/list", Map.of("topCompanyId", companyId)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
		// userId comes back as a string, matching its ToStringSerializer.
		assertThat(page.get("records").get(0).get("userId").asText()).isEqualTo(String.valueOf(nano));
		assertThat(page.get("records").get(0).get("topUserName").asText()).isEqualTo(a);

		assertThat(client.postJson("/topvision-user/update-by-userId", binding(nano, companyId, b)).get("success").asBoolean()).isTrue();
		assertThat(client.get("/topvision-user/detail", Map.of("userId", nano)).get("data").get("topUserName").asText()).isEqualTo(b);
		// Rebinding frees a and takes b.
		assertThat(unselected(companyId)).containsExactly(a);

		assertThat(client.post("/topvision-user/remove-by-userId", Map.of("userId", nano)).get("success").asBoolean()).isTrue();
		assertThat(client.get("/topvision-user/list", Map.of("topCompanyId", companyId)).get("data").get("total").asInt()).isZero();
		// After unbinding, both accounts are free again, in the order they were fed.
		assertThat(unselected(companyId)).containsExactly(a, b);
	}

	@Test
	void saveWithoutCompanyIdIsRefused() {
		long nano = System.nanoTime();
		// A null companyId must be refused with the company-id-empty message.
		Map<String, Object> body = binding(nano, null, "tv" + nano);
		JsonNode result = client.postJson("/topvision-user/save", body);
		assertThat(result.get("success").asBoolean()).isFalse();
		assertThat(result.get("msg").asText()).isEqualTo("公司ID不能为空");
	}

	private List<String> unselected(int companyId) {
		// Reads user_name from each item in data.
		return client.get("/topvision-user/unselected-topvision-users", Map.of("companyId", companyId)).get("data")
			.findValuesAsText("user_name");
	}

	/**
	 * Uses a HashMap because Map.of rejects null values, which the missing-company case needs, and
	 * is immutable, while the rules test removes and re-adds the password.
	 */
	static Map<String, Object> binding(long userId, Integer companyId, String topUserName) {
		Map<String, Object> body = new HashMap<>();
		body.put("userId", userId);
		body.put("userName", "用户" + userId);
		body.put("userAccount", "u" + userId);
		body.put("topCompanyId", companyId);
		body.put("topCompanyName", "鼎视企业" + companyId);
		body.put("topUserName", topUserName);
		body.put("topUserRealName", "鼎视" + topUserName);
		body.put("topUserPassword", "pwd");
		return body;
	}

}
