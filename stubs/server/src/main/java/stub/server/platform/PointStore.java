/*
 * Stand-in for the data platform's time-series store (hzinfo data search): points (hz_point: real id, device
 * code, signage) and their values (hz_point_value), fed by the caller through POST /stub/data/hz_point and
 * /stub/data/hz_point_value. Latest value = real-time value; period aggregation for the analyse queries.
 */
package stub.server.platform;

import org.springframework.stereotype.Component;
import stub.server.support.Db;

import java.sql.Timestamp;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.*;
import java.util.stream.Collectors;

@Component
public class PointStore {

	public static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	/** Time of an analyse row, printed as the platform's database timestamp (2026-12-11 05:00:00.0) that its callers parse. */
	public static final DateTimeFormatter TS_FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S");

	/** One stored value. */
	public static class Value {
		public String realId;
		public LocalDateTime ts;
		public String value;
		public Integer q;

		public String time() {
			return ts == null ? null : ts.format(FMT);
		}
	}

	private final Db db;

	public PointStore(Db db) {
		this.db = db;
	}

	public List<Map<String, Object>> points(String deviceCode) {
		return db.rows("SELECT * FROM hz_point WHERE device_code = ? ORDER BY signage", deviceCode);
	}

	public Map<String, Object> point(String deviceCode, String signage) {
		List<Map<String, Object>> rows = db.rows("SELECT * FROM hz_point WHERE device_code = ? AND signage = ?", deviceCode, signage);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public Value latest(String realId) {
		return first(db.rows("SELECT * FROM hz_point_value WHERE real_id = ? ORDER BY ts DESC, id DESC LIMIT 1", realId));
	}

	public Value latestAtOrBefore(String realId, LocalDateTime time) {
		return first(db.rows("SELECT * FROM hz_point_value WHERE real_id = ? AND ts <= ? ORDER BY ts DESC, id DESC LIMIT 1",
			realId, Timestamp.valueOf(time)));
	}

	public List<Value> between(String realId, LocalDateTime begin, LocalDateTime end) {
		StringBuilder sql = new StringBuilder("SELECT * FROM hz_point_value WHERE real_id = ?");
		List<Object> args = new ArrayList<>(Collections.singletonList(realId));
		if (begin != null) {
			sql.append(" AND ts >= ?");
			args.add(Timestamp.valueOf(begin));
		}
		if (end != null) {
			sql.append(" AND ts <= ?");
			args.add(Timestamp.valueOf(end));
		}
		return db.rows(sql + " ORDER BY ts, id", args.toArray()).stream().map(PointStore::value).collect(Collectors.toList());
	}

	/**
	 * Values of one point aggregated per period.
	 *
	 * @param saveTimeType period: 0 second, 1 minute, 2 hour, 3 day, 4 week, 5 month, 6 year
	 * @param interval     periods per bucket for seconds, minutes and hours (default 1)
	 * @param accessRules  0 last, 1 max, 2 min, 3 average, 4 sum, 5 difference (period's last value minus the
	 *                     last value before the period; last - first for the first period without an earlier value)
	 * @param full         1 = also answer empty periods (value null)
	 * @return bucket start -> value, in time order
	 */
	public LinkedHashMap<LocalDateTime, String> aggregate(String realId, LocalDateTime begin, LocalDateTime end,
														   Integer saveTimeType, Integer interval, Integer accessRules, Integer full) {
		int type = saveTimeType == null ? 2 : saveTimeType;
		int step = interval == null || interval < 1 ? 1 : interval;
		TreeMap<LocalDateTime, List<Value>> buckets = new TreeMap<>();
		for (Value v : between(realId, begin, end)) {
			buckets.computeIfAbsent(bucket(v.ts, type, step), k -> new ArrayList<>()).add(v);
		}
		if (full != null && full == 1 && begin != null && end != null) {
			for (LocalDateTime t = bucket(begin, type, step); !t.isAfter(end); t = next(t, type, step)) {
				buckets.putIfAbsent(t, new ArrayList<>());
			}
		}
		int rule = accessRules == null ? 0 : accessRules;
		LinkedHashMap<LocalDateTime, String> out = new LinkedHashMap<>();
		// difference: from the last value before the period (the previous period's last) to the period's last
		Value before = rule == 5 && begin != null ? latestAtOrBefore(realId, begin.minusNanos(1000000)) : null;
		Double previous = before == null ? null : num(before.value);
		for (Map.Entry<LocalDateTime, List<Value>> e : buckets.entrySet()) {
			List<Value> values = e.getValue();
			if (rule == 5 && previous != null && !values.isEmpty() && num(values.get(values.size() - 1).value) != null) {
				double last = num(values.get(values.size() - 1).value);
				out.put(e.getKey(), format(last - previous));
				previous = last;
				continue;
			}
			out.put(e.getKey(), reduce(values, rule));
			if (!values.isEmpty() && num(values.get(values.size() - 1).value) != null) {
				previous = num(values.get(values.size() - 1).value);
			}
		}
		return out;
	}

	static LocalDateTime bucket(LocalDateTime t, int type, int step) {
		switch (type) {
			case 0:
				return floor(t.truncatedTo(ChronoUnit.SECONDS), ChronoUnit.SECONDS, step);
			case 1:
				return floor(t.truncatedTo(ChronoUnit.MINUTES), ChronoUnit.MINUTES, step);
			case 3:
				return t.toLocalDate().atStartOfDay();
			case 4:
				return t.toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay();
			case 5:
				return t.toLocalDate().withDayOfMonth(1).atStartOfDay();
			case 6:
				return t.toLocalDate().withDayOfYear(1).atStartOfDay();
			default:
				return floor(t.truncatedTo(ChronoUnit.HOURS), ChronoUnit.HOURS, step);
		}
	}

	private static LocalDateTime next(LocalDateTime t, int type, int step) {
		switch (type) {
			case 0:
				return t.plusSeconds(step);
			case 1:
				return t.plusMinutes(step);
			case 3:
				return t.plusDays(1);
			case 4:
				return t.plusWeeks(1);
			case 5:
				return t.plusMonths(1);
			case 6:
				return t.plusYears(1);
			default:
				return t.plusHours(step);
		}
	}

	private static LocalDateTime floor(LocalDateTime t, ChronoUnit unit, int step) {
		if (step <= 1) {
			return t;
		}
		long units = unit.between(t.toLocalDate().atStartOfDay(), t);
		return t.toLocalDate().atStartOfDay().plus(units - units % step, unit);
	}

	private static String reduce(List<Value> values, int rule) {
		List<Double> nums = values.stream().map(v -> num(v.value)).filter(Objects::nonNull).collect(Collectors.toList());
		if (nums.isEmpty()) {
			return rule == 0 && !values.isEmpty() ? values.get(values.size() - 1).value : null;
		}
		double r;
		switch (rule) {
			case 1:
				r = Collections.max(nums);
				break;
			case 2:
				r = Collections.min(nums);
				break;
			case 3:
				r = nums.stream().mapToDouble(Double::doubleValue).average().orElse(0);
				break;
			case 4:
				r = nums.stream().mapToDouble(Double::doubleValue).sum();
				break;
			case 5:
				r = nums.get(nums.size() - 1) - nums.get(0);
				break;
			default:
				return values.get(values.size() - 1).value;
		}
		return format(r);
	}

	public static String format(double d) {
		return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(Math.round(d * 1e6) / 1e6);
	}

	public static Double num(Object o) {
		if (o == null) {
			return null;
		}
		if (o instanceof Number) {
			return ((Number) o).doubleValue();
		}
		try {
			return Double.valueOf(String.valueOf(o).trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static Value first(List<Map<String, Object>> rows) {
		return rows.isEmpty() ? null : value(rows.get(0));
	}

	private static Value value(Map<String, Object> row) {
		Value v = new Value();
		v.realId = String.valueOf(row.get("real_id"));
		Object ts = row.get("ts");
		v.ts = ts instanceof Timestamp ? ((Timestamp) ts).toLocalDateTime() : ts instanceof LocalDateTime ? (LocalDateTime) ts : null;
		v.value = row.get("value") == null ? null : String.valueOf(row.get("value"));
		v.q = row.get("q") == null ? 0 : ((Number) row.get("q")).intValue();
		return v;
	}

	public static LocalDateTime toLocal(Date date) {
		return date == null ? null : LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
	}

}
