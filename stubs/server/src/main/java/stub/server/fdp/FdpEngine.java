/*
 * Stand-in for the FDP fault-diagnosis engine that hzims-equipment calls over HTTP (url.* and fdp.service.url).
 * Stations, devices, the fault/reason tree, monitors and their links to faults, questions and predict models
 * live in the stand-in's fdp_* tables (fed through POST /stub/data/fdp_...). Pushed real-time data sets each
 * monitor's value; a monitor link rates its fault 1 when that value leaves [low, high], else 0; fault states
 * (manual, auto and by task) are kept as a history in fdp_fault_state. Every answer has the engine's envelope
 * {code, success (1/0), message, msg, data}.
 */
package stub.server.fdp;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.*;
import stub.server.platform.PointStore;
import stub.server.support.Db;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.*;
import java.util.stream.Collectors;

@RestController
@RequestMapping(value = "/fdp", produces = MediaType.APPLICATION_JSON_VALUE)
public class FdpEngine {

	private final Db db;

	public FdpEngine(Db db) {
		this.db = db;
	}

	// ---------------------------------------------------------------- data pushes and fault states

	@PostMapping("/updateFaultState_Auto")
	public String updateAuto(@RequestBody(required = false) String body) {
		return ok(auto(Db.toMap(body), null));
	}

	@PostMapping("/updateFaultState_All")
	public String updateAll(@RequestBody(required = false) String body) {
		Map<String, Object> req = Db.toMap(body);
		String station = str(req.get("stationId"));
		Map<String, Object> out = new LinkedHashMap<>();
		if (req.get("autoData") != null) {
			out.putAll(auto(Db.toMap(req.get("autoData")), station));
		}
		if (req.get("manualData") != null) {
			Map<String, Object> manual = Db.toMap(req.get("manualData"));
			if (str(manual.get("faultId")) == null) {
				return fail("手动数据缺少故障id");
			}
			out.put("stateId", manual(manual, station));
		}
		return ok(out);
	}

	@PostMapping("/diagnose/updateFaultState_Manual")
	public String updateManual(@RequestBody(required = false) String body) {
		Map<String, Object> req = Db.toMap(body);
		if (str(req.get("faultId")) == null || fault(str(req.get("faultId"))) == null) {
			return fail("故障不存在：" + req.get("faultId"));
		}
		return ok(Collections.singletonMap("stateId", manual(req, null)));
	}

	/** Stores the pushed real-time values per monitor and re-rates the faults the monitors point at. */
	private Map<String, Object> auto(Map<String, Object> data, String stationFallback) {
		String station = str(data.get("stationId")) != null ? str(data.get("stationId")) : stationFallback;
		int monitors = 0;
		int changed = 0;
		for (Object o : list(data.get("realTimeData"))) {
			Map<String, Object> item = Db.toMap(o);
			String monitorId = str(item.get("id"));
			if (monitorId == null) {
				continue;
			}
			Double value = firstNumber(item.get("data"));
			Map<String, Object> row = new HashMap<>();
			row.put("monitor_id", monitorId);
			row.put("station", station);
			row.put("time", str(item.get("time")));
			row.put("value", value);
			row.put("data", item.get("data") == null ? null : Db.toJson(item.get("data")));
			row.put("update_time", new Timestamp(System.currentTimeMillis()));
			db.upsert("fdp_realtime", row);
			monitors++;
			for (Map<String, Object> link : db.rows("SELECT * FROM fdp_monitor_fault WHERE monitor_id = ?", monitorId)) {
				double rate = rate(link, value);
				Map<String, Object> state = state(str(link.get("fault_id")));
				// a fault without a state gets one when its rate is above 0; an existing state follows the rate
				boolean differs = state == null ? rate > 0 : num(state.get("status")) == null || num(state.get("status")) != rate;
				if (rate >= 0 && differs) {
					setState(station, str(link.get("fault_id")), null, rate, 1, null, "auto");
					changed++;
				}
			}
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("monitors", monitors);
		out.put("history", list(data.get("historyData")).size());
		out.put("changedFaults", changed);
		return out;
	}

	private long manual(Map<String, Object> m, String stationFallback) {
		String faultId = str(m.get("faultId"));
		Map<String, Object> fault = fault(faultId);
		String station = str(m.get("stationId")) != null ? str(m.get("stationId"))
			: stationFallback != null ? stationFallback : fault == null ? null : str(fault.get("station"));
		Double status = num(m.get("status"));
		return setState(station, faultId, str(m.get("taskId")), status == null ? 1.0 : status,
			m.get("priority") == null ? 2 : num(m.get("priority")).intValue(),
			m.get("lifeTime") == null ? null : num(m.get("lifeTime")).intValue(), str(m.get("createUser")));
	}

	private long setState(String station, String faultId, String taskId, double status, Integer priority, Integer lifeTime, String user) {
		Timestamp now = new Timestamp(System.currentTimeMillis());
		db.update("UPDATE fdp_fault_state SET delete_time = ? WHERE fault_id = ? AND delete_time IS NULL", now, faultId);
		db.update("INSERT INTO fdp_fault_state (station, fault_id, task_id, status, priority, life_time, create_user, create_time) VALUES (?,?,?,?,?,?,?,?)",
			station, faultId, taskId, status, priority, lifeTime, user, now);
		return db.jdbc.queryForObject("SELECT MAX(id) FROM fdp_fault_state WHERE fault_id = ?", Long.class, faultId);
	}

	@PostMapping("/searchFaultState")
	public String searchFaultState(@RequestBody(required = false) String body) {
		Map<String, Object> req = Db.toMap(body);
		Map<String, Object> history = Db.toMap(req.get("history"));
		String start = str(history.get("start")) == null ? "1970-01-01 00:00:00" : str(history.get("start"));
		String end = str(history.get("end")) == null ? "2999-12-31 23:59:59" : str(history.get("end"));
		List<Map<String, Object>> out = db.rows("SELECT * FROM fdp_fault_state WHERE fault_id = ? AND create_time <= ? "
				+ "AND (delete_time IS NULL OR delete_time >= ?) ORDER BY create_time, id", str(req.get("faultId")), end, start)
			.stream().map(s -> {
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("faultId", s.get("fault_id"));
				m.put("status", s.get("status"));
				m.put("createTime", time(s.get("create_time")));
				m.put("deleteTime", time(s.get("delete_time")));
				return m;
			}).collect(Collectors.toList());
		return ok(out);
	}

	@PostMapping("/searchFaultStateByFaults")
	public String searchFaultStateByFaults(@RequestBody(required = false) String body) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Object id : list(Db.toMap(body).get("faults"))) {
			Map<String, Object> s = state(String.valueOf(id));
			if (s != null) {
				out.add(origin(s));
			}
		}
		return ok(out);
	}

	@PostMapping("/getStatisticStatus")
	public String getStatisticStatus(@RequestBody(required = false) String body) {
		Map<String, Object> req = Db.toMap(body);
		Double threshold = num(req.get("threshold"));
		Map<String, Object> out = new LinkedHashMap<>();
		for (Object station : list(req.get("stationIds"))) {
			List<Map<String, Object>> rows = db.rows("SELECT f.id, f.name, f.ord, COUNT(*) AS n, MAX(s.create_time) AS last_time "
					+ "FROM fdp_fault_state s JOIN fdp_fault f ON f.id = s.fault_id WHERE s.station = ? AND s.status >= ? "
					+ "AND s.create_time >= ? AND s.create_time <= ? GROUP BY f.id, f.name, f.ord ORDER BY n DESC, last_time DESC",
				String.valueOf(station), threshold == null ? 0 : threshold,
				str(req.get("start")) == null ? "1970-01-01 00:00:00" : str(req.get("start")),
				str(req.get("end")) == null ? "2999-12-31 23:59:59" : str(req.get("end")));
			out.put(String.valueOf(station), rows.stream().map(r -> {
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("name", r.get("name"));
				m.put("ord", r.get("ord"));
				m.put("severity", ((Number) r.get("n")).intValue());
				m.put("lastBeginTime", time(r.get("last_time")));
				return m;
			}).collect(Collectors.toList()));
		}
		return ok(out);
	}

	@PostMapping("/getMonitorFault")
	public String getMonitorFault(@RequestBody(required = false) String body) {
		String monitorId = str(Db.toMap(body).get("monitorId"));
		Double value = value(monitorId);
		List<Map<String, Object>> out = db.rows("SELECT l.*, f.name FROM fdp_monitor_fault l JOIN fdp_fault f ON f.id = l.fault_id WHERE l.monitor_id = ?", monitorId)
			.stream().map(l -> {
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("id", l.get("fault_id"));
				m.put("name", l.get("name"));
				m.put("rate", PointStore.format(rate(l, value)));
				return m;
			}).sorted(Comparator.comparing((Map<String, Object> m) -> Double.valueOf(String.valueOf(m.get("rate")))).reversed())
			.collect(Collectors.toList());
		return ok(out);
	}

	@PostMapping("/getMonitorByFaultStatus")
	public String getMonitorByFaultStatus(@RequestBody(required = false) String body) {
		Map<String, Object> req = Db.toMap(body);
		double threshold = num(req.get("threshold")) == null ? 0 : num(req.get("threshold"));
		Set<String> stations = list(req.get("stationIds")).stream().map(String::valueOf).collect(Collectors.toSet());
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> l : db.rows("SELECT l.monitor_id, l.fault_id, f.station FROM fdp_monitor_fault l JOIN fdp_fault f ON f.id = l.fault_id")) {
			Map<String, Object> s = state(str(l.get("fault_id")));
			if (s == null || num(s.get("status")) == null || num(s.get("status")) < threshold
				|| (!stations.isEmpty() && !stations.contains(str(l.get("station"))) && !stations.contains(str(s.get("station"))))) {
				continue;
			}
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("MONITOR_ID", l.get("monitor_id"));
			m.put("FAULT_ID", l.get("fault_id"));
			m.put("RATE", s.get("status"));
			out.add(m);
		}
		return ok(out);
	}

	@PostMapping("/getAutoFault")
	public String getAutoFault(@RequestBody(required = false) String body) {
		Set<String> stations = list(Db.toMap(body).get("stationIds")).stream().map(String::valueOf).collect(Collectors.toSet());
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> s : db.rows("SELECT s.*, f.name, f.ord, f.info, f.ftype, f.station AS fault_station "
			+ "FROM fdp_fault_state s JOIN fdp_fault f ON f.id = s.fault_id WHERE s.delete_time IS NULL AND s.status > 0 ORDER BY s.create_time DESC")) {
			String station = str(s.get("station")) != null ? str(s.get("station")) : str(s.get("fault_station"));
			if (!stations.isEmpty() && !stations.contains(station)) {
				continue;
			}
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("ord", s.get("ord"));
			m.put("faultId", s.get("fault_id"));
			m.put("status", PointStore.format(num(s.get("status"))));
			m.put("station", station);
			m.put("ftype", s.get("ftype"));
			m.put("finfo", s.get("info"));
			m.put("createTime", time(s.get("create_time")));
			m.put("info", s.get("info"));
			m.put("name", s.get("name"));
			out.add(m);
		}
		return ok(out);
	}

	// ---------------------------------------------------------------- diagnosis tree

	@PostMapping("/nextstep")
	public String nextstep(@RequestBody(required = false) String body) {
		String exist = str(Db.toMap(body).get("exist"));
		if (exist == null || fault(exist) == null) {
			return fail("故障不存在：" + exist);
		}
		List<Map<String, Object>> faults = new ArrayList<>();
		List<Map<String, Object>> faultsChecked = new ArrayList<>();
		List<Map<String, Object>> reasons = new ArrayList<>();
		List<Map<String, Object>> reasonsChecked = new ArrayList<>();
		for (Map<String, Object> c : children(exist)) {
			Map<String, Object> s = state(str(c.get("id")));
			boolean reason = "reason".equals(c.get("kind"));
			if (s != null) {
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("ID", c.get("id"));
				m.put("NAME", c.get("name"));
				m.put("INFO", c.get("info"));
				if (!reason) {
					m.putAll(detail(c));
				}
				m.put("status", PointStore.format(num(s.get("status"))));
				(reason ? reasonsChecked : faultsChecked).add(m);
			} else if (reason) {
				Map<String, Object> m = node(c);
				m.put("confidence", PointStore.format(confidence(str(c.get("id")))));
				reasons.add(m);
			} else {
				Map<String, Object> m = node(c);
				m.put("children", children(str(c.get("id"))).stream().map(FdpEngine::node).collect(Collectors.toList()));
				faults.add(m);
			}
		}
		Map<String, Object> existState = state(exist);
		Map<String, Object> out = new LinkedHashMap<>();
		String taskId = existState == null ? null : str(existState.get("task_id"));
		out.put("taskId", taskId != null && taskId.matches("\\d+") ? Long.valueOf(taskId) : null);
		out.put("faults", faults);
		out.put("faults_checked", faultsChecked);
		out.put("reasons", reasons);
		out.put("reasons_checked", reasonsChecked);
		return ok(out);
	}

	@PostMapping("/getNextStepWithTree")
	public String getNextStepWithTree(@RequestBody(required = false) String body) {
		String exist = str(Db.toMap(body).get("exist"));
		if (exist == null || fault(exist) == null) {
			return fail("故障不存在：" + exist);
		}
		return ok(tree(fault(exist), new HashSet<>()));
	}

	@PostMapping("/getGraph")
	public String getGraph(@RequestBody(required = false) String body) {
		String faultId = str(Db.toMap(body).get("faultId"));
		Map<String, Object> root = fault(faultId);
		if (root == null) {
			return fail("故障不存在：" + faultId);
		}
		List<Map<String, Object>> nodes = new ArrayList<>();
		List<Map<String, Object>> links = new ArrayList<>();
		Set<String> seen = new HashSet<>();
		// ancestors up to the root of the tree
		Map<String, Object> cur = root;
		while (cur != null && str(cur.get("parent_id")) != null && seen.add("up:" + cur.get("id"))) {
			Map<String, Object> parent = fault(str(cur.get("parent_id")));
			if (parent == null) {
				break;
			}
			nodes.add(graphNode(parent));
			links.add(link(str(parent.get("id")), str(cur.get("id"))));
			cur = parent;
		}
		// the fault and everything below it
		Deque<Map<String, Object>> queue = new ArrayDeque<>(Collections.singletonList(root));
		while (!queue.isEmpty()) {
			Map<String, Object> f = queue.poll();
			if (!seen.add(str(f.get("id")))) {
				continue;
			}
			nodes.add(graphNode(f));
			for (Map<String, Object> c : children(str(f.get("id")))) {
				links.add(link(str(f.get("id")), str(c.get("id"))));
				queue.add(c);
			}
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("nodes", nodes);
		out.put("links", links);
		return ok(out);
	}

	// ---------------------------------------------------------------- stations, structure, bindings

	@PostMapping("/getStations")
	public String getStations(@RequestBody(required = false) String body) {
		return ok(db.rows("SELECT * FROM fdp_station ORDER BY station_id").stream().map(s -> {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("ID", s.get("station_id"));
			m.put("NAME", s.get("station_name"));
			m.put("TYPE", s.get("type"));
			m.put("DESC", s.get("station_desc"));
			return m;
		}).collect(Collectors.toList()));
	}

	@PostMapping("/listAll")
	public String listAll(@RequestBody(required = false) String body) {
		List<Map<String, Object>> stations = db.rows("SELECT s.station_id, s.station_name, s.type, "
			+ "(SELECT COUNT(*) FROM fdp_fault f WHERE f.station = s.station_id) AS fault_count, "
			+ "(SELECT COUNT(*) FROM fdp_fault_state t WHERE t.station = s.station_id AND t.delete_time IS NULL AND t.status > 0) AS active_fault_count "
			+ "FROM fdp_station s ORDER BY s.station_id").stream().map(s -> {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("stationId", s.get("station_id"));
			m.put("stationName", s.get("station_name"));
			m.put("type", s.get("type"));
			m.put("faultCount", ((Number) s.get("fault_count")).intValue());
			m.put("activeFaultCount", ((Number) s.get("active_fault_count")).intValue());
			return m;
		}).collect(Collectors.toList());
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("stations", stations);
		out.put("total", stations.size());
		return ok(out);
	}

	@PostMapping("/getFaultAndMonitor")
	public String getFaultAndMonitor(@RequestBody(required = false) String body) {
		String station = str(Db.toMap(body).get("stationId"));
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("devices", db.rows("SELECT * FROM fdp_device WHERE station = ? ORDER BY ord, id", station).stream().map(d -> {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("ID", d.get("id"));
			m.put("NAME", d.get("name"));
			m.put("ORD", d.get("ord"));
			m.put("FATHER_ID", d.get("father_id"));
			return m;
		}).collect(Collectors.toList()));
		out.put("faults", db.rows("SELECT * FROM fdp_fault WHERE station = ? AND kind = 'fault' ORDER BY ord, id", station).stream().map(f -> {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("ID", f.get("id"));
			m.put("NAME", f.get("name"));
			m.put("ORD", f.get("ord"));
			m.put("DISPLAY", f.get("display"));
			m.put("DEVICE_ID", f.get("device_id"));
			m.put("DEVICE_NAME", f.get("device_name"));
			m.put("STATION", f.get("station"));
			m.put("DETECTABILITY", f.get("detectability"));
			m.put("INFO", f.get("info"));
			m.put("SEVERITY", f.get("severity"));
			m.put("PARTITION", f.get("partition_no"));
			m.put("FIELD", f.get("field"));
			return m;
		}).collect(Collectors.toList()));
		out.put("monitors", db.rows("SELECT * FROM fdp_monitor WHERE station = ? ORDER BY ord, id", station).stream().map(mo -> {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("ID", mo.get("id"));
			m.put("NAME", mo.get("name"));
			m.put("ORD", mo.get("ord"));
			m.put("DEVICE_ID", mo.get("device_id"));
			m.put("DEVICE_NAME", mo.get("device_name"));
			m.put("STATION", mo.get("station"));
			m.put("INFO", mo.get("info"));
			m.put("MONITOR_STYLE", mo.get("monitor_style"));
			m.put("CALLBACK_TYPE", mo.get("callback_type"));
			m.put("PARTITION", mo.get("partition_no"));
			m.put("CALLBACK_HISTORY_TYPE", Db.parse(str(mo.get("callback_history_type"))));
			Object real = Db.parse(str(mo.get("callback_real_type")));
			if (real == null) {
				// default: the faults this monitor points at
				List<Map<String, Object>> links = db.rows("SELECT fault_id FROM fdp_monitor_fault WHERE monitor_id = ?", mo.get("id"));
				real = links.isEmpty() ? null : links.stream().map(l -> Collections.singletonMap("faultId", l.get("fault_id"))).collect(Collectors.toList());
			}
			m.put("CALLBACK_REAL_TYPE", real);
			return m;
		}).collect(Collectors.toList()));
		return ok(out);
	}

	@PostMapping("/setDataLink")
	public String setDataLink(@RequestBody(required = false) String body) {
		int n = 0;
		for (Object o : list(Db.toMap(body).get("data"))) {
			Map<String, Object> b = Db.toMap(o);
			if (str(b.get("id")) == null) {
				continue;
			}
			Map<String, Object> row = new HashMap<>();
			row.put("id", b.get("id"));
			row.put("station", b.get("stationId"));
			row.put("name", b.get("name"));
			row.put("monitor_style", b.get("monitorStyle"));
			row.put("device_id", b.get("deviceId"));
			row.put("plt_group", b.get("pltGroup"));
			row.put("plt_ids", b.get("pltIds"));
			row.put("update_time", b.get("updateTime") != null ? b.get("updateTime") : new Timestamp(System.currentTimeMillis()));
			db.upsert("fdp_monitor", row);
			n++;
		}
		return ok(Collections.singletonMap("count", n));
	}

	@PostMapping("/submitStationInfo")
	public String submitStationInfo(@RequestBody(required = false) String body) {
		Map<String, Object> req = Db.toMap(body);
		if (str(req.get("stationId")) == null) {
			return fail("站点id为空");
		}
		db.upsert("fdp_station", req);
		return ok(req.get("stationId"));
	}

	@PostMapping("/deleteStationInfo")
	public String deleteStationInfo(@RequestBody(required = false) String body) {
		String station = str(Db.toMap(body).get("stationId"));
		int n = db.update("DELETE FROM fdp_station WHERE station_id = ?", station);
		return n > 0 ? ok(station) : fail("站点不存在：" + station);
	}

	// ---------------------------------------------------------------- questions and answers

	@PostMapping("/getDevsetQuestion")
	public String getDevsetQuestion(@RequestBody(required = false) String body) {
		return ok(questions("devset", num(Db.toMap(body).get("type")), null, new HashSet<>()));
	}

	@PostMapping("/getStationQuestion")
	public String getStationQuestion(@RequestBody(required = false) String body) {
		return ok(questions("station", num(Db.toMap(body).get("type")), null, new HashSet<>()));
	}

	@PostMapping({"/submitDevsetAnswer", "/submitStationAnswer"})
	public String submitAnswer(@RequestBody(required = false) String body) {
		Map<String, Object> req = Db.toMap(body);
		String instance = str(req.get("instanceId")) != null ? str(req.get("instanceId")) : str(req.get("emCode"));
		if (instance == null) {
			return fail("实例id与设备编码均为空");
		}
		List<Object> answers = list(req.get("data"));
		for (Object o : answers) {
			String q = str(Db.toMap(o).get("questionId"));
			if (q == null || db.rows("SELECT 1 FROM fdp_question WHERE id = ?", q).isEmpty()) {
				return fail("问题不存在：" + q);
			}
		}
		db.update("DELETE FROM fdp_instance_answer WHERE instance_id = ?", instance);
		for (Object o : answers) {
			Map<String, Object> a = Db.toMap(o);
			db.update("INSERT INTO fdp_instance_answer (instance_id, station_id, em_code, em_name, device_type, type, question_id, answer_id, input_value) "
					+ "VALUES (?,?,?,?,?,?,?,?,?)", instance, str(req.get("stationId")), str(req.get("emCode")), str(req.get("emName")),
				str(req.get("deviceType")), req.get("type"), str(a.get("questionId")), str(a.get("answerId")), str(a.get("inputValue")));
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("instanceId", instance);
		out.put("answers", answers.size());
		return ok(out);
	}

	@PostMapping("/generateGraphInstance")
	public String generateGraphInstance(@RequestBody(required = false) String body) {
		String station = str(Db.toMap(body).get("stationId"));
		Integer answers = db.jdbc.queryForObject("SELECT COUNT(*) FROM fdp_instance_answer WHERE station_id = ?", Integer.class, station);
		int n = db.update("UPDATE fdp_station SET graph_time = ?, graph_answers = ? WHERE station_id = ?",
			new Timestamp(System.currentTimeMillis()), answers, station);
		if (n == 0) {
			return fail("站点未提交：" + station);
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("stationId", station);
		out.put("answers", answers);
		return ok(out);
	}

	@PostMapping("/getInstanceAnswer")
	public String getInstanceAnswer(@RequestBody(required = false) String body) {
		return ok(db.rows("SELECT a.question_id, q.name AS question_name, a.answer_id, n.name AS answer_name, a.input_value "
			+ "FROM fdp_instance_answer a LEFT JOIN fdp_question q ON q.id = a.question_id LEFT JOIN fdp_answer n ON n.id = a.answer_id "
			+ "WHERE a.instance_id = ? ORDER BY a.id", str(Db.toMap(body).get("instanceId"))).stream().map(r -> {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("questionId", r.get("question_id"));
			m.put("questionName", r.get("question_name"));
			m.put("answerId", r.get("answer_id"));
			m.put("answerName", r.get("answer_name"));
			m.put("inputValue", r.get("input_value"));
			return m;
		}).collect(Collectors.toList()));
	}

	@PostMapping("/deleteInstanceAnswer")
	public String deleteInstanceAnswer(@RequestBody(required = false) String body) {
		return ok(Collections.singletonMap("deleted",
			db.update("DELETE FROM fdp_instance_answer WHERE instance_id = ?", str(Db.toMap(body).get("instanceId")))));
	}

	// ---------------------------------------------------------------- predict models

	@PostMapping("/getOutDatePredictModel")
	public String getOutDatePredictModel(@RequestBody(required = false) String body) {
		String station = str(Db.toMap(body).get("stationId"));
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> model : db.rows("SELECT * FROM fdp_predict_model WHERE station = ? "
			+ "AND (train_time IS NULL OR train_time < NOW() - INTERVAL outdate_days DAY) ORDER BY id", station)) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("id", model.get("id"));
			m.put("info", model.get("info"));
			m.put("historyDataTypeResp", db.rows("SELECT p.*, m.name, m.ord, m.device_id, m.device_name, m.monitor_style "
				+ "FROM fdp_predict_model_monitor p LEFT JOIN fdp_monitor m ON m.id = p.monitor_id WHERE p.model_id = ? ORDER BY p.monitor_id", model.get("id"))
				.stream().map(p -> {
					Map<String, Object> h = new LinkedHashMap<>();
					h.put("MONITOR_ID", p.get("monitor_id"));
					h.put("MONITOR_NAME", p.get("name"));
					h.put("MONITOR_ORD", p.get("ord"));
					h.put("DEVICE_ID", p.get("device_id"));
					h.put("DEVICE_NAME", p.get("device_name"));
					h.put("MONITOR_STYLE", p.get("monitor_style"));
					h.put("POINT_NUMBER", p.get("point_number"));
					h.put("NUM", p.get("num"));
					h.put("INTERVAL", p.get("interval_sec"));
					h.put("UNIT", p.get("unit"));
					h.put("MODE", p.get("mode"));
					h.put("TYPE", p.get("type"));
					return h;
				}).collect(Collectors.toList()));
			out.add(m);
		}
		return ok(out);
	}

	@PostMapping("/trainPredictModel")
	public String trainPredictModel(@RequestBody(required = false) String body) {
		int trained = 0;
		for (Object o : list(Db.toMap(body).get("historyData"))) {
			Map<String, Object> h = Db.toMap(o);
			Map<String, Object> data = Db.toMap(h.get("data"));
			if (str(h.get("id")) != null && !data.isEmpty()) {
				trained += db.update("UPDATE fdp_predict_model SET train_time = ?, trained_points = ? WHERE id = ?",
					new Timestamp(System.currentTimeMillis()), data.size(), str(h.get("id")));
			}
		}
		return ok(Collections.singletonMap("trained", trained));
	}

	// ---------------------------------------------------------------- helpers

	private List<Map<String, Object>> questions(String scope, Double type, String parentAnswer, Set<String> seen) {
		List<Map<String, Object>> out = new ArrayList<>();
		List<Map<String, Object>> rows = parentAnswer == null
			? db.rows("SELECT * FROM fdp_question WHERE scope = ? AND parent_answer_id IS NULL AND (station_type IS NULL OR station_type = ?) ORDER BY sort, id",
			scope, type == null ? null : type.intValue())
			: db.rows("SELECT * FROM fdp_question WHERE parent_answer_id = ? ORDER BY sort, id", parentAnswer);
		for (Map<String, Object> q : rows) {
			if (!seen.add(str(q.get("id")))) {
				continue;
			}
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("QID", q.get("id"));
			m.put("QNAME", q.get("name"));
			m.put("QTYPE", q.get("qtype"));
			m.put("ANSWER", db.rows("SELECT * FROM fdp_answer WHERE question_id = ? ORDER BY sort, id", q.get("id")).stream().map(a -> {
				Map<String, Object> am = new LinkedHashMap<>();
				am.put("AID", a.get("id"));
				am.put("ANAME", a.get("name"));
				am.put("ADEFAULT", a.get("is_default"));
				am.put("QUESTION", questions(scope, type, str(a.get("id")), seen));
				return am;
			}).collect(Collectors.toList()));
			out.add(m);
		}
		return out;
	}

	private Map<String, Object> tree(Map<String, Object> f, Set<String> seen) {
		Map<String, Object> m = new LinkedHashMap<>();
		String id = str(f.get("id"));
		m.put("id", id);
		m.put("name", f.get("name"));
		m.put("kind", f.get("kind"));
		m.put("ord", f.get("ord"));
		m.put("info", f.get("info"));
		Map<String, Object> s = state(id);
		m.put("status", s == null ? null : PointStore.format(num(s.get("status"))));
		if ("reason".equals(f.get("kind"))) {
			m.put("confidence", PointStore.format(confidence(id)));
		}
		List<Map<String, Object>> children = new ArrayList<>();
		if (seen.add(id)) {
			for (Map<String, Object> c : children(id)) {
				children.add(tree(c, seen));
			}
		}
		m.put("children", children);
		return m;
	}

	/** Confidence of a reason: its own state, else the highest rate of the monitors pointing at it, else 0. */
	private double confidence(String id) {
		Map<String, Object> s = state(id);
		if (s != null && num(s.get("status")) != null) {
			return num(s.get("status"));
		}
		double best = 0;
		for (Map<String, Object> l : db.rows("SELECT * FROM fdp_monitor_fault WHERE fault_id = ?", id)) {
			best = Math.max(best, rate(l, value(str(l.get("monitor_id")))));
		}
		return best;
	}

	private static double rate(Map<String, Object> link, Double value) {
		if (value == null) {
			return -1;
		}
		Double low = num(link.get("low"));
		Double high = num(link.get("high"));
		return (low != null && value < low) || (high != null && value > high) ? 1 : 0;
	}

	private Double value(String monitorId) {
		List<Map<String, Object>> rows = db.rows("SELECT value FROM fdp_realtime WHERE monitor_id = ?", monitorId);
		return rows.isEmpty() ? null : num(rows.get(0).get("value"));
	}

	private Map<String, Object> fault(String id) {
		List<Map<String, Object>> rows = db.rows("SELECT * FROM fdp_fault WHERE id = ?", id);
		return rows.isEmpty() ? null : rows.get(0);
	}

	private List<Map<String, Object>> children(String id) {
		return db.rows("SELECT * FROM fdp_fault WHERE parent_id = ? ORDER BY ord, id", id);
	}

	private Map<String, Object> state(String faultId) {
		List<Map<String, Object>> rows = db.rows("SELECT * FROM fdp_fault_state WHERE fault_id = ? AND delete_time IS NULL ORDER BY create_time DESC, id DESC LIMIT 1", faultId);
		return rows.isEmpty() ? null : rows.get(0);
	}

	private static Map<String, Object> origin(Map<String, Object> s) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("id", s.get("fault_id"));
		m.put("status", s.get("status"));
		m.put("createUser", s.get("create_user"));
		m.put("createTime", time(s.get("create_time")));
		return m;
	}

	private static Map<String, Object> node(Map<String, Object> f) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("id", f.get("id"));
		m.put("name", f.get("name"));
		m.put("info", f.get("info"));
		m.putAll(detail(f));
		return m;
	}

	private static Map<String, Object> detail(Map<String, Object> f) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("detectability", f.get("detectability"));
		m.put("deviceid", f.get("device_id"));
		m.put("devicename", f.get("device_name"));
		m.put("ord", f.get("ord"));
		m.put("relates", f.get("relates") == null ? new ArrayList<>() : new ArrayList<>(Db.ids(f.get("relates"))));
		return m;
	}

	private static Map<String, Object> graphNode(Map<String, Object> f) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("id", f.get("id"));
		m.put("name", f.get("name"));
		m.put("kind", f.get("kind"));
		m.put("ord", f.get("ord"));
		return m;
	}

	private static Map<String, Object> link(String source, String target) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("source", source);
		m.put("target", target);
		return m;
	}

	/** First number found in a pushed data value (a number, a numeric string, or inside a map/list). */
	@SuppressWarnings("unchecked")
	private static Double firstNumber(Object o) {
		if (o instanceof Map) {
			Map<String, Object> m = (Map<String, Object>) o;
			if (m.containsKey("value") && num(m.get("value")) != null) {
				return num(m.get("value"));
			}
			for (Object v : m.values()) {
				Double d = firstNumber(v);
				if (d != null) {
					return d;
				}
			}
			return null;
		}
		if (o instanceof Collection) {
			for (Object v : (Collection<Object>) o) {
				Double d = firstNumber(v);
				if (d != null) {
					return d;
				}
			}
			return null;
		}
		return num(o);
	}

	@SuppressWarnings("unchecked")
	private static List<Object> list(Object o) {
		return o instanceof List ? (List<Object>) o : o == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(o));
	}

	private static Double num(Object o) {
		return PointStore.num(o);
	}

	private static String str(Object o) {
		return o == null || String.valueOf(o).isEmpty() ? null : String.valueOf(o);
	}

	private static String time(Object o) {
		if (o instanceof Timestamp) {
			return ((Timestamp) o).toLocalDateTime().format(PointStore.FMT);
		}
		if (o instanceof LocalDateTime) {
			return ((LocalDateTime) o).format(PointStore.FMT);
		}
		return o == null ? null : String.valueOf(o);
	}

	static String ok(Object data) {
		return envelope(200, 1, "操作成功", data);
	}

	static String fail(String message) {
		return envelope(400, 0, message, null);
	}

	private static String envelope(int code, int success, String message, Object data) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("code", code);
		m.put("success", success);
		m.put("message", message);
		m.put("msg", message);
		m.put("data", data);
		return Db.toJson(m);
	}

}
