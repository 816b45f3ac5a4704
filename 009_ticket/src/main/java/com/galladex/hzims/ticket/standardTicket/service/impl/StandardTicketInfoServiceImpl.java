/*
 * Manages standardized tickets: filtered and paged queries, creation with safety measures and a
 * workflow instance, advancing or terminating that workflow, rendering a ticket through a
 * spreadsheet template into a downloadable PDF, and counting tickets and qualified evaluations for
 * reports. Creation runs in a fixed order. The ticket is saved first so it has an id, then the
 * measures are linked to that id, then the workflow is started and its process instance id is
 * written back. completeTask and remove depend on that workflow. The statistics methods list
 * tickets by create-time window and department, collect their ids, and count evaluation rows for
 * those ids whose status equals the qualified code. Completing a ticket with the END status
 * inserts one such evaluation row keyed by the ticket id.
 */
package com.galladex.hzims.ticket.standardTicket.service.impl;

import cn.afterturn.easypoi.excel.entity.TemplateExportParams;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.ticket.allTicket.entity.TicketInfoEvaluateEntity;
import com.galladex.hzims.ticket.allTicket.service.TicketInfoEvaluateService;
import com.galladex.hzims.ticket.allTicket.vo.DoublePassRateVO;
import com.galladex.hzims.ticket.allTicket.vo.DoublePassVO;
import com.galladex.hzims.ticket.allTicket.vo.TicketInfoStatisticVO;
import com.galladex.hzims.ticket.constants.TicketConstants;
import com.galladex.hzims.ticket.standardTicket.dto.StandardTicketInfoDto;
import com.galladex.hzims.ticket.standardTicket.dto.StandardTicketMeasureDto;
import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketInfoEntity;
import com.galladex.hzims.ticket.standardTicket.mapper.StandardTicketInfoMapper;
import com.galladex.hzims.ticket.standardTicket.service.IStandardTicketInfoService;
import com.galladex.hzims.ticket.standardTicket.service.IStandardTicketMeasureService;
import com.galladex.hzims.ticket.standardTicket.vo.OperateTicketStatisticVO;
import com.galladex.hzims.ticket.standardTicket.vo.StandardTicketInfoVO;
import com.galladex.hzims.ticket.standardTicket.vo.StandardTicketMeasureVO;
import com.galladex.hzims.ticket.standardTicket.wrapper.StandardTicketInfoWrapper;
import com.galladex.hzims.ticket.utils.ExcelUtil;
import com.galladex.hzims.ticket.utils.PdfUtils;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketInfoService;
import com.galladex.hzims.ticket.workTicket.vo.TicketMonthVO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.poi.ss.usermodel.Workbook;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.flow.core.entity.BladeFlow;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 标准化工作票主对象实现类
 *
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class StandardTicketInfoServiceImpl extends BaseServiceImpl<StandardTicketInfoMapper, StandardTicketInfoEntity> implements IStandardTicketInfoService {

    /**
     * Measure service used by detail to list a ticket's measures by ticket id.
     */
    private final IStandardTicketMeasureService standardTicketMeasureService;

    /**
     * Workflow client used to start, complete and delete process instances; any non-success result
     * it returns is turned into a ServiceException.
     */
    private final IFlowClient flowClient;

    /**
     * Measure service used by doSave to batch-save the measures once they carry the new ticket id.
     */
    private final IStandardTicketMeasureService measureService;

    /**
     * Work ticket service, queried only by the statistics methods so work tickets are counted
     * alongside standardized tickets.
     */
    private final IWorkTicketInfoService iWorkTicketInfoService;

    /**
     * Evaluation store: completeTask inserts rows here, and the statistics methods count the rows
     * whose status is the qualified code.
     */
    private final TicketInfoEvaluateService ticketInfoEvaluateService;

    /**
     * Folder where the filled spreadsheet is written; PDF conversion reads it back from the same
     * folder.
     */
    @Value("${hzims.ticket.path.xlsx.savePath}")
    private String xlsSavePath;

    /**
     * PDF output folder; it is joined to the file name by plain string concatenation before
     * reading, so the value needs its trailing separator.
     */
    @Value("${hzims.ticket.path.pdf.savePath}")
    private String pdfSavePath;

    /**
     * Process definition key passed to startProcessInstance when doSave starts the workflow.
     */
    @Value("${hzims.ticket.standard-flow-key}")
    private String standardFlowKey;

    /**
     * 查询详情
     *
     * @param id
     * @return
     */
    @Override
    public R<StandardTicketInfoVO> detail(Long id) {
        StandardTicketInfoEntity standardTicketInfoEntity = getById(id);
        // getById yields nothing for an unknown id, so callers such as exportTicketPdf receive a
        // 400 failure instead of a ticket.
        if (ObjectUtil.isEmpty(standardTicketInfoEntity)) {
            return R.fail(400, "未查询到相关记录");
        }
        StandardTicketInfoVO standardTicketInfoVO = StandardTicketInfoWrapper.build().entityVO(standardTicketInfoEntity);

        // Measures are not part of the ticket row; they are loaded with a request filtered only by
        // ticket id and attached to the view object.
        StandardTicketMeasureDto req = new StandardTicketMeasureDto();
        req.setTicketId(id);
        List<StandardTicketMeasureVO> measureVOList = standardTicketMeasureService.list(req);
        standardTicketInfoVO.setStandardTicketMeasureVOList(measureVOList);
        return R.data(standardTicketInfoVO);
    }

    /**
     * Applies the same optional filters as list, orders newest first by create time and pages with
     * the caller's Query; the page's records are replaced in place by view objects.
     */
    @Override
    public R<IPage<StandardTicketInfoVO>> queryList(StandardTicketInfoDto req, Query query) {
        LambdaQueryWrapper<StandardTicketInfoEntity> queryWrapper = getQueryWrapper(req);
        queryWrapper.orderByDesc(BaseEntity::getCreateTime);
        IPage pages = super.page(Condition.getPage(query), queryWrapper);
        return R.data(pages.setRecords(StandardTicketInfoWrapper.build().listVO(pages.getRecords())));
    }


    @Override
    public List<StandardTicketInfoVO> list(StandardTicketInfoDto req) {
        // Same filters as queryList but unpaged and without ordering.
        List<StandardTicketInfoEntity> standardTicketInfoEntityList = list(getQueryWrapper(req));
        return StandardTicketInfoWrapper.build().listVO(standardTicketInfoEntityList);
    }

    /**
     * Runs in one transaction. The measure list must be non-empty, and the ticket gets a monthly
     * sequence code, an issue time of now and the initial workflow status before it is saved.
     */
    @Override
    @Transactional
    public R doSave(StandardTicketInfoDto req) {
        if (CollectionUtil.isEmpty(req.getWorkTicketSafetyMeasureDtoList())) {
            return R.fail("请选择对应的安全措施");
        }
        // The code is derived from how many tickets were created this month, so it must be
        // computed before this ticket is saved and counted.
        req.setCode(getOperateTicketCode());
        req.setIssueOrderTime(LocalDateTime.now());
        //设置状态待审核
        req.setStatus(TicketConstants.StandardTicketStatusEnum.GUARDIAN_CONFIRM.getStatus());
        // Saving assigns the id that the measures and the workflow business key depend on, which
        // is why the linking below must come after it.
        boolean flag = this.save(req);
        if (!flag) {
            return R.fail("保存标准票失败！");
        }
        req.getWorkTicketSafetyMeasureDtoList().forEach(standardTicketMeasureEntity -> {
            standardTicketMeasureEntity.setTicketId(req.getId());
        });

        // The measures come from the request, so any measure that already has an id may be updated
        // rather than inserted.
        boolean measureFlag = measureService.saveOrUpdateBatch(req.getWorkTicketSafetyMeasureDtoList());
        if (!measureFlag) {
            return R.fail(400, "保存安全措施失败");
        }

        //启动流程
        String processInstanceId = startProcessInstance(standardFlowKey, req);
        return R.status(update(Wrappers.<StandardTicketInfoEntity>lambdaUpdate()
                .set(StandardTicketInfoEntity::getProcessInstanceId, processInstanceId)
                .eq(BaseEntity::getId, req.getId())));
    }

    /**
     * Stamps times according to the target status carried by infoDto, then completes the workflow
     * task. Any other status skips the update and only completes the task.
     */
    @Override
    @Transactional
    public R completeTask(StandardTicketInfoDto infoDto, ComleteTask comleteTask) {
        // PRINCIPAL_CONFIRM records both the guardianship and principal times; END records the
        // principal time and creates an evaluation row holding only the ticket id.
        if (TicketConstants.StandardTicketStatusEnum.PRINCIPAL_CONFIRM.getStatus().equals(infoDto.getStatus())) {
            infoDto.setGuardianshipTime(LocalDateTime.now());
            infoDto.setPrincipalTime(LocalDateTime.now());
            this.updateById(infoDto);
        } else if (TicketConstants.StandardTicketStatusEnum.END.getStatus().equals(infoDto.getStatus())) {
            infoDto.setPrincipalTime(LocalDateTime.now());
            this.updateById(infoDto);
            //保存安规考评
            TicketInfoEvaluateEntity evaluateEntity = new TicketInfoEvaluateEntity();
            evaluateEntity.setTicketId(infoDto.getId());
            ticketInfoEvaluateService.save(evaluateEntity);
        }
        // ServiceException is unchecked (exportTicketPdf throws it without a throws clause), so
        // throwing it here rolls back the ticket and evaluation writes above.
        R completeR = flowClient.completeTask(comleteTask);
        if (!completeR.isSuccess()) {
            throw new ServiceException(completeR.getMsg());
        }
        return R.success("操作成功！");
    }

    /**
     * Builds the detail view, flattens it into a template map, fills the spreadsheet template
     * chosen by ticket type, writes it to xlsSavePath, converts it into pdfSavePath and streams
     * the PDF to the response.
     */
    @Override
    public void exportTicketPdf(Long id, HttpServletResponse response) {
        R<StandardTicketInfoVO> voR = detail(id);
        if (!voR.isSuccess()) {
            throw new ServiceException(voR.getMsg());
        }
        StandardTicketInfoVO infoVO = voR.getData();
        // The title becomes the file name in both folders, so both names are checked before
        // anything is written.
        checkFileInFolder(xlsSavePath, infoVO.getTitle() + PdfUtils.XLSX_SUFFIX);
        checkFileInFolder(pdfSavePath, infoVO.getTitle() + PdfUtils.PDF_SUFFIX);
        Map<String, Object> ticketInfoMap = new HashMap<>();
        try {
            // If conversion fails the map stays empty, and the export continues with only the
            // formatted times and measure rows.
            ticketInfoMap = PdfUtils.objectToMap(infoVO);
        } catch (Exception e) {
            log.info("转换对象失败！");
        }
        // The raw date fields in the map are overwritten with the template's display pattern.
        ticketInfoMap.put("startTime", DateUtil.format(infoVO.getStartTime(), "yyyy年MM月dd日 HH时mm分"));
        ticketInfoMap.put("endTime", DateUtil.format(infoVO.getEndTime(), "yyyy年MM月dd日 HH时mm分"));
        ticketInfoMap.put("issueOrderTime", DateUtil.format(infoVO.getIssueOrderTime(), "yyyy年MM月dd日 HH时mm分"));

        List<StandardTicketMeasureVO> measureVOList = infoVO.getStandardTicketMeasureVOList();
        // The lambda cannot reassign a local counter, so an AtomicInteger holds the row number. It
        // advances only after a measure converts, so numbering stays 1, 2, 3 in conversion order.
        AtomicInteger index = new AtomicInteger(1);
        if (CollectionUtil.isNotEmpty(measureVOList)) {
            List<Map<String, Object>> measureMapList = measureVOList.stream().map(measure -> {
                try {
                    Map<String, Object> map = PdfUtils.objectToMap(measure);
                    map.put("index", index.get());
                    // A measure whose status equals the finished constant is shown with a check
                    // mark; every other status leaves the cell blank.
                    map.put("status", TicketConstants.MATTER_FINISH_STATUS.equals(measure.getStatus()) ? "√" : "");
                    index.getAndIncrement();
                    return map;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }).collect(Collectors.toList());
            ticketInfoMap.put("measureMapList", measureMapList);
        }
        // The template is picked by ticket type and read from the template folder; a failure while
        // filling it aborts the export with a ServiceException.
        String fileName = TicketConstants.WordFileNameEnum.getFileNameByType(infoVO.getTicketType()) + PdfUtils.XLSX_SUFFIX;
        TemplateExportParams templateExportParams = new TemplateExportParams("template/" + fileName, true);
        Workbook workbook = null;
        try {
            workbook = ExcelUtil.getWorkbook(templateExportParams, ticketInfoMap);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServiceException("生成操作票文件失败");
        }
        // A failed upload is only printed, and conversion still tries to read the spreadsheet file
        // from xlsSavePath.
        try {
            ExcelUtil.upload(workbook, xlsSavePath, infoVO.getTitle() + PdfUtils.XLSX_SUFFIX);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String pdfFileName = infoVO.getTitle() + PdfUtils.PDF_SUFFIX;
        String xlsFileName = infoVO.getTitle() + PdfUtils.XLSX_SUFFIX;
        PdfUtils.convertPdf(xlsSavePath, xlsFileName, pdfSavePath, pdfFileName);
        String savePath = pdfSavePath + pdfFileName;
        PdfUtils.readPdf(response, savePath);
    }

    /**
     * Resolves the name against the absolute, normalized folder (the working directory when folder
     * is null) and rejects any name that normalizes outside that folder or to the folder itself.
     * Example: folder /data/xls with "../a.xlsx" gives /data/a.xlsx, which does not start with the
     * base and is rejected; "." equals the base and is rejected. startsWith compares whole path
     * components, so /data/xls2 does not count as inside /data/xls.
     */
    private static void checkFileInFolder(String folder, String fileName) {
        Path base = Paths.get(folder == null ? "" : folder).toAbsolutePath().normalize();
        Path target = base.resolve(fileName).normalize();
        if (!target.startsWith(base) || target.equals(base)) {
            throw new ServiceException("文件名称不合法");
        }
    }

    /**
     * Requires an existing ticket that already has a workflow. It sets the TERMINATION status,
     * then deletes the process instance with the comment; a workflow failure throws, rolling back
     * the status change.
     */
    @Override
    @Transactional
    public R remove(Long id, String comment) {
        StandardTicketInfoEntity ticketInfoEntity = getById(id);
        if (ObjectUtil.isEmpty(ticketInfoEntity)) {
            return R.fail(400, "未查找到该记录对应的操作票");
        }
        if (Func.isEmpty(ticketInfoEntity.getProcessInstanceId())) {
            return R.fail("该操作票未开启工作流");
        }
        update(Wrappers.<StandardTicketInfoEntity>lambdaUpdate()
                .set(StandardTicketInfoEntity::getStatus, TicketConstants.StandardTicketStatusEnum.TERMINATION.getStatus())
                .eq(StandardTicketInfoEntity::getId, id));
        R r = flowClient.delProcessInstanceById(ticketInfoEntity.getProcessInstanceId(), comment);
        if (!r.isSuccess()) {
            throw new ServiceException(r.getMsg());
        }
        return R.success("删除成功！");
    }


    /**
     * Counts standardized and work tickets created inside the window by the given departments,
     * then counts qualified evaluation rows created in the same window for those ids. The rate is
     * qualified divided by total times 100, rounded half up to two decimals, and returned as a
     * string. Example: 7 qualified of 9 gives 77.777… and then "77.78".
     */
    @Override
    public DoublePassRateVO getDoublePassRate(List<Long> depatList, LocalDateTime firstDateTime, LocalDateTime now) {
        DoublePassRateVO doublePassRateVO = new DoublePassRateVO();
        List<StandardTicketInfoEntity> standardList = this.list(new LambdaQueryWrapper<StandardTicketInfoEntity>() {{
            ge(BaseEntity::getCreateTime, firstDateTime);
            le(BaseEntity::getCreateTime, now);
            in(BaseEntity::getCreateDept, depatList);
        }});
        List<WorkTicketInfoEntity> workList = iWorkTicketInfoService.list(new LambdaQueryWrapper<WorkTicketInfoEntity>() {{
            ge(BaseEntity::getCreateTime, firstDateTime);
            le(BaseEntity::getCreateTime, now);
            in(BaseEntity::getCreateDept, depatList);
        }});
        // With no tickets of either kind, zeros are returned, so the evaluation query never gets
        // an empty id list and the rate never divides by zero.
        if (CollectionUtil.isEmpty(standardList) && CollectionUtil.isEmpty(workList)) {
            doublePassRateVO.setDoubleTicketCount(0);
            doublePassRateVO.setDoubleTicketPassCount(0);
            doublePassRateVO.setDoublePassRate("0");
            return doublePassRateVO;
        }
        List<Long> standardIdList = new ArrayList<>();
        standardIdList.addAll(standardList.stream().map(BaseEntity::getId).collect(Collectors.toList()));
        standardIdList.addAll(workList.stream().map(BaseEntity::getId).collect(Collectors.toList()));
        // The total is the combined size of both id lists, so one department's standardized and
        // work tickets count together.
        doublePassRateVO.setDoubleTicketCount(standardIdList.size());
        List<TicketInfoEvaluateEntity> evaluateList = ticketInfoEvaluateService.list(new LambdaQueryWrapper<TicketInfoEvaluateEntity>() {{
            ge(BaseEntity::getCreateTime, firstDateTime);
            le(BaseEntity::getCreateTime, now);
            in(TicketInfoEvaluateEntity::getTicketId, standardIdList);
            eq(BaseEntity::getStatus, TicketConstants.TicketQualifiedEnum.Qualified.getCode());
        }});
        if (CollectionUtil.isEmpty(evaluateList)) {
            doublePassRateVO.setDoubleTicketPassCount(0);
            doublePassRateVO.setDoublePassRate("0");
            return doublePassRateVO;
        }
        double doublePassRate = new BigDecimal((double) evaluateList.size() / standardIdList.size() * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        doublePassRateVO.setDoubleTicketPassCount(evaluateList.size());
        doublePassRateVO.setDoublePassRate(String.valueOf(doublePassRate));
        return doublePassRateVO;
    }


    /**
     * Fills the standardized-ticket half and the work-ticket half of the same result object, each
     * with its own total and qualified count.
     */
    @Override
    public R<TicketMonthVO> getOperateWorkStatistic(LocalDateTime firstDateTime, LocalDateTime endDateTime, List<Long> list) {
        TicketMonthVO ticketMonthVO = new TicketMonthVO();
        getOperateMoth(firstDateTime, endDateTime, list, ticketMonthVO);
        getWorkMoth(firstDateTime, endDateTime, list, ticketMonthVO);
        return R.data(ticketMonthVO);
    }

    /**
     * Counts standardized tickets in the window for the departments, then counts their qualified
     * evaluation rows. Unlike getDoublePassRate, the evaluation lookup here is bounded only by
     * ticket id and status, not by time.
     */
    private void getOperateMoth(LocalDateTime firstDateTime, LocalDateTime endDateTime, List<Long> list, TicketMonthVO ticketMonthVO) {
        List<StandardTicketInfoEntity> operateList = this.list(new LambdaQueryWrapper<StandardTicketInfoEntity>() {{
            ge(BaseEntity::getCreateTime, firstDateTime);
            le(BaseEntity::getCreateTime, endDateTime);
            in(BaseEntity::getCreateDept, list);
        }});
        // An empty ticket list sets both counts to zero and returns before the evaluation query.
        if (CollectionUtil.isEmpty(operateList)) {
            ticketMonthVO.setOperate(0);
            ticketMonthVO.setOperateQualify(0);
            return;
        }
        ticketMonthVO.setOperate(operateList.size());
        List<Long> operateIdList = operateList.stream().map(BaseEntity::getId).collect(Collectors.toList());
        List<TicketInfoEvaluateEntity> operateQualifyList = ticketInfoEvaluateService.list(new LambdaQueryWrapper<TicketInfoEvaluateEntity>() {{
            in(TicketInfoEvaluateEntity::getTicketId, operateIdList);
            eq(BaseEntity::getStatus, TicketConstants.TicketQualifiedEnum.Qualified.getCode());
        }});
        if (CollectionUtil.isEmpty(operateQualifyList)) {
            ticketMonthVO.setOperateQualify(0);
            return;
        }
        ticketMonthVO.setOperateQualify(operateQualifyList.size());
    }

    /**
     * Same steps as getOperateMoth, applied to work tickets and written to the work fields.
     */
    private void getWorkMoth(LocalDateTime firstDateTime, LocalDateTime endDateTime, List<Long> list, TicketMonthVO ticketMonthVO) {
        List<WorkTicketInfoEntity> workList = iWorkTicketInfoService.list(new LambdaQueryWrapper<WorkTicketInfoEntity>() {{
            ge(BaseEntity::getCreateTime, firstDateTime);
            le(BaseEntity::getCreateTime, endDateTime);
            in(BaseEntity::getCreateDept, list);
        }});
        if (CollectionUtil.isEmpty(workList)) {
            ticketMonthVO.setWork(0);
            ticketMonthVO.setWorkQualify(0);
            return;
        }
        ticketMonthVO.setWork(workList.size());
        List<Long> workIdList = workList.stream().map(BaseEntity::getId).collect(Collectors.toList());
        List<TicketInfoEvaluateEntity> operateQualifyList = ticketInfoEvaluateService.list(new LambdaQueryWrapper<TicketInfoEvaluateEntity>() {{
            in(TicketInfoEvaluateEntity::getTicketId, workIdList);
            eq(BaseEntity::getStatus, TicketConstants.TicketQualifiedEnum.Qualified.getCode());
        }});
        if (CollectionUtil.isEmpty(operateQualifyList)) {
            ticketMonthVO.setWorkQualify(0);
            return;
        }
        ticketMonthVO.setWorkQualify(operateQualifyList.size());
    }


    /**
     * Each non-empty request field adds one AND condition; an empty request adds none and matches
     * every row. Text fields match by like, ids, types and status by equality, the start and end
     * times bound create time inclusively, and department ids restrict the creating department.
     */
    private LambdaQueryWrapper getQueryWrapper(StandardTicketInfoDto req) {
        LambdaQueryWrapper<StandardTicketInfoEntity> queryWrapper = new LambdaQueryWrapper<>();
        if (Func.isNotEmpty(req.getCompany())) {
            queryWrapper.like(StandardTicketInfoEntity::getCompany, "%".concat(req.getCompany()).concat("%"));
        }
        if (Func.isNotEmpty(req.getStatus())) {
            queryWrapper.eq(BaseEntity::getStatus, req.getStatus());
        }
        if (Func.isNotEmpty(req.getTicketType())) {
            queryWrapper.eq(StandardTicketInfoEntity::getTicketType, req.getTicketType());
        }
        if (Func.isNotEmpty(req.getTaskType())) {
            queryWrapper.eq(StandardTicketInfoEntity::getTaskType, req.getTaskType());
        }
        if (Func.isNotEmpty(req.getCode())) {
            queryWrapper.like(StandardTicketInfoEntity::getCode, req.getCode());
        }
        if (Func.isNotEmpty(req.getIssueOrderPerson())) {
            queryWrapper.eq(StandardTicketInfoEntity::getIssueOrderPerson, req.getIssueOrderPerson());
        }
        if (Func.isNotEmpty(req.getAccessOrderPerson())) {
            queryWrapper.eq(StandardTicketInfoEntity::getAccessOrderPerson, req.getAccessOrderPerson());
        }
        if (Func.isNotEmpty(req.getAccessOrderPerson())) {
            queryWrapper.eq(StandardTicketInfoEntity::getAccessOrderPerson, req.getAccessOrderPerson());
        }
        if (Func.isNotEmpty(req.getTitle())) {
            queryWrapper.like(StandardTicketInfoEntity::getTitle, "%".concat(req.getTitle()).concat("%"));
        }
        if (Func.isNotEmpty(req.getStartTime())) {
            queryWrapper.ge(BaseEntity::getCreateTime, req.getStartTime());
        }
        if (Func.isNotEmpty(req.getEndTime())) {
            queryWrapper.le(BaseEntity::getCreateTime, req.getEndTime());
        }
        if (!CollectionUtil.isEmpty(req.getDeptIds())) {
            queryWrapper.in(BaseEntity::getCreateDept, req.getDeptIds());
        }
        return queryWrapper;
    }


    /**
     * 启动工作流
     *
     * @param processDefinitionKey
     * @param entity
     * @return
     */
    private String startProcessInstance(String processDefinitionKey, StandardTicketInfoEntity entity) {

        // Workflow variables: the ticket id, and the guardian as a task user prefixed with
        // taskUser_, which fails if the guardian is null.
        Map<String, Object> params = new HashMap<String, Object>(2) {{
            put("taskId", entity.getId());
            put("guardianUserIds", "taskUser_".concat(entity.getGuardian().toString()));
        }};
        // The business key joins a fixed prefix with the ticket id and the instance is named after
        // the title, so the entity must already be saved.
        R<BladeFlow> bladeFlowR = flowClient.startProcessInstanceContainNameByKey(processDefinitionKey, "standardTicket:task:" + entity.getId(), entity.getTitle(), params);
        BladeFlow bladeFlow = bladeFlowR.getData();
        return bladeFlow.getProcessInstanceId();
    }


    /**
     * 生成操作票编号：前缀-年月(yyMM)-当月序号
     *
     * @return
     */
    private String getOperateTicketCode() {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyMM");
        YearMonth yearMonth = YearMonth.now();//当前年月
        String tym = yearMonth.format(formatter);
        LocalDateTime date = LocalDateTime.now();
        //获取当月第一天
        LocalDateTime firstDay = date.with(TemporalAdjusters.firstDayOfMonth()).withHour(0).withMinute(0).withSecond(0);
        //获取当月最后一天
        LocalDateTime lastDay = date.with(TemporalAdjusters.lastDayOfMonth()).withHour(23).withMinute(59).withSecond(59);
        log.info("当月第一天：{}；当月最后一天{}", firstDay, lastDay);
        List<StandardTicketInfoEntity> infoEntityList = this.list(new LambdaQueryWrapper<StandardTicketInfoEntity>() {{
            ge(BaseEntity::getCreateTime, firstDay);
            le(BaseEntity::getCreateTime, lastDay);
        }});

        // With no tickets this month the sequence is 001, the same value the count-plus-one
        // formula gives for zero.
        if (CollectionUtil.isEmpty(infoEntityList)) {
            return TicketConstants.TicketCodePreEnum.DQ_OPERATE.getPrefix().concat("-").concat(tym).concat("-").concat("001");
        }
        return TicketConstants.TicketCodePreEnum.DQ_OPERATE.getPrefix().concat("-").concat(tym).concat("-").concat(String.format("%03d", infoEntityList.size() + 1));
    }

    /**
     * Produces one entry per station map entry, even when the station has no tickets. The key is
     * parsed as the station id, and the value is matched against the creating department. For each
     * station it totals standardized and work tickets in the window and counts their qualified
     * evaluations created in the same window.
     */
    public List<DoublePassVO> getDoublePassQuantity(Map<String, String> stationMap, LocalDateTime firstDateTime, LocalDateTime now) {
        List<DoublePassVO> doublePassVOList = new ArrayList<>();
        stationMap.forEach((key, value) -> {
            DoublePassVO doublePassVO = new DoublePassVO();
            doublePassVO.setStationId(Long.valueOf(key));
            List<StandardTicketInfoEntity> standardList = this.list(new LambdaQueryWrapper<StandardTicketInfoEntity>() {{
                ge(BaseEntity::getCreateTime, firstDateTime);
                le(BaseEntity::getCreateTime, now);
                eq(BaseEntity::getCreateDept, value);
            }});
            List<Long> standardIdList = standardList.stream().map(BaseEntity::getId).collect(Collectors.toList());
            List<WorkTicketInfoEntity> workList = iWorkTicketInfoService.list(new LambdaQueryWrapper<WorkTicketInfoEntity>() {{
                ge(BaseEntity::getCreateTime, firstDateTime);
                le(BaseEntity::getCreateTime, now);
                eq(BaseEntity::getCreateDept, value);
            }});
            List<Long> workIdList = workList.stream().map(BaseEntity::getId).collect(Collectors.toList());
            // No tickets of either kind records zero counts and skips the evaluation query, which
            // would otherwise get an empty id list.
            if (CollectionUtil.isEmpty(standardIdList) && CollectionUtil.isEmpty(workIdList)) {
                doublePassVO.setDoubleTicketCount(0);
                doublePassVO.setQualifiedCount(0);
                doublePassVOList.add(doublePassVO);
                return;
            }
            // Work ticket ids are appended to the standardized list, so the total and the
            // evaluation lookup cover both kinds.
            standardIdList.addAll(workIdList);
            List<TicketInfoEvaluateEntity> evaluateList = ticketInfoEvaluateService.list(new LambdaQueryWrapper<TicketInfoEvaluateEntity>() {{
                ge(BaseEntity::getCreateTime, firstDateTime);
                le(BaseEntity::getCreateTime, now);
                in(TicketInfoEvaluateEntity::getTicketId, standardIdList);
                eq(BaseEntity::getStatus, TicketConstants.TicketQualifiedEnum.Qualified.getCode());
            }});
            if (CollectionUtil.isEmpty(evaluateList)) {
                doublePassVO.setDoubleTicketCount(standardIdList.size());
                doublePassVO.setQualifiedCount(0);
                doublePassVOList.add(doublePassVO);
                return;
            }
            doublePassVO.setDoubleTicketCount(standardIdList.size());
            doublePassVO.setQualifiedCount(evaluateList.size());
            doublePassVOList.add(doublePassVO);
        });
        return doublePassVOList;
    }

    /**
     * Reads per-ticket rows from the mapper and derives the report figures: the total, the
     * completed tickets (status END), the started tickets (total minus completed), the qualified
     * tickets (evaluation equal to 1) and the qualified share. The share is rounded half down to
     * two decimals. Example: 10 rows, 6 completed and 3 qualified give 4 started and a share of
     * 30.0.
     */
    @Override
    public TicketInfoStatisticVO operateTicketReportStatistic(String startDate, String endDate, List<Long> deptIdList) {

        TicketInfoStatisticVO result = new TicketInfoStatisticVO();
        result.setTicketInfoType("操作票");

        List<OperateTicketStatisticVO> operateTicketReportStatistic = baseMapper.getOperateTicketReportStatistic(startDate, endDate, deptIdList);
        // With no rows, the result keeps only its type label and every count stays unset; this
        // also avoids dividing by a zero total.
        if (CollectionUtil.isNotEmpty(operateTicketReportStatistic)) {
            // 操作票 完成操作票数
            int ticketInfoCompleteNum = operateTicketReportStatistic.stream().filter(ticket -> TicketConstants.StandardTicketStatusEnum.END.getStatus().equals(ticket.getStatus())).collect(Collectors.toList()).size();
            // 安规考评合格数
            int ticketInfoQualifiedNum = operateTicketReportStatistic.stream().filter(ticket -> Func.isNotEmpty(ticket.getEvaluation()) && ticket.getEvaluation() == 1).collect(Collectors.toList()).size();
            // 合格占比
            double ticketInfoProportion = new BigDecimal((double) ticketInfoQualifiedNum / operateTicketReportStatistic.size() * 100).setScale(2, RoundingMode.HALF_DOWN).doubleValue();
            result = TicketInfoStatisticVO.builder()
                    .ticketInfoType("操作票")
                    .ticketInfoNumber(operateTicketReportStatistic.size())
                    .ticketInfoCompleteNum(ticketInfoCompleteNum)
                    .ticketInfoQualifiedNum(ticketInfoQualifiedNum)
                    .ticketInfoStartNum(operateTicketReportStatistic.size() - ticketInfoCompleteNum)
                    .ticketInfoProportion(ticketInfoProportion)
                    .build();
        }
        return result;
    }
}
