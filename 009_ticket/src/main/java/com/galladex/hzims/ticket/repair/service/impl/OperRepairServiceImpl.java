/*
 * Runs emergency repair tickets through a workflow. startRepair saves a ticket and starts a
 * process instance. The confirm, license, execute and end steps each find the ticket by process
 * instance id, write that step's task variables onto the row, set the next assignee variable and
 * complete the current task. Along the way the handle status moves COMFIRM_REPAIR, LICENSE_REPAIR,
 * COMFIRM_REPAIR_WORK, LICENSE_COMFIRM_REPAIR_WORK, REPAIR_END. The execute and end steps also
 * push results to the linked phenomenon and defect through remote clients. preview renders one
 * ticket to xlsx, converts it to PDF and streams it to the current HTTP response.
 */
package com.galladex.hzims.ticket.repair.service.impl;

import cn.afterturn.easypoi.excel.entity.TemplateExportParams;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.defect.constants.RepairConstant;
import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.feign.IOperDefectClient;
import com.galladex.hzims.operational.defect.feign.IOperPhenomenonClient;
import com.galladex.hzims.operational.duty.feign.IDutyGroupClient;
import com.galladex.hzims.operational.duty.vo.ImsDutyGroupVO;
import com.galladex.hzims.ticket.repair.entity.RepairEntity;
import com.galladex.hzims.ticket.repair.mapper.OperRepairMapper;
import com.galladex.hzims.ticket.repair.service.IOperRepairService;
import com.galladex.hzims.ticket.repair.vo.MeasuresVO;
import com.galladex.hzims.ticket.repair.vo.RepairVO;
import com.galladex.hzims.ticket.repair.wrapper.OperRepairWrapper;
import com.galladex.hzims.ticket.utils.ExcelUtil;
import com.galladex.hzims.ticket.utils.PdfUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import org.apache.poi.ss.usermodel.Workbook;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.support.Kv;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.flow.core.entity.BladeFlow;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.utils.FlowUtil;
import org.springblade.flow.core.vo.ComleteTask;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Service
@RequiredArgsConstructor
public class OperRepairServiceImpl extends BaseServiceImpl<OperRepairMapper, RepairEntity> implements IOperRepairService {

	/**
	 * Used to write actual handling data and the final handle state onto the defect identified by
	 * its defect code.
	 */
	private final IOperDefectClient defectClient;

	private final IOperPhenomenonClient phenomenonClient;

	private final IUserClient userClient;

	/**
	 * Workflow engine client used to start the process instance, complete each step's task and
	 * look up the pending task of the linked check process.
	 */
	private final IFlowClient processClient;

	private final IDutyGroupClient dutyGroupClient;

	@Value("${hzims.ticket.defect.saveRepair.xlsx}")
	private String saveRepairXlsxPath;

	/**
	 * preview builds the PDF path by plain concatenation with the file name, so the configured
	 * value must end with a path separator for the file to land inside this directory.
	 */
	@Value("${hzims.ticket.defect.saveRepair.pdf}")
	private String saveRepairPdfPath;

	/**
	 * 查询应急抢修票信息
	 * @param processInstanceId
	 * @param id
	 * @return
	 */
	@Override
	public RepairVO getRepair(String processInstanceId, Long id) {
		// Each criterion is added only when present and the criteria are ANDed; with both
		// arguments empty the wrapper has no condition at all.
		LambdaQueryWrapper<RepairEntity> wrapper = new LambdaQueryWrapper<RepairEntity>() {
			{
				if (ObjectUtil.isNotEmpty(processInstanceId)) {
					eq(RepairEntity::getProcessInstanceId, processInstanceId);
				}
				if (ObjectUtil.isNotEmpty(id)) {
					eq(RepairEntity::getId, id);
				}
			}
		};
		RepairEntity entity = this.getOne(wrapper);
		if (ObjectUtil.isEmpty(entity)) {
			throw new ServiceException("未查询到抢修单记录！");
		}
		// The team fields are filled only when the ticket has a repair team and the duty group
		// lookup returns something; otherwise the VO keeps what the wrapper produced.
		RepairVO repair = OperRepairWrapper.build().entityVO(entity);
		if (ObjectUtil.isNotEmpty(entity.getRepairTeam())) {
			ImsDutyGroupVO group = dutyGroupClient.getDutyGroup(entity.getRepairTeam(), entity.getCharge());
			if (ObjectUtil.isNotEmpty(group)) {
				repair.setRepairTeamName(group.getGroupName());
				repair.setRepairPersonnel(group.getPersonName());
				repair.setRepairPersonnelSum(group.getRepairPersonnelSum());
			}
		}

		return repair;
	}

	/**
	 * 抢修单分页查询
	 *
	 * @return
	 */
	@Override
	public IPage pages(RepairEntity entity, Query query) {
		// Each non-blank filter becomes a fuzzy LIKE match and blank ones are skipped, so an empty
		// entity pages over all tickets, newest first.
		LambdaQueryWrapper<RepairEntity> queryWrapper = Wrappers.<RepairEntity>lambdaQuery();
		if (StringUtil.isNotBlank(entity.getNumber())) {
			queryWrapper.like(RepairEntity::getNumber, entity.getNumber());
		}
		if (StringUtil.isNotBlank(entity.getEmCode())) {
			queryWrapper.like(RepairEntity::getEmCode, entity.getEmCode());
		}
		if (StringUtil.isNotBlank(entity.getCompany())) {
			queryWrapper.like(RepairEntity::getCompany, entity.getCompany());
		}
		queryWrapper.orderByDesc(RepairEntity::getCreateTime);

		// The page records are swapped for VO objects, so callers receive RepairVO items in the
		// returned page.
		IPage pages = this.page(Condition.getPage(query), queryWrapper);
		pages.setRecords(OperRepairWrapper.build().listVO(pages.getRecords()));
		return pages;
	}

	/**
	 * 应急抢修--------------------------------------------------
	 */

	// 1 应急抢修开始 --------------------------------------------
	/**
	 * 应急抢修开启
	 *
	 * @param entity
	 * @return
	 */
	@Override
	public RepairEntity startRepair(RepairEntity entity) {
		// 应急抢修单保存
		DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
		// The number is "YJCL", then a 14-digit yyyyMMddHHmmss timestamp, then three characters
		// from Func.random, 21 characters in all.
		entity.setNumber("YJCL" + format.format(LocalDateTime.now()) + Func.random(3));
		// 设置应急抢修单状态为确认发起
		entity.setHandleStatus(RepairConstant.COMFIRM_REPAIR);
		// Saving first gives the entity its id, which start needs for the business key; start then
		// writes the process instance id back onto the same row.
		save(entity);
		// 发起应急抢修流程
		this.start(entity);
		return entity;
	}

	/**
	 * 发起流程并绑定流程实例id
	 *
	 * @param entity
	 */
	private void start(RepairEntity entity) {
		String processKey = "emergency_repair";
		// The business key ties the workflow instance to this ticket id under the given table
		// name.
		String businessKey = FlowUtil.getBusinessKey("hzims_oper_phenomenon", entity.getId() + "");
		// When the originator is not in the user cache, the process name starts with "[]".
		String originatorName = Optional.ofNullable(UserCache.getUser(entity.getOriginator())).map(User::getName).orElse("");
		String processName = "[" + originatorName + "] 发起应急抢修流程——>" + entity.getNumber();
		// The first task is assigned through the "charge" variable in the form "taskUser_<id>",
		// the same form used for every assignee in this class.
		Kv variables = Kv.create().set("charge", "taskUser_" + entity.getCharge());
		R<BladeFlow> result = processClient
			.startProcessInstanceContainNameByKey(processKey, businessKey, processName, variables);
		if (!result.isSuccess()) {
			throw new ServiceException("应急抢修流程开启失败,错误描述 : " + result.getCode());
		}
		// Later steps can only find this ticket through queryRepairTask, which matches on this
		// process instance id, so it must be persisted here.
		entity.setProcessInstanceId(result.getData().getProcessInstanceId());
		baseMapper.updateById(entity);
	}

	/**
	 * 2 确认抢修任务 --------------------------------------------
	 *
	 * @param task
	 */
	@Override
	public void confirmRepair(ComleteTask task) {
		// addPermit must put the licensor candidates into the task variables before completeTask
		// sends them; the status moves to LICENSE_REPAIR only after the task is completed.
		RepairEntity entity = queryRepairTask(task.getProcessInstanceId());
		// 设置下个节点处理人
		addPermit(entity, task);

		// 完成Task
		processClient.completeTask(task);
		// 设置抢修单的handle_status为应急抢修单批准
		updateRepairHandleStatus(RepairConstant.LICENSE_REPAIR, task.getProcessInstanceId());
	}

	/**
	 * 设置下个节点处理人
	 *
	 * @param entity
	 * @param task
	 */
	private void addPermit(RepairEntity entity, ComleteTask task) {

		// 设置审批人
		Map<String, Object> variables = task.getVariables();
		// Candidates are users holding the repairPermit role in the ticket's tenant and creating
		// department, joined like "taskUser_7,taskUser_9". With no candidates an exception is
		// thrown before the task is completed. The task's variable map must be non-null because
		// put is called on it.
		List<User> list = this.getAliasUser(entity.getTenantId(), entity.getCreateDept(), "repairPermit");
		if (CollectionUtil.isEmpty(list)) {
			throw new ServiceException("请先添加应急抢修许可人角色用户,再执行确认抢修单！");
		}
		List<String> userList = list.stream()
			.map(user -> "taskUser_" + user.getId().toString())
			.collect(Collectors.toList());
		variables.put("licensor", String.join(",", userList));
		task.setVariables(variables);
	}

	/**
	 * Matches on process instance id rather than primary key, so every ticket bound to that
	 * instance is updated.
	 */
	private void updateRepairHandleStatus(Integer state, String processInstanceId) {
		update(Wrappers.<RepairEntity>lambdaUpdate()
			.set(RepairEntity::getHandleStatus, state)
			.eq(RepairEntity::getProcessInstanceId, processInstanceId));
	}

	/**
	 * Each workflow step calls this first, so a missing ticket stops the step before any row or
	 * task is touched.
	 */
	private RepairEntity queryRepairTask(String processInstanceId) {
		LambdaQueryWrapper<RepairEntity> wrapper = new LambdaQueryWrapper<RepairEntity>() {
			{
				eq(RepairEntity::getProcessInstanceId, processInstanceId);
			}
		};
		RepairEntity entity = this.getOne(wrapper);
		if (ObjectUtil.isEmpty(entity)) {
			throw new ServiceException("流程已失效,未存在关联抢修单");
		}
		return entity;
	}

	/**
	 * 根据角色别名查询用户列表
	 *
	 * @param tenantId
	 * @param deptId
	 * @param alias
	 * @return
	 */
	public List<User> getAliasUser(String tenantId, Long deptId, String alias) {
		// A blank tenant falls back to the tenant of the logged-in user.
		if (Func.isEmpty(tenantId)) {
			tenantId = AuthUtil.getTenantId();
		}
		// Only the data is returned and the success flag is not checked; addPermit rejects both a
		// null and an empty list.
		R<List<User>> result = userClient.relationUserListByRoleAlias(tenantId, deptId, alias);
		return result.getData();
	}

	// 3 抢修单许可 --------------------------------------------
	/**
	 * 应急抢修单许可
	 *
	 * @param task
	 */
	@Override
	public void licenseRepair(ComleteTask task) {
		// One variable map is shared: licenseInfoSave reads licensor and licensorMeasures from it,
		// then repairImplement adds "charge" to the same map and completes the task.
		Map<String, Object> variables = task.getVariables();
		RepairEntity entity = queryRepairTask(task.getProcessInstanceId());
		// 许可信息保存
		licenseInfoSave(variables, task.getProcessInstanceId());
		// 执行抢修任务
		repairImplement(entity, task, variables);
	}

	/**
	 * 许可信息保存
	 *
	 * @param variables
	 */
	private void licenseInfoSave(Map<String, Object> variables, String processInstanceId) {
		// The licence time is the server's current time; licensor and measures are stored exactly
		// as the client sent them in the variables.
		update(Wrappers.<RepairEntity>lambdaUpdate()
			.set(RepairEntity::getLicensorTime, new Date())
			// 状态设置为已许可抢修
			.set(RepairEntity::getHandleStatus, RepairConstant.COMFIRM_REPAIR_WORK)
			.set(RepairEntity::getLicensor, variables.get("licensor"))
			.set(RepairEntity::getLicensorMeasures, variables.get("licensorMeasures"))
			.eq(RepairEntity::getProcessInstanceId, processInstanceId));
	}

	/**
	 * 执行抢修任务
	 *
	 * @param task
	 */
	private void repairImplement(RepairEntity entity, ComleteTask task, Map<String, Object> variables) {
		// 设置下个节点处理人
		variables.put("charge", "taskUser_" + entity.getCharge());
		// The next task goes back to the ticket's person in charge, so the execution step is
		// assigned to them.
		task.setVariables(variables);
		processClient.completeTask(task);
	}

	// 4 抢修执行情况 --------------------------------------------
	/**
	 * 完善应急抢修信息
	 */
	@Override
	public void executeRepair(ComleteTask task) {
		// Execution data is saved before addPermit replaces the "licensor" variable with the
		// role's users, and only then is the task completed.
		Map<String, Object> variables = task.getVariables();
		RepairEntity entity = queryRepairTask(task.getProcessInstanceId());
		// 执行信息保存
		executeInfoSave(variables, task.getProcessInstanceId(), entity.getId());
		// 设置下个节点处理人
		addPermit(entity, task);
		// 执行任务流转
		processClient.completeTask(task);
	}

	/**
	 * 抢修执行信息保存
	 *
	 * @param variables
	 */
	private void executeInfoSave(Map<String, Object> variables, String processInstanceId, Long repairId) {
		// All columns are written straight from the raw variables; missing keys set the column to
		// null.
		this.update(Wrappers.<RepairEntity>lambdaUpdate()
			// 状态设置为已工作票许可, 抢修执行情况填写完毕
			.set(RepairEntity::getHandleStatus, RepairConstant.LICENSE_COMFIRM_REPAIR_WORK)
			.set(RepairEntity::getImplementHours, variables.get("implementHours"))
			.set(RepairEntity::getImplementStartTime, variables.get("implementStartTime"))
			.set(RepairEntity::getImplementEndTime, variables.get("implementEndTime"))
			.set(RepairEntity::getImplementDesc, variables.get("implementDesc"))
			.set(RepairEntity::getPointsAttention, variables.get("pointsAttention"))
			.eq(RepairEntity::getProcessInstanceId, processInstanceId));
		// 同时更新缺陷表的实际处理信息
		R<OperPhenomenonEntity> result = phenomenonClient.queryPhenomentByHandleTaskId(repairId);
		// The phenomenon is found by the ticket id used as its handle task id; when none is found
		// the defect update is skipped without error.
		if (result.isSuccess() && !ObjectUtil.isEmpty(result.getData())) {

			OperDefectEntity defect = new OperDefectEntity();

			// Both times must match yyyy-MM-dd HH:mm:ss. A missing variable becomes the text
			// "null" through String.valueOf, which fails to parse, so the defect is not updated.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			defect.setActHours(String.valueOf(variables.get("implementHours")));
			defect.setDisposeDesc(String.valueOf(variables.get("implementDesc")));
			String actStartTime = String.valueOf(variables.get("implementStartTime"));
			String actEndTime = String.valueOf(variables.get("implementEndTime"));
			// Only the fields set on this new object are sent, and the defect is identified by the
			// phenomenon's defect code.
			defect.setDefectCode(result.getData().getDefectCode());
			try {
				defect.setActStartTime(sdf.parse(actStartTime));
				defect.setActEndTime(sdf.parse(actEndTime));
			} catch (ParseException e) {
				// A parse failure is rethrown unchecked after the ticket row has already been
				// updated above.
				throw new RuntimeException(e);
			}
			defectClient.updateDefectInfo(defect);
		}
	}

	/**
	 * 结束抢修票
	 *
	 * @param task
	 */
	@Override
	public void repairEnd(ComleteTask task) {
		// The linked phenomenon is required; without it the step throws before the ticket, defect
		// or workflow is changed.
		RepairEntity entity = queryRepairTask(task.getProcessInstanceId());
		// 查询抢修单关联的缺陷现象
		R<OperPhenomenonEntity> result = phenomenonClient.queryPhenomentByHandleTaskId(entity.getId());
		if (!result.isSuccess() || ObjectUtil.isEmpty(result.getData())) {
			throw new ServiceException("未查询到抢修单关联的缺陷现象！");
		}
		OperPhenomenonEntity phenomenon = result.getData();
		// 抢修单信息更新
		this.updateRepairEndInfo(task);
		// 缺陷表和缺陷检票表信息更新: 状态为5通过流程结束
		this.updatePhenomenonState(phenomenon);

		// Order is ticket row, then phenomenon, defect, the repair task and finally the check
		// process, whose task is looked up in the phenomenon's check process instance.
		this.updateDefectState(phenomenon.getDefectCode());
		// 流程结束
		processClient.completeTask(task);

		// 补/检票申请默认已启动,仅完成流程节点
		this.makeUpTicket(entity.getNumber(), phenomenon.getCheckProcessInstanceId(), entity.getCharge());
	}

	/**
	 * The end-of-repair values come from the completing task's variables and are stored as sent.
	 */
	private void updateRepairEndInfo(ComleteTask task) {
		Map<String, Object> variables = task.getVariables();
		update(Wrappers.<RepairEntity>lambdaUpdate()
			.set(RepairEntity::getReserveMeasures, variables.get("reserveMeasures"))
			.set(RepairEntity::getLicensorMemo, variables.get("licensorMemo"))
			.set(RepairEntity::getLicensorCompleteTime, variables.get("licensorCompleteTime"))
			// 抢修状态设置为已恢复
			.set(RepairEntity::getHandleStatus, RepairConstant.REPAIR_END)
			.eq(RepairEntity::getProcessInstanceId, task.getProcessInstanceId()));
	}

	/**
	 * 更新抢修缺陷单流程为已完成
	 *
	 * @param phenomenon
	 */
	private void updatePhenomenonState(OperPhenomenonEntity phenomenon) {
		phenomenon.setHandleStatus("5");
		phenomenonClient.updatePhenomenonHandleStatus(phenomenon);
	}

	/**
	 * The defect receives the same handle status string as the phenomenon, identified only by its
	 * defect code.
	 */
	private void updateDefectState(String defectCode) {
		OperDefectEntity defect = new OperDefectEntity();
		defect.setHandleStatus("5");
		defect.setDefectCode(defectCode);
		defectClient.updateDefectHanderState(defect);
	}

	/**
	 * 默认补/检票流程已启动
	 * @param msg
	 * @param processInstanceId
	 * @param charge
	 */
	private void makeUpTicket(String msg, String processInstanceId, Long charge) {
		// Finds the check process task assigned to the person in charge and completes it with flag
		// "ok", a comment naming the ticket number and the "invoic" variable set to that same
		// user.
		R<BladeFlow> result = processClient
			.getTaskByProcessInstanceIdAndUserId(processInstanceId, "taskUser_" + charge);
		if (result.isSuccess() && !ObjectUtil.isEmpty(result.getData())) {
			// 处理下一流程节点
			ComleteTask task = new ComleteTask();
			task.setTaskId(result.getData().getTaskId());
			task.setProcessInstanceId(processInstanceId);
			task.setFlag("ok");
			task.setComment("应急抢修[" + msg + "]完成！");
			Map<String, Object> variables = new HashMap<>();
			variables.put("invoic", "taskUser_" + charge);
			task.setVariables(variables);
			// 处理下一节点
			processClient.completeTask(task);
		} else {
			// Reached after the repair task has already been completed, so the repair process is
			// finished even when this throws.
			throw new ServiceException("获取缺陷流程失败！");
		}
	}

	@Override
	public void preview(Long id) {
		// Depends on being called inside an HTTP request, since the PDF is written to that
		// request's response.
		ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
		HttpServletResponse response = servletRequestAttributes.getResponse();
		// Passing a null process instance id makes the lookup use the id only; getRepair throws
		// when no ticket matches.
		RepairVO repair = this.getHandlerRepair(null, id);
		if (ObjectUtil.isEmpty(repair)) {
			throw new ServiceException("查询应急抢修单失败");
		}
		Map<String, Object> params = new HashMap<>();
		try {
			// When conversion fails, the error is only logged and the template is filled from an
			// empty map.
			params = PdfUtils.objectToMap(repair);
		} catch (Exception e) {
			log.error("转换对象失败！");
		}
		TemplateExportParams templateExportParams = new TemplateExportParams(
			"template/repair_template.xlsx", true);
		Workbook workbook = null;
		//导出
		try {
			workbook = ExcelUtil.getWorkbook(templateExportParams, params);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServiceException("生成应急抢修单文件失败");
		}
		// The workbook is stored under saveRepairXlsxPath with this name; an upload failure is
		// only printed and the method carries on to the conversion.
		String fileName = repair.getNumber() + "_应急抢修单" + PdfUtils.XLSX_SUFFIX;
		try {
			ExcelUtil.upload(workbook, saveRepairXlsxPath, fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String pdfFileName = repair.getNumber() + "_应急抢修单" + PdfUtils.PDF_SUFFIX;
		String xlsxFileName = repair.getNumber() + "_应急抢修单" + PdfUtils.XLSX_SUFFIX;
		PdfUtils.convertPdf(saveRepairXlsxPath, xlsxFileName, saveRepairPdfPath, pdfFileName);
		String savePath = saveRepairPdfPath + pdfFileName;
		// The generated PDF is read from disk and written to the current response.
		PdfUtils.readPdf(response, savePath);
	}

	/**
	 * 查询单个应急抢修单详情
	 *
	 * @param processInstanceId
	 * @param id
	 * @return
	 */
	private RepairVO getHandlerRepair(String processInstanceId, Long id) {
		RepairVO vo = this.getRepair(processInstanceId, id);
		if (ObjectUtil.isEmpty(vo)) {
			return null;
		}
		// Safety measures are stored as a JSON array of MeasuresVO and flattened to one line per
		// measure, so [{"measure":"A"},{"measure":"B"}] becomes "A\nB\n". An empty array leaves
		// the raw text unchanged.
		if (StringUtil.isNotBlank(vo.getSafetyMeasures())) {
			List<MeasuresVO> list = JSONObject.parseArray(vo.getSafetyMeasures(), MeasuresVO.class);
			if (CollectionUtil.isNotEmpty(list)) {
				StringBuilder stringBuilder = new StringBuilder();
				list.forEach(item -> stringBuilder.append(item.getMeasure()).append("\n"));
				vo.setSafetyMeasures(stringBuilder.toString());
			}
		}
		// Licensor measures are flattened the same way, so both fields show as plain multi-line
		// text in the exported template.
		if (StringUtil.isNotBlank(vo.getLicensorMeasures())) {
			List<MeasuresVO> list = JSONObject.parseArray(vo.getLicensorMeasures(), MeasuresVO.class);
			if (CollectionUtil.isNotEmpty(list)) {
				StringBuilder stringBuilder = new StringBuilder();
				list.forEach(item -> stringBuilder.append(item.getMeasure()).append("\n"));
				vo.setLicensorMeasures(stringBuilder.toString());
			}
		}
		return vo;
	}

}
