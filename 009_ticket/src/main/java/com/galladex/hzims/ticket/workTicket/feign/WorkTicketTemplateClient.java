/*
 * Exposes work-ticket template operations over Feign-style HTTP endpoints: saving a template, and
 * turning one template into first-kind work tickets, one per task id. Generation copies the
 * template's header into a new ticket, gives it a fresh code and a status, and attaches copies of
 * the template's safety measures and work contents. Each ticket is then handed to the
 * first-work-ticket service's billing step, all inside one transaction that also holds the
 * numbering lock.
 */
package com.galladex.hzims.ticket.workTicket.feign;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.google.common.collect.Lists;
import com.galladex.hzims.common.utils.LockUtil;
import com.galladex.hzims.ticket.constants.TicketConstants;
import com.galladex.hzims.ticket.twoTicket.service.IFirstWorkTicketService;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketContentDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketSafetyMeasureDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentTempEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketMeasureTempEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketTemplateEntity;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketContentService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketContentTemService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketInfoService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketMeasureTempService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketSafetyMeasureService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketTemplateService;

import java.util.List;
import java.util.stream.Collectors;

import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class WorkTicketTemplateClient implements IWorkTicketTemplateClient {
    private final IWorkTicketTemplateService templateService;
    private final IWorkTicketInfoService infoService;
    private final IWorkTicketMeasureTempService measureTempService;
    private final IWorkTicketSafetyMeasureService safetyMeasureService;
    private final IFirstWorkTicketService firstWorkTicketService;
    private final IWorkTicketContentService contentService;
    private final IWorkTicketContentTemService contentTemService;
    /**
     * Flow keys come from configuration at startup; the property must be defined or the context
     * fails to start.
     */
    @Value("${hzims.ticket.first-work-flow-key}")
    private String firstWorkTicketFlowKey;
    @Value("${hzims.ticket.first-work-flow-key-new}")
    private String newFirstWorkTicketFlowKey;

    @PostMapping("/feign/workTicket/template/save")
    @Override
    public R<WorkTicketTemplateEntity> save(@RequestBody WorkTicketTemplateEntity templateEntity) {
        // saveOrUpdate inserts when the entity has no id and updates otherwise, so the same
        // endpoint both creates and edits templates, and the returned entity carries the id after
        // an insert.
        templateService.saveOrUpdate(templateEntity);
        return R.data(templateEntity);
    }

    @GetMapping("/feign/workTicket/template/generateTicketByTemplateId")
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public R<List<WorkTicketInfoEntity>> generateTicketByTemplateId(@RequestParam Long templateId,
                                                                    @RequestParam String taskIds,
                                                                    @RequestParam String emCode,
                                                                    @RequestParam String emName,
                                                                    @RequestParam String taskName) {
        // 开票在本事务内保存，编号锁持有至事务结束，并发生成不会按相同的已提交数量编号
        LockUtil.lockUntilCompletion(IFirstWorkTicketService.lock);
        WorkTicketTemplateEntity templateEntity = templateService.getById(templateId);
        // taskIds is a comma-separated list; for example "11,12" yields two tasks and so at most
        // two tickets.
        List<Long> taskIdList = Func.toLongList(taskIds);
        List<WorkTicketInfoEntity> infoEntityList = Lists.newArrayList();
        taskIdList.forEach(taskId -> {
            // Each task gets its own copy of the template, so tickets share no entity instance.
            WorkTicketInfoEntity infoEntity = BeanUtil.copy(templateEntity, WorkTicketInfoEntity.class);
            // 模板主键不作为工作票主键，每张工作票另行生成
            infoEntity.setId(null);
            infoEntity.setCreateTime(DateUtil.now());
            infoEntity.setUpdateTime(DateUtil.now());
            infoEntity.setTaskId(taskId);
            // The code is drawn per ticket while the lock is held, so two tickets made in one call
            // get distinct codes.
            infoEntity.setCode(infoService.getWorkTicketCode());
            infoEntity.setEmCode(emCode);
            infoEntity.setEmName(emName);
            infoEntity.setTaskName(taskName);
            // 负责人和班组成员都已设置时进入签发环节，否则为线下开票
            infoEntity.setStatus(Func.isEmpty(infoEntity.getPrincipal()) || Func.isEmpty(infoEntity.getClassGroupMembers()) ? TicketConstants.FirstWorkTicketFlowStatusEnum.OFFLINE.getStatus() : TicketConstants.FirstWorkTicketFlowStatusEnum.SIGN.getStatus());
            // The DTO is copied only after every header field is set, so it carries the code, task
            // and status that billing receives.
            WorkTicketInfoDto infoDto = BeanUtil.copy(infoEntity, WorkTicketInfoDto.class);

            {
                // The measure query uses the same template id on every pass, so each ticket gets
                // its own fresh set of measure copies.
                LambdaQueryWrapper<WorkTicketMeasureTempEntity> wrapper = Wrappers.lambdaQuery();
                wrapper.eq(WorkTicketMeasureTempEntity::getTemplateId, templateId);
                List<WorkTicketMeasureTempEntity> measureTempEntities = measureTempService.list(wrapper);
                if (CollectionUtil.isNotEmpty(measureTempEntities)) {
                    List<WorkTicketSafetyMeasureDto> safetyMeasureDtoList = Lists.newArrayList();
                    measureTempEntities.forEach(measureTemp -> {
                        WorkTicketSafetyMeasureDto safetyMeasureDto = BeanUtil.copy(measureTemp, WorkTicketSafetyMeasureDto.class);
                        // Clearing the id makes each measure a new row rather than an update of
                        // the template's measure.
                        safetyMeasureDto.setId(null);
                        safetyMeasureDto.setCreateTime(DateUtil.now());
                        // The ticket's id was cleared above and nothing here assigns one, so the
                        // ticketId copied at this point is null.
                        safetyMeasureDto.setTicketId(infoEntity.getId());
                        // Every measure copied from a template gets pattern "1".
                        safetyMeasureDto.setPattern("1");
                        safetyMeasureDtoList.add(safetyMeasureDto);
                    });
                    infoDto.setWorkTicketSafetyMeasureDtoList(safetyMeasureDtoList);
                }
            }
            {

                // The probe entity carries only the template id, so the listed contents are those
                // belonging to this template.
                WorkTicketContentTempEntity contentTempEntity = new WorkTicketContentTempEntity();
                contentTempEntity.setTemplateId(templateId);
                List<WorkTicketContentTempEntity> contentTempEntityList = contentTemService.list(contentTempEntity);
                if (CollectionUtil.isNotEmpty(contentTempEntityList)) {
                    List<WorkTicketContentDto> contentDtoList = contentTempEntityList.stream().map(contentTemp -> {
                        WorkTicketContentDto contentDto = BeanUtil.copy(contentTemp, WorkTicketContentDto.class);
                        // As with measures, the copied content loses its id and becomes a new row
                        // tied to the ticket.
                        contentDto.setId(null);
                        contentDto.setCreateTime(DateUtil.now());
                        contentDto.setTicketId(infoEntity.getId());
                        return contentDto;
                    }).collect(Collectors.toList());
                    infoDto.setWorkTicketContentDtoList(contentDtoList);
                }
            }
            // Only tickets whose billing reports success are returned; a failed billing is dropped
            // without stopping the loop, so the result can be shorter than the task list.
            if (firstWorkTicketService.billing(infoDto).isSuccess()) {
                // The DTO is added rather than infoEntity, so the returned ticket includes the
                // attached measure and content lists.
                infoEntityList.add(infoDto);
            }

        });
        // Because the method is transactional with rollbackFor Exception, an exception thrown
        // anywhere in the loop rolls back every ticket saved so far in this call.
        return R.data(infoEntityList);
    }

    // Constructors
    public WorkTicketTemplateClient(final IWorkTicketTemplateService templateService, final IWorkTicketInfoService infoService, final IWorkTicketMeasureTempService measureTempService, final IWorkTicketSafetyMeasureService safetyMeasureService, final IFirstWorkTicketService firstWorkTicketService, final IWorkTicketContentService contentService, final IWorkTicketContentTemService contentTemService) {
        this.templateService = templateService;
        this.infoService = infoService;
        this.measureTempService = measureTempService;
        this.safetyMeasureService = safetyMeasureService;
        this.firstWorkTicketService = firstWorkTicketService;
        this.contentService = contentService;
        this.contentTemService = contentTemService;
    }
}
