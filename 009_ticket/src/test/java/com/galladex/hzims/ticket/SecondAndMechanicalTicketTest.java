/*
 * Tests the second-type ticket and the hydro-mechanical preview. A second-type ticket with two
 * work tasks and two safety measures is billed, found in the first-ticket page list, and checked
 * through its own detail endpoint. The same ticket is then previewed as a second-type ticket and
 * as a mechanical ticket, and both previews are read from the same file. Billing without work
 * tasks must be refused.
 */
package com.galladex.hzims.ticket;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import static com.galladex.hzims.ticket.TicketSupport.*;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 第二种工作票：开票 -> 详情 -> 预览；水力机械工作票预览
 */
class SecondAndMechanicalTicketTest {

	@BeforeAll
	static void prepareStubs() {
		prepare();
	}

	@Test
	void billDetailAndPreviewSecondAndMechanicalTickets() throws Exception {
		String content = "second-" + System.nanoTime();
		// Principal ADMIN plus a single member makes this an online ticket; type is then switched
		// to "7".
		Map<String, Object> body = FirstWorkTicketTest.ticket(content, ADMIN, String.valueOf(SIGNER));
		body.put("type", "7");
		body.put("workTicketSafetyMeasureDtoList", List.of(
			Map.of("measure", "断开2号机励磁开关", "type", "1", "pattern", "1", "status", 1, "sort", 1),
			Map.of("measure", "悬挂禁止合闸标示牌", "type", "1", "pattern", "2", "status", 1, "sort", 2)));
		body.put("workTicketContentDtoList", List.of(Map.of("addressEquName", "2号机", "workContent", "检查励磁回路"),
			Map.of("addressEquName", "2号机", "workContent", "紧固端子")));
		assertThat(ok(CLIENT.postJson("/workTicket/second/billing", body))).isTrue();

		// Second-type tickets are found through the first-ticket page list under status 2.
		String id = CLIENT.get("/firstWorkTicket/pageList", Map.of("status", 2, "emCode", content)).get("data").get("records").get(0).get("id").asText();
		JsonNode detail = CLIENT.get("/workTicket/second/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("type").asText()).isEqualTo("7");
		assertThat(detail.get("workTicketContentDtoList").findValuesAsText("workContent")).containsExactlyInAnyOrder("检查励磁回路", "紧固端子");
		assertThat(detail.get("workTicketSafetyMeasureVOList").size()).isEqualTo(2);

		// Both previews write to content.xlsx, so the second read of cells sees the mechanical
		// preview that overwrote the first.
		Path xlsx = output("target/hzims/ticket/xlsx", content + ".xlsx");
		raw("/workTicket/second/preview?ticketType=7&ticketId=" + id);
		assertThat(cells(xlsx)).contains("电气第二种工作票", detail.get("code").asText(), "2号机|检查励磁回路", "2号机|紧固端子",
			"断开2号机励磁开关", "悬挂禁止合闸标示牌", "签发人");

		raw("/workTicket/mechanical/preview?ticketType=8&ticketId=" + id);
		// doesNotContain("{{") checks that no template placeholder is left unfilled.
		assertThat(cells(xlsx)).contains("水力机械工作票", detail.get("code").asText(), "admin,签发人", "断开2号机励磁开关|", "悬挂禁止合闸标示牌|")
			.doesNotContain("{{");
	}

	@Test
	void secondTicketWithoutWorkTasksIsRefused() {
		Map<String, Object> body = FirstWorkTicketTest.ticket("empty-" + System.nanoTime(), ADMIN, String.valueOf(SIGNER));
		body.put("type", "7");
		// Dropping the work-task list is the only change from the valid body, so the refusal is
		// caused by it alone.
		body.remove("workTicketContentDtoList");
		JsonNode result = CLIENT.postJson("/workTicket/second/billing", body);
		assertThat(ok(result)).isFalse();
		assertThat(msg(result)).isEqualTo("第二种工作票工作任务不能为空");
	}

}
