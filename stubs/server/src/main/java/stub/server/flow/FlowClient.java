/*
 * Stand-in for the BladeX workflow service (blade-flow IFlowClient): process instances and tasks in the
 * stand-in's tables flow_process and flow_task, moved along the ordered task keys of flow_definition
 * (seeded per process key in data.sql, fed through POST /stub/data/flow_definition; key '*' serves any other key).
 * A task's candidate users come from the process variable named by assignee_var ("taskUser_<id>" lists);
 * a process ends after its last task.
 */
package stub.server.flow;

import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.flow.core.constant.ProcessConstant;
import org.springblade.flow.core.entity.BladeFlow;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.web.bind.annotation.RestController;
import stub.server.support.Db;

import java.util.*;
import java.util.stream.Collectors;

/**
 * Both start methods funnel into start, which seeds a process row and its first task from the
 * definition steps (a key with no rows falls back to the '*' steps) and returns businessKey cut
 * after its last colon as the business id. Both completeTask forms funnel into complete, which
 * closes the open task, merges the given variables into the process row and picks the next step.
 * Routing reads "pass" only from the variables passed in, not from the ComleteTask flag, which is
 * only stored. When no next step is found, the process is marked over only once no open task is
 * left.
 */
@RestController
public class FlowClient implements IFlowClient {

	private static final String END = "end";

	private final Db db;

	public FlowClient(Db db) {
		this.db = db;
	}

	@Override
	public R<BladeFlow> startProcessInstanceByKey(String processDefinitionKey, String businessKey, Map<String, Object> variables) {
		return start(processDefinitionKey, businessKey, null, variables);
	}

	@Override
	public R<BladeFlow> startProcessInstanceContainNameByKey(String processDefinitionKey, String businessKey,
															  String processInstanceName, Map<String, Object> variables) {
		return start(processDefinitionKey, businessKey, processInstanceName, variables);
	}

	public R<BladeFlow> start(String key, String businessKey, String name, Map<String, Object> variables) {
		List<Map<String, Object>> steps = definition(key);
		if (steps.isEmpty()) {
			return R.fail("流程定义不存在：" + key);
		}
		Map<String, Object> vars = variables == null ? new LinkedHashMap<>() : new LinkedHashMap<>(variables);
		String processId = newId();
		db.update("INSERT INTO flow_process (id, process_key, business_key, name, status, variables, start_time) VALUES (?,?,?,?,?,?,NOW())",
			processId, key, businessKey, name, ProcessConstant.ProcessInstanceStatusEnum.running.name(), Db.toJson(vars));
		String taskId = createTask(processId, steps.get(0), vars);
		BladeFlow flow = flow(task(taskId), vars);
		flow.setBusinessId(businessKey != null && businessKey.contains(":") ? businessKey.substring(businessKey.lastIndexOf(':') + 1) : businessKey);
		return R.data(flow);
	}

	@Override
	public R completeTask(ComleteTask task) {
		Map<String, Object> vars = task.getVariables() == null ? new LinkedHashMap<>() : new LinkedHashMap<>(task.getVariables());
		return complete(task.getTaskId(), task.getProcessInstanceId(), task.getComment(), task.getFlag(), task.isPass(),
			task.getAttachments(), task.getTaksUserId() == null ? null : String.valueOf(task.getTaksUserId()), vars);
	}

	@Override
	public R completeTask(String taskId, String processInstanceId, String comment, Map<String, Object> variables) {
		Map<String, Object> vars = variables == null ? new LinkedHashMap<>() : new LinkedHashMap<>(variables);
		return complete(taskId, processInstanceId, comment, null, null, null, null, vars);
	}

	public R<BladeFlow> complete(String taskId, String processInstanceId, String comment, String flag, Boolean pass,
								 String attachments, String userId, Map<String, Object> variables) {
		Map<String, Object> task = null;
		if (taskId != null && !taskId.isEmpty()) {
			task = task(taskId);
		} else if (processInstanceId != null) {
			List<Map<String, Object>> open = openTasks(processInstanceId);
			task = open.isEmpty() ? null : open.get(0);
		}
		if (task == null || !"open".equals(task.get("status"))) {
			return R.fail("任务不存在或已办理：" + taskId);
		}
		String processId = String.valueOf(task.get("process_instance_id"));
		Map<String, Object> process = process(processId);
		Map<String, Object> vars = Db.toMap(process.get("variables"));
		vars.putAll(variables);
		if (userId == null) {
			BladeUser user = AuthUtil.getUser();
			userId = user == null ? null : String.valueOf(user.getUserId());
		}
		db.update("UPDATE flow_task SET status = 'done', comment = ?, flag = ?, pass = ?, attachments = ?, done_user = ?, end_time = NOW() WHERE id = ?",
			comment, flag, pass == null ? null : (pass ? 1 : 0), attachments, userId, task.get("id"));
		db.update("UPDATE flow_process SET variables = ? WHERE id = ?", Db.toJson(vars), processId);

		// next task: reject_key when the variables say pass=false, else next_key, else the next row by seq
		List<Map<String, Object>> steps = definition(String.valueOf(process.get("process_key")));
		String current = String.valueOf(task.get("task_key"));
		Map<String, Object> step = steps.stream().filter(s -> current.equals(s.get("task_key"))).findFirst().orElse(null);
		String nextKey = null;
		if (step != null) {
			boolean rejected = "false".equalsIgnoreCase(String.valueOf(variables.get("pass")));
			if (rejected && step.get("reject_key") != null) {
				nextKey = String.valueOf(step.get("reject_key"));
			} else if (step.get("next_key") != null) {
				nextKey = String.valueOf(step.get("next_key"));
			} else {
				int i = steps.indexOf(step);
				nextKey = i + 1 < steps.size() ? String.valueOf(steps.get(i + 1).get("task_key")) : END;
			}
		}
		String next = nextKey;
		Map<String, Object> nextStep = next == null || END.equals(next) ? null
			: steps.stream().filter(s -> next.equals(s.get("task_key"))).findFirst().orElse(null);
		if (nextStep == null) {
			if (openTasks(processId).isEmpty()) {
				db.update("UPDATE flow_process SET status = ?, end_time = NOW() WHERE id = ?",
					ProcessConstant.ProcessInstanceStatusEnum.over.name(), processId);
			}
			BladeFlow ended = new BladeFlow();
			ended.setProcessInstanceId(processId);
			ended.setVariables(vars);
			return R.data(ended, "流程已结束");
		}
		String nextId = createTask(processId, nextStep, vars);
		return R.data(flow(task(nextId), vars));
	}

	@Override
	public R<Map<String, Object>> taskVariables(String taskId) {
		Map<String, Object> task = task(taskId);
		if (task == null) {
			return R.fail("任务不存在：" + taskId);
		}
		return R.data(Db.toMap(process(String.valueOf(task.get("process_instance_id"))).get("variables")));
	}

	@Override
	public R<List<BladeFlow>> getTaskByProcessInstanceId(String processInstanceId) {
		Map<String, Object> process = process(processInstanceId);
		if (process == null) {
			return R.fail("流程实例不存在：" + processInstanceId);
		}
		Map<String, Object> vars = Db.toMap(process.get("variables"));
		return R.data(openTasks(processInstanceId).stream().map(t -> flow(t, vars)).collect(Collectors.toList()));
	}

	@Override
	public R<BladeFlow> getTaskByProcessInstanceIdAndUserId(String processInstanceId, String userId) {
		Map<String, Object> process = process(processInstanceId);
		if (process == null) {
			return R.fail("流程实例不存在：" + processInstanceId);
		}
		Set<String> user = Db.ids(userId);
		Map<String, Object> vars = Db.toMap(process.get("variables"));
		return openTasks(processInstanceId).stream()
			.filter(t -> {
				Set<String> candidates = Db.ids(t.get("candidates"));
				return candidates.isEmpty() || candidates.stream().anyMatch(user::contains);
			})
			.findFirst().map(t -> R.data(flow(t, vars)))
			.orElseGet(() -> R.fail("该用户无当前任务：" + userId));
	}

	@Override
	public R<String> queryProcessInstanceStatus(String processInstanceId) {
		Map<String, Object> process = process(processInstanceId);
		return process == null ? R.fail("流程实例不存在：" + processInstanceId) : R.data(String.valueOf(process.get("status")));
	}

	@Override
	public R<Boolean> delProcessInstanceById(String processInstanceId, String comment) {
		int n = db.update("UPDATE flow_process SET status = ?, end_time = NOW(), delete_reason = ? WHERE id = ?",
			ProcessConstant.ProcessInstanceStatusEnum.over.name(), comment == null ? "deleted" : comment, processInstanceId);
		db.update("UPDATE flow_task SET status = 'deleted', end_time = NOW() WHERE process_instance_id = ? AND status = 'open'",
			processInstanceId);
		return n > 0 ? R.data(true) : R.fail("流程实例不存在：" + processInstanceId);
	}

	private List<Map<String, Object>> definition(String key) {
		List<Map<String, Object>> steps = db.rows("SELECT * FROM flow_definition WHERE process_key = ? ORDER BY seq", key);
		return steps.isEmpty() ? db.rows("SELECT * FROM flow_definition WHERE process_key = '*' ORDER BY seq") : steps;
	}

	private String createTask(String processId, Map<String, Object> step, Map<String, Object> vars) {
		Object assignee = step.get("assignee_var") == null ? null : vars.get(String.valueOf(step.get("assignee_var")));
		String candidates = Db.ids(assignee).stream().map(id -> "taskUser_" + id).collect(Collectors.joining(","));
		String id = newId();
		db.update("INSERT INTO flow_task (id, process_instance_id, task_key, task_name, candidates, status, create_time) VALUES (?,?,?,?,?, 'open', NOW())",
			id, processId, step.get("task_key"), step.get("task_name"), candidates);
		return id;
	}

	private Map<String, Object> task(String id) {
		List<Map<String, Object>> rows = db.rows("SELECT * FROM flow_task WHERE id = ?", id);
		return rows.isEmpty() ? null : rows.get(0);
	}

	private List<Map<String, Object>> openTasks(String processId) {
		return db.rows("SELECT * FROM flow_task WHERE process_instance_id = ? AND status = 'open' ORDER BY create_time, id", processId);
	}

	private Map<String, Object> process(String id) {
		List<Map<String, Object>> rows = db.rows("SELECT * FROM flow_process WHERE id = ?", id);
		return rows.isEmpty() ? null : rows.get(0);
	}

	private static BladeFlow flow(Map<String, Object> task, Map<String, Object> vars) {
		BladeFlow flow = new BladeFlow();
		flow.setTaskId(String.valueOf(task.get("id")));
		flow.setProcessInstanceId(String.valueOf(task.get("process_instance_id")));
		flow.setCurStep(String.valueOf(task.get("task_key")));
		flow.setVariables(vars);
		return flow;
	}

	private static String newId() {
		return String.valueOf(com.baomidou.mybatisplus.core.toolkit.IdWorker.getId());
	}

}
