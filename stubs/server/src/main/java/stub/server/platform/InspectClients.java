/*
 * Stand-in for the data platform's inspection service (hzinfo-inspect): plans (hz_inspect_plan) and inspection
 * tasks (hz_inspect_task; status 0 to receive, 1 to execute, 2 executing, 3 finished; robot = 1 for robot tasks),
 * with the counts and reports the services ask for computed from those rows.
 */
package stub.server.platform;

import com.galladex.hzinfo.inspect.ai.feign.IInspectRobotTaskClient;
import com.galladex.hzinfo.inspect.gather.entity.TaskGatherEntity;
import com.galladex.hzinfo.inspect.gather.feign.IInspectGatherClient;
import com.galladex.hzinfo.inspect.plan.feign.IInspectPlanClient;
import com.galladex.hzinfo.inspect.plan.vo.PlanVO;
import com.galladex.hzinfo.inspect.report.feign.IInspectReportClient;
import com.galladex.hzinfo.inspect.report.vo.AlarmRoutReportVO;
import com.galladex.hzinfo.inspect.task.entity.TaskEntity;
import com.galladex.hzinfo.inspect.task.feign.IInspectTaskClient;
import com.galladex.hzinfo.inspect.task.feign.IInspectTaskReportClient;
import com.galladex.hzinfo.inspect.task.vo.DutyInspectTaskVO;
import com.galladex.hzinfo.inspect.task.vo.TaskReportVO;
import org.springblade.core.tool.api.R;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.web.bind.annotation.RestController;
import stub.server.support.Db;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.*;
import java.util.*;
import java.util.stream.Collectors;

@RestController
public class InspectClients implements IInspectRobotTaskClient, IInspectTaskReportClient, IInspectTaskClient,
	IInspectReportClient, IInspectPlanClient, IInspectGatherClient {

	private static final String TASK = "SELECT * FROM hz_inspect_task WHERE is_deleted = 0";
	private static final String TODAY = " AND plan_start_time >= CURDATE() AND plan_start_time < CURDATE() + INTERVAL 1 DAY";

	private final Db db;

	public InspectClients(Db db) {
		this.db = db;
	}

	@Override
	public Map<String, Object> getRobotConclusion(Map<String, Object> params) {
		List<Map<String, Object>> tasks = tasks(params, " AND robot = 1");
		Map<String, Object> out = new LinkedHashMap<>();
		if (tasks.isEmpty()) {
			return out;
		}
		long finished = tasks.stream().filter(t -> num(t.get("status")) == 3).count();
		out.put("ROBOT_TASK_HOURS", hours(tasks));
		out.put("ROBOT_TASK_NUM", tasks.size());
		out.put("ROBOT_TASK_COMPLETE", finished);
		out.put("ROBOT_TASK_INCOMPLETE", tasks.size() - finished);
		return out;
	}

	@Override
	public List<TaskEntity> dayAll() {
		return db.list(TaskEntity.class, TASK + TODAY + " ORDER BY plan_start_time");
	}

	@Override
	public List<TaskEntity> executeds() {
		return db.list(TaskEntity.class, TASK + TODAY + " AND status = 3 ORDER BY plan_start_time");
	}

	@Override
	public List<TaskEntity> executorys() {
		return db.list(TaskEntity.class, TASK + TODAY + " AND status IN (1, 2) ORDER BY plan_start_time");
	}

	@Override
	public List<TaskEntity> toReceives() {
		return db.list(TaskEntity.class, TASK + TODAY + " AND status = 0 ORDER BY plan_start_time");
	}

	@Override
	public R<DutyInspectTaskVO> getDutyInspectTask(Map<String, Object> params) {
		List<Map<String, Object>> tasks = tasks(params, "");
		DutyInspectTaskVO vo = new DutyInspectTaskVO();
		vo.setInspectTaskSum(tasks.size());
		vo.setInspectTaskFinish((int) tasks.stream().filter(t -> num(t.get("status")) == 3).count());
		vo.setNotExecuteTaskCount((int) tasks.stream().filter(t -> num(t.get("status")) < 2).count());
		vo.setInspectTaskIds(tasks.stream().map(t -> String.valueOf(t.get("id"))).collect(Collectors.joining(",")));
		return R.data(vo);
	}

	@Override
	public List<TaskReportVO> getInspectTaskReport(Map<String, Object> params) {
		Map<Object, List<Map<String, Object>>> byUser = tasks(params, " AND user_id IS NOT NULL").stream()
			.collect(Collectors.groupingBy(t -> t.get("user_id"), LinkedHashMap::new, Collectors.toList()));
		List<TaskReportVO> out = new ArrayList<>();
		byUser.forEach((userId, list) -> {
			List<Map<String, Object>> done = list.stream().filter(t -> num(t.get("status")) == 3).collect(Collectors.toList());
			List<Map<String, Object>> undone = list.stream().filter(t -> num(t.get("status")) != 3).collect(Collectors.toList());
			TaskReportVO vo = new TaskReportVO();
			vo.setUserId(((Number) userId).longValue());
			vo.setUserName(String.valueOf(list.get(0).get("user_name")));
			vo.setCompleteNum(done.size());
			vo.setCompleteSituation(names(done));
			vo.setIncompleteNum(undone.size());
			vo.setIncompleteSituation(names(undone));
			vo.setHours((int) Math.round(hours(done)));
			vo.setFindProblemCount(list.stream().mapToLong(t -> num(t.get("problem_count"))).sum());
			out.add(vo);
		});
		return out;
	}

	@Override
	public List<TaskEntity> queryByPlanStartTime(String startTime, String endTime) {
		return db.list(TaskEntity.class, TASK + " AND plan_start_time >= ? AND plan_start_time <= ? ORDER BY plan_start_time",
			startTime, endTime);
	}

	@Override
	public List<TaskEntity> queryByPlanStartTimeAndDept(String startTime, String endTime, List<Long> deptIds) {
		if (deptIds == null || deptIds.isEmpty()) {
			return new ArrayList<>();
		}
		Map<String, Object> p = new HashMap<>();
		p.put("b", startTime);
		p.put("e", endTime);
		p.put("depts", deptIds);
		return db.listNamed(TaskEntity.class, TASK + " AND plan_start_time >= :b AND plan_start_time <= :e AND create_dept IN (:depts) ORDER BY plan_start_time", p);
	}

	@Override
	public Map<Long, AlarmRoutReportVO> getAlarmReport(List<Long> deptIds, String date) {
		Map<Long, AlarmRoutReportVO> out = new LinkedHashMap<>();
		if (deptIds == null || deptIds.isEmpty()) {
			return out;
		}
		Map<String, Object> p = new HashMap<>();
		p.put("d", date);
		p.put("depts", deptIds);
		db.rowsNamed("SELECT create_dept, SUM(over_num) AS over_num, SUM(missing_num) AS missing_num FROM hz_inspect_task "
			+ "WHERE is_deleted = 0 AND DATE(plan_start_time) = :d AND create_dept IN (:depts) GROUP BY create_dept", p).forEach(r -> {
			AlarmRoutReportVO vo = new AlarmRoutReportVO();
			vo.setOverNum(num(r.get("over_num")));
			vo.setMissingNum(num(r.get("missing_num")));
			out.put(num(r.get("create_dept")), vo);
		});
		return out;
	}

	@Override
	public R<List<Long>> addPlanAndChecked(PlanVO plan) {
		if (plan.getStartTime() == null || plan.getEndTime() == null || plan.getPlanUsers() == null || plan.getPlanUsers().isEmpty()) {
			return R.fail("计划时间或执行人为空");
		}
		GeneratedKeyHolder key = new GeneratedKeyHolder();
		db.jdbc.update(con -> {
			PreparedStatement ps = con.prepareStatement("INSERT INTO hz_inspect_plan (name, plan_type, type, method, auto_video, cycle, "
				+ "start_time, end_time, task_times_a_day, exec_time_json, start_remind, end_remind, plan_users) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)",
				Statement.RETURN_GENERATED_KEYS);
			Object[] args = {plan.getName(), plan.getPlanType(), plan.getType(), plan.getMethod(), plan.getAutoVideo(), plan.getCycle(),
				java.sql.Date.valueOf(plan.getStartTime()), java.sql.Date.valueOf(plan.getEndTime()), plan.getTaskTimesADay(),
				plan.getExecTimeJson(), plan.getStartRemind(), plan.getEndRemind(),
				plan.getPlanUsers().stream().map(String::valueOf).collect(Collectors.joining(","))};
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			return ps;
		}, key);
		long planId = key.getKey().longValue();
		// one task per plan user, day and execution window of the plan
		List<Map<String, Object>> windows = new ArrayList<>();
		Object parsed = Db.parse(plan.getExecTimeJson());
		if (parsed instanceof List) {
			for (Object o : (List<?>) parsed) {
				windows.add(Db.toMap(o));
			}
		}
		if (windows.isEmpty()) {
			windows.add(new HashMap<>());
		}
		for (LocalDate day = plan.getStartTime(); !day.isAfter(plan.getEndTime()); day = day.plusDays(1)) {
			for (Map<String, Object> w : windows) {
				LocalDateTime start = day.atTime(time(w.get("execStartTime"), LocalTime.MIN));
				LocalDateTime end = day.atTime(time(w.get("execEndTime"), LocalTime.of(23, 59, 59)));
				for (Long user : plan.getPlanUsers()) {
					db.update("INSERT INTO hz_inspect_task (plan_id, plan_name, task_content, user_id, create_user, plan_start_time, plan_end_time, status) "
						+ "VALUES (?,?,?,?,?,?,?,0)", planId, plan.getName(), plan.getName(), user, user, Timestamp.valueOf(start), Timestamp.valueOf(end));
				}
			}
		}
		return R.data(Collections.singletonList(planId));
	}

	@Override
	public List<TaskGatherEntity> listByTimeAndPerson(Map<String, Object> params) {
		StringBuilder sql = new StringBuilder(TASK);
		List<Object> args = new ArrayList<>();
		range(params, sql, args);
		if (params.get("userId") != null) {
			sql.append(" AND user_id = ?");
			args.add(params.get("userId"));
		}
		return db.list(TaskGatherEntity.class, sql + " ORDER BY plan_start_time", args.toArray());
	}

	/** Tasks in [startDate, endDate] of the depts given as deptList, deptId or dept (a list or one id). */
	private List<Map<String, Object>> tasks(Map<String, Object> params, String extra) {
		StringBuilder sql = new StringBuilder(TASK + extra);
		List<Object> args = new ArrayList<>();
		range(params, sql, args);
		Object depts = params.get("deptList") != null ? params.get("deptList") : params.get("deptId") != null ? params.get("deptId") : params.get("dept");
		if (depts != null) {
			Set<String> ids = Db.ids(depts instanceof Collection ? depts : String.valueOf(depts).replaceAll("[\\[\\] ]", ""));
			if (ids.isEmpty()) {
				return new ArrayList<>();
			}
			sql.append(" AND create_dept IN (").append(String.join(",", Collections.nCopies(ids.size(), "?"))).append(')');
			args.addAll(ids);
		}
		return db.rows(sql + " ORDER BY plan_start_time", args.toArray());
	}

	private static void range(Map<String, Object> params, StringBuilder sql, List<Object> args) {
		if (params.get("startDate") != null) {
			sql.append(" AND plan_start_time >= ?");
			args.add(String.valueOf(params.get("startDate")));
		}
		if (params.get("endDate") != null) {
			String end = String.valueOf(params.get("endDate"));
			sql.append(end.length() <= 10 ? " AND plan_start_time < DATE_ADD(?, INTERVAL 1 DAY)" : " AND plan_start_time <= ?");
			args.add(end);
		}
	}

	private static double hours(List<Map<String, Object>> tasks) {
		double h = 0;
		for (Map<String, Object> t : tasks) {
			if (t.get("start_time") instanceof Date && t.get("end_time") instanceof Date) {
				h += (((Date) t.get("end_time")).getTime() - ((Date) t.get("start_time")).getTime()) / 3_600_000d;
			} else if (t.get("start_time") instanceof LocalDateTime && t.get("end_time") instanceof LocalDateTime) {
				h += Duration.between((LocalDateTime) t.get("start_time"), (LocalDateTime) t.get("end_time")).toMinutes() / 60d;
			}
		}
		return Math.round(h * 100) / 100d;
	}

	private static String names(List<Map<String, Object>> tasks) {
		return tasks.stream().map(t -> String.valueOf(t.get("plan_name"))).distinct().collect(Collectors.joining("、"));
	}

	private static LocalTime time(Object o, LocalTime dflt) {
		try {
			return o == null ? dflt : LocalTime.parse(String.valueOf(o));
		} catch (Exception e) {
			return dflt;
		}
	}

	private static long num(Object o) {
		return o == null ? 0 : o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o));
	}

}
