/*
 * Assembles the station operations monthly report for a department and its child departments over
 * a date range. getStationMonthReport builds the department id list, then submits eight
 * independent tasks to a shared static pool, each filling one section of a single
 * StationReportAllVO. A CountDownLatch sized by POOL_QUANTITY holds the caller until every task
 * has finished. getPowerGeneration and getIntelligentDiagnosis both map department ids to stations
 * before asking for per-station data. exportTaskMonthReport derives the month's first and last
 * days, names an Excel template and gathers the report data for that range.
 */
package com.galladex.hzims.operational.report.service.impl;

import cn.afterturn.easypoi.excel.entity.TemplateExportParams;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.google.common.collect.Lists;
import com.galladex.hzims.common.utils.DateUtil;
import com.galladex.hzims.fdp.dto.StatisticStatusDTO;
import com.galladex.hzims.fdp.feign.IFdpDiagnoseClient;
import com.galladex.hzims.fdp.vo.StatisticStatusVO;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.operational.defect.service.IOperDefectService;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.main.service.IMainSystemMonitoringService;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;
import com.galladex.hzims.operational.report.service.ITaskMonthService;
import com.galladex.hzims.operational.report.vo.AccessReportVO;
import com.galladex.hzims.operational.report.vo.DefectReportsVO;
import com.galladex.hzims.operational.report.vo.DutyReportVO;
import com.galladex.hzims.operational.report.vo.MaintenanceReportVO;
import com.galladex.hzims.operational.report.vo.StationReportAllVO;
import com.galladex.hzims.operational.report.vo.StationReportVO;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.ticket.allTicket.fegin.ITicketInfoAllClient;
import com.galladex.hzinfo.inspect.task.feign.IInspectTaskReportClient;
import com.galladex.hzinfo.inspect.task.vo.TaskReportVO;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springframework.stereotype.Service;

/**
 * 站运维月度报表
 */

@Slf4j
@AllArgsConstructor
@Service
public class TaskMonthServiceImpl implements ITaskMonthService {

    private final ISysClient sysClient;

    private final IMainSystemMonitoringService mainSystemMonitoringService;

    private final IStationService stationService;

    private final IImsDutyMainService iImsDutyMainService;

    private final IOperMaintenanceTaskService maintenanceTaskService;

    private final IOperAccessTaskService accessTaskService;

    private final IOperDefectService operDefectService;

    private final ITicketInfoAllClient ticketInfoAllClient;

    private final IInspectTaskReportClient inspectTaskReportClient;

    private final IFdpDiagnoseClient diagnoseClient;

    /**
     * Must equal the number of tasks submitted in getStationMonthReport, which is eight. A smaller
     * value lets await return early; a larger one keeps it waiting forever.
     */
    private final int POOL_QUANTITY = 8;

    /**
     * One pool serves every call and every request. With seven threads, the eighth task of a
     * report waits in the queue until a thread frees, and reports built at the same time compete
     * for the same threads.
     */
    private static ExecutorService executorService = Executors.newFixedThreadPool(7);

    /**
     * 导出站部运维月报报表
     * @param month
     */
    @Override
    public void exportTaskMonthReport(String month, String deptId) {
        // 1 、获取指定月的第一天和最后一天
        LocalDate startDate = DateUtil.getFirstDayByYearMonth(month);
        LocalDate endDate = DateUtil.getLastDayByYearMonth(month);
        /**
         * 2 、构建TemplateExportParams对象，指定模板路径
         */
        TemplateExportParams templateExportParams = new TemplateExportParams("files/运维月度报表.xlsx");
        /**
         * 3、 构建数据
         */
        StationReportAllVO stationMonthReport = getStationMonthReport(startDate, endDate, deptId);
    }

    /**
     * 获取站运维月报数据
     * @param startDate
     * @param endDate
     * @param deptId
     * @return
     */
    @Override
    public StationReportAllVO getStationMonthReport(LocalDate startDate, LocalDate endDate, String deptId) {
        StationReportAllVO reportVO = new StationReportAllVO();
        // Created per call so each report waits only for its own eight tasks.
        CountDownLatch countDownLatch = new CountDownLatch(POOL_QUANTITY);
        List<Long> deptList = Lists.newArrayList();
        // Long.parseLong throws NumberFormatException for a non-numeric deptId. The requested
        // department itself always comes first, followed by its children when that lookup
        // succeeds; a failed or empty child lookup leaves just the one id.
        deptList.add(Long.parseLong(deptId));
        R<List<Dept>> deptListR = sysClient.getDeptChild(Long.parseLong(deptId));
        if (deptListR.isSuccess() && CollectionUtil.isNotEmpty(deptListR.getData())) {
            deptList.addAll(deptListR.getData().stream().map(Dept::getId).collect(Collectors.toList()));
        }
        // 巡视查询参数
        Map<String, Object> params = new HashMap<>(3);
        // These parameters go only to the inspection client; the other tasks take the dates and
        // deptList directly.
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("dept", deptList);
        // 发电情况
        executorService.execute(() -> {
            try {
                // The generation section is keyed by year-month rather than by the two dates, so a
                // range that spans months uses only the start date's month.
                List<StationReportVO> stationReportVOList = getPowerGeneration(YearMonth.of(startDate.getYear(),
                        startDate.getMonth()).toString(), deptList);
                reportVO.setStationReportVOList(stationReportVOList);
            } finally {
                // Counting down in finally means a task that throws still releases the latch,
                // leaving its section unset instead of blocking the caller forever.
                countDownLatch.countDown();
            }
        });
        // 值班情况
        executorService.execute(() -> {
            try {
                List<DutyReportVO> dutyReportVOList = iImsDutyMainService.getDutyMainStatisticsByClassId(startDate,
                        endDate, deptList);
                reportVO.setDutyReportVOList(dutyReportVOList);
            } finally {
                countDownLatch.countDown();
            }
        });

        // 维护情况
        executorService.execute(() -> {
            try {
                List<MaintenanceReportVO> maintenanceList = maintenanceTaskService.getMaintenanceStatisticsByDisposer(startDate, endDate, deptList);
                reportVO.setMaintenanceReportVOList(maintenanceList);
            } finally {
                countDownLatch.countDown();
            }
        });
        // 验收情况
        executorService.execute(() -> {
            try {
                List<AccessReportVO> accessList = accessTaskService.getAccessTaskByDisposer(startDate, endDate, deptList);
                reportVO.setAccessReportVOList(accessList);
            } finally {
                countDownLatch.countDown();
            }
        });

        // 缺陷情况
        executorService.execute(() -> {
            try {
                List<DefectReportsVO> defectList = operDefectService.getFaultByFaultCode(startDate, endDate, deptList);
                reportVO.setDefectReportsVOList(defectList);
            } finally {
                countDownLatch.countDown();
            }
        });
        // 两票情况
        executorService.execute(() -> {
            try {
                log.info("两票统计！");
            } finally {
                countDownLatch.countDown();
            }
        });
        // 巡视情况
        executorService.execute(() -> {
            try {
                List<TaskReportVO> taskReportVOS = inspectTaskReportClient.getInspectTaskReport(params);
                reportVO.setInspectReportVOList(taskReportVOS);
            } finally {
                countDownLatch.countDown();
            }
        });
        // 缺陷诊断-智能诊断
        executorService.execute(() -> {
            try {
                Map<String, List<StatisticStatusVO>> intelligentDiagnosis = getIntelligentDiagnosis(startDate, endDate, deptList);
                reportVO.setStatisticStatusVOList(intelligentDiagnosis);
            } finally {
                countDownLatch.countDown();
            }
        });
        try {
            // Once await returns, every task's write to reportVO is visible here, because each
            // countDown happens-before a successful await.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // On interruption the interrupt flag is restored and the report is returned as far as
            // it has been filled.
            Thread.currentThread().interrupt();
        }
        return reportVO;
    }

    /**
     * Finds stations whose referenced department is in deptIdList and concatenates each station's
     * generation rows for the month, in station order; with no matching stations the list is
     * empty.
     */
    public List<StationReportVO> getPowerGeneration(String yearMonth, List<Long> deptIdList) {
        List<StationReportVO> result = Lists.newArrayList();
        List<StationEntity> stationEntityList = stationService.list(new LambdaQueryWrapper<StationEntity>() {{
            in(StationEntity::getRefDept, deptIdList);
        }});

        if (CollectionUtil.isNotEmpty(stationEntityList)) {
            List<StationReportVO> stationReportVOList = stationEntityList.stream().map(StationEntity::getCode)
                    .map(stationCode -> mainSystemMonitoringService.getElectricSituation(yearMonth, stationCode))
                    .flatMap(Collection::stream).collect(Collectors.toList());
            result.addAll(stationReportVOList);
        }
        return result;
    }

    /**
     * Results are keyed by station code. An empty map is returned when no stations match or the
     * diagnosis call fails.
     */
    public Map<String, List<StatisticStatusVO>> getIntelligentDiagnosis(LocalDate startDate, LocalDate endDate, List<Long> deptIdList) {
        Map<String, List<StatisticStatusVO>> result = new HashMap<>();
        // 诊断接口需要传入站code，现根据部门id反查所有站点
        List<StationEntity> stationEntityList = stationService.list(new LambdaQueryWrapper<StationEntity>() {{
            in(StationEntity::getRefDept, deptIdList);
        }});
        if (CollectionUtil.isEmpty(stationEntityList)) {
            return result;
        }
        // 获取智能诊断数据
        StatisticStatusDTO statisticStatusDTO = new StatisticStatusDTO();
        List<String> stationIds = stationEntityList.stream().map(StationEntity::getCode).collect(Collectors.toList());
        // Sizing the array to the list lets toArray fill it in place instead of allocating
        // another.
        String[] stationArray = new String[stationIds.size()];
        statisticStatusDTO.setStationIds(stationIds.toArray(stationArray));
        statisticStatusDTO.setThreshold(0.3f);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // The range runs from 00:00:00 on startDate to 23:59:59 on endDate, because the yyyy-MM-dd
        // HH:mm:ss pattern drops the fraction of LocalTime.MAX.
        statisticStatusDTO.setStart(formatter.format(LocalDateTime.of(startDate, LocalTime.MIN)));
        statisticStatusDTO.setEnd(formatter.format(LocalDateTime.of(endDate, LocalTime.MAX)));
        R<Map<String, List<StatisticStatusVO>>> diagnoseResult = diagnoseClient.getStatisticStatus(statisticStatusDTO);
        if (diagnoseResult.isSuccess()) {
            Map<String, List<StatisticStatusVO>> data = diagnoseResult.getData();
            // 取按类别统计状态数量前五条
            data.forEach((stationCode,list)->{
                // Each station's list is cut to its first five entries; for example, eight entries
                // become entries one to five. Replacing the value of an existing key is not a
                // structural change, so the iteration carries on.
                list = list.size() > 5 ? list.subList(0 ,5) : list ;
                data.put(stationCode, list);
            });
            // The client's own map, with its trimmed lists, is returned rather than result.
            return data;
        }
        return result;
    }
}
