/*
 * Tests work ticket templates for maintenance plans. A template saved with a plan id is found by
 * plan, read back, and edited twice with its existing rows and ids. A template saved through the
 * feign endpoint generates one ticket per task id, concurrently generated tickets must get
 * distinct codes, and an unknown template id fails. template builds the shared mutable body.
 */
package com.galladex.hzims.ticket;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static com.galladex.hzims.ticket.TicketSupport.*;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 检修计划工作票模板：保存 -> 按计划查询 -> 详情；Feign 保存模板 -> 按模板生成工作票
 */
class WorkTicketTemplateTest {

	@BeforeAll
	static void prepareStubs() {
		prepare();
	}

	@Test
	void templateIsSavedForAPlanAndReadBack() {
		long planId = System.nanoTime();
		Map<String, Object> body = template("template-" + planId);
		// taskId carries the plan id, which getTemplateByPlanId later filters by.
		body.put("taskId", planId);
		body.put("measureTempList", List.of(Map.of("measure", "断开4号机出口开关", "type", "1", "sort", 1)));
		body.put("workTicketContentDtoList", List.of(Map.of("addressEquName", "4号机", "workContent", "检修4号机调速器")));
		String id = CLIENT.postJson("/workTicket/template/saveOrUpdate", body).get("data").get("id").asText();

		JsonNode templates = CLIENT.get("/workTicket/template/getTemplateByPlanId", Map.of("planId", planId)).get("data");
		assertThat(templates.findValuesAsText("id")).containsExactly(id);
		// Exactly one template is found for the plan, and its taskType is "3".
		assertThat(templates.get(0).get("taskType").asText()).isEqualTo("3");

		JsonNode template = CLIENT.get("/workTicket/template/getById", Map.of("id", id)).get("data");
		assertThat(template.get("measureTempList").findValuesAsText("measure")).containsExactly("断开4号机出口开关");
		assertThat(template.get("workTicketContentDtoList").findValuesAsText("workContent")).containsExactly("检修4号机调速器");

		// 带着已有的措施与内容行编辑两次：按 id 更新，不重复插入
		for (String workContent : List.of("检修4号机调速器油泵", "更换4号机调速器滤芯")) {
			((ObjectNode) template.get("workTicketContentDtoList").get(0)).put("workContent", workContent);
			// The whole read-back template is sent back, including the ids of its measure and
			// content rows. The cast to ObjectNode is needed because JsonNode has no setters.
			assertThat(ok(CLIENT.postJson("/workTicket/template/saveOrUpdate", template))).isTrue();
			template = CLIENT.get("/workTicket/template/getById", Map.of("id", id)).get("data");
		}
		// After two edits there is still one measure and one content row, and the content holds
		// the last edit.
		assertThat(template.get("measureTempList").findValuesAsText("measure")).containsExactly("断开4号机出口开关");
		assertThat(template.get("workTicketContentDtoList").findValuesAsText("workContent")).containsExactly("更换4号机调速器滤芯");
	}

	@Test
	void ticketsAreGeneratedFromATemplateSavedThroughFeign() {
		String content = "feign-" + System.nanoTime();
		String templateId = CLIENT.postJson("/feign/workTicket/template/save", template(content)).get("data").get("id").asText();

		// taskIds 7601,7602 yields two tickets, each with a new id, none reusing the template id.
		JsonNode tickets = CLIENT.get("/feign/workTicket/template/generateTicketByTemplateId", Map.of("templateId", templateId,
			"taskIds", "7601,7602", "emCode", content, "emName", "4号机组", "taskName", "4号机小修")).get("data");
		assertThat(tickets.size()).isEqualTo(2);
		assertThat(tickets.findValuesAsText("id")).doesNotContain(templateId).doesNotHaveDuplicates();
		for (int i = 0; i < 2; i++) {
			JsonNode detail = CLIENT.get("/firstWorkTicket/detail", Map.of("id", tickets.get(i).get("id").asText())).get("data");
			// Tickets come back in taskIds order: the first carries 7601 and the second 7602.
			assertThat(detail.get("taskId").asText()).isEqualTo(i == 0 ? "7601" : "7602");
			assertThat(detail.get("emName").asText()).isEqualTo("4号机组");
			assertThat(detail.get("taskName").asText()).isEqualTo("4号机小修");
			assertThat(detail.get("workContent").asText()).isEqualTo(content);
			// 负责人与工作班成员齐全：开启流程并自动签发
			assertThat(detail.get("status").asInt()).isEqualTo(2);
			assertThat(openTask(detail.get("processInstanceId").asText()).get("task_key").asText()).isEqualTo("receive");
		}
	}

	@Test
	void ticketsGeneratedAtTheSameTimeGetDistinctCodes() throws Exception {
		String content = "same-time-" + System.nanoTime();
		String templateId = CLIENT.postJson("/feign/workTicket/template/save", template(content)).get("data").get("id").asText();
		ExecutorService callers = Executors.newFixedThreadPool(4);
		// Each of four callers generates one ticket for 7603 at the same time. call.get() rethrows
		// any caller's failure, and the four codes must differ.
		List<Future<JsonNode>> calls = callers.invokeAll(Collections.nCopies(4, () -> CLIENT.get("/feign/workTicket/template/generateTicketByTemplateId",
			Map.of("templateId", templateId, "taskIds", "7603", "emCode", content, "emName", "4号机组", "taskName", "4号机小修")).get("data").get(0)));
		callers.shutdown();
		List<String> codes = new ArrayList<>();
		for (Future<JsonNode> call : calls) {
			codes.add(call.get().get("code").asText());
		}
		assertThat(codes).doesNotHaveDuplicates();
	}

	@Test
	void generatingFromAnUnknownTemplateFails() {
		// A nanoTime template id matches no saved template, so the generation call fails.
		JsonNode result = CLIENT.get("/feign/workTicket/template/generateTicketByTemplateId", Map.of("templateId", System.nanoTime(),
			"taskIds", "1", "emCode", "x", "emName", "x", "taskName", "x"));
		assertThat(ok(result)).isFalse();
	}

	/**
	 * Returns a mutable map so that the plan test can add taskId and its row lists. Both principal
	 * and classGroupMembers are set, which the generated tickets need in order to open their
	 * process.
	 */
	private static Map<String, Object> template(String content) {
		Map<String, Object> body = new HashMap<>();
		body.put("type", "6");
		body.put("company", "大隆水电站");
		body.put("workContent", content);
		body.put("addressEquName", "4号机");
		body.put("principal", ADMIN);
		body.put("classGroupMembers", String.valueOf(SIGNER));
		body.put("planStartTime", "2026-07-01 08:00:00");
		body.put("planEndTime", "2026-07-03 18:00:00");
		return body;
	}

}
