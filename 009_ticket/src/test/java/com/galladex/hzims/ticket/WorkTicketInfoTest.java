/*
 * Covers work ticket info. An online ticket is saved, found by its unique content, signed through
 * completeTask and exported as PDF and xlsx. An offline ticket, saved without principal or signer,
 * can be licensed only by a licensor account and is then finished. Concurrent saves must get
 * distinct codes, and completeTask without a task id is refused. completeTask builds the request
 * body, reading the task id from the process's open task.
 */
package com.galladex.hzims.ticket;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.galladex.hzims.ticket.TicketSupport.*;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * 工作票管理：新增（开启流程） -> 分页 -> 详情 -> 执行工作流任务 -> 导出（xlsx 与 PDF）；线下工作票许可与终结
 */
class WorkTicketInfoTest {

	@BeforeAll
	static void prepareStubs() {
		prepare();
	}

	@Test
	void saveQueryCompleteTaskAndExport() throws Exception {
		String content = "work-" + System.nanoTime();
		JsonNode saved = CLIENT.postJson("/workTicketInfo/save", FirstWorkTicketTest.ticket(content, ADMIN, String.valueOf(SIGNER)));
		assertThat(msg(saved)).isEqualTo("保存成功");

		JsonNode row = CLIENT.post("/workTicketInfo/queryList", Map.of("workContent", content)).get("data").get("records").get(0);
		String id = row.get("id").asText(), pid = row.get("processInstanceId").asText();
		// A fresh online ticket has status 1. Its open task is sign, with taskUser_ + SIGNER as
		// its candidates.
		assertThat(row.get("status").asInt()).isEqualTo(1);
		assertThat(openTask(pid).get("task_key").asText()).isEqualTo("sign");
		assertThat(openTask(pid).get("candidates").asText()).isEqualTo("taskUser_" + SIGNER);

		JsonNode detail = CLIENT.get("/workTicketInfo/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("workTicketSafetyMeasureVOList").findValuesAsText("measure")).containsExactly("断开1号机出口开关");

		// 签发通过：待许可，记录流程节点
		JsonNode result = CLIENT.postJson("/workTicketInfo/completeTask", completeTask(id, pid, 3, Map.of("remark", "同意签发")));
		// as(result.toString()) puts the server reply into the failure message.
		assertThat(ok(result)).as(result.toString()).isTrue();
		detail = CLIENT.get("/workTicketInfo/detail", Map.of("id", id)).get("data");
		// Signing with status 3 moves the ticket to 3 and records a flow row with code 3, executor
		// ADMIN and the remark. The open task becomes receive.
		assertThat(detail.get("status").asInt()).isEqualTo(3);
		JsonNode flow = detail.get("workTicketFlowVOList").get(0);
		assertThat(flow.get("flowCode").asText()).isEqualTo("3");
		assertThat(flow.get("executor").asText()).isEqualTo(String.valueOf(ADMIN));
		assertThat(flow.get("remark").asText()).isEqualTo("同意签发");
		assertThat(openTask(pid).get("task_key").asText()).isEqualTo("receive");

		// The PDF export must return a body starting with the %PDF header.
		HttpResponse<String> export = raw("/workTicketInfo/exportWorkTicketInfoPdf?id=" + id);
		assertThat(export.body()).startsWith("%PDF");
		Path xlsx = output("target/hzims/ticket/xlsx", content + ".xlsx");
		// The workbook written under target/hzims/ticket/xlsx must hold the title, code, content,
		// signer next to admin, and the safety measure.
		assertThat(cells(xlsx)).contains("电气第一种工作票", detail.get("code").asText(), content, "签发人|admin", "断开1号机出口开关");
		// 填好的工作簿在本机转换为 PDF，写在 hzims.ticket.path.pdf.savePath 下
		assertThat(Files.readAllBytes(output("target/hzims/ticket/pdf", content + ".pdf"))).startsWith("%PDF".getBytes());
	}

	@Test
	void offlineTicketIsLicensedAndFinished() {
		String content = "offline-" + System.nanoTime();
		// Without principal and signer, the save reports that no process was opened, and the
		// ticket is found with status 15.
		assertThat(msg(CLIENT.postJson("/workTicketInfo/save", FirstWorkTicketTest.ticket(content, null, null)))).isEqualTo("开票成功！该票走线下未开启流程");
		String id = CLIENT.post("/workTicketInfo/queryList", Map.of("workContent", content, "status", 15)).get("data").get("records").get(0).get("id").asText();

		Map<String, Object> license = Map.of("id", id, "licenseEndTime", "2026-06-01 18:00:00");
		// The default client lacks the licensor role and is refused. postJsonAs with
		// ticket_licensor succeeds, setting status 19 and the given end time.
		assertThat(msg(CLIENT.postJson("/workTicketInfo/licenseOfflineTicket", license))).isEqualTo("当前操作人没有许可人角色，无法执行该操作");
		assertThat(ok(postJsonAs("ticket_licensor", "/workTicketInfo/licenseOfflineTicket", license))).isTrue();
		JsonNode detail = CLIENT.get("/workTicketInfo/detail", Map.of("id", id)).get("data");
		assertThat(detail.get("status").asInt()).isEqualTo(19);
		assertThat(detail.get("licenseEndTime").asText()).isEqualTo("2026-06-01 18:00:00");

		// Finishing moves the offline ticket to status 20.
		assertThat(ok(CLIENT.postJson("/workTicketInfo/finishOfflineTicket", Map.of("workTicketInfoDto", Map.of("id", id))))).isTrue();
		assertThat(CLIENT.get("/workTicketInfo/detail", Map.of("id", id)).get("data").get("status").asInt()).isEqualTo(20);
	}

	@Test
	void ticketsSavedAtTheSameTimeGetDistinctCodes() throws Exception {
		String content = "same-time-" + System.nanoTime();
		ExecutorService users = Executors.newFixedThreadPool(4);
		// invokeAll blocks until all four saves return, so the query then sees four tickets with
		// the same content, and their codes must differ.
		users.invokeAll(Collections.nCopies(4, () -> CLIENT.postJson("/workTicketInfo/save", FirstWorkTicketTest.ticket(content, null, null))));
		users.shutdown();
		JsonNode saved = CLIENT.post("/workTicketInfo/queryList", Map.of("workContent", content)).get("data").get("records");
		assertThat(saved.findValuesAsText("code")).hasSize(4).doesNotHaveDuplicates();
	}

	@Test
	void completeTaskWithoutTaskIdIsRefused() {
		// Passing pid "1" makes completeTask skip the open-task lookup. taskId is then removed so
		// that the request arrives with flow.taskId missing.
		Map<String, Object> body = completeTask("1", "1", 3, Map.of());
		((Map<String, Object>) body.get("flow")).remove("taskId");
		JsonNode result = CLIENT.postJson("/workTicketInfo/completeTask", body);
		assertThat(ok(result)).isFalse();
		assertThat(msg(result)).contains("flow.taskId");
	}

	/**
	 * Builds req and flow as HashMaps so that callers can remove keys. taskId is "1" for the pid
	 * "1"; otherwise it is the id of the process's open task, fetched at build time, so this must
	 * run before that task is completed. variables is copied into a new map.
	 */
	static Map<String, Object> completeTask(String id, String pid, int status, Map<String, Object> variables) {
		Map<String, Object> req = new HashMap<>();
		req.put("id", id);
		req.put("status", status);
		req.put("createDept", DEPT);
		req.put("principal", ADMIN);
		Map<String, Object> flow = new HashMap<>();
		flow.put("processInstanceId", pid);
		flow.put("taskId", "1".equals(pid) ? "1" : openTask(pid).get("id").asText());
		flow.put("flag", "ok");
		flow.put("variables", new HashMap<>(variables));
		return new HashMap<>(Map.of("req", req, "flow", flow));
	}

}
