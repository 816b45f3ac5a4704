/*
 * Stand-in for the other outside HTTP servers the services call by configured URL:
 *   work-order platform  url.water-out.orderCrtPackage / orderCrtGrabPackage -> POST /water-out/{name}
 *   Topvision            topvision.url (+ "user/query", "video/conferences/videos2") -> /topvision/...
 *   video (Hikvision)    url.video.stations-path / monitors-path -> /video/stations, /video/monitors
 *   charging piles       hzims.operation.homePage.charge.url -> GET /charge
 *   data push            hzims.operation.save.area.url / save.station.url -> POST /data/save/{area|station}
 *   weather (QWeather)   hzims.weather.now-url / daily-url -> GET /weather/now, /weather/daily (HTTP 404 for an unknown location)
 *   Nacos config         system property spring.cloud.nacos.config.server-addr -> GET /nacos/v1/cs/configs (content, HTTP 404
 *                        for an unknown dataId/group); POST /nacos/v1/cs/configs publishes (bin/start publishes the src/main/nacos templates)
 * Answers are computed from the stand-in's tables (water_out_order, topvision_user, topvision_video,
 * video_station, video_monitor, charge_order, data_push, weather_now, weather_daily, nacos_config), fed through POST /stub/data/{table}.
 */
package stub.server.outside;

import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.*;
import stub.server.support.Db;

import java.sql.Timestamp;
import java.util.*;
import java.util.stream.Collectors;

@RestController
public class OutsideServers {

	private final Db db;

	public OutsideServers(Db db) {
		this.db = db;
	}

	// ---------------------------------------------------------------- work-order platform

	@PostMapping(value = "/water-out/orderCrtPackage", produces = MediaType.APPLICATION_JSON_VALUE)
	public String orderCrtPackage(@RequestBody(required = false) String body) {
		Map<String, Object> pkg = Db.toMap(body);
		int orders = 0;
		for (Object tender : list(pkg.get("tenderList"))) {
			orders += list(Db.toMap(tender).get("overhaulOrderList")).size();
		}
		if (orders == 0) {
			return result(400, "工单包中没有工单", null);
		}
		return result(200, "操作成功", order("package", str(pkg.get("projectCode")), orders, body));
	}

	@PostMapping(value = "/water-out/orderCrtGrabPackage", produces = MediaType.APPLICATION_JSON_VALUE)
	public String orderCrtGrabPackage(@RequestBody(required = false) String body) {
		Map<String, Object> pkg = Db.toMap(body);
		List<Object> orders = list(pkg.get("repairOrderAcptDtos"));
		if (orders.isEmpty()) {
			return result(400, "抢单包中没有工单", null);
		}
		return result(200, "操作成功", order("grab", str(Db.toMap(orders.get(0)).get("workCode")), orders.size(), body));
	}

	private Map<String, Object> order(String kind, String projectCode, int count, String body) {
		db.update("INSERT INTO water_out_order (kind, project_code, order_count, body) VALUES (?,?,?,?)", kind, projectCode, count, body);
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("id", String.valueOf(db.jdbc.queryForObject("SELECT MAX(id) FROM water_out_order", Long.class)));
		data.put("projectCode", projectCode);
		data.put("orderCount", count);
		return data;
	}

	// ---------------------------------------------------------------- Topvision

	@GetMapping(value = "/topvision/user/query", produces = MediaType.APPLICATION_JSON_VALUE)
	public String topvisionUsers(@RequestParam(value = "pageIndex", defaultValue = "1") int pageIndex,
								 @RequestParam(value = "pageSize", defaultValue = "20") int pageSize,
								 @RequestParam("companyId") Integer companyId) {
		List<Map<String, Object>> all = db.rows("SELECT user_name FROM topvision_user WHERE company_id = ? ORDER BY id", companyId);
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("list", page(all, pageIndex, pageSize));
		data.put("total", all.size());
		return result(0, "success", data);
	}

	@PostMapping(value = "/topvision/video/conferences/videos2", produces = MediaType.APPLICATION_JSON_VALUE)
	public String topvisionVideos(@RequestBody(required = false) String body) {
		Map<String, Object> req = Db.toMap(body);
		List<Map<String, Object>> all = db.rows("SELECT * FROM topvision_video WHERE company_id = ? AND (? IS NULL OR status = ?) ORDER BY starttime DESC",
			req.get("companyid"), str(req.get("status")), str(req.get("status"))).stream().map(v -> {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("companyId", v.get("company_id"));
			m.put("confid", v.get("confid"));
			m.put("starttime", time(v.get("starttime")));
			m.put("endtime", time(v.get("endtime")));
			m.put("createtime", time(v.get("createtime")));
			return m;
		}).collect(Collectors.toList());
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("confInfo", page(all, intOf(req.get("pageindex"), 1), intOf(req.get("pagesize"), 20)));
		data.put("total", all.size());
		return result(0, "success", data);
	}

	// ---------------------------------------------------------------- video

	@RequestMapping(value = "/video/stations", method = {RequestMethod.GET, RequestMethod.POST}, produces = MediaType.APPLICATION_JSON_VALUE)
	public String videoStations() {
		return result(200, "操作成功", db.rows("SELECT s.id, s.name, s.station_code, "
			+ "(SELECT COUNT(*) FROM video_monitor m WHERE m.station_id = s.id) AS monitor_count, "
			+ "(SELECT COUNT(*) FROM video_monitor m WHERE m.station_id = s.id AND m.online = 1) AS online_count FROM video_station s ORDER BY s.id")
			.stream().map(OutsideServers::camel).collect(Collectors.toList()));
	}

	@RequestMapping(value = "/video/monitors", method = {RequestMethod.GET, RequestMethod.POST}, produces = MediaType.APPLICATION_JSON_VALUE)
	public String videoMonitors(@RequestParam(value = "stationId", required = false) String stationId) {
		return result(200, "操作成功", db.rows("SELECT * FROM video_monitor WHERE (? IS NULL OR station_id = ?) ORDER BY id", stationId, stationId)
			.stream().map(OutsideServers::camel).collect(Collectors.toList()));
	}

	// ---------------------------------------------------------------- charging piles

	@GetMapping(value = "/charge", produces = MediaType.APPLICATION_JSON_VALUE)
	public String charge() {
		Map<String, Object> r = db.rows("SELECT "
			+ "(SELECT COUNT(*) FROM charge_order WHERE order_time >= CURDATE()) AS orders_count, "
			+ "(SELECT COALESCE(SUM(degree), 0) FROM charge_order WHERE order_time >= CURDATE()) AS today_degree, "
			+ "(SELECT COALESCE(SUM(income), 0) FROM charge_order WHERE order_time >= CURDATE()) AS income, "
			+ "(SELECT COALESCE(SUM(degree), 0) FROM charge_order) AS kilowatt, "
			+ "(SELECT COUNT(DISTINCT station) FROM charge_order) AS station_num").get(0);
		return result(200, "操作成功", camel(r));
	}

	// ---------------------------------------------------------------- data push

	@PostMapping(value = "/data/save/{kind}", produces = MediaType.APPLICATION_JSON_VALUE)
	public String dataPush(@PathVariable String kind, @RequestBody(required = false) String body) {
		Object parsed = Db.parse(body);
		int count = parsed instanceof List ? ((List<?>) parsed).size() : parsed == null ? 0 : 1;
		db.update("INSERT INTO data_push (kind, item_count, body) VALUES (?,?,?)", kind, count, body);
		return result(200, "操作成功", Collections.singletonMap("count", count));
	}

	// ---------------------------------------------------------------- weather

	@GetMapping(value = "/weather/now", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<String> weatherNow(@RequestParam("location") String location) {
		List<Map<String, Object>> rows = db.rows("SELECT temp, icon, text, precip FROM weather_now WHERE location = ? ORDER BY id DESC LIMIT 1", location);
		return weather("now", rows.isEmpty() ? null : rows.get(0));
	}

	@GetMapping(value = "/weather/daily", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<String> weatherDaily(@RequestParam("location") String location) {
		List<Map<String, Object>> rows = db.rows("SELECT fx_date, temp_max, temp_min FROM weather_daily WHERE location = ? ORDER BY fx_date", location);
		return weather("daily", rows.isEmpty() ? null : rows.stream().map(OutsideServers::camel).collect(Collectors.toList()));
	}

	/**
	 * Unlike QWeather, no key is checked and the body carries only code and the queried rows under
	 * now or daily, without updateTime, fxLink or refer; an unknown location also sets the HTTP
	 * status to 404.
	 */
	private static ResponseEntity<String> weather(String name, Object value) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("code", value == null ? "404" : "200");
		m.put(name, value);
		return ResponseEntity.status(value == null ? 404 : 200).body(Db.toJson(m));
	}

	// ---------------------------------------------------------------- Nacos config

	@GetMapping(value = "/nacos/v1/cs/configs", produces = MediaType.TEXT_PLAIN_VALUE)
	public ResponseEntity<String> config(@RequestParam("dataId") String dataId, @RequestParam(value = "group", defaultValue = "DEFAULT_GROUP") String group) {
		// Nacos also keys configs by tenant (namespace); that parameter is not read here, so one
		// dataId and group give the same content whatever namespace the client asks for.
		List<Map<String, Object>> rows = db.rows("SELECT content FROM nacos_config WHERE data_id = ? AND group_id = ?", dataId, group);
		return rows.isEmpty() ? ResponseEntity.status(404).body("config data not exist") : ResponseEntity.ok(str(rows.get(0).get("content")));
	}

	@PostMapping(value = "/nacos/v1/cs/configs", produces = MediaType.TEXT_PLAIN_VALUE)
	public String publishConfig(@RequestParam("dataId") String dataId, @RequestParam(value = "group", defaultValue = "DEFAULT_GROUP") String group,
								@RequestParam("content") String content) {
		// Delete then insert keeps one row per dataId and group, so a repeated publish replaces
		// the content, as in Nacos, but again without regard to tenant.
		db.update("DELETE FROM nacos_config WHERE data_id = ? AND group_id = ?", dataId, group);
		db.update("INSERT INTO nacos_config (data_id, group_id, content) VALUES (?,?,?)", dataId, group, content);
		return "true";
	}

	// ---------------------------------------------------------------- helpers

	private static String result(int code, String msg, Object data) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("code", code);
		m.put("success", code == 200 || code == 0);
		m.put("msg", msg);
		m.put("data", data);
		return Db.toJson(m);
	}

	private static <T> List<T> page(List<T> all, int index, int size) {
		int from = Math.min(all.size(), Math.max(0, (index - 1) * Math.max(size, 1)));
		return all.subList(from, Math.min(all.size(), from + Math.max(size, 1)));
	}

	private static Map<String, Object> camel(Map<String, Object> row) {
		Map<String, Object> m = new LinkedHashMap<>();
		row.forEach((k, v) -> {
			StringBuilder sb = new StringBuilder();
			boolean up = false;
			for (char c : k.toCharArray()) {
				if (c == '_') {
					up = true;
				} else {
					sb.append(up ? Character.toUpperCase(c) : c);
					up = false;
				}
			}
			m.put(sb.toString(), v instanceof Timestamp ? time(v) : v);
		});
		return m;
	}

	@SuppressWarnings("unchecked")
	private static List<Object> list(Object o) {
		return o instanceof List ? (List<Object>) o : new ArrayList<>();
	}

	private static String str(Object o) {
		return o == null ? null : String.valueOf(o);
	}

	private static int intOf(Object o, int dflt) {
		try {
			return o == null ? dflt : Integer.parseInt(String.valueOf(o));
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	private static String time(Object o) {
		return o instanceof Timestamp ? ((Timestamp) o).toLocalDateTime().format(stub.server.platform.PointStore.FMT) : o == null ? null : String.valueOf(o);
	}

}
