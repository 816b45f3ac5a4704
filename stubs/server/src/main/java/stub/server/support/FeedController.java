/*
 * Stand-in server feed: lets callers (tests) put data into any of the stand-in's own tables and read back what
 * the stand-in recorded (SMS, pushes, work orders, alarms ...). One plain endpoint per verb:
 *   POST   /stub/data/{table}  JSON object or array; keys in camelCase or snake_case; insert or replace by key
 *   GET    /stub/data/{table}?column=value  rows, newest first
 *   DELETE /stub/data/{table}?column=value  removes the matching rows
 * Missing BIGINT ids are assigned; a blade_user password that is not already a sha1 hex is stored as its sha1.
 */
package stub.server.support;

import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.DigestUtil;
import org.springframework.web.bind.annotation.*;

import java.util.*;

@RestController
@RequestMapping("/stub/data")
public class FeedController {

	private final Db db;

	public FeedController(Db db) {
		this.db = db;
	}

	@PostMapping("/{table}")
	@SuppressWarnings("unchecked")
	public R<List<Object>> feed(@PathVariable String table, @RequestBody Object body) {
		check(table);
		List<Object> items = body instanceof List ? (List<Object>) body : Collections.singletonList(body);
		List<Map<String, Object>> idCol = db.rows("SELECT data_type, extra FROM information_schema.columns "
			+ "WHERE table_schema = DATABASE() AND table_name = ? AND column_name = 'id'", table.toLowerCase());
		boolean assignId = !idCol.isEmpty() && "bigint".equalsIgnoreCase(String.valueOf(idCol.get(0).get("data_type")))
			&& !String.valueOf(idCol.get(0).get("extra")).contains("auto_increment");
		List<Object> ids = new ArrayList<>();
		for (Object item : items) {
			Map<String, Object> row = Db.toMap(item);
			if (assignId && row.get("id") == null) {
				row.put("id", IdWorker.getId());
			}
			if ("blade_user".equalsIgnoreCase(table) && row.get("password") != null
				&& !String.valueOf(row.get("password")).matches("[0-9a-fA-F]{40}")) {
				row.put("password", DigestUtil.sha1(String.valueOf(row.get("password"))));
			}
			db.upsert(table, row);
			ids.add(row.get("id"));
		}
		return R.data(ids);
	}

	@GetMapping("/{table}")
	public R<List<Map<String, Object>>> list(@PathVariable String table, @RequestParam Map<String, String> filter) {
		Set<String> cols = check(table);
		StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table).append(" WHERE 1=1");
		List<Object> args = new ArrayList<>();
		where(cols, filter, sql, args);
		sql.append(" ORDER BY ").append(cols.iterator().next()).append(" DESC LIMIT 1000");
		return R.data(db.rows(sql.toString(), args.toArray()));
	}

	@DeleteMapping("/{table}")
	public R<Integer> delete(@PathVariable String table, @RequestParam Map<String, String> filter) {
		Set<String> cols = check(table);
		StringBuilder sql = new StringBuilder("DELETE FROM ").append(table).append(" WHERE 1=1");
		List<Object> args = new ArrayList<>();
		where(cols, filter, sql, args);
		return R.data(db.update(sql.toString(), args.toArray()));
	}

	private static void where(Set<String> cols, Map<String, String> filter, StringBuilder sql, List<Object> args) {
		filter.forEach((k, v) -> {
			String col = Db.snake(k);
			if (!cols.contains(col)) {
				throw new IllegalArgumentException("unknown column " + k);
			}
			sql.append(" AND ").append(col).append(" = ?");
			args.add(v);
		});
	}

	private Set<String> check(String table) {
		Set<String> cols = db.columns(table);
		if (cols.isEmpty()) {
			throw new IllegalArgumentException("unknown table " + table);
		}
		return cols;
	}

}
