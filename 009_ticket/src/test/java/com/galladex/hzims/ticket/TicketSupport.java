/*
 * Shared fixtures for the ticket tests. prepare writes roles, users, flow steps and a status
 * dictionary into the stub server once per JVM, and each test class calls it from @BeforeAll
 * before relying on SIGNER, LICENSOR, REPAIR_PERMIT or the extra steps. The other helpers read the
 * stub's flow_task and flow_process tables, build task-completion bodies, send requests as another
 * account or with a JSON body on GET, and read files the service exports. Login tokens are cached
 * in TOKENS for the JVM's life, while each Redis call opens and closes its own connection.
 */
package com.galladex.hzims.ticket;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galladex.hzims.test.HzimsClient;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.data.redis.connection.RedisStandaloneConfiguration;
import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;

import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 两票测试的公共输入：替身服务器中的签发人/许可人/抢修许可人角色与用户、流程定义，及查询流程待办、读取导出文件等
 */
final class TicketSupport {

	/**
	 * send builds every URL from this port, and CLIENT talks to the same port.
	 */
	static final int PORT = 8105;

	static final HzimsClient CLIENT = new HzimsClient(PORT);

	/**
	 * Reads stub tables directly so tests can check workflow state without going through the
	 * service.
	 */
	static final HzimsClient STUBS = new HzimsClient(8100);

	/**
	 * 管理员（admin）用户ID、所属机构
	 */
	static final long ADMIN = 1L;
	/**
	 * ADMIN and DEPT are both 1; user() places every stub user in DEPT, so that department holds
	 * all three fed roles.
	 */
	static final long DEPT = 1L;

	/**
	 * 替身服务器中的签发人、许可人、应急抢修许可人
	 */
	static final long SIGNER = 9051001L;
	static final long LICENSOR = 9052001L;
	static final long REPAIR_PERMIT = 9054001L;

	/**
	 * One mapper serves both request serialization and response parsing.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private static final HttpClient HTTP = HttpClient.newHttpClient();

	/**
	 * Maps account to a ready "bearer …" header value; it is filled lazily and only touched inside
	 * the synchronized token method.
	 */
	private static final Map<String, String> TOKENS = new HashMap<>();

	/**
	 * Set only after every feed succeeds; if one throws, the flag stays false and the next call
	 * repeats the whole sequence.
	 */
	private static boolean prepared;

	private TicketSupport() {
	}

	/**
	 * 角色、用户与第一种工作票流程的延期分支（替身服务器数据，按主键写入，可重复执行）
	 */
	static synchronized void prepare() {
		// Together with synchronized, this guard ensures the feeding runs once even if test
		// classes start in parallel.
		if (prepared) {
			return;
		}
		// Role ids 9051, 9052 and 9054 match the roleId given to each user() below, tying one role
		// to each stub user.
		HzimsClient.feed("blade_role", List.of(
			Map.of("id", 9051, "tenantId", "000000", "parentId", 0, "roleName", "工作票签发人", "roleAlias", "signer"),
			Map.of("id", 9052, "tenantId", "000000", "parentId", 0, "roleName", "工作票许可人", "roleAlias", "licensor"),
			Map.of("id", 9054, "tenantId", "000000", "parentId", 0, "roleName", "应急抢修许可人", "roleAlias", "repairPermit")));
		HzimsClient.feed("blade_user", List.of(
			user(SIGNER, "ticket_signer", "签发人", 9051),
			user(LICENSOR, "ticket_licensor", "许可人", 9052),
			user(REPAIR_PERMIT, "ticket_repair_permit", "抢修许可人", 9054)));
		// 工作中（membersConfirm）以 pass=false 申请延期：许可人确认 -> 负责人确认 -> 回到工作中；
		// 终结任务不用 end 作为任务key（替身服务器把 end 视为流程结束）
		for (String key : List.of("firstWorkTicketNew", "firstWorkTicket")) {
			// The same five steps go to both process keys, so the delay branch exists whichever
			// key a ticket's process uses. nextKey is the task that follows a pass, rejectKey the
			// one that follows pass=false, and only membersConfirm has a reject branch.
			HzimsClient.feed("flow_definition", List.of(
				step(key, 5, "membersConfirm", "工作组员确认安全事项", "principalUserIds", null, "licensorDelay"),
				step(key, 6, "finish", "工作票结束", "licenseUserIds", "ticketEnd", null),
				step(key, 8, "licensorDelay", "许可人确认工作票延期", "licenseUserIds", "principalDelay", null),
				step(key, 9, "principalDelay", "负责人确认工作票延期", "principalUserIds", "membersConfirm", null),
				step(key, 10, "ticketEnd", "工作票终结", "licenseUserIds", "end", null)));
		}
		// 工作票流程状态字典（/workTicketInfo/completeTask 校验 req.status），写入后清除服务端的字典缓存
		HzimsClient.feed("blade_dict", java.util.stream.IntStream.rangeClosed(1, 20)
			.mapToObj(i -> Map.of("code", "workTicketFlow", "dictKey", String.valueOf(i), "dictValue", "工作票状态" + i, "sort", i))
			.collect(java.util.stream.Collectors.toList()));
		// Keys 1 to 20 have just been written; deleting the cached list forces the service to
		// reread the dictionary instead of using a copy cached before this feed.
		redis(redis -> redis.delete("blade:dict::dict:list:workTicketFlow"));
		// The emergency_repair process gets execute followed by repairEnd, both assigned through
		// the charge variable, and repairEnd's next key closes the process.
		HzimsClient.feed("flow_definition", List.of(
			step("emergency_repair", 3, "execute", "执行", "charge", "repairEnd", null),
			step("emergency_repair", 5, "repairEnd", "终结", "charge", "end", null)));
		// Set last so that a partial failure is retried in full.
		prepared = true;
	}

	/**
	 * 直接访问 Redis（发布流程消息、清除缓存）
	 */
	static void redis(java.util.function.Consumer<StringRedisTemplate> action) {
		// A fresh factory per call is destroyed in finally, so no connection outlives the action
		// even when the action throws.
		LettuceConnectionFactory factory = new LettuceConnectionFactory(new RedisStandaloneConfiguration("127.0.0.1", 6379));
		// The factory must be initialised before the template uses it, and the template needs its
		// own afterPropertiesSet as well.
		factory.afterPropertiesSet();
		try {
			StringRedisTemplate redis = new StringRedisTemplate(factory);
			redis.afterPropertiesSet();
			action.accept(redis);
		} finally {
			factory.destroy();
		}
	}

	/**
	 * The password "ticket" is the one token() sends, so any user built here can be used with
	 * postJsonAs; deptId and roleId are passed as strings.
	 */
	private static Map<String, Object> user(long id, String account, String name, long roleId) {
		return Map.of("id", id, "tenantId", "000000", "account", account, "password", "ticket", "name", name,
			"realName", name, "deptId", String.valueOf(DEPT), "roleId", String.valueOf(roleId));
	}

	/**
	 * Built as a HashMap because next and reject may be null, and Map.of rejects null values.
	 */
	private static Map<String, Object> step(String key, int seq, String task, String name, String assignee, String next, String reject) {
		Map<String, Object> row = new HashMap<>();
		row.put("processKey", key);
		row.put("seq", seq);
		row.put("taskKey", task);
		row.put("taskName", name);
		row.put("assigneeVar", assignee);
		row.put("nextKey", next);
		row.put("rejectKey", reject);
		return row;
	}

	/**
	 * 流程实例当前待办任务（替身 blade-flow 的 flow_task 表）
	 */
	static JsonNode openTask(String processInstanceId) {
		JsonNode tasks = STUBS.get("/stub/data/flow_task", Map.of("process_instance_id", processInstanceId, "status", "open")).get("data");
		// Returns null when no task is open, for example after the process ended; if several tasks
		// are open, it takes the first in the stub's order.
		return tasks.size() == 0 ? null : tasks.get(0);
	}

	static String processStatus(String processInstanceId) {
		// Assumes the process row exists; with no match, get(0) yields null and the chained get
		// throws a NullPointerException.
		return STUBS.get("/stub/data/flow_process", Map.of("id", processInstanceId)).get("data").get(0).get("status").asText();
	}

	/**
	 * 删除替身服务器中为本次运行写入的数据
	 */
	static void stubDelete(String table, Map<String, ?> params) {
		StringBuilder query = new StringBuilder();
		// Produces "?k=v&k=v" with URL-encoded values in the map's iteration order; an empty map
		// adds no query string.
		params.forEach((k, v) -> query.append(query.length() == 0 ? "?" : "&").append(k).append('=')
			.append(java.net.URLEncoder.encode(String.valueOf(v), java.nio.charset.StandardCharsets.UTF_8)));
		try {
			// The DELETE response status is not checked, so a failed delete passes silently.
			HTTP.send(HttpRequest.newBuilder(URI.create(HzimsClient.STUBS + "/stub/data/" + table + query)).DELETE().build(),
				HttpResponse.BodyHandlers.ofString());
		} catch (Exception e) {
			// Wraps checked I/O and interrupt exceptions so callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 流程任务：taskId、processInstanceId 取当前待办，附流程变量
	 */
	static Map<String, Object> task(String processInstanceId, Map<String, Object> variables) {
		Map<String, Object> task = new HashMap<>();
		// Needs an open task: if openTask returns null, this line throws a NullPointerException.
		task.put("taskId", openTask(processInstanceId).get("id").asText());
		task.put("processInstanceId", processInstanceId);
		// flag "ok", pass true and comment "同意" are defaults, and callers replace entries they
		// need to vary.
		task.put("flag", "ok");
		task.put("pass", true);
		task.put("comment", "同意");
		task.put("variables", variables);
		return task;
	}

	/**
	 * 以其他用户（替身服务器登录）身份发 JSON 请求
	 */
	static JsonNode postJsonAs(String account, String path, Object body) {
		return json(send("POST", path, body, token(account)));
	}

	/**
	 * 带 JSON 请求体的 GET（部分接口以 GET 接收请求体）
	 */
	static JsonNode getJson(String path, Object body) {
		// Uses HzimsClient's default token, unlike postJsonAs, which logs in as a named stub user.
		return json(send("GET", path, body, HzimsClient.token()));
	}

	/**
	 * 原始响应（预览/导出接口返回文件流或错误信息）
	 */
	static HttpResponse<String> raw(String path) {
		// The response is left unparsed so callers can inspect non-JSON bodies, such as one that
		// starts with %PDF.
		return send("GET", path, null, HzimsClient.token());
	}

	private static synchronized String token(String account) {
		// computeIfAbsent inside a synchronized method logs each account in only once. A failed
		// login throws and stores nothing, so the next call tries again.
		return TOKENS.computeIfAbsent(account, a -> {
			try {
				HttpRequest request = HttpRequest.newBuilder(URI.create(HzimsClient.STUBS
					+ "/blade-auth/oauth/token?tenantId=000000&username=" + a + "&password=ticket"))
					.POST(HttpRequest.BodyPublishers.noBody()).build();
				// Stored with the "bearer " prefix so it can go straight into the Blade-Auth
				// header.
				return "bearer " + MAPPER.readTree(HTTP.send(request, HttpResponse.BodyHandlers.ofString()).body()).get("access_token").asText();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	private static HttpResponse<String> send(String method, String path, Object body, String token) {
		try {
			// A null body sends nothing; any other body is serialized by Jackson, which lets GET
			// requests carry JSON too.
			HttpRequest.BodyPublisher publisher = body == null ? HttpRequest.BodyPublishers.noBody()
				: HttpRequest.BodyPublishers.ofString(MAPPER.writeValueAsString(body));
			HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + PORT + path))
				.header("Content-Type", "application/json").header("Blade-Auth", token)
				.method(method, publisher).build();
			return HTTP.send(request, HttpResponse.BodyHandlers.ofString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static JsonNode json(HttpResponse<String> response) {
		try {
			return MAPPER.readTree(response.body());
		} catch (Exception e) {
			// The raw body becomes the exception message, so a non-JSON reply shows up in the test
			// failure.
			throw new IllegalStateException(response.body(), e);
		}
	}

	/**
	 * 服务按 hzims.ticket.* 配置写出的文件（服务在仓库根目录下运行，配置为相对路径）
	 */
	static Path output(String configuredDir, String fileName) {
		// The parent of user.dir is where the service resolves its relative paths. For example,
		// "target/hzims/ticket/xlsx" and "a.xlsx" resolve to
		// <parent>/target/hzims/ticket/xlsx/a.xlsx.
		return Path.of(System.getProperty("user.dir")).getParent().resolve(configuredDir).resolve(fileName);
	}

	/**
	 * 工作簿全部单元格文本
	 */
	static String cells(Path xlsx) throws Exception {
		StringBuilder text = new StringBuilder();
		DataFormatter formatter = new DataFormatter();
		try (InputStream in = Files.newInputStream(xlsx); Workbook workbook = WorkbookFactory.create(in)) {
			// Only the first sheet is read, and the row iterator skips cells that were never
			// created, so gaps add no separators.
			for (Row row : workbook.getSheetAt(0)) {
				for (Cell cell : row) {
					// Each cell is followed by "|". A row with the cells "签发人" and "admin" gives
					// "签发人|admin|", which is what a contains("签发人|admin") check matches.
					text.append(formatter.formatCellValue(cell)).append('|');
				}
				text.append('\n');
			}
		}
		return text.toString();
	}

	static boolean ok(JsonNode result) {
		// Expects a success field; without one, get returns null and this call throws.
		return result.get("success").asBoolean();
	}

	static String msg(JsonNode result) {
		return result.get("msg").asText();
	}

}
