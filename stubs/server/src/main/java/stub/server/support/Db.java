/*
 * Stand-in server support: small JDBC helper over the stand-in's own tables (database hzims_stubs).
 * Rows map to the outside servers' model classes by column name (snake_case column = camelCase property).
 */
package stub.server.support;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

@Component
public class Db {

	/** Plain JSON mapper (nulls kept, dates as yyyy-MM-dd HH:mm:ss) for stored JSON and for non-Blade answers. */
	public static final ObjectMapper JSON = new ObjectMapper()
		.registerModule(new JavaTimeModule())
		.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
		.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
		.configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private static final Pattern NAME = Pattern.compile("[A-Za-z0-9_]+");

	public final JdbcTemplate jdbc;
	public final NamedParameterJdbcTemplate named;
	private final Map<String, Set<String>> columns = new ConcurrentHashMap<>();

	public Db(JdbcTemplate jdbc) {
		this.jdbc = jdbc;
		this.named = new NamedParameterJdbcTemplate(jdbc);
	}

	public <T> List<T> list(Class<T> type, String sql, Object... args) {
		return jdbc.query(sql, new BeanPropertyRowMapper<>(type), args);
	}

	public <T> T one(Class<T> type, String sql, Object... args) {
		List<T> list = list(type, sql, args);
		return list.isEmpty() ? null : list.get(0);
	}

	public <T> List<T> listNamed(Class<T> type, String sql, Map<String, ?> params) {
		return named.query(sql, params, new BeanPropertyRowMapper<>(type));
	}

	public List<Map<String, Object>> rows(String sql, Object... args) {
		return jdbc.queryForList(sql, args);
	}

	public List<Map<String, Object>> rowsNamed(String sql, Map<String, ?> params) {
		return named.queryForList(sql, params);
	}

	public int update(String sql, Object... args) {
		return jdbc.update(sql, args);
	}

	/** Columns of one of the stand-in's tables; empty when the table does not exist. */
	public Set<String> columns(String table) {
		if (!NAME.matcher(table).matches()) {
			return Collections.emptySet();
		}
		return columns.computeIfAbsent(table.toLowerCase(), t -> new LinkedHashSet<>(jdbc.queryForList(
			"SELECT column_name FROM information_schema.columns WHERE table_schema = DATABASE() AND table_name = ? ORDER BY ordinal_position",
			String.class, t)));
	}

	/**
	 * Inserts or replaces one row: keys of the map (camelCase or snake_case) that name a column and have a
	 * value are written, nested lists and maps as JSON text. Returns the number of columns written.
	 */
	public int upsert(String table, Map<String, ?> values) {
		Set<String> cols = columns(table);
		if (cols.isEmpty()) {
			throw new IllegalArgumentException("unknown table " + table);
		}
		Map<String, Object> row = new LinkedHashMap<>();
		values.forEach((k, v) -> {
			String col = snake(k);
			if (cols.contains(col) && v != null) {
				row.put(col, v instanceof Map || v instanceof Collection ? toJson(v) : v);
			}
		});
		if (row.isEmpty()) {
			return 0;
		}
		String names = String.join(",", row.keySet());
		String marks = String.join(",", Collections.nCopies(row.size(), "?"));
		StringBuilder upd = new StringBuilder();
		row.keySet().forEach(c -> upd.append(upd.length() == 0 ? "" : ",").append(c).append("=VALUES(").append(c).append(')'));
		jdbc.update("INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ") ON DUPLICATE KEY UPDATE " + upd,
			row.values().toArray());
		return row.size();
	}

	public static String snake(String name) {
		StringBuilder sb = new StringBuilder();
		for (char c : name.toCharArray()) {
			if (Character.isUpperCase(c)) {
				sb.append('_').append(Character.toLowerCase(c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static String toJson(Object value) {
		try {
			return JSON.writeValueAsString(value);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public static Map<String, Object> toMap(Object value) {
		if (value == null) {
			return new LinkedHashMap<>();
		}
		try {
			if (value instanceof String) {
				String s = ((String) value).trim();
				return s.isEmpty() ? new LinkedHashMap<>() : JSON.readValue(s, LinkedHashMap.class);
			}
			return JSON.convertValue(value, LinkedHashMap.class);
		} catch (Exception e) {
			throw new IllegalArgumentException("not a JSON object: " + value);
		}
	}

	public static Object parse(String json) {
		try {
			return json == null || json.trim().isEmpty() ? null : JSON.readValue(json, Object.class);
		} catch (Exception e) {
			throw new IllegalArgumentException("not JSON: " + json);
		}
	}

	/** Comma-separated ids (optionally "taskUser_" prefixed) as a set of bare ids. */
	public static Set<String> ids(Object value) {
		Set<String> out = new LinkedHashSet<>();
		if (value == null) {
			return out;
		}
		Collection<?> items = value instanceof Collection ? (Collection<?>) value : Arrays.asList(String.valueOf(value).split(","));
		for (Object o : items) {
			String s = String.valueOf(o).trim();
			if (s.startsWith("taskUser_")) {
				s = s.substring("taskUser_".length());
			}
			if (!s.isEmpty() && !"null".equals(s)) {
				out.add(s);
			}
		}
		return out;
	}

}
