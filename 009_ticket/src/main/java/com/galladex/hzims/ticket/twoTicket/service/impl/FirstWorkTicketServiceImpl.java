/*
 * Runs a first-kind work ticket through its life. billing saves the ticket with its safety
 * measures and content. When the ticket has a principal and crew, billing also starts a workflow
 * instance, links the ticket to its maintenance or access task and signs it at once. nextStep then
 * sends each workflow step to a handler chosen by the target status in the task variables. Each
 * handler updates the ticket row (and any measure, flow-record or delay rows) first, then
 * completes the workflow task with the user ids for the next node. Offline tickets skip the
 * workflow and go through licenseOfflineTicket and finishOfflineTicket, while detail, preview and
 * workTicketReportStatistic read tickets back for display, PDF output and reporting.
 */
package com.galladex.hzims.ticket.twoTicket.service.impl;

import cn.afterturn.easypoi.excel.entity.TemplateExportParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.message.entity.config.PushConfigEntity;
import com.galladex.hzims.message.fegin.IMessageConfigClient;
import com.galladex.hzims.operational.access.dto.OperAccessTaskDTO;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.feign.IOperAccessTaskClient;
import com.galladex.hzims.operational.feign.IAccessTaskClient;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceTaskDTO;
import com.galladex.hzims.operational.maintenance.feign.ITaskClient;
import com.galladex.hzims.ticket.allTicket.entity.TicketInfoEvaluateEntity;
import com.galladex.hzims.ticket.allTicket.service.TicketInfoEvaluateService;
import com.galladex.hzims.ticket.allTicket.vo.TicketInfoStatisticVO;
import com.galladex.hzims.ticket.constants.TicketConstants;
import com.galladex.hzims.ticket.constants.WorkTicketConstants;
import com.galladex.hzims.ticket.twoTicket.service.IFirstWorkTicketService;
import com.galladex.hzims.ticket.utils.ExcelUtil;
import com.galladex.hzims.ticket.utils.PdfUtils;
import com.galladex.hzims.ticket.workTicket.dto.TicketAccessTaskDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketDelayDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketFlowDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketOperateTimeDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketSafetyMeasureDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketDelayEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketFlowEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketSafetyMeasureEntity;
import com.galladex.hzims.ticket.workTicket.mapper.WorkDelayNoScopeMapper;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketInfoMapper;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketContentService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketDelayService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketFlowService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketInfoService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketOperateTimeService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketSafetyMeasureService;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketDelayVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketFlowVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketInfoVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketOperateTimeVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketPrincipalChangeVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketReportStatisticVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketSafetyMeasureVO;
import com.galladex.hzims.ticket.workTicket.wrapper.WorkTicketDelayWrapper;
import com.galladex.hzims.ticket.workTicket.wrapper.WorkTicketInfoWrapper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.flow.core.entity.BladeFlow;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.vo.ComleteTask;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 第一种工作票业务
 */
@Service("firstWorkTicketService")
@RequiredArgsConstructor
public class FirstWorkTicketServiceImpl extends BaseServiceImpl<WorkTicketInfoMapper, WorkTicketInfoEntity> implements IFirstWorkTicketService {

    private static final Logger log = LoggerFactory.getLogger(FirstWorkTicketServiceImpl.class);

    /**
     * Safety measure rows of a ticket: inserted by saveDetail at billing, stamped with an executor
     * in license and a completer in confirmMeasure, and read back in detail.
     */
    private final IWorkTicketSafetyMeasureService workTicketSafetyMeasureService;
    private final IOperAccessTaskClient operAccessTaskClient;
    private final ITaskClient taskClient;
    private final IFlowClient flowClient;
    private final IUserClient userClient;
    private final IWorkTicketFlowService workTicketFlowService;
    private final IWorkTicketDelayService workTicketDelayService;
    /**
     * Mapper that detail uses to load delay rows, with the isDeleted = 0 condition written out in
     * the query itself.
     */
    private final WorkDelayNoScopeMapper workDelayNoScopeMapper;
    private final IWorkTicketOperateTimeService workTicketOperateTimeService;
    private final IMessageConfigClient messageConfigClient;
    private final IAccessTaskClient accessTaskClient;
    private final IWorkTicketInfoService ticketInfoService;
    private final TicketInfoEvaluateService evaluateService;
    private final IWorkTicketContentService contentService;

    /**
     * Workflow definition key that billing passes to dealProcess when it starts the instance for a
     * ticket awaiting signature.
     */
    @Value("${hzims.ticket.first-work-flow-key-new}")
    private String newFirstWorkTicketFlowKey;
    /**
     * Business key that invalid uses to fetch the app push configuration before it sends the
     * cancellation message.
     */
    @Value("${hzims.ticket.app-config-business-key}")
    private String appConfigBusinessKey;
    /**
     * Directory for the filled Excel file in preview; the file name is the ticket's work content
     * plus the xlsx suffix.
     */
    @Value("${hzims.ticket.path.xlsx.savePath}")
    private String xlsSavePath;

    @Value("${hzims.ticket.first-work-flow-key}")
    private String firstWorkTicketFlowKey;

    /**
     * Directory for the converted PDF in preview. The file name is appended by plain string
     * concatenation, so the value must end with its path separator for the read path to resolve.
     */
    @Value("${hzims.ticket.path.pdf.savePath}")
    private String pdfSavePath;

    /**
     * Keys in the ComleteTask variable map. The step handlers read these values and then drop the
     * ones they consume through excludeProperties. Any key left in the map is passed to the flow
     * engine as it is.
     */
    private static final String TICKET_ID = "ticketId";
    private static final String TICKET_STATUS = "ticketStatus";
    private static final String TICKET_MEASURES = "ticketMeasures";
    private static final String CONFIRM_IMG_URLS = "confirmImgUrls";
    private static final String CONFIRM_IMG_FILENAMES = "confirmImgFilenames";
    private static final String LICENSE_END_TIME = "licenseEndTime";
    private static final String GROUND_WIRE_CODE = "groundWireCode";
    private static final String GROUND_WIRE_COUNT = "groundWireCount";
    private static final String GROUND_SWITCH_COUNT = "groundSwitchCount";
    private static final String TICKET_DELAY = "ticketDelay";
    private static final String LICENSE_IMG_URLS = "licenseImgUrls";
    private static final String LICENSE_IMG_FILENAMES = "licenseImgFilenames";
    /**
     * Key of the access-task payload that ticketFinish reads when it completes a linked
     * maintenance-plan task; ticketFinish does not exclude it.
     */
    private static final String TASK_DTO = "taskDto";


    /**
     * 开票
     * 负责人与工作班成员齐全时为待签发并自动签发，否则为备案工作票
     */
    @Override
    public R billing(WorkTicketInfoDto dto) {
        // Holds the insert result from inside the lock, so that the follow-up work runs only after
        // the lock is released.
        boolean result;
        // 编号生成与保存在同一把锁内，并发开票不会取到相同编号
        lock.lock();
        try {
            // 自动生成工作票号
            dto.setCode(generateCode());
            // 负责人与工作班成员齐全时为待签发，否则为备案
            dto.setStatus((Func.isEmpty(dto.getPrincipal()) || Func.isEmpty(dto.getClassGroupMembers())) ? WorkTicketConstants.FirstWorkTicketStatusEnum.OFFLINE_OPERATE.getStatus() : WorkTicketConstants.FirstWorkTicketStatusEnum.SIGN.getStatus());
            // MyBatis-Plus save fills the generated id into dto. saveDetail, dealProcess and
            // returnTicket all use that id as the ticket id once the lock is released.
            result = this.save(dto);
        } finally {
            lock.unlock();
        }

        // Only numbering and insert run under the lock. The order below matters: dealProcess
        // writes processInstanceId into dto, and autoSign reads it from there. If dealProcess
        // throws, the ticket row saved above is already in place.
        if (result) {
            // 保存安全措施/票面内容
            this.saveDetail(dto);
            // 开启流程
            this.dealProcess(newFirstWorkTicketFlowKey, dto);
            // 处理任务
            this.returnTicket(dto);
            // 自动推进操作
            if (WorkTicketConstants.FirstWorkTicketStatusEnum.SIGN.getStatus().equals(dto.getStatus())) {
                // Runs only for SIGN, the one status for which dealProcess started an instance. An
                // offline ticket (no principal or no crew) has no process instance to advance.
                this.autoSign(dto);
            }
        } else {
            // The insert reported failure, so no details, workflow or task links are written.
            return R.fail("保存失败！");
        }
        return R.success("保存成功");
    }

    /**
     * 自动签发 推进流程至接收
     */
    private void autoSign(WorkTicketInfoDto dto) {
        // The task is looked up by the current user, the same user that dealProcess passed as
        // signUserIds when it started the instance.
        String userId = AuthUtil.getUserId().toString();
        ComleteTask completeTask = new ComleteTask();
        completeTask.setPass(true);
        completeTask.setFlag("ok");
        completeTask.setProcessInstanceId(dto.getProcessInstanceId());
        // getData() is dereferenced directly, so a failed or empty lookup surfaces as a
        // NullPointerException rather than a ServiceException.
        String taskId = this.flowClient.getTaskByProcessInstanceIdAndUserId(dto.getProcessInstanceId(), userId).getData().getTaskId();
        completeTask.setTaskId(taskId);
        completeTask.setComment("签发人签发通过");
        Map<String, Object> variables = new HashMap<>(3);
        variables.put("invalid", true);
        variables.put(TICKET_ID, dto.getId());
        // Target status RECEIVE makes nextStep call sign(), which stamps the current user as
        // signer. The extra variable "invalid" is not one of the excluded keys, so it reaches the
        // flow engine unchanged.
        variables.put(TICKET_STATUS, WorkTicketConstants.FirstWorkTicketStatusEnum.RECEIVE.getStatus());
        completeTask.setVariables(variables);
        // Goes through nextStep rather than sign() directly, so the ticketId/ticketStatus
        // validation also applies to the automatic step.
        this.nextStep(completeTask);
    }

    /**
     * 开启流程 仅待签发的工作票开启
     *
     * @param newFirstWorkTicketFlowKey ->流程主键
     * @param dto 工作票信息
     */
    private void dealProcess(String newFirstWorkTicketFlowKey, WorkTicketInfoDto dto) {
        // Offline tickets (status OFFLINE_OPERATE) get no workflow instance; the method returns
        // without doing anything for them.
        if (WorkTicketConstants.FirstWorkTicketStatusEnum.SIGN.getStatus().equals(dto.getStatus())) {
            // 查询是否存在签发人员
            R<List<User>> listR = this.userClient.relationUserListByRoleAlias(AuthUtil.getTenantId(), Long.parseLong(AuthUtil.getUser().getDeptId()), "signer");
            if (!listR.isSuccess() || CollectionUtil.isEmpty(listR.getData())) {
                throw new ServiceException("工作票签发人角色下未查询到相关人员");
            }
            // Start variables: taskId carries the ticket id and signUserIds the billing user's id.
            // The double-brace form builds an anonymous HashMap subclass.
            final Map<String, Object> params = new HashMap<String, Object>(2) {{
                put("taskId", dto.getId());
                put("signUserIds", AuthUtil.getUserId());
            }};
            // Business key is "workTicket:task:" followed by the ticket id, for example
            // "workTicket:task:1001" for id 1001. The work content becomes the instance name.
            R<BladeFlow> result = this.flowClient.startProcessInstanceContainNameByKey(newFirstWorkTicketFlowKey, "workTicket:task:" + dto.getId(), dto.getWorkContent(), params);
            // The supplier throws the ServiceException itself while Assert builds its message, so
            // callers see this ServiceException and not Spring's IllegalArgumentException. Every
            // step handler uses the same pattern.
            Assert.isTrue(result.isSuccess(), () -> {
                throw new ServiceException("开启工作票工作流失败!");
            });
            // The instance id goes both into dto, for autoSign in the same request, and into the
            // ticket row, for later lookups.
            dto.setProcessInstanceId(result.getData().getProcessInstanceId());
            this.update(Wrappers.<WorkTicketInfoEntity>lambdaUpdate().set(WorkTicketInfoEntity::getProcessInstanceId, result.getData().getProcessInstanceId()).eq(WorkTicketInfoEntity::getId, dto.getId()));
        }
    }

    /**
     * 保存安全措施
     *
     * @param dto 工作票信息
     */
    private void saveDetail(WorkTicketInfoDto dto) {
        // 先保存安全措施
        if (CollectionUtil.isNotEmpty(dto.getWorkTicketSafetyMeasureDtoList())) {
            // Each measure DTO is copied into a new entity and bound to the new ticket id. A null
            // or empty list skips the batch insert entirely.
            List<WorkTicketSafetyMeasureEntity> measureEntityList = dto.getWorkTicketSafetyMeasureDtoList()
                    .stream()
                    .map(measure -> {
                        WorkTicketSafetyMeasureEntity measureEntity = BeanUtil.copy(measure, WorkTicketSafetyMeasureEntity.class);
                        measureEntity.setTicketId(dto.getId());
                        return measureEntity;
                    }).collect(Collectors.toList());
            workTicketSafetyMeasureService.saveBatch(measureEntityList);
        }
        // 保存工作票内容
        if (CollectionUtil.isNotEmpty(dto.getWorkTicketContentDtoList())) {
            // Content rows follow the same pattern: copied, bound to the ticket id and
            // batch-inserted, with nothing written for an empty list.
            List<WorkTicketContentEntity> contentEntities = dto.getWorkTicketContentDtoList()
                    .stream()
                    .map(contentDto -> {
                        WorkTicketContentEntity contentEntity = BeanUtil.copy(contentDto, WorkTicketContentEntity.class);
                        contentEntity.setTicketId(dto.getId());
                        return contentEntity;
                    })
                    .collect(Collectors.toList());
            contentService.saveBatch(contentEntities);
        }
    }


    /**
     * 生成工作票
     *
     * @param ticketType 工作票类型
     * @param ticketId 工作票ID
     */
    @Override
    public void preview(String ticketType, Long ticketId) {
        // Loads the assembled ticket through the ticket-info service, not through this class's own
        // detail method.
        WorkTicketInfoVO infoVO = this.ticketInfoService.detail(ticketId).getData();

        // 创建map装载数据
        Map<String, Object> workTicketInfoMap = new HashMap<>();
        // If conversion fails, only a log line is written and the map stays the empty HashMap
        // above. convertMap then fills whatever it can into that empty map.
        try {
            workTicketInfoMap = PdfUtils.objectToMap(infoVO);
        } catch (Exception e) {
            log.info("转换对象失败！");
        }

        // Adds the template-specific keys (measure tables, sign/license/end fields) on top of the
        // plain bean properties.
        this.convertMap(infoVO, workTicketInfoMap);

        // 模板加载 根据每种工作票模板找到模板
        String fileName = TicketConstants.WordFileNameEnum.getFileNameByType(ticketType) + PdfUtils.XLSX_SUFFIX;
        // The template name comes from the ticket type through WordFileNameEnum and is loaded from
        // the "template/" resource folder.
        log.info("工作票模板为：{}", fileName);
        TemplateExportParams templateExportParams = new TemplateExportParams("template/" + fileName, true);
        Workbook workbook = null;
        try {
            // A template fill failure is turned into a ServiceException, so no files are written
            // and nothing is streamed.
            workbook = ExcelUtil.getWorkbook(templateExportParams, workTicketInfoMap);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServiceException("生成工作票文件失败");
        }
        // Called with each save directory and the file name that is about to be written there,
        // before any file is produced.
        SecondTicketServiceImpl.checkInsideFolder(xlsSavePath, infoVO.getWorkContent() + PdfUtils.XLSX_SUFFIX);
        SecondTicketServiceImpl.checkInsideFolder(pdfSavePath, infoVO.getWorkContent() + PdfUtils.PDF_SUFFIX);
        // An upload failure is only printed. The PDF conversion below still runs against whatever
        // xlsx exists at that path.
        try {
            ExcelUtil.upload(workbook, xlsSavePath, infoVO.getWorkContent() + PdfUtils.XLSX_SUFFIX);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both file names are derived from the work content alone. Two tickets with the same work
        // content therefore resolve to the same paths in these directories.
        String pdfFileName = infoVO.getWorkContent() + PdfUtils.PDF_SUFFIX;
        String xlsFileName = infoVO.getWorkContent() + PdfUtils.XLSX_SUFFIX;
        // excel转成pdf
        PdfUtils.convertPdf(xlsSavePath, xlsFileName, pdfSavePath, pdfFileName);
        String savePath = pdfSavePath + pdfFileName;
        // RequestContextHolder returns the attributes bound to the current thread, so preview has
        // to run on the request thread for the response to be available.
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletResponse response = servletRequestAttributes.getResponse();
        // 读取pdf并输出到前端
        PdfUtils.readPdf(response, savePath);
    }

    /**
     * 评价
     *
     * @param isPass 是否通过
     * @param ticketId 工作票ID
     * @param reason 原因
     */
    @Override
    public R evaluation(Integer isPass, Long ticketId, String reason) {
        return null;
    }

    /**
     * 推进流程
     *
     * @param comleteTask
     * @return
     */
    @Override
    public R nextStep(ComleteTask comleteTask) {
        // Variables arrive from the caller. ticketId and ticketStatus are required here, and each
        // handler reads its own further keys.
        Map<String, Object> variable = comleteTask.getVariables();
        // The map must be non-empty and hold both keys with non-empty values; otherwise the
        // ServiceException is thrown before any status parsing.
        Assert.isTrue(CollectionUtil.isNotEmpty(variable) && Func.isNotEmpty(variable.get(TICKET_ID)) && Func.isNotEmpty(variable.get(TICKET_STATUS)), () -> {
            throw new ServiceException("完成当前流程必须要传入ticketId&ticketStatus");
        });
        // 校验传入的状态是否正确
        WorkTicketConstants.FirstWorkTicketStatusEnum statusEnum = WorkTicketConstants.FirstWorkTicketStatusEnum.getEnumByStatus(Integer.parseInt(variable.get(TICKET_STATUS).toString()));
        Assert.isTrue(ObjectUtil.isNotEmpty(statusEnum), () -> {
            throw new ServiceException("传入的ticketStatus不符合第一种工作票定义的状态");
        });

        // Each case is the status the ticket moves to, and the handler is the step being finished.
        // For example, RECEIVE runs sign(), TICKET_FINISH runs workFinish() and FINISH runs
        // ticketFinish().
        switch (statusEnum) {
            // SIGN is set at billing, so there is no step that leads into it.
            case SIGN:
                log.info("签发状态开票是自动生成 无需处理");
                break;
            case RECEIVE:
                this.sign(comleteTask);
                break;
            case LICENSE:
                this.receive(comleteTask);
                break;
            case CONFIRM_MEASURE:
                this.license(comleteTask);
                break;
            case CONFIRM_WORK:
                this.confirmMeasure(comleteTask);
                break;
            case WORK_FINISH:
                this.confirmWork(comleteTask);
                break;
            case TICKET_FINISH:
                this.workFinish(comleteTask);
                break;
            case FINISH:
                this.ticketFinish(comleteTask);
                break;
            case INVALID:
                this.invalid(comleteTask);
                break;
            default:
                break;
        }
        // Handlers report failures by throwing. When a ticket-row update returns false, the
        // handler does nothing further and this success result is still returned.
        return R.success("操作成功！");
    }

    /**
     * 工作票详情
     *
     * @param id
     * @return
     */
    @Override
    public R<WorkTicketInfoVO> detail(Long id) {
        // Builds the full view: base ticket, then measures, delays, operate times, flow records
        // and content, each queried by the same ticket id.
        WorkTicketInfoEntity entity = this.getById(id);
        WorkTicketInfoVO workTicketInfoVO = WorkTicketInfoWrapper.build().entityVO(entity);
        // 查询安全措施
        WorkTicketSafetyMeasureDto workTicketSafetyMeasureDto = new WorkTicketSafetyMeasureDto();
        workTicketSafetyMeasureDto.setTicketId(id);
        // Measure rows are fetched through the measure service with only ticketId set on the query
        // DTO.
        List<WorkTicketSafetyMeasureVO> workTicketSafetyMeasureVOList = this.workTicketSafetyMeasureService.list(workTicketSafetyMeasureDto);
        workTicketInfoVO.setWorkTicketSafetyMeasureVOList(workTicketSafetyMeasureVOList);
        // 延期信息
        WorkTicketDelayDto workTicketDelayDto = new WorkTicketDelayDto();
        workTicketDelayDto.setTicketId(id);

        // Delay rows come through the dedicated mapper with an explicit ticketId and isDeleted = 0
        // filter.
        List<WorkTicketDelayEntity> workTicketDelayList = this.workDelayNoScopeMapper.selectList(new LambdaQueryWrapper<WorkTicketDelayEntity>() {{
            eq(WorkTicketDelayEntity::getTicketId, id);
            eq(WorkTicketDelayEntity::getIsDeleted, 0);
        }});
        // The delay list is set only when rows exist; otherwise the VO keeps whatever value the
        // wrapper produced.
        if (CollectionUtil.isNotEmpty(workTicketDelayList)) {
            workTicketInfoVO.setWorkTicketDelayVOList(WorkTicketDelayWrapper.build().listVO(workTicketDelayList));
        }
        // 操作时间
        WorkTicketOperateTimeDto workTicketOperateTimeDto = new WorkTicketOperateTimeDto();
        workTicketOperateTimeDto.setTicketId(id);
        // Operate-time rows feed the operateMapList table in convertOnlineMap.
        List<WorkTicketOperateTimeVO> workTicketOperateTimeVOList = this.workTicketOperateTimeService.list(workTicketOperateTimeDto);
        workTicketInfoVO.setWorkTicketOperateTimeVOList(workTicketOperateTimeVOList);
        // 工作票签发/办理期间流程节点记录
        WorkTicketFlowDto workTicketFlowDto = new WorkTicketFlowDto();
        workTicketFlowDto.setTicketId(id);
        // Flow records are later grouped by flowCode in convertOnlineMap to find the receive and
        // ticket-finish entries.
        List<WorkTicketFlowVO> workTicketFlowVOList = this.workTicketFlowService.list(workTicketFlowDto);
        workTicketInfoVO.setWorkTicketFlowVOList(workTicketFlowVOList);
        // 工作票内容
        WorkTicketContentEntity contentEntity = new WorkTicketContentEntity();
        contentEntity.setTicketId(id);
        // Content rows are returned as entities and placed on the VO's content DTO list.
        List<WorkTicketContentEntity> contentEntities = this.contentService.list(contentEntity);
        workTicketInfoVO.setWorkTicketContentDtoList(contentEntities);
        return R.data(workTicketInfoVO);
    }

    /**
     * 将工作票回写至关联任务
     */
    public void returnTicket(WorkTicketInfoDto req) {
        // 检修任务
        if (TicketConstants.TaskTypeEnum.JXRW.getType().equals(req.getTaskType())) {
            // For an access task (JXRW), only the id and ticketId are set, so the remote
            // updateById writes just the ticket link. Comparing from the enum side means a null
            // taskType matches nothing.
            OperAccessTaskEntity taskEntity = new OperAccessTaskEntity();
            taskEntity.setId(req.getTaskId());
            taskEntity.setTicketId(req.getId());
            this.operAccessTaskClient.updateById(taskEntity);
        }
        // 日常维护
        if (TicketConstants.TaskTypeEnum.RCWH.getType().equals(req.getTaskType())) {
            // A daily-maintenance task (RCWH) gets the ticket link through the maintenance task
            // client instead.
            OperMaintenanceTaskDTO dto = new OperMaintenanceTaskDTO();
            dto.setId(req.getTaskId());
            dto.setTicketId(req.getId());
            this.taskClient.doUpdateTaskById(dto);

        }
        // Both JXRW and JXJH notify the access-task client that a ticket was billed, but only when
        // a taskId is present. JXJH gets no ticketId write-back above.
        if (TicketConstants.TaskTypeEnum.JXRW.getType().equals(req.getTaskType()) || TicketConstants.TaskTypeEnum.JXJH.getType().equals(req.getTaskType())) {
            // 检修任务开票
            if (Func.isNotEmpty(req.getTaskId())) {
                this.accessTaskClient.billing(req.getTaskId());
            }
        }


    }

    /**
     * 签发
     */
    public void sign(ComleteTask comleteTask) {
        // ticketId and ticketStatus are read from the original map before excludeProperties builds
        // a copy without them.
        Map<String, Object> variable = comleteTask.getVariables();
        Long ticketId = Long.parseLong(variable.get(TICKET_ID).toString());
        Integer ticketStatus = Integer.parseInt(variable.get(TICKET_STATUS).toString());
        variable = this.excludeProperties(comleteTask.getVariables(), TICKET_ID, TICKET_STATUS);

        // 先修改工作票状态 再推动流程
        LambdaUpdateWrapper<WorkTicketInfoEntity> luw = Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                .set(WorkTicketInfoEntity::getStatus, ticketStatus)
                .set(WorkTicketInfoEntity::getSigner, AuthUtil.getUserId())
                .eq(WorkTicketInfoEntity::getId, ticketId);
        // The workflow advances only if the row update succeeded. The ticket is re-read to get the
        // principal chosen at billing.
        if (this.update(luw)) {
            WorkTicketInfoEntity entity = this.getById(ticketId);
            // The next node's assignee is "taskUser_" plus the principal id; for example,
            // principal 12 gives "taskUser_12".
            variable.put("principalUserIds", "taskUser_".concat(entity.getPrincipal().toString()));
            comleteTask.setVariables(variable);
            // 推动流程
            R result = this.flowClient.completeTask(comleteTask);
            Assert.isTrue(result.isSuccess(), () -> {
                throw new ServiceException(result.getMsg());
            });
        }
    }

    /**
     * 接收 -> 退回/办理
     */
    public void receive(ComleteTask comleteTask) {
        // The receiving user replaces the ticket's principal with themselves.
        Map<String, Object> variable = comleteTask.getVariables();
        Long ticketId = Long.parseLong(variable.get(TICKET_ID).toString());
        Integer ticketStatus = Integer.parseInt(variable.get(TICKET_STATUS).toString());
        variable = this.excludeProperties(comleteTask.getVariables(), TICKET_ID, TICKET_STATUS);

        // 先修改工作票状态 再推动流程
        LambdaUpdateWrapper<WorkTicketInfoEntity> luw = Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                .set(WorkTicketInfoEntity::getPrincipal, AuthUtil.getUserId())
                .set(WorkTicketInfoEntity::getStatus, ticketStatus)
                .eq(WorkTicketInfoEntity::getId, ticketId);
        // 记录流程节点操作
        WorkTicketFlowEntity flowEntity = new WorkTicketFlowEntity();
        // The flow record's code is the new status (LICENSE when routed by nextStep).
        // convertOnlineMap reads this LICENSE record as the receive time.
        flowEntity.setFlowCode(ticketStatus.toString());
        flowEntity.setTicketId(ticketId);
        // Short-circuit: the flow record is saved only when the ticket update succeeds, and both
        // must succeed before the task is completed.
        if (this.update(luw) && this.workTicketFlowService.save(flowEntity)) {
            WorkTicketInfoEntity entity = this.getById(ticketId);
            // 查询下一个流程相关用户
            R<List<User>> userListR = this.userClient.relationUserListByRoleAlias(AuthUtil.getTenantId(), entity.getCreateDept(), "licensor");
            Assert.isTrue(userListR.isSuccess(), () -> {
                throw new ServiceException(userListR.getMsg());
            });
            Assert.isTrue(CollectionUtil.isNotEmpty(userListR.getData()), () -> {
                throw new ServiceException("未查询到许可人相关用户，无法开启下一流程");
            });
            // All licensors become candidates, joined with commas; user ids 7 and 9 give
            // "taskUser_7,taskUser_9".
            String taskUser = userListR.getData().stream().map(u -> "taskUser_".concat(u.getId().toString())).collect(Collectors.joining(","));
            variable.put("licenseUserIds", taskUser);
            comleteTask.setVariables(variable);
            // 推动流程
            R result = this.flowClient.completeTask(comleteTask);
            Assert.isTrue(result.isSuccess(), () -> {
                throw new ServiceException(result.getMsg());
            });
        }
    }

    /**
     * 开工前许可 -> 否决/退回/许可
     * 修改工单
     */
    public void license(ComleteTask comleteTask) {
        // Target status, measures and the current user all come from this call. The license time
        // below is read from its own LocalDateTime.now() call.
        Map<String, Object> variable = comleteTask.getVariables();
        Long ticketId = Long.parseLong(variable.get(TICKET_ID).toString());
        Integer ticketStatus = Integer.parseInt(variable.get(TICKET_STATUS).toString());
        // A license step without measures is rejected before any row is touched.
        Assert.isTrue(Func.isNotEmpty(variable.get(TICKET_MEASURES)), () -> {
            throw new ServiceException("许可人许可需要执行安全措施，传参有误");
        });
        // The JSON round-trip turns the list of maps in the variables into entities. Each entry
        // needs its id, because updateBatchById updates rows by primary key.
        List<WorkTicketSafetyMeasureEntity> measureEntityList = JSONArray.parseArray(JSON.toJSONString(variable.get(TICKET_MEASURES)), WorkTicketSafetyMeasureEntity.class);
        LocalDateTime now = LocalDateTime.now();
        // Every measure gets the same executor and the same timestamp, which is also the time sent
        // to startTask below.
        measureEntityList.forEach(measureEntity -> {
            measureEntity.setExecutor(AuthUtil.getUserId());
            measureEntity.setExecuteTime(now);
        });
        // 修改工作票
        LambdaUpdateWrapper<WorkTicketInfoEntity> luw = Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                .set(WorkTicketInfoEntity::getLicensor, AuthUtil.getUserId())
                .set(WorkTicketInfoEntity::getLicenseTime, LocalDateTime.now())
                .set(WorkTicketInfoEntity::getStatus, ticketStatus)
                .eq(WorkTicketInfoEntity::getId, ticketId);
        // The measure payload is dropped together with the id and status, so it is not passed to
        // the flow engine.
        variable = this.excludeProperties(comleteTask.getVariables(), TICKET_ID, TICKET_STATUS, TICKET_MEASURES);
        // 推动流程
        if (this.update(luw) && this.workTicketSafetyMeasureService.updateBatchById(measureEntityList)) {
            WorkTicketInfoEntity entity = this.getById(ticketId);
            // 根据开票填的负责人与工作班成员ID 确认后续动态流程用户
            String taskUser = Arrays.stream((entity.getPrincipal() + "," + entity.getClassGroupMembers()).split(",")).map(u -> "taskUser_" + u).collect(Collectors.joining(","));
            variable.put("principalUserIds", taskUser);
            comleteTask.setVariables(variable);
            // 推动流程
            R result = this.flowClient.completeTask(comleteTask);
            Assert.isTrue(result.isSuccess(), () -> {
                throw new ServiceException(result.getMsg());
            });
            // 开启任务
            if (Func.isNotEmpty(entity.getTaskType()) && Func.isNotEmpty(entity.getTaskId())) {
                if (!TicketConstants.TaskTypeEnum.RCWH.getType().equals(entity.getTaskType())) {
                    if (TicketConstants.TaskTypeEnum.JXRW.getType().equals(entity.getTaskType()) || TicketConstants.TaskTypeEnum.JXJH.getType().equals(entity.getTaskType())) {
                        // The start time is sent as "yyyy-MM-dd HH:mm:ss" text, using the same
                        // instant stamped on the measures.
                        this.accessTaskClient.startTask(entity.getTaskId(), now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                    }
                }
            }
        }
    }

    /**
     * 开工安全措施 -》核对动作
     * 修改工作票
     */
    public void confirmMeasure(ComleteTask comleteTask) {
        // Works like license, but stamps the measures as completed rather than executed, and sets
        // only the ticket status.
        Map<String, Object> variable = comleteTask.getVariables();
        Long ticketId = Long.parseLong(variable.get(TICKET_ID).toString());
        Integer ticketStatus = Integer.parseInt(variable.get(TICKET_STATUS).toString());
        Assert.isTrue(Func.isNotEmpty(variable.get(TICKET_MEASURES)), () -> {
            throw new ServiceException("确认安全措施执行需要执行安全措施，传参有误");
        });
        // As in license, each measure entry must carry its id for updateBatchById.
        List<WorkTicketSafetyMeasureEntity> measureEntityList = JSONArray.parseArray(JSON.toJSONString(variable.get(TICKET_MEASURES)), WorkTicketSafetyMeasureEntity.class);
        variable = this.excludeProperties(comleteTask.getVariables(), TICKET_ID, TICKET_STATUS, TICKET_MEASURES);
        LocalDateTime now = LocalDateTime.now();
        // All measures share one completer and one completion time. convertOnlineMap later shows
        // the first measure's completer and time as the confirming person.
        measureEntityList.forEach(measureEntity -> {
            measureEntity.setCompleter(AuthUtil.getUserId());
            measureEntity.setCompleteTime(now);
        });
        // 修改工作票
        LambdaUpdateWrapper<WorkTicketInfoEntity> luw = Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                .set(WorkTicketInfoEntity::getStatus, ticketStatus)
                .eq(WorkTicketInfoEntity::getId, ticketId);
        // 更新安全措施
        if (this.update(luw) && this.workTicketSafetyMeasureService.updateBatchById(measureEntityList)) {
            // The ticket is re-read so the next node can be assigned to its principal alone, not
            // to the crew.
            WorkTicketInfoEntity entity = this.getById(ticketId);
            // 下一流程用户为工作负责人
            variable.put("principalUserIds", "taskUser_" + entity.getPrincipal());
            comleteTask.setVariables(variable);
            // 推动流程
            R result = this.flowClient.completeTask(comleteTask);
            Assert.isTrue(result.isSuccess(), () -> {
                throw new ServiceException(result.getMsg());
            });
        }
    }

    /**
     * 核对动作 -》开工/退回
     */
    public void confirmWork(ComleteTask comleteTask) {
        Map<String, Object> variable = comleteTask.getVariables();
        Long ticketId = Long.parseLong(variable.get(TICKET_ID).toString());
        Integer ticketStatus = Integer.parseInt(variable.get(TICKET_STATUS).toString());
        // The attachment values are cast to String, so a non-string value throws
        // ClassCastException. A missing key writes null to the column.
        String confirmImgUrls = (String) variable.get(CONFIRM_IMG_URLS);
        String confirmImgFilenames = (String) variable.get(CONFIRM_IMG_FILENAMES);
        // Stored as confirmWorkTime on the ticket row.
        LocalDateTime now = LocalDateTime.now();
        // The attachment keys are removed so they are not passed to the flow engine.
        variable = this.excludeProperties(comleteTask.getVariables(), TICKET_ID, TICKET_STATUS, CONFIRM_IMG_URLS, CONFIRM_IMG_FILENAMES);
        // 更新工作票相关信息
        LambdaUpdateWrapper<WorkTicketInfoEntity> luw = Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                .set(WorkTicketInfoEntity::getStatus, ticketStatus)
                // 加入附件信息
                .set(WorkTicketInfoEntity::getConfirmImgUrls, confirmImgUrls)
                .set(WorkTicketInfoEntity::getConfirmImgFilenames, confirmImgFilenames)
                .set(WorkTicketInfoEntity::getConfirmWorkTime, now)
                .eq(WorkTicketInfoEntity::getId, ticketId);

        // No flow record is written at this step; only the ticket row changes before the task is
        // completed.
        if (this.update(luw)) {
            // 查询许可人
            WorkTicketInfoEntity entity = this.getById(ticketId);
            // The next node goes back to the licensor recorded at the license step. A ticket
            // without a licensor would fail on toString.
            variable.put("licenseUserIds", "taskUser_" + entity.getLicensor().toString());
            comleteTask.setVariables(variable);
            R result = this.flowClient.completeTask(comleteTask);
            Assert.isTrue(result.isSuccess(), () -> {
                throw new ServiceException(result.getMsg());
            });
        }
    }

    /**
     * 工作结束 -》完结
     * 新增一条流程节点记录 包含结束附件信息
     */
    public void workFinish(ComleteTask comleteTask) {
        // The license end time is mandatory here: a missing key fails on toString, and a value not
        // matching "yyyy-MM-dd HH:mm:ss" throws DateTimeParseException.
        Map<String, Object> variable = comleteTask.getVariables();
        Long ticketId = Long.parseLong(variable.get(TICKET_ID).toString());
        Integer ticketStatus = Integer.parseInt(variable.get(TICKET_STATUS).toString());
        LocalDateTime licenseEndTime = LocalDateTime.parse(variable.get(LICENSE_END_TIME).toString(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        variable = this.excludeProperties(comleteTask.getVariables(), TICKET_ID, TICKET_STATUS, LICENSE_END_TIME);
        LambdaUpdateWrapper<WorkTicketInfoEntity> luw = Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                .set(WorkTicketInfoEntity::getStatus, ticketStatus)
                .set(WorkTicketInfoEntity::getLicenseEndTime, licenseEndTime)
                .eq(WorkTicketInfoEntity::getId, ticketId);
        // These image keys are read from the filtered copy. They are not excluded, so they also
        // stay in the variables sent to the engine.
        String licenseImgUrls = (String) variable.get(LICENSE_IMG_URLS);
        String licenseImgFilenames = (String) variable.get(LICENSE_IMG_FILENAMES);
        // 记录节点工作流信息
        WorkTicketFlowEntity workTicketFlowEntity = new WorkTicketFlowEntity();
        workTicketFlowEntity.setTicketId(ticketId);
        // The record is coded WORK_FINISH and holds the end-of-work images, while the ticket row
        // receives the target status from the variables.
        workTicketFlowEntity.setFlowCode(WorkTicketConstants.FirstWorkTicketStatusEnum.WORK_FINISH.getStatus().toString());
        workTicketFlowEntity.setFirstValue(licenseImgUrls);
        workTicketFlowEntity.setSecondValue(licenseImgFilenames);

        // The record is saved only when the ticket update succeeds, and the task is completed only
        // when both succeed.
        if (this.update(luw) && this.workTicketFlowService.save(workTicketFlowEntity)) {
            // 查询许可人
            WorkTicketInfoEntity entity = this.getById(ticketId);
            // As in confirmWork, the next node is assigned to the stored licensor.
            variable.put("licenseUserIds", "taskUser_" + entity.getLicensor().toString());
            comleteTask.setVariables(variable);
            R result = this.flowClient.completeTask(comleteTask);
            Assert.isTrue(result.isSuccess(), () -> {
                throw new ServiceException(result.getMsg());
            });
        }
    }

    /**
     * 完结 -》完毕
     * 记录接地线信息 完成关联检修任务 并创建评价记录
     */
    public void ticketFinish(ComleteTask comleteTask) {
        // Finishes the ticket: stores the ground-wire data as a flow record, completes the task
        // and finishes any linked access task.
        Map<String, Object> variable = comleteTask.getVariables();
        Long ticketId = Long.parseLong(variable.get(TICKET_ID).toString());
        Integer ticketStatus = Integer.parseInt(variable.get(TICKET_STATUS).toString());
        // The three ground-wire values are cast to String; numeric JSON values would throw
        // ClassCastException.
        String groundWireCode = (String) variable.get(GROUND_WIRE_CODE);
        String groundWireCount = (String) variable.get(GROUND_WIRE_COUNT);
        String groundSwitchCount = (String) variable.get(GROUND_SWITCH_COUNT);
        // Only ticketId, ticketStatus and licenseEndTime are removed. The ground-wire keys and
        // taskDto remain in the variables sent to the engine.
        variable = this.excludeProperties(comleteTask.getVariables(), TICKET_ID, TICKET_STATUS, LICENSE_END_TIME);
        LambdaUpdateWrapper<WorkTicketInfoEntity> luw = Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                .set(WorkTicketInfoEntity::getStatus, ticketStatus)
                .eq(WorkTicketInfoEntity::getId, ticketId);

        // 记录节点工作流信息
        WorkTicketFlowEntity workTicketFlowEntity = new WorkTicketFlowEntity();
        workTicketFlowEntity.setTicketId(ticketId);
        // convertOnlineMap reads this TICKET_FINISH record: first value as wire code, second as
        // wire count, third as switch count, and its creator and time as the end licensor and end
        // time.
        workTicketFlowEntity.setFlowCode(WorkTicketConstants.FirstWorkTicketStatusEnum.TICKET_FINISH.getStatus().toString());
        workTicketFlowEntity.setFirstValue(groundWireCode);
        workTicketFlowEntity.setSecondValue(groundWireCount);
        workTicketFlowEntity.setThirdValue(groundSwitchCount);

        if (this.update(luw) && this.workTicketFlowService.save(workTicketFlowEntity)) {
            // The ticket is re-read before completing the task so that taskType and taskId are
            // available for the linked-task check.
            WorkTicketInfoEntity entity = this.getById(ticketId);
            comleteTask.setVariables(variable);
            R result = this.flowClient.completeTask(comleteTask);
            Assert.isTrue(result.isSuccess(), () -> {
                throw new ServiceException(result.getMsg());
            });
            // 工作票完结时完成关联的检修任务
            if (Func.isNotEmpty(entity.getTaskType()) && Func.isNotEmpty(entity.getTaskId())) {
                if (!TicketConstants.TaskTypeEnum.RCWH.getType().equals(entity.getTaskType())) {
                    if (TicketConstants.TaskTypeEnum.JXRW.getType().equals(entity.getTaskType()) || TicketConstants.TaskTypeEnum.JXJH.getType().equals(entity.getTaskType())) {
                        // The access-task payload is rebuilt from the taskDto variable and passed
                        // to finishTask only for JXRW or JXJH tasks.
                        OperAccessTaskDTO taskDTO = JSONObject.parseObject(JSON.toJSONString(variable.get(TASK_DTO)), OperAccessTaskDTO.class);
                        this.accessTaskClient.finishTask(taskDTO);
                    }
                }
            }
        }
        // 创建评价表
        TicketInfoEvaluateEntity evaluateEntity = new TicketInfoEvaluateEntity();
        // The evaluation record is saved after the if-block, so it is created even when the ticket
        // update or flow-record save returned false.
        evaluateEntity.setTicketId(ticketId);
        this.evaluateService.save(evaluateEntity);
    }

    /**
     * 申请延期
     */
    @Override
    public R<String> delay(ComleteTask comleteTask) {
        // Called directly rather than through nextStep, so the presence of ticketId, ticketStatus
        // and ticketDelay is not validated first.
        Map<String, Object> variable = comleteTask.getVariables();
        Long ticketId = Long.parseLong(variable.get(TICKET_ID).toString());
        Integer ticketStatus = Integer.parseInt(variable.get(TICKET_STATUS).toString());
        // The delay payload is rebuilt from the variables, and its ticketId is forced to the
        // ticket being delayed.
        WorkTicketDelayEntity delayEntity = JSONObject.parseObject(JSON.toJSONString(variable.get(TICKET_DELAY)), WorkTicketDelayEntity.class);
        delayEntity.setTicketId(ticketId);
        variable = this.excludeProperties(comleteTask.getVariables(), TICKET_ID, TICKET_STATUS, TICKET_DELAY);
        LambdaUpdateWrapper<WorkTicketInfoEntity> luw = Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                .set(WorkTicketInfoEntity::getStatus, ticketStatus)
                .eq(WorkTicketInfoEntity::getId, ticketId);

        // saveOrUpdate inserts the delay when it has no id and updates it when it has one. The
        // task is completed only when both writes succeed.
        if (this.update(luw) && this.workTicketDelayService.saveOrUpdate(delayEntity)) {
            // 查询下一个流程相关用户
            WorkTicketInfoEntity entity = this.getById(ticketId);
            // 将前置传入的用户信息变更为下一个流程所需要的用户信息
            variable.put("licenseUserIds", "taskUser_" + entity.getLicensor().toString());
            comleteTask.setVariables(variable);
            // 推动流程
            R result = this.flowClient.completeTask(comleteTask);
            Assert.isTrue(result.isSuccess(), () -> {
                throw new ServiceException(result.getMsg());
            });
        }
        return R.success("操作成功！");
    }

    /**
     * 许可人许可延期
     */
    @Override
    public R<String> licenseDelay(ComleteTask comleteTask) {
        Map<String, Object> variable = comleteTask.getVariables();
        Long ticketId = Long.parseLong(variable.get(TICKET_ID).toString());
        Integer ticketStatus = Integer.parseInt(variable.get(TICKET_STATUS).toString());
        // updateById needs the delay id in the payload; without it no row is updated and the
        // workflow does not advance.
        WorkTicketDelayEntity delayEntity = JSONObject.parseObject(JSON.toJSONString(variable.get(TICKET_DELAY)), WorkTicketDelayEntity.class);
        // 记录许可人及许可时间
        delayEntity.setLicensor(AuthUtil.getUserId());
        // The current user and the current time are recorded as the delay's licensor and license
        // time.
        delayEntity.setLicenseTime(LocalDateTime.now());

        variable = this.excludeProperties(comleteTask.getVariables(), TICKET_ID, TICKET_STATUS, TICKET_DELAY);
        LambdaUpdateWrapper<WorkTicketInfoEntity> luw = Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                .set(WorkTicketInfoEntity::getStatus, ticketStatus)
                .eq(WorkTicketInfoEntity::getId, ticketId);

        if (this.update(luw) && this.workTicketDelayService.updateById(delayEntity)) {
            // 查询下一个流程相关用户
            WorkTicketInfoEntity entity = this.getById(ticketId);
            // 将前置传入的用户信息变更为下一个流程所需要的用户信息
            variable.put("principalUserIds", "taskUser_" + entity.getPrincipal().toString());
            comleteTask.setVariables(variable);
            // 推动流程
            R result = this.flowClient.completeTask(comleteTask);
            Assert.isTrue(result.isSuccess(), () -> {
                throw new ServiceException(result.getMsg());
            });
        }
        return R.success("操作成功！");
    }

    /**
     * 负责人确认延期
     */
    @Override
    public R<String> confirmDelay(ComleteTask comleteTask) {
        Map<String, Object> variable = comleteTask.getVariables();
        Long ticketId = Long.parseLong(variable.get(TICKET_ID).toString());
        Integer ticketStatus = Integer.parseInt(variable.get(TICKET_STATUS).toString());
        // Same payload handling as licenseDelay; here only the principal's confirmation time is
        // stamped.
        WorkTicketDelayEntity delayEntity = JSONObject.parseObject(JSON.toJSONString(variable.get(TICKET_DELAY)), WorkTicketDelayEntity.class);
        // 记录负责人确认时间
        delayEntity.setPrincipalTime(LocalDateTime.now());
        variable = this.excludeProperties(comleteTask.getVariables(), TICKET_ID, TICKET_STATUS, TICKET_DELAY);
        LambdaUpdateWrapper<WorkTicketInfoEntity> luw = Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                .set(WorkTicketInfoEntity::getStatus, ticketStatus)
                .eq(WorkTicketInfoEntity::getId, ticketId);

        // No next-user variable is added at this step; the remaining variables go to the engine as
        // they are.
        if (this.update(luw) && this.workTicketDelayService.updateById(delayEntity)) {
            // 推动流程
            comleteTask.setVariables(variable);
            R result = this.flowClient.completeTask(comleteTask);
            Assert.isTrue(result.isSuccess(), () -> {
                throw new ServiceException(result.getMsg());
            });
        }
        return R.success("操作成功！");
    }

    /**
     * 作废
     */
    public void invalid(ComleteTask comleteTask) {
        // Cancels the ticket, completes the current task, and notifies the ticket's creator in the
        // background.
        Map<String, Object> variable = comleteTask.getVariables();
        Long ticketId = Long.parseLong(variable.get(TICKET_ID).toString());
        Integer ticketStatus = Integer.parseInt(variable.get(TICKET_STATUS).toString());
        // The ticket is loaded before the update below, so entity still holds the pre-cancellation
        // row when the message is built.
        variable = this.excludeProperties(comleteTask.getVariables(), TICKET_ID, TICKET_STATUS);
        // 先修改工作票状态 再推动流程
        LambdaUpdateWrapper<WorkTicketInfoEntity> luw = Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                .set(WorkTicketInfoEntity::getStatus, ticketStatus)
                .eq(WorkTicketInfoEntity::getId, ticketId);
        // 查询相关工作票
        WorkTicketInfoEntity entity = this.getById(ticketId);

        // The push below is started after this block, so the creator is notified even when the
        // update returns false.
        if (this.update(luw)) {
            comleteTask.setVariables(variable);
            // 推动流程
            R result = this.flowClient.completeTask(comleteTask);
            Assert.isTrue(result.isSuccess(), () -> {
                throw new ServiceException(result.getMsg());
            });
        }
        // A blank comment or user name becomes an empty string. Both are resolved here on the
        // calling thread and captured by the lambda.
        String comment = StringUtil.isNotBlank(comleteTask.getComment()) ? comleteTask.getComment() : "";
        String userName = StringUtil.isNotBlank(AuthUtil.getUser().getUserName()) ? AuthUtil.getUser().getUserName() : "";
        // 作废后异步推送消息至创建人
        new Thread(() -> {
            // The push configuration comes from the app-config business key and is reused with its
            // content and recipients overwritten.
            PushConfigEntity configEntity = this.messageConfigClient.getAppConfigByBusinessKey(this.appConfigBusinessKey);
            // The only recipient is the ticket's creator.
            configEntity.setPushers(entity.getCreateUser().toString());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The message reads "【work content】于<time>被<user>作废；作废理由为：<comment>", with the time
            // formatted as "yyyy-MM-dd HH:mm:ss".
            configEntity.setContent("【" + entity.getWorkContent() + "】" + "于" + sdf.format(new Date()) + "被" + userName + "作废；" + "作废理由为：" + comment);
            this.messageConfigClient.pushAppMessageByConfig(configEntity);
        }, "messagePush").start();

    }

    /**
     * 排除某些属性
     *
     * @param variable
     * @param properties
     * @return
     */
    private Map<String, Object> excludeProperties(Map<String, Object> variable, String... properties) {
        // Returns a new map and leaves the original untouched; callers reassign their local
        // variable and set it back on the task later. Values are shared, not copied.
        Map<String, Object> result = new HashMap<>();
        variable.forEach((k, v) -> {
            // The excluded keys are matched by exact string equality. A key that is absent from
            // the map is simply ignored.
            if (!Arrays.asList(properties).contains(k)) {
                result.put(k, v);
            }
        });
        return result;
    }


    /**
     * 备案工作票许可
     */
    @Override
    public R licenseOfflineTicket(WorkTicketInfoDto req) {
        // Licenses an offline ticket directly, without a workflow instance. The caller must hold
        // the licensor role in the ticket's creating department.
        Long ticketId = req.getId();
        WorkTicketInfoEntity infoEntity = this.getById(ticketId);
        // 查询许可人人员
        R<List<User>> listR = this.userClient.relationUserListByRoleAlias(AuthUtil.getTenantId(), infoEntity.getCreateDept(), "licensor");
        if (!listR.isSuccess() || CollectionUtil.isEmpty(listR.getData())) {
            throw new ServiceException("工作票许可人角色下未查询到相关人员");
        }
        // 查询当前操作人是否有许可人的角色
        List<Long> userId = listR.getData().stream().map(BaseEntity::getId).distinct().collect(Collectors.toList());
        if (!userId.contains(AuthUtil.getUserId())) {
            throw new ServiceException("当前操作人没有许可人角色，无法执行该操作");
        }
        // 修改工作票
        LambdaUpdateWrapper<WorkTicketInfoEntity> luw = Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                .set(WorkTicketInfoEntity::getStatus, WorkTicketConstants.FirstWorkTicketStatusEnum.OFFLINE_LICENSE.getStatus())
                .set(WorkTicketInfoEntity::getLicensor, AuthUtil.getUserId())
                .set(WorkTicketInfoEntity::getLicenseTime, LocalDateTime.now())
                .set(WorkTicketInfoEntity::getLicenseEndTime, req.getLicenseEndTime())
                .eq(WorkTicketInfoEntity::getId, ticketId);
        // The update's result is not checked; the flow record below is saved either way.
        this.update(luw);
        // 记录流程节点操作
        WorkTicketFlowEntity flowEntity = new WorkTicketFlowEntity();
        flowEntity.setTicketId(ticketId);
        // The record is coded with the previous status OFFLINE_OPERATE and carries the license
        // images.
        flowEntity.setFlowCode(WorkTicketConstants.FirstWorkTicketStatusEnum.OFFLINE_OPERATE.getStatus().toString());
        flowEntity.setFirstValue(req.getLicenseImgUrls());
        flowEntity.setSecondValue(req.getLicenseImgFilenames());
        this.workTicketFlowService.save(flowEntity);
        return R.success("操作成功");
    }


    /**
     * Ends an offline ticket: sets status OFFLINE_END and records the finishing images under a
     * flow record coded OFFLINE_LICENSE, the status it leaves. No role check is made here.
     */
    @Override
    public R finishOfflineTicket(TicketAccessTaskDto ticketAccessTaskDto) {
        // Only the nested ticket DTO is used; its id, finishImgUrls and finishImgFilenames drive
        // the writes.
        WorkTicketInfoDto infoDto = ticketAccessTaskDto.getWorkTicketInfoDto();

        // 修改工单
        LambdaUpdateWrapper<WorkTicketInfoEntity> luw = Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                .set(WorkTicketInfoEntity::getStatus, WorkTicketConstants.FirstWorkTicketStatusEnum.OFFLINE_END.getStatus())
                .eq(WorkTicketInfoEntity::getId, infoDto.getId());
        // As in licenseOfflineTicket, the update result is not checked before the flow record is
        // saved.
        this.update(luw);

        // 记录节点工作流信息
        WorkTicketInfoEntity infoEntity = this.getById(infoDto.getId());
        WorkTicketFlowEntity flowEntity = new WorkTicketFlowEntity();
        flowEntity.setTicketId(infoDto.getId());
        // The flow code is the status being left, not OFFLINE_END, which matches the pattern used
        // in licenseOfflineTicket.
        flowEntity.setFlowCode(WorkTicketConstants.FirstWorkTicketStatusEnum.OFFLINE_LICENSE.getStatus().toString());
        flowEntity.setFirstValue(infoDto.getFinishImgUrls());
        flowEntity.setSecondValue(infoDto.getFinishImgFilenames());
        workTicketFlowService.save(flowEntity);

        if (ObjectUtil.isEmpty(infoEntity.getTaskType())) {
            return R.success("操作成功");
        }
        return R.success("操作成功");
    }

    /**
     * 工作票统计汇报
     *
     * @param startDate
     * @param endDate
     * @param deptIdList
     * @return
     */
    @Override
    public TicketInfoStatisticVO workTicketReportStatistic(String startDate, String endDate, List<Long> deptIdList) {
        // With no rows, the result carries only the type label and leaves every count unset.
        TicketInfoStatisticVO workTicketStatistic = new TicketInfoStatisticVO();
        workTicketStatistic.setTicketInfoType("工作票");
        // One row per ticket in the date range and departments, with its status, delay id and
        // evaluation.
        List<WorkTicketReportStatisticVO> workTicketReportStatistic = this.baseMapper.getWorkTicketReportStatistic(startDate, endDate, deptIdList);
        // Example: 8 rows, 5 with status FINISH, 2 with a delayId and 3 with evaluation 1. That
        // gives complete 5, not finished 3, delay 2, qualified 3 and rate 3/8×100 = 37.5, rounded
        // half-up to 2 places as 37.5.
        if (CollectionUtil.isNotEmpty(workTicketReportStatistic)) {
            // 工作票已完结数量
            int ticketInfoCompleteNum = workTicketReportStatistic.stream().filter(ticket -> WorkTicketConstants.FirstWorkTicketStatusEnum.FINISH.getStatus().equals(ticket.getStatus())).collect(Collectors.toList()).size();
            // 工作票未完结数量
            int ticketInfoStartNum = workTicketReportStatistic.size() - ticketInfoCompleteNum;
            // 工作票延期数量
            int ticketInfoDelayNum = workTicketReportStatistic.stream().filter(ticket -> Func.isNotEmpty(ticket.getDelayId())).collect(Collectors.toList()).size();
            // 工作票现场测评为合格数量
            int ticketInfoQualifiedNum = workTicketReportStatistic.stream().filter(ticket -> (Func.isNotEmpty(ticket.getEvaluation()) && ticket.getEvaluation() == 1)).collect(Collectors.toList()).size();
            // 合格率
            Double ticketInfoProportion = new BigDecimal((double) ticketInfoQualifiedNum / (double) workTicketReportStatistic.size() * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            // The builder replaces the default object, so the type label is set again here.
            workTicketStatistic = TicketInfoStatisticVO.builder()
                    .ticketInfoType("工作票")
                    .ticketInfoNumber(workTicketReportStatistic.size())
                    .ticketInfoCompleteNum(ticketInfoCompleteNum)
                    .ticketInfoStartNum(ticketInfoStartNum)
                    .ticketInfoDelayNum(ticketInfoDelayNum)
                    .ticketInfoQualifiedNum(ticketInfoQualifiedNum)
                    .ticketInfoProportion(ticketInfoProportion)
                    .build();
        }
        return workTicketStatistic;
    }

    /**
     * 工作票信息转换成Map
     *
     * @param infoVO
     * @param workTicketInfoMap
     */
    private void convertMap(WorkTicketInfoVO infoVO, Map<String, Object> workTicketInfoMap) {
        // 安全措施转换
        if (CollectionUtil.isNotEmpty(infoVO.getWorkTicketSafetyMeasureVOList())) {
            // Measures are grouped by type. If the ticket has no measures at all, this block is
            // skipped and none of the per-type table keys are added to the map.
            Map<String, List<WorkTicketSafetyMeasureVO>> measureMap = infoVO.getWorkTicketSafetyMeasureVOList().stream().collect(Collectors.groupingBy(WorkTicketSafetyMeasureEntity::getType));
            // Every measure type in the enum gets a key named by its convertAttributes value, so
            // each template table receives a list.
            Arrays.stream(WorkTicketConstants.WorkTicketMeasureTypeEnum.class.getEnumConstants()).forEach(measureEnum -> {
                if (CollectionUtil.isNotEmpty(measureMap.get(measureEnum.getType()))) {
                    List<Map<String, Object>> mapList = measureMap.get(measureEnum.getType()).stream().map(measureVO -> {
                        Map<String, Object> map = PdfUtils.objectToMap(measureVO);
                        // 安全措施内容映射为模板字段
                        map.put("safetyMeasure", ObjectUtil.isNotEmpty(map.get("measure")) ? map.get("measure") : null);
                        // Finished measures show the FINISH description. Any other status becomes
                        // a single space, which leaves the template cell visually blank.
                        String status = TicketConstants.SafetyMeasureStatusEnum.FINISH.getStatus().equals(measureVO.getStatus()) ? TicketConstants.SafetyMeasureStatusEnum.FINISH.getDescribe() : " ";
                        map.put("status", status);
                        return map;
                    }).collect(Collectors.toList());
                    // A type with no measures gets an empty list under the same key.
                    workTicketInfoMap.put(measureEnum.getConvertAttributes(), mapList);
                } else {
                    // 空白属性也需要置空值
                    workTicketInfoMap.put(measureEnum.getConvertAttributes(), new ArrayList<>(1));
                }
            });
        }
        // 备案工作票转换
        if (WorkTicketConstants.FirstWorkTicketStatusEnum.OFFLINE.getStatus().equals(infoVO.getStatus())) {
            // 备案工作票 工作班成员确认
            workTicketInfoMap.put("membersConfirm", infoVO.getMembersName());
        } else if (WorkTicketConstants.FirstWorkTicketStatusEnum.FINISH.getStatus().equals(infoVO.getStatus())) {
            // 线上工作票转换
            this.convertOnlineMap(infoVO, workTicketInfoMap);
        }
    }

    /**
     * 线上工作票转换
     */
    private void convertOnlineMap(WorkTicketInfoVO infoVO, Map<String, Object> workTicketInfoMap) {
        // Runs only for tickets in FINISH status. It looks up the LICENSE and TICKET_FINISH flow
        // records by code and calls get(0) on each.
        List<WorkTicketFlowVO> workTicketFlowVOList = infoVO.getWorkTicketFlowVOList();
        // Flow records are grouped by their flowCode string, so lookups below concatenate the
        // status with "" to get the matching key.
        Map<String, List<WorkTicketFlowVO>> flowVOMap = workTicketFlowVOList.stream().collect(Collectors.groupingBy(WorkTicketFlowEntity::getFlowCode));
        workTicketInfoMap.put("signer", infoVO.getCreateUserName());
        // Every time in the template uses the "yyyy年MM月dd日 HH时mm分" pattern. The signer fields come
        // from the ticket's creator and creation time.
        workTicketInfoMap.put("signTime", DateUtil.format(infoVO.getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
        // 许可人信息
        workTicketInfoMap.put("licensorConfirm", infoVO.getLicensorName());
        // License fields come from the ticket row set at the license step.
        workTicketInfoMap.put("licenseTime", DateUtil.format(infoVO.getLicenseTime(), "yyyy年MM月dd日 HH时mm分"));
        // 接收信息
        WorkTicketFlowVO recieveFlow = flowVOMap.get(WorkTicketConstants.FirstWorkTicketStatusEnum.LICENSE.getStatus() + "").get(0);
        if (ObjectUtil.isNotEmpty(recieveFlow)) {
            workTicketInfoMap.put("receivePrincipal", infoVO.getPrincipalName());
            workTicketInfoMap.put("receiveTime", DateUtil.format(recieveFlow.getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
            // 确认人信息
            workTicketInfoMap.put("principalConfirm", infoVO.getPrincipalName());
        }
        // 安全措施确认人信息
        if (CollectionUtil.isNotEmpty(infoVO.getWorkTicketSafetyMeasureVOList())) {
            // The confirming person is the completer of the first measure, found through
            // UserCache; an unknown user gives an empty name.
            WorkTicketSafetyMeasureVO measureVO = infoVO.getWorkTicketSafetyMeasureVOList().get(0);
            User completer = UserCache.getUser(measureVO.getCompleter());
            workTicketInfoMap.put("confirmPrincipal", null == completer ? "" : completer.getName());
            // All measures share one completion time from confirmMeasure, so the first measure's
            // time stands for the whole step.
            workTicketInfoMap.put("confirmTime", DateUtil.format(measureVO.getCompleteTime(), "yyyy年MM月dd日 HH时mm分"));
        } else {
            // Without measures, the confirm fields are set to empty strings.
            workTicketInfoMap.put("confirmPrincipal", "");
            workTicketInfoMap.put("confirmTime", "");
        }
        // 工作终结
        workTicketInfoMap.put("finisher", infoVO.getLicensorName());
        // The work-end fields use the licensor and the licenseEndTime stored by workFinish,
        // together with the principal's name.
        workTicketInfoMap.put("finishTime", DateUtil.format(infoVO.getLicenseEndTime(), "yyyy年MM月dd日 HH时mm分"));
        workTicketInfoMap.put("principalFinish", infoVO.getPrincipalName());
        // 工作票终结
        WorkTicketFlowVO flow = flowVOMap.get(WorkTicketConstants.FirstWorkTicketStatusEnum.TICKET_FINISH.getStatus() + "").get(0);
        workTicketInfoMap.put("endLicensor", flow.getCreateUserName());
        workTicketInfoMap.put("endTime", DateUtil.format(flow.getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
        // 接地线信息
        workTicketInfoMap.put("groundSwitchCount", ObjectUtil.isNotEmpty(flow.getThirdValue()) ? flow.getThirdValue() : "");
        workTicketInfoMap.put("groundWireCode", ObjectUtil.isNotEmpty(flow.getFirstValue()) ? flow.getFirstValue() : "");
        workTicketInfoMap.put("groundWireCount", ObjectUtil.isNotEmpty(flow.getSecondValue()) ? flow.getSecondValue() : "");
        // 变更负责人信息
        List<WorkTicketPrincipalChangeVO> workTicketPrincipalChangeVOList = infoVO.getWorkTicketPrincipalChangeVOList();
        // Only the first principal-change entry is shown; any later entries are not placed in the
        // template.
        if (CollectionUtil.isNotEmpty(workTicketPrincipalChangeVOList)) {
            // 原始负责人
            workTicketInfoMap.put("initPrincipal", workTicketPrincipalChangeVOList.get(0).getInitialPrincipalName());
            // 变更后负责人
            workTicketInfoMap.put("changePrincipal", workTicketPrincipalChangeVOList.get(0).getChangePrincipalName());
            // 签发人
            workTicketInfoMap.put("principalChangeSigner", workTicketPrincipalChangeVOList.get(0).getCreateUserName());
            // 签发人签发时间
            workTicketInfoMap.put("principalChangeTime", DateUtil.format(workTicketPrincipalChangeVOList.get(0).getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
        } else {
            // Without a change entry, the four change fields become empty strings.
            workTicketInfoMap.put("initPrincipal", "");
            workTicketInfoMap.put("changePrincipal", "");
            workTicketInfoMap.put("principalChangeSigner", "");
            workTicketInfoMap.put("principalChangeTime", "");
        }
        // 延期信息
        List<WorkTicketDelayVO> workTicketDelayVOList = infoVO.getWorkTicketDelayVOList();
        // Only the first delay is shown, with its change time, the requester and request time, and
        // the licensor and license time.
        if (CollectionUtil.isNotEmpty(workTicketDelayVOList)) {
            WorkTicketDelayVO workTicketDelayVO = workTicketDelayVOList.get(0);
            workTicketInfoMap.put("delayTime", DateUtil.format(workTicketDelayVO.getChangeTime(), "yyyy年MM月dd日 HH时mm分"));
            workTicketInfoMap.put("delayPrincipal", workTicketDelayVO.getCreateUserName());
            workTicketInfoMap.put("delayPrincipalTime", DateUtil.format(workTicketDelayVO.getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
            workTicketInfoMap.put("delayLicensor", workTicketDelayVO.getLicensorName());
            workTicketInfoMap.put("delayLicenseTime", DateUtil.format(workTicketDelayVO.getLicenseTime(), "yyyy年MM月dd日 HH时mm分"));
        } else {
            // Without delays, all five delay fields are set to empty strings.
            workTicketInfoMap.put("delayTime", "");
            workTicketInfoMap.put("delayPrincipal", "");
            workTicketInfoMap.put("delayPrincipalTime", "");
            workTicketInfoMap.put("delayLicensor", "");
            workTicketInfoMap.put("delayLicenseTime", "");
        }
        // 操作时间信息
        List<WorkTicketOperateTimeVO> operateList = infoVO.getWorkTicketOperateTimeVOList();
        // Each operate-time entry becomes one table row with start, end, principal and licensor.
        if (CollectionUtil.isNotEmpty(operateList)) {
            List<Map<String, String>> operateMapList = operateList.stream().map(operate -> {
                Map<String, String> map1 = new HashMap<>(4);
                map1.put("startTime", DateUtil.format(operate.getStartTime(), "yyyy年MM月dd日 HH时mm分"));
                map1.put("endTime", DateUtil.format(operate.getEndTime(), "yyyy年MM月dd日 HH时mm分"));
                map1.put("principal", operate.getPrincipalName());
                map1.put("licensor", operate.getLicensorName());
                return map1;
            }).collect(Collectors.toList());
            workTicketInfoMap.put("operateMapList", operateMapList);
        } else {
            // With no entries, the list holds a single row of empty strings rather than being
            // empty.
            List<Map<String, String>> operateMapList = new ArrayList<>();
            Map<String, String> map = new HashMap<>(4);
            map.put("startTime", "");
            map.put("endTime", "");
            map.put("principal", "");
            map.put("licensor", "");
            operateMapList.add(map);
            workTicketInfoMap.put("operateMapList", operateMapList);
        }
        // 责任人
        workTicketInfoMap.put("dutyPersonName", "/");
    }

}
