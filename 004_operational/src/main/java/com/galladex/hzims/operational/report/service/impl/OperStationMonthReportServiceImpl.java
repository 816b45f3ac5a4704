/*
 * Builds a monthly operations report for a department and its child departments, and can write it
 * into an Excel sheet that is streamed to the current HTTP response. getStationMonthReport works
 * out the month's date range and department ids. It then runs eight independent lookups on a
 * shared fixed pool; each lookup sets one field of a shared StationReportAllVO and counts down a
 * latch. Once all eight finish, it derives two text summaries from the collected lists.
 * exportStationMonthReport calls it, picks a sheet by report type, and fillReport walks that sheet
 * top to bottom. Each section inserts its rows and returns the running row index that the next
 * section starts from.
 */
package com.galladex.hzims.operational.report.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.common.utils.DateUtil;
import com.galladex.hzims.fdp.dto.StatisticStatusDTO;
import com.galladex.hzims.fdp.feign.IFdpDiagnoseClient;
import com.galladex.hzims.fdp.vo.StatisticStatusVO;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.operational.defect.constants.DefectConstant;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.service.IOperDefectService;
import com.galladex.hzims.operational.defect.service.IOperPhenomenonService;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.main.common.ExcelData;
import com.galladex.hzims.operational.main.enums.ColumnEnum;
import com.galladex.hzims.operational.main.service.IMainSystemMonitoringService;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;
import com.galladex.hzims.operational.report.service.IOperStationMonthReportService;
import com.galladex.hzims.operational.report.vo.AccessReportVO;
import com.galladex.hzims.operational.report.vo.DefectReportsVO;
import com.galladex.hzims.operational.report.vo.DutyReportVO;
import com.galladex.hzims.operational.report.vo.MaintenanceReportVO;
import com.galladex.hzims.operational.report.vo.StationReportAllVO;
import com.galladex.hzims.operational.report.vo.StationReportVO;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.operational.util.ExcelUtil;
import com.galladex.hzims.ticket.allTicket.fegin.ITicketInfoAllClient;
import com.galladex.hzims.ticket.allTicket.vo.TicketInfoStatisticVO;
import com.galladex.hzinfo.inspect.ai.feign.IInspectRobotTaskClient;
import com.galladex.hzinfo.inspect.task.feign.IInspectTaskReportClient;
import com.galladex.hzinfo.inspect.task.vo.TaskReportVO;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springblade.system.vo.DeptVO;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * <p>描述：业务实现类</>
 */
@Slf4j
@AllArgsConstructor
@Service
public class OperStationMonthReportServiceImpl implements IOperStationMonthReportService {

    /**
     * Injected through the Lombok all-args constructor. The local services and the remote Feign
     * clients each feed one report section or the closing summary.
     */
    private final IImsDutyMainService iImsDutyMainService;
    private final IOperMaintenanceTaskService operMaintenanceTaskService;
    private final IOperDefectService operDefectService;
    private final IOperAccessTaskService operAccessTaskService;
    private final IMainSystemMonitoringService mainSystemMonitoringService;
    private final IStationService stationService;
    private final IOperPhenomenonService operPhenomenonService;
    private final IInspectRobotTaskClient inspectRobotTaskClient;
    private final IFdpDiagnoseClient diagnoseClient;
    private final ISysClient sysClient;
    private final IInspectTaskReportClient taskReportClient;
    private final ITicketInfoAllClient ticketInfoAllClient;


    /**
     * Sets the size of the shared pool and also the latch count in getStationMonthReport. Both
     * must equal the number of tasks submitted there, which is eight. With fewer tasks, await
     * never returns. With more tasks, await returns before the extra ones finish.
     */
    private static final int POOL_QUANTITY = 8;

    /**
     * A static pool shared by every request. Each report submits eight tasks to eight threads, so
     * reports built at the same time queue behind one another.
     */
    private static ExecutorService pool = Executors.newFixedThreadPool(POOL_QUANTITY);

    /**
     * Report type code that selects the internal sheet and the wider column sets, which carry one
     * more data column than the external variant.
     */
    private static final String STATION_REPORT_INSIDE = "2";

    /**
     * Report type code that selects the external sheet and the narrower column sets.
     */
    private static final String STATION_REPORT_OUTSIDE = "1";


    /**
     * Assembles all report sections for one month. Lookups that take only params or the id list
     * run in parallel, and the method blocks until every task has counted down. A task that throws
     * leaves its field null but still releases the latch. The summary texts are built last because
     * they read the lists the tasks stored.
     */
    @Override
    public StationReportAllVO getStationMonthReport(String yearAndMonth, DeptVO deptVO) {
        StationReportAllVO stationReportAllVo = new StationReportAllVO();
        stationReportAllVo.setStationName(deptVO.getDeptName());
        // yearAndMonth must be in YearMonth's ISO form (yyyy-MM), or parse throws
        // DateTimeParseException. The stored label uses the Chinese year/month pattern.
        stationReportAllVo.setYearMonth(YearMonth.parse(yearAndMonth).
                format(DateTimeFormatter.ofPattern("yyyy年MM月")));
        // The parameter map is filled before any task starts and only read by the tasks
        // afterwards. It holds startDate and endDate as ISO date strings, plus deptId as a list of
        // ids.
        Map<String, Object> params = new HashMap<>();

        //获取所查询年月的开始日期和结束日期
        DateTimeFormatter fmt = DateTimeFormatter.ISO_LOCAL_DATE;
        // startDate and endDate bound the month. Every section and the phenomenon count query use
        // them.
        LocalDate startDate = DateUtil.getFirstDayByYearMonth(yearAndMonth);
        LocalDate endDate = DateUtil.getLastDayByYearMonth(yearAndMonth);
        params.put("startDate", fmt.format(startDate));
        params.put("endDate", fmt.format(endDate));
        // The id list always starts with the requested department, so the station query below
        // never gets an empty IN list. If the child lookup fails or returns nothing, the report
        // covers that department alone.
        List<Long> deptIdList = new ArrayList<>();
        deptIdList.add(deptVO.getId());
        //获取其子部门
        R<List<Dept>> childDeptListR = sysClient.getDeptChild(deptVO.getId());
        if (childDeptListR.isSuccess() && CollectionUtil.isNotEmpty(childDeptListR.getData())) {
            deptIdList.addAll(childDeptListR.getData().stream()
                    .map(Dept::getId).collect(Collectors.toList()));
        }
        params.put("deptId", deptIdList);
        //获取所有电站
        List<StationEntity> stationEntityList = stationService.list(new LambdaQueryWrapper<StationEntity>() {{
            in(StationEntity::getRefDept, deptIdList);
        }});

        //创建线程屏障
        CountDownLatch countDownLatch = new CountDownLatch(POOL_QUANTITY);

        // Power generation section. Each station's rows are fetched one after another within this
        // single task, and their order follows stationEntityList.
        pool.execute(() -> {
            try {
                //发电情况
                List<StationReportVO> powerList = new ArrayList<>();
                stationEntityList.forEach(stationEntity -> {
                    List<StationReportVO> stationReportVOList = mainSystemMonitoringService.
                            getElectricSituation(yearAndMonth, stationEntity.getCode());
                    powerList.addAll(stationReportVOList);
                });
                stationReportAllVo.setStationReportVOList(powerList);
            } finally {
                // Counting down in finally means a failing task still releases the latch. Without
                // it, await would block this request thread forever.
                countDownLatch.countDown();
            }
        });

        pool.execute(() -> {
            try {
                //值班情况
                List<DutyReportVO> dutyReportVOList = iImsDutyMainService.getDutyMainStatisticsByClassId(params);
                stationReportAllVo.setDutyReportVOList(dutyReportVOList);
            } finally {
                countDownLatch.countDown();
            }
        });
        pool.execute(() -> {
            try {
                //日常维护
                List<MaintenanceReportVO> maintenanceList = operMaintenanceTaskService.getMaintenanceStatisticsByDisposer(params);
                stationReportAllVo.setMaintenanceReportVOList(maintenanceList);
            } finally {
                countDownLatch.countDown();
            }
        });
        pool.execute(() -> {
            try {
                // 检修任务
                List<AccessReportVO> accessList = operAccessTaskService.getAccessTaskByDisposer(params);
                stationReportAllVo.setAccessReportVOList(accessList);
            } finally {
                countDownLatch.countDown();
            }
        });
        pool.execute(() -> {
            try {
                //故障排除
                List<DefectReportsVO> defectList = operDefectService.getFaultByFaultCode(params);
                stationReportAllVo.setDefectReportsVOList(defectList);
            } finally {
                countDownLatch.countDown();
            }
        });
        pool.execute(() -> {
            try {
                // The ticket client takes department ids as one comma-joined string; for example,
                // ids 10, 11 and 12 become "10,11,12".
                String deptIds = deptIdList.stream().map(deptId -> deptId.toString()).collect(Collectors.joining(","));
                List<TicketInfoStatisticVO> ticketVOS = ticketInfoAllClient.getTicketReportStatistic(fmt.format(startDate), fmt.format(endDate), deptIds);
                stationReportAllVo.setTicketInfoStatisticVOList(ticketVOS);
            } finally {
                countDownLatch.countDown();
            }
        });
        pool.execute(() -> {
            try {
                // The inspection rows come back per user. Each row's findProblemCount is then
                // filled in from local phenomenon records before the list is stored.
                List<TaskReportVO> taskReportVOS = taskReportClient.getInspectTaskReport(params);
                fillInspectProblem(startDate, endDate, deptIdList, taskReportVOS);
                stationReportAllVo.setInspectReportVOList(taskReportVOS);
            } finally {
                countDownLatch.countDown();
            }
        });
        pool.execute(() -> {
            try {
                // Diagnosis runs only when stations exist. Otherwise diagnoseConclusion and
                // statisticStatusVOList stay null on the report.
                if (CollectionUtil.isNotEmpty(stationEntityList)) {
                    StatisticStatusDTO statisticStatusDTO = new StatisticStatusDTO();
                    // Station codes, not database ids, are sent as the diagnosis service's station
                    // ids.
                    List<String> stationIds = stationEntityList.stream().map(StationEntity::getCode).collect(Collectors.toList());
                    String[] stationIdArray = new String[stationIds.size()];
                    stationIds.toArray(stationIdArray);
                    statisticStatusDTO.setStationIds(stationIdArray);
                    statisticStatusDTO.setThreshold(0.3f);
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                    // Start is 00:00:00 on the first day. End uses LocalTime.MAX, which the
                    // seconds-only pattern renders as 23:59:59 on the last day.
                    statisticStatusDTO.setStart(formatter.format(LocalDateTime.of(startDate, LocalTime.MIN)));
                    statisticStatusDTO.setEnd(formatter.format(LocalDateTime.of(endDate, LocalTime.MAX)));
                    R<Map<String, List<StatisticStatusVO>>> diagnoseResult = diagnoseClient.getStatisticStatus(statisticStatusDTO);
                    List<String> diagnoseConclusionList = new ArrayList<>();
                    if (diagnoseResult.isSuccess()) {
                        Map<String, List<StatisticStatusVO>> statisticStatusVOList = diagnoseResult.getData();
                        // The map holds one entry per station key, each with a list of diagnosis
                        // records.
                        statisticStatusVOList.forEach((k, v) -> {
                            // Reassigning v only changes the lambda parameter. The map keeps the
                            // full lists, so statisticStatusVOList below still carries every
                            // record, while only the first five per station go into the text.
                            if (v.size() > 5) {
                                v = v.subList(0, 5);
                            }
                            String diagnoseConclusion = v.stream().map(s -> {
                                String riskLevel = "";
                                // A severity of 3 or more maps to high risk, 2 to general and 1 to
                                // low risk. Any other value leaves the label empty, but the line
                                // is still emitted.
                                if (s.getSeverity() >= 3) {
                                    riskLevel = "高风险";
                                } else if (s.getSeverity() == 2) {
                                    riskLevel = "一般";
                                } else if (s.getSeverity() == 1) {
                                    riskLevel = "低风险";
                                }
                                String c = "发生在" + s.getOrd() + "的" + s.getName() + "，" + "风险等级：" + riskLevel + "，"
                                        + "最后一次出现的时间：" + s.getLastBeginTime() + "；";
                                return c;
                            }).collect(Collectors.joining("\n"));
                            // Stations with no records give an empty joined string and are
                            // skipped.
                            if (StringUtil.isNotBlank(diagnoseConclusion)) {
                                // The map key is used to look up the station. Keys with no
                                // matching station are dropped from the text but still remain in
                                // statisticStatusVOList.
                                StationEntity stationEntity = stationService.getById(k);
                                if (ObjectUtil.isNotEmpty(stationEntity)) {
                                    diagnoseConclusion = stationEntity.getName() + "本月智能诊断服务预警前五位的可能存在风险的故障信息：\n" + diagnoseConclusion;
                                    diagnoseConclusionList.add(diagnoseConclusion);
                                }
                            }
                        });

                        // Station blocks are joined with newlines. If the call succeeds with no
                        // usable entries, the result is an empty string rather than null.
                        stationReportAllVo.setDiagnoseConclusion(diagnoseConclusionList.stream().collect(Collectors.joining("\n")));
                        stationReportAllVo.setStatisticStatusVOList(statisticStatusVOList);
                    }
                }
            } finally {
                countDownLatch.countDown();
            }
        });

        try {
            // Blocks until all eight tasks have counted down.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupt restores the thread's flag and carries on. The report is then built
            // from whatever fields the tasks had already set.
            Thread.currentThread().interrupt();
        }

        // Must run after the latch because it reads the duty, maintenance, inspection, repair and
        // defect lists that the tasks stored.
        getStationReportConclusion(stationReportAllVo, params);
        return stationReportAllVo;
    }

    /**
     * Builds the month report and writes it as an Excel download. stationCode is a department id,
     * and type picks the external ("1") or internal ("2") layout.
     */
    @Override
    public void exportStationMonthReport(String month, String stationCode, String type) {
        // stationCode is parsed as a long department id, so non-numeric input throws
        // NumberFormatException. The remote Dept is copied into a DeptVO for the report builder.
        DeptVO deptVO = BeanUtil.copy(sysClient.getDept(Long.parseLong(stationCode)).getData(), DeptVO.class);
        StationReportAllVO stationReportAllVO = getStationMonthReport(month, deptVO);
        // The message supplier throws ServiceException itself. That exception, not Spring's
        // IllegalArgumentException, reaches the caller when the check fails.
        Assert.isTrue(ObjectUtil.isNotEmpty(stationReportAllVO), () -> {
            throw new ServiceException("电站统计月报查询为空");
        });
        // The sheet that is filled and exported comes from the workbook held by ExcelData.
        ExcelData ed = new ExcelData();
        XSSFWorkbook readWb = ed.getWb();
        XSSFSheet readSheet = null;
        //设置生成excel的内容
        //初始化Excel
        ClassPathResource classPathResource = new ClassPathResource("files/运维月度报表内容设计0708.xlsx");
        InputStream inputStream = null;
        XSSFWorkbook wb = null;
        try {
            inputStream = classPathResource.getInputStream();
            wb = new XSSFWorkbook(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the classpath template cannot be opened, the IOException is only printed. The null
        // stream or workbook then turns into a ServiceException here.
        Assert.isTrue(ObjectUtil.isNotEmpty(inputStream) && ObjectUtil.isNotEmpty(wb), () -> {
            throw new ServiceException("站点统计月报excel模板读取失败");
        });

        // The external layout hides sheets at indexes 1 and 2. The internal layout hides indexes 0
        // and 2. Either way, the sheet being filled is found by its name.
        if (STATION_REPORT_OUTSIDE.equals(type)) {
            readSheet = readWb.getSheet("站长月度报告-对外");
            readWb.setSheetHidden(1, true);
            readWb.setSheetHidden(2, true);
        } else if (STATION_REPORT_INSIDE.equals(type)) {
            readSheet = readWb.getSheet("站长月度报告-对内");
            readWb.setSheetHidden(0, true);
            readWb.setSheetHidden(2, true);
        }
        fillReport(readSheet, stationReportAllVO, type);

        // Takes the response bound to the current request thread. currentRequestAttributes throws
        // IllegalStateException when no request is bound, so this method must run on a web request
        // thread.
        RequestAttributes requestAttributes = RequestContextHolder.currentRequestAttributes();
        HttpServletResponse response = ((ServletRequestAttributes) requestAttributes).getResponse();
        String fileName = "(" + month + ")站长月度报告";

        try {
            // A write failure is only printed. The caller gets no error.
            ExcelUtil.exportExcel(readWb, response, fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the chosen sheet in template order. Every fill method takes the index of a template
     * row whose cell styles are copied, inserts data rows directly below it, and returns the index
     * of the last inserted row (or the same index if nothing was inserted). The fixed offsets
     * between calls skip the template's own header rows, so they must match the template.
     */
    private void fillReport(XSSFSheet sheet, StationReportAllVO stationReportAllVO, String type) {

        int currentRowNum = 0;
        XSSFCell cell_0_0 = sheet.getRow(currentRowNum).getCell(0);
        // The title cell's template text must hold two %s placeholders. They receive the station
        // name and the formatted year-month label.
        String title = String.format(cell_0_0.getStringCellValue(), stationReportAllVO.getStationName(), stationReportAllVO.getYearMonth());
        cell_0_0.setCellValue(title);
        // Skips the title and the power section's header, so the power rows copy their styles from
        // row 2.
        currentRowNum += 2;

        //填充电力生产情况
        currentRowNum = fillPowerGeneration(stationReportAllVO.getStationReportVOList(), currentRowNum, sheet, type);

        //值班情况
        currentRowNum += 3;
        // The +3 before this call skips the rows between the last power row and the duty section's
        // style row.
        currentRowNum = fillDuty(stationReportAllVO.getDutyReportVOList(), currentRowNum, sheet, type);

        //日常维护
        currentRowNum += 2;
        currentRowNum = fillMaintenance(stationReportAllVO.getMaintenanceReportVOList(), currentRowNum, sheet, type);

        //巡检情况
        currentRowNum += 2;
        currentRowNum = fillInspect(stationReportAllVO.getInspectReportVOList(), currentRowNum, sheet, type);

        //检修情况
        currentRowNum += 2;
        currentRowNum = fillAccess(stationReportAllVO.getAccessReportVOList(), currentRowNum, sheet, type);

        //本月发现缺陷
        currentRowNum += 2;
        currentRowNum = fillDefect(stationReportAllVO.getDefectReportsVOList(), currentRowNum, sheet, type);

        //本月票务
        currentRowNum = fillTicket(stationReportAllVO.getTicketInfoStatisticVOList(), currentRowNum + 2, sheet, type);

        //本月智能诊断服务预警前五位的可能存在的风险故障信息
        currentRowNum = fillDiagnosis(stationReportAllVO.getDiagnoseConclusion(), currentRowNum + 1, sheet, type);

        //本月电站工作小结
        currentRowNum = fillConclusion(stationReportAllVO, currentRowNum, sheet, type);

        // Merges the suggestion row two rows below the summary row across the full table width.
        mergeSuggestion(currentRowNum + 2, sheet, type);


    }

    /**
     * Merges one row across columns 0–4 for the external layout (sequence column plus four data
     * columns) or 0–5 for the internal one (plus five). Any other type merges nothing.
     */
    private void mergeSuggestion(int currentRowNum, XSSFSheet sheet, String type) {
        int OUTSIDE_COLUMN_NUM = 4;
        int INSIDE_COLUMN_NUM = 5;
        if (STATION_REPORT_OUTSIDE.equals(type)) {
            CellRangeAddress cellRangeAddress = new CellRangeAddress((short) currentRowNum,
                    (short) currentRowNum, 0, (short) OUTSIDE_COLUMN_NUM);
            sheet.addMergedRegion(cellRangeAddress);
        } else if (STATION_REPORT_INSIDE.equals(type)) {
            CellRangeAddress cellRangeAddress = new CellRangeAddress((short) currentRowNum,
                    (short) currentRowNum, 0, (short) INSIDE_COLUMN_NUM);
            sheet.addMergedRegion(cellRangeAddress);
        }
    }

    /**
     * Inserts one tall row below currentRowNum for the work summary. It copies per-column styles
     * from the row at currentRowNum, merges the row across the table width, and writes the
     * external or internal summary text into column 0. The returned index is the inserted row.
     */
    private int fillConclusion(StationReportAllVO stationReportAllVO, int currentRowNum, XSSFSheet sheet, String type) {
        int OUTSIDE_COLUMN_NUM = 4;
        int INSIDE_COLUMN_NUM = 5;

        // Pushes every row below down by one so that the template rows after the summary keep
        // their relative layout.
        sheet.shiftRows(currentRowNum + 1, sheet.getLastRowNum(), 1, true, false);
        sheet.createRow(currentRowNum + 1);
        XSSFRow row1 = sheet.getRow(currentRowNum + 1);


        //赋值
        row1.setHeight((short) (800 * 3));
        XSSFRow lastRow = sheet.getRow(currentRowNum);
        if (STATION_REPORT_OUTSIDE.equals(type)) {
            IntStream.iterate(0, col_index -> (col_index + 1)).limit(5).forEachOrdered(col_index -> {
                row1.createCell(col_index);
                // The style object is the one held by lastRow's cell, so the left alignment and
                // wrapping set here also apply to that cell and to any others sharing the style.
                XSSFCellStyle cellStyle = lastRow.getCell(col_index).getCellStyle();
                cellStyle.setAlignment(HorizontalAlignment.LEFT);
                cellStyle.setWrapText(true);
                row1.getCell(col_index).setCellStyle(cellStyle);
            });
            CellRangeAddress cellRangeAddress = new CellRangeAddress((short) currentRowNum + 1,
                    (short) currentRowNum + 1, 0, (short) OUTSIDE_COLUMN_NUM);
            sheet.addMergedRegion(cellRangeAddress);
            // The merged region shows only column 0's value, so the text goes into that cell
            // alone.
            row1.getCell(0).setCellValue(stationReportAllVO.getStationOutsideConclusion());
        } else if (STATION_REPORT_INSIDE.equals(type)) {
            IntStream.iterate(0, col_index -> (col_index + 1)).limit(6).forEachOrdered(col_index -> {
                row1.createCell(col_index);
                XSSFCellStyle cellStyle = lastRow.getCell(col_index).getCellStyle();
                cellStyle.setWrapText(true);
                cellStyle.setAlignment(HorizontalAlignment.LEFT);
                row1.getCell(col_index).setCellStyle(cellStyle);
            });
            CellRangeAddress cellRangeAddress = new CellRangeAddress((short) currentRowNum + 1,
                    (short) currentRowNum + 1, 0, (short) INSIDE_COLUMN_NUM);
            sheet.addMergedRegion(cellRangeAddress);
            row1.getCell(0).setCellValue(stationReportAllVO.getStationInsideConclusion());
        }
        currentRowNum += 1;
        return currentRowNum;
    }

    /**
     * Inserts one row below currentRowNum for the diagnosis text. It copies styles from the row
     * above currentRowNum, turns on wrapping, and merges the row across 5 or 6 columns by type.
     * Called with the ticket section's last row + 1; it returns the inserted row's index.
     */
    private int fillDiagnosis(String diagnoseConclusion, int currentRowNum, XSSFSheet sheet, String type) {
        int OUTSIDE_COLUMN_NUM = 4;
        int INSIDE_COLUMN_NUM = 5;
        sheet.shiftRows(currentRowNum + 1, sheet.getLastRowNum(), 1, true, false);
        sheet.createRow(currentRowNum + 1);
        XSSFRow row1 = sheet.getRow(currentRowNum + 1);

        //赋值
        row1.setHeight((short) (800));
        XSSFRow lastRow = sheet.getRow(currentRowNum - 1);
        if (STATION_REPORT_OUTSIDE.equals(type)) {

            IntStream.iterate(0, col_index -> (col_index + 1)).limit(5).forEachOrdered(col_index -> {
                row1.createCell(col_index);
                XSSFCellStyle cellStyle = lastRow.getCell(col_index).getCellStyle();
                cellStyle.setWrapText(true);
                row1.getCell(col_index).setCellStyle(cellStyle);
            });
            CellRangeAddress cellRangeAddress = new CellRangeAddress((short) currentRowNum + 1,
                    (short) currentRowNum + 1, 0, (short) OUTSIDE_COLUMN_NUM);
            sheet.addMergedRegion(cellRangeAddress);

        } else if (STATION_REPORT_INSIDE.equals(type)) {
            IntStream.iterate(0, col_index -> (col_index + 1)).limit(6).forEachOrdered(col_index -> {
                row1.createCell(col_index);
                XSSFCellStyle cellStyle = lastRow.getCell(col_index).getCellStyle();
                cellStyle.setWrapText(true);
                row1.getCell(col_index).setCellStyle(cellStyle);

            });
            CellRangeAddress cellRangeAddress = new CellRangeAddress((short) currentRowNum + 1,
                    (short) currentRowNum + 1, 0, (short) INSIDE_COLUMN_NUM);
            sheet.addMergedRegion(cellRangeAddress);

        }
        // The whole joined diagnosis text, including its newlines, goes into the merged first
        // cell; a null conclusion leaves the cell blank.
        row1.getCell(0).setCellValue(diagnoseConclusion);

        currentRowNum += 1;
        return currentRowNum;
    }

    /**
     * The attribute names are read by reflection from TicketInfoStatisticVO. The external layout
     * leaves out the delayed count.
     */
    private int fillTicket(List<TicketInfoStatisticVO> ticketInfoStatisticVOList, int currentRowNum, XSSFSheet sheet, String type) {
        String[] attributes = new String[0];
        if (STATION_REPORT_OUTSIDE.equals(type)) {
            attributes = new String[]{"ticketInfoType", "ticketInfoNumber", "ticketInfoCompleteNum", "ticketInfoProportion"};
        } else if (STATION_REPORT_INSIDE.equals(type)) {
            attributes = new String[]{"ticketInfoType", "ticketInfoNumber", "ticketInfoCompleteNum", "ticketInfoDelayNum", "ticketInfoProportion"};
        }
        return fillDataByList(ticketInfoStatisticVOList, currentRowNum, sheet, attributes);

    }

    /**
     * The external layout leaves out the finder/time column, so defect rows carry four data
     * columns instead of five.
     */
    private int fillDefect(List<DefectReportsVO> defectReportsVOList, int currentRowNum, XSSFSheet sheet, String type) {
        String[] attributes = new String[0];
        if (STATION_REPORT_OUTSIDE.equals(type)) {
            attributes = new String[]{"faultName", "seriousSituation", "handlerAndTime", "handleSituation"};
        } else if (STATION_REPORT_INSIDE.equals(type)) {
            attributes = new String[]{"faultName", "seriousSituation", "finderAndTime", "handlerAndTime", "handleSituation"};
        }

        return fillDataByList(defectReportsVOList, currentRowNum, sheet, attributes);
    }

    /**
     * The internal layout adds the incomplete-task column. findProblemCount comes from
     * fillInspectProblem.
     */
    private int fillInspect(List<TaskReportVO> inspectReportVOList, int currentRowNum, XSSFSheet sheet, String type) {
        String[] attributes = new String[0];
        if (STATION_REPORT_OUTSIDE.equals(type)) {
            attributes = new String[]{"userName", "completeSituation", "hours", "findProblemCount"};
        } else if (STATION_REPORT_INSIDE.equals(type)) {
            attributes = new String[]{"userName", "completeSituation", "incompleteSituation", "hours", "findProblemCount",};
        }
        return fillDataByList(inspectReportVOList, currentRowNum, sheet, attributes);
    }

    /**
     * Uses the same attribute names as the inspection section, read from AccessReportVO's own
     * fields.
     */
    private int fillAccess(List<AccessReportVO> accessReportVOList, int currentRowNum, XSSFSheet sheet, String type) {
        String[] attributes = new String[0];
        if (STATION_REPORT_OUTSIDE.equals(type)) {
            attributes = new String[]{"userName", "completeSituation", "hours", "findProblemCount"};
        } else if (STATION_REPORT_INSIDE.equals(type)) {
            attributes = new String[]{"userName", "completeSituation", "incompleteSituation", "hours", "findProblemCount",};
        }
        return fillDataByList(accessReportVOList, currentRowNum, sheet, attributes);
    }

    /**
     * The two layouts differ in their last column: findProblemNum for external and count for
     * internal, after an extra incomplete column.
     */
    private int fillMaintenance(List<MaintenanceReportVO> maintenanceReportVOList, int currentRowNum,
                                XSSFSheet sheet, String type) {
        String[] attributes = new String[0];
        if (STATION_REPORT_OUTSIDE.equals(type)) {
            attributes = new String[]{"userName", "completeSituation", "hours", "findProblemNum"};
        } else if (STATION_REPORT_INSIDE.equals(type)) {
            attributes = new String[]{"userName", "completeSituation", "incompleteSituation", "hours", "count",};
        }
        return fillDataByList(maintenanceReportVOList, currentRowNum, sheet, attributes);
    }

    /**
     * Inserts one row per list element below currentRowNum. Column 0 gets a 1-based sequence
     * number, and columns 1..n take the named fields in attribute order. Each new cell copies the
     * style of the cell above it, so the style row must have cells from 0 to attributes.length.
     * For example, currentRowNum 10 with three elements creates rows 11, 12 and 13 numbered 1–3
     * and returns 13. An empty or null list inserts nothing and returns currentRowNum.
     */
    private int fillDataByList(List<? extends Object> dataList, int currentRowNum, XSSFSheet sheet, String[] attributes) {
        // AtomicInteger serves as a mutable counter that the lambdas can update.
        AtomicInteger rowNum = new AtomicInteger(currentRowNum);
        // 填充信息
        if (CollectionUtil.isNotEmpty(dataList)) {
            int limit = dataList.size();
            IntStream.iterate(1, index -> (index + 1)).limit(limit).forEachOrdered(index -> {

                // Shifting the rest of the sheet down before each insert keeps the following
                // template sections below the new rows, so later offsets in fillReport stay valid.
                sheet.shiftRows(rowNum.get() + 1, sheet.getLastRowNum(), 1, true, false);
                sheet.createRow(rowNum.get() + 1);
                XSSFRow row1 = sheet.getRow(rowNum.get() + 1);
                Object data = dataList.get(index - 1);
                row1.createCell(0);
                row1.getCell(0).setCellValue(index);
                // The first data row copies styles from the template row itself. Later rows copy
                // from the row just inserted, which already carries those styles.
                row1.getCell(0).setCellStyle(sheet.getRow(rowNum.get()).getCell(0).getCellStyle());
                AtomicInteger col_index = new AtomicInteger(1);
                Arrays.stream(attributes).forEachOrdered(attribute -> {
                    Class clazz = data.getClass();
                    Field field = null;
                    try {
                        // getDeclaredField finds only fields declared on the element's own runtime
                        // class, not inherited ones, so attribute names must match fields declared
                        // directly on that class.
                        field = clazz.getDeclaredField(attribute);
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                    field.setAccessible(true);
                    String value = null;
                    try {
                        // A null field value is written as an empty string. Otherwise the value's
                        // toString() is written as text, so numbers end up as string cells.
                        value = ObjectUtil.isNotEmpty(field) && ObjectUtil.isNotEmpty(field.get(data)) ? field.get(data).toString() : "";
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    row1.createCell(col_index.get());
                    row1.getCell(col_index.get()).setCellValue(value);
                    row1.getCell(col_index.get()).setCellStyle(sheet.getRow(rowNum.get()).getCell(col_index.get()).getCellStyle());
                    col_index.incrementAndGet();
                });
                // Moves the anchor to the row just filled, so the next element goes directly below
                // it.
                rowNum.incrementAndGet();
            });
        }
        return rowNum.get();
    }

    /**
     * The internal layout swaps the found-problem column for the delayed and abnormal shift-change
     * counts.
     */
    private int fillDuty(List<DutyReportVO> dutyReportVOList, int currentRowNum, XSSFSheet sheet, String type) {
        String[] attributes = new String[0];
        if (STATION_REPORT_OUTSIDE.equals(type)) {
            attributes = new String[]{"classGroupName", "dutyNum", "dutyDuration", "findProblemNum"};
        } else if (STATION_REPORT_INSIDE.equals(type)) {
            attributes = new String[]{"classGroupName", "dutyNum", "dutyDuration", "delayChangeShifts", "exceptionChangeShifts",};
        }
        return fillDataByList(dutyReportVOList, currentRowNum, sheet, attributes);

    }

    /**
     * One row per entry collected from every station. The internal layout adds the remake column.
     */
    private int fillPowerGeneration(List<StationReportVO> stationReportVOList,
                                    int currentRowNum, XSSFSheet sheet, String type) {
        String[] attributes = new String[0];
        if (STATION_REPORT_OUTSIDE.equals(type)) {
            attributes = new String[]{"stationName", "runDuration", "energy", "yearPlanCompleteRate"};
        } else if (STATION_REPORT_INSIDE.equals(type)) {
            attributes = new String[]{"stationName", "runDuration", "energy", "yearPlanCompleteRate", "remake"};
        }
        return fillDataByList(stationReportVOList, currentRowNum, sheet, attributes);

    }

    /**
     * For each inspection row, counts phenomenon records whose find time lies between startDate
     * and endDate, created by any of the report's departments, found by that row's user, and
     * tagged with the inspection source type code. It runs one query per row and overwrites
     * findProblemCount on the passed objects. An empty or null list does nothing.
     */
    private void fillInspectProblem(LocalDate startDate, LocalDate endDate, List<Long> deptIdList, List<TaskReportVO> taskReportVOS) {
        if (CollectionUtil.isNotEmpty(taskReportVOS)) {
            taskReportVOS.forEach(taskReportVO -> {
                List<OperPhenomenonEntity> operPhenomenonEntityList = operPhenomenonService.list(Wrappers.<OperPhenomenonEntity>lambdaQuery()
                        .ge(OperPhenomenonEntity::getFindTime, startDate)
                        .le(OperPhenomenonEntity::getFindTime, endDate)
                        .in(OperPhenomenonEntity::getCreateDept, deptIdList)
                        .eq(OperPhenomenonEntity::getFinder, taskReportVO.getUserId())
                        .eq(OperPhenomenonEntity::getTypeCode, DefectConstant.DefectSourceEnum.XJ.getStatus()));
                taskReportVO.setFindProblemCount((long) operPhenomenonEntityList.size());
            });
        }
    }

    /**
     * Builds two summaries from the stored section lists. The internal text has items 1–6: duty,
     * maintenance, inspection, repair, phenomena/defects and robot inspection. The external text
     * has items 1–3, with item 2 being one sentence that gathers the task counts and the problem
     * total. Duty and robot figures come from two extra queries on the same params.
     */
    private void getStationReportConclusion(StationReportAllVO stationReportAllVo, Map<String, Object> params) {
        List<Map<String, Object>> dutyConclusion = iImsDutyMainService.getDutyConclusion(params);
        Map<String, Object> robotConclusion = inspectRobotTaskClient.getRobotConclusion(params);
        StringBuffer conclusion = new StringBuffer("本月电站工作小结：\r\n");
        StringBuffer outsideConclusion = new StringBuffer("本月电站工作小结：\r\n");
        //  现象总数
        //值班阶段发现现象
        int dutyPhenomenonNum = stationReportAllVo.getDutyReportVOList().stream().filter(vo -> Func.isNotEmpty(vo.getFindProblemNum())).mapToInt(
                DutyReportVO::getFindProblemNum
        ).sum();
        // Only the first row of the duty query is read, and its values are looked up by the column
        // names defined in ColumnEnum.
        if (CollectionUtil.isEmpty(dutyConclusion) || dutyConclusion.size() == 0) {
            outsideConclusion.append("1、本月无值班任务；\r\n");
            conclusion.append("1、本月无值班任务；\r\n");
        } else {
            outsideConclusion.append("1、").append(dutyConclusion.get(0).get(ColumnEnum.duty_conclusion_class_col.getColumnName())).append("个班组；").
                    append("值班").append(dutyConclusion.get(0).get(ColumnEnum.duty_conclusion_date_col.getColumnName())).append("天；\r\n");
            conclusion.append("1、").append("值班").append(dutyConclusion.get(0).get(ColumnEnum.duty_conclusion_date_col.getColumnName())).append("天，").append("正常交接班").
                    append(dutyConclusion.get(0).get(ColumnEnum.duty_conclusion_intime_col.getColumnName())).append("次，").
                    append("延迟交接班").append(dutyConclusion.get(0).get(ColumnEnum.duty_conclusion_delay_col.getColumnName())).append("次；\r\n");
        }
        // The clauses appended to outsideConclusion below are all continuations of this item 2.
        outsideConclusion.append("2、").append("本月任务情况：");

        List<MaintenanceReportVO> maintenanceReportVOList = stationReportAllVo.getMaintenanceReportVOList();
        int completeTaskNum = maintenanceReportVOList.stream().filter(vo -> Func.isNotEmpty(vo.getCompleteNum())).mapToInt(MaintenanceReportVO::getCompleteNum).sum();
        int incompleteTaskNum = maintenanceReportVOList.stream().filter(vo -> Func.isNotEmpty(vo.getIncompleteNum())).mapToInt(MaintenanceReportVO::getIncompleteNum).sum();
        int maintenancePhenomenonNum = maintenanceReportVOList.stream().filter(vo -> Func.isNotEmpty(vo.getFindProblemNum())).mapToInt(MaintenanceReportVO::getFindProblemNum).sum();

        // A section counts as having no tasks only when both sums are zero, and both texts then
        // say so.
        if (completeTaskNum == 0 && incompleteTaskNum == 0) {
            outsideConclusion.append("无日常维护任务，");
            conclusion.append("2、无日常维护任务;\r\n");
        } else {
            outsideConclusion.append(completeTaskNum + incompleteTaskNum).append("个日常维护任务，");
            String maintenanceTaskConclusion = "2、%s个日常维护任务，已执行%s个任务，完成率%s%%";
            // The else branch ensures a non-zero total for non-negative counts. For example, 3
            // completed and 1 incomplete give 3 / 4 * 100 = 75.00, which %s prints as 75.0, and
            // "%%" becomes a literal %.
            Double completeRate = new BigDecimal(completeTaskNum / (double) (completeTaskNum + incompleteTaskNum) * 100).setScale(2, RoundingMode.HALF_UP).doubleValue();
            conclusion.append(String.format(maintenanceTaskConclusion, completeTaskNum + incompleteTaskNum, completeTaskNum, completeRate)).append("；\r\n");
        }
        List<TaskReportVO> inspectReportVOList = stationReportAllVo.getInspectReportVOList();
        int completeInspectTaskNum = inspectReportVOList.stream().filter(vo -> Func.isNotEmpty(vo.getCompleteNum())).mapToInt(TaskReportVO::getCompleteNum).sum();
        int incompleteInspectTaskNum = inspectReportVOList.stream().filter(vo -> Func.isNotEmpty(vo.getIncompleteNum())).mapToInt(TaskReportVO::getIncompleteNum).sum();
        // findProblemCount is a Long that fillInspectProblem set, so it is narrowed to int for the
        // sum.
        int inspectPhenomenonNum = inspectReportVOList.stream().filter(vo -> Func.isNotEmpty(vo.getFindProblemCount())).mapToInt(vo -> vo.getFindProblemCount().intValue()).sum();
        if (completeInspectTaskNum == 0 && incompleteInspectTaskNum == 0) {
            outsideConclusion.append("无巡检任务，");
            conclusion.append("3、无巡检任务;\r\n");
        } else {
            outsideConclusion.append(completeInspectTaskNum + incompleteInspectTaskNum).append("个巡检任务,");
            String inspectTaskConclusion = "3、%s个巡检任务,已执行%s个巡检任务。共发现%s个问题";
            // The internal inspection line reports total tasks, completed tasks and the phenomenon
            // count taken from fillInspectProblem.
            conclusion.append(String.format(inspectTaskConclusion, completeInspectTaskNum + incompleteInspectTaskNum, completeInspectTaskNum, inspectPhenomenonNum)).append("；\r\n");
        }
        List<AccessReportVO> accessReportVOList = stationReportAllVo.getAccessReportVOList();
        int completeAccessTaskNum = accessReportVOList.stream().filter(vo -> Func.isNotEmpty(vo.getCompleteNum())).mapToInt(AccessReportVO::getCompleteNum).sum();
        int incompleteAccessTaskNum = accessReportVOList.stream().filter(vo -> Func.isNotEmpty(vo.getIncompleteNum())).mapToInt(AccessReportVO::getIncompleteNum).sum();
        // Repair phenomena come from the counts that AccessReportVO already carries.
        int accessPhenomenonNum = accessReportVOList.stream().filter(vo -> Func.isNotEmpty(vo.getFindProblemCount())).mapToInt(AccessReportVO::getFindProblemCount).sum();
        if (completeAccessTaskNum == 0 && incompleteAccessTaskNum == 0) {
            outsideConclusion.append("无检修任务。");
            conclusion.append("4、无检修任务;\r\n");
        } else {
            outsideConclusion.append(completeAccessTaskNum + incompleteAccessTaskNum).append("个检修任务。");
            String accessTaskConclusion = "4、执行%s个检修任务，完成%s个任务，共发现%s现象";
            conclusion.append(String.format(accessTaskConclusion, completeAccessTaskNum + incompleteAccessTaskNum, completeAccessTaskNum, accessPhenomenonNum)).append("；\r\n");
        }

        // The total adds the duty, maintenance, repair and inspection phenomenon counts. In the
        // internal text it is followed by the number of defect records for the month.
        int problemNum = dutyPhenomenonNum + maintenancePhenomenonNum + accessPhenomenonNum + inspectPhenomenonNum;
        if (problemNum == 0) {
            outsideConclusion.append("本月未发现现象。\r\n");
            conclusion.append("5、").append("本月未发现现象;\r\n");
        } else {
            outsideConclusion.append("共发现".concat(String.valueOf(problemNum)).concat("问题；\r\n"));
            String phenomenonConclusion = "5、本月发现%s个现象，发现了%s个缺陷";
            conclusion.append(String.format(phenomenonConclusion, problemNum, stationReportAllVo.getDefectReportsVOList().size())).append(";\r\n");

        }
        // A missing robot result, or a missing ROBOT_TASK_HOURS value, counts as no robot
        // inspection. The external text numbers this item 3 and the internal text numbers it 6.
        if (CollectionUtil.isEmpty(robotConclusion) || ObjectUtil.isEmpty(robotConclusion.get("ROBOT_TASK_HOURS"))) {
            outsideConclusion.append("3、本月无机器人巡检任务;\r\n");
            conclusion.append("6、本月无机器人巡检任务;\n");
        } else {
            outsideConclusion.append("3、本月机器人巡检").append(robotConclusion.get("ROBOT_TASK_HOURS") == null ? "0" : robotConclusion.get("ROBOT_TASK_HOURS")).
                    append("小时，执行").append(robotConclusion.get("ROBOT_TASK_NUM") == null ? "0" : robotConclusion.get("ROBOT_TASK_NUM")).
                    append("个巡检任务;\r\n");
            // Each optional robot figure adds its clause only when present. The last Optional also
            // supplies the line ending, so the line is closed whether or not the incomplete count
            // exists.
            conclusion.append("6、本月机器人巡检").append(robotConclusion.get("ROBOT_TASK_HOURS")).append("小时").
                    append(Optional.ofNullable(robotConclusion.get("ROBOT_TASK_NUM")).map(o -> "，执行".concat(o.toString().concat("个巡检任务"))).orElse("")).
                    append(Optional.ofNullable(robotConclusion.get("ROBOT_TASK_COMPLETE")).map(o -> "，有".concat(o.toString()).concat("个任务运行正常")).orElse("")).
                    append(Optional.ofNullable(robotConclusion.get("ROBOT_TASK_INCOMPLETE")).map(o -> "，有".concat(o.toString()).concat("任务未执行;\r\n")).orElse(";\r\n"));
        }
        // Both texts are kept, and fillConclusion writes the one that matches the export type.
        stationReportAllVo.setStationInsideConclusion(conclusion.toString());
        stationReportAllVo.setStationOutsideConclusion(outsideConclusion.toString());
    }

}
