/*
 * Manages work-ticket templates tied to a maintenance plan, marked with the JXJH task type,
 * together with their safety-measure templates and work-content templates. saveOrUpdate writes the
 * template first and only then stamps its id on each child row and saves the children, so the
 * children can point to a template id that exists. getById reads the template and then attaches
 * its children, looked up by that template id. getTemplateByPlanId lists the templates whose task
 * id equals the plan id.
 */
package com.galladex.hzims.ticket.workTicket.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.ticket.constants.TicketConstants;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketTemplateDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentTempEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketMeasureTempEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketTemplateEntity;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketContentTemService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketMeasureTempService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketTemplateService;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketTemplateVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 检修计划创建工作票模板Controller
 */
@RestController
@RequestMapping("/workTicket/template")
@AllArgsConstructor
@Slf4j
@Api(value = "检修计划创建工作票模板管理", tags = "检修计划创建工作票模板管理")
public class WorkTicketTemplateController {

	/**
	 * Stores the template rows themselves.
	 */
	private final IWorkTicketTemplateService templateService;
	/**
	 * Stores the safety-measure templates, which are linked to a template by templateId.
	 */
	private final IWorkTicketMeasureTempService measureTempService;
	/**
	 * Stores the work-content templates, which are also linked by templateId.
	 */
	private final IWorkTicketContentTemService contentTemService;

	/**
	 * 根据检修计划ID获取模板列表
	 */
	@GetMapping("/getTemplateByPlanId")
	@ApiOperation(value = "根据检修计划ID获取模板")
	@ApiOperationSupport(order = 1)
	public R getTemplateByPlanId(@RequestParam @ApiParam(value = "检修计划ID", required = true) Long planId) {
		// The anonymous wrapper subclass adds its conditions in an instance initializer, and these
		// conditions are ANDed together.
		List<WorkTicketTemplateEntity> templateEntityList = templateService.list(new LambdaQueryWrapper<WorkTicketTemplateEntity>() {
			{
				eq(WorkTicketTemplateEntity::getTaskId, planId);
				// The task-type filter keeps out templates that share the same task id under
				// another task type.
				eq(WorkTicketTemplateEntity::getTaskType, TicketConstants.TaskTypeEnum.JXJH.getType());
			}
		});
		// When nothing matches, the caller gets an empty list.
		return R.data(templateEntityList);
	}

	/**
	 * 保存/修改工作票模板
	 */
	@PostMapping("/saveOrUpdate")
	@ApiOperation(value = "保存/修改工作票模板")
	@ApiOperationSupport(order = 2)
	public R saveOrUpdate(@RequestBody WorkTicketTemplateDto templateDto) {
		// The DTO is copied so that only the template's own fields are saved, while the child
		// lists stay on the DTO.
		WorkTicketTemplateEntity templateEntity = BeanUtil.copy(templateDto, WorkTicketTemplateEntity.class);
		// The task type is forced to JXJH whatever the request sent, which keeps the template
		// visible to getTemplateByPlanId.
		templateEntity.setTaskType(TicketConstants.TaskTypeEnum.JXJH.getType());
		// When the template save fails, no children are saved, yet the copied entity is still
		// returned below.
		if (templateService.saveOrUpdate(templateEntity)) {
			// 新增安全措施模板
			if (CollectionUtil.isNotEmpty(templateDto.getMeasureTempList())) {
				List<WorkTicketMeasureTempEntity> measureTempList = templateDto.getMeasureTempList();
				// This relies on the save above having placed the generated id on templateEntity
				// when it inserts a new row.
				measureTempList.forEach(measureTemp -> measureTemp.setTemplateId(templateEntity.getId()));
				// Child rows that carry an id are updated and the others are inserted.
				measureTempService.saveOrUpdateBatch(templateDto.getMeasureTempList());
			}
			// 新增内容模板
			if (CollectionUtil.isNotEmpty(templateDto.getWorkTicketContentDtoList())) {
				// Same linking step as for the measures: each content row gets the saved
				// template's id before the batch save.
				templateDto.getWorkTicketContentDtoList().forEach(contentTemp -> {
					contentTemp.setTemplateId(templateEntity.getId());
				});
				contentTemService.saveOrUpdateBatch(templateDto.getWorkTicketContentDtoList());
			}
		}
		// The response carries the entity with its id, but not the child lists.
		return R.data(templateEntity);
	}

	/**
	 * 根据ID获取模板内容
	 */
	@GetMapping("/getById")
	@ApiOperation(value = "根据ID获取模板")
	@ApiOperationSupport(order = 3)
	public R getById(@RequestParam @ApiParam(value = "票据模板id") Long id) {
		// A missing id gives null, and the method then returns R.data(null).
		WorkTicketTemplateEntity templateEntity = templateService.getById(id);
		WorkTicketTemplateVO templateVO = null;
		if (ObjectUtil.isNotEmpty(templateEntity)) {
			templateVO = BeanUtil.copy(templateEntity, WorkTicketTemplateVO.class);
			// 获取安全措施模板
			List<WorkTicketMeasureTempEntity> measureTempEntities = measureTempService.list(new LambdaQueryWrapper<WorkTicketMeasureTempEntity>() {
				{
					// Only measure templates that belong to the requested template are loaded.
					eq(WorkTicketMeasureTempEntity::getTemplateId, id);
				}
			});
			// When there are no measures, measureTempList is not set on the returned object.
			if (CollectionUtil.isNotEmpty(measureTempEntities)) {
				templateVO.setMeasureTempList(measureTempEntities);
			}
			// 查询工作内容模板
			WorkTicketContentTempEntity contentTempEntity = new WorkTicketContentTempEntity();
			// The content service is queried with a probe entity that carries only the template
			// id.
			contentTempEntity.setTemplateId(id);
			templateVO.setWorkTicketContentDtoList(contentTemService.list(contentTempEntity));
		}
		// This is null when no template matched the id.
		return R.data(templateVO);
	}
}
