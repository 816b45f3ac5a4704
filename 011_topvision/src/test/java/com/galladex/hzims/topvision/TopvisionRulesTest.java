/*
 * Tests the binding rules and the video-list filters over HTTP against a running service, reusing
 * the body builders from the binding and history tests. Each test derives its ids from
 * System.nanoTime, so repeated runs don't collide with rows left by earlier runs. The helpers
 * assert that a call failed before they read its message.
 */
package com.galladex.hzims.topvision;

import com.fasterxml.jackson.databind.JsonNode;
import com.galladex.hzims.test.HzimsClient;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static com.galladex.hzims.topvision.TopvisionUserBindingTest.binding;
import static com.galladex.hzims.topvision.TopvisionVideoHistoryTest.video;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 鼎视绑定规则（账号占用、重复绑定、按用户修改）与录像列表的时间范围查询
 */
class TopvisionRulesTest {

	private final HzimsClient client = new HzimsClient(8106);

	@Test
	void takenAccountAndSecondBindingAreRefused() {
		long u1 = System.nanoTime(), u2 = u1 + 1;
		// The remainder below one billion fits in an int; for example, 1234567890123 gives
		// 567890123.
		int companyId = (int) (u1 % 1_000_000_000L);
		String a = "tvA" + u1, b = "tvB" + u1;
		assertThat(client.postJson("/topvision-user/save", binding(u1, companyId, a)).get("success").asBoolean()).isTrue();

		// The second user asks for the account the first user already holds, so the account-taken
		// rule fires.
		assertThat(msg(client.postJson("/topvision-user/save", binding(u2, companyId, a)))).isEqualTo("该远程协作账号已被绑定，请更换账号");
		// The first user is already bound and asks for a new account b, so the
		// one-binding-per-user rule fires instead.
		assertThat(msg(client.postJson("/topvision-user/save", binding(u1, companyId, b)))).isEqualTo("该账号已经绑定了远程协作账号，请不要重复绑定");
		// Update runs the same account-taken check as save.
		assertThat(msg(client.postJson("/topvision-user/update-by-userId", binding(u2, companyId, a)))).isEqualTo("该远程协作账号已被绑定，请更换账号");
	}

	@Test
	void updateByUserIdBindsAnUnboundUserAndChecksPassword() {
		long u = System.nanoTime();
		int companyId = (int) (u % 1_000_000_000L);
		Map<String, Object> body = binding(u, companyId, "tv" + u);
		// With no password, update-by-userId is refused; the HashMap that binding returns allows
		// the removal.
		body.remove("topUserPassword");
		assertThat(msg(client.postJson("/topvision-user/update-by-userId", body))).isEqualTo("鼎视用户密码不能为空");

		body.put("topUserPassword", "pwd");
		// The user had no binding, so the successful update creates one, and the list by userId
		// then holds exactly that row.
		assertThat(client.postJson("/topvision-user/update-by-userId", body).get("success").asBoolean()).isTrue();
		JsonNode page = client.get("/topvision-user/list", Map.of("userId", u)).get("data");
		assertThat(page.get("total").asInt()).isEqualTo(1);
		assertThat(page.get("records").get(0).get("topUserName").asText()).isEqualTo("tv" + u);
	}

	@Test
	void videoListFiltersByCreatetimeRangeNewestFirst() {
		long nano = System.nanoTime();
		int companyId = (int) (nano % 1_000_000_000L);
		client.postJson("/topvisionVideo/save", video(companyId, "first-" + nano, "2026-04-01"));
		client.postJson("/topvisionVideo/save", video(companyId, "second-" + nano, "2026-04-02"));

		// With no range, both rows come back, the later createtime first.
		assertThat(confids(Map.of("companyId", companyId))).containsExactly("second-" + nano, "first-" + nano);
		// createtime acts as a lower bound and drops the earlier day's row.
		assertThat(confids(Map.of("companyId", companyId, "createtime", "2026-04-02 00:00:00"))).containsExactly("second-" + nano);
		// endtime acts as an upper bound and keeps only the first day's row.
		assertThat(confids(Map.of("companyId", companyId, "endtime", "2026-04-01 23:59:59"))).containsExactly("first-" + nano);
	}

	/**
	 * Asserting failure first makes an unexpected success fail here instead of returning a missing
	 * msg.
	 */
	private String msg(JsonNode result) {
		assertThat(result.get("success").asBoolean()).isFalse();
		return result.get("msg").asText();
	}

	private List<String> confids(Map<String, ?> params) {
		// findValuesAsText collects every confid in the page records, in order.
		return client.get("/topvisionVideo/list", params).get("data").get("records").findValuesAsText("confid");
	}

}
