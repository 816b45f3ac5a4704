/*
 * Generates station month reports for each department returned by IDeptService.getDeptList, either
 * as the XXL-JOB handler stationMonthReport or when called from the controller. For a department
 * with no type 1 record for the month, it builds a StationReportAllVO on a new single-thread
 * executor, serializes it and adds the entity to a shared list. The loop waits for that executor
 * to finish before going on. All collected entities are saved in one saveBatch after the loop, so
 * an exception thrown in the loop itself means nothing from the run is stored.
 */
package com.galladex.hzims.operational.report.schedule;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.operational.report.entity.OperMonthReportEntity;
import com.galladex.hzims.operational.report.service.IDeptService;
import com.galladex.hzims.operational.report.service.IMonthReportService;
import com.galladex.hzims.operational.report.service.IOperStationMonthReportService;
import com.galladex.hzims.operational.report.utils.ObjectHelper;
import com.galladex.hzims.operational.report.vo.StationReportAllVO;
import com.galladex.hzims.operational.station.service.IStationService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.io.IOException;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.vo.DeptVO;
import org.springframework.stereotype.Component;

/**
 * 电站月报生成
 */
@Component
@AllArgsConstructor
@Slf4j
public class OperStationCreateMonthReport {

    private final IStationService stationService;
    private final IOperStationMonthReportService operStationMonthReportService;
    private final IMonthReportService monthReportService;
    private final IDeptService deptService;


    /**
     *  Task 扫描
     * @param param 月份（yyyy-MM），为空时取上个月
     * @return ReturnT<String>
     * @throws IOException
     */
    @XxlJob("stationMonthReport")
    public ReturnT<String> execute(String param) throws IOException {
        // Same fallback as the personal job: a blank param gives the previous month in yyyy-MM
        // form.
        String yearAndMonth = StringUtil.isNotBlank(param)? param : YearMonth.now().minusMonths(1).toString();

        log.info("---{}月份电站月报开始生成---",yearAndMonth);
        List<DeptVO> deptVOList = deptService.getDeptList();

        // Filled from executor threads. Each task finishes before the next department starts,
        // because awaitTermination is called inside the loop, so at most one task adds to the list
        // at a time.
        List<OperMonthReportEntity> entityList = new ArrayList<>();
        for (DeptVO deptVO : deptVOList) {
            log.info("---{}机构---",deptVO.getDeptName());
            // Type 1 marks station reports, and stationCode is keyed by the department id,
            // matching what the task writes below.
            List<OperMonthReportEntity> operMonthReportEntityList = monthReportService.list(new LambdaQueryWrapper<OperMonthReportEntity>() {{
                eq(OperMonthReportEntity::getMonth, yearAndMonth);
                eq(OperMonthReportEntity::getType, "1");
                eq(OperMonthReportEntity::getStationCode, deptVO.getId());
            }});
            if(CollectionUtil.isEmpty(operMonthReportEntityList)){

                // A new executor is created for each department. The task runs on another thread,
                // but the loop blocks on it, so departments are still handled one after another.
                ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
                singleThreadExecutor.execute(() -> {
                    // An empty result adds nothing, and that department is tried again on a later
                    // run. An exception thrown inside the task stays on the executor thread and
                    // never reaches execute.
                    StationReportAllVO stationReportAllVO = operStationMonthReportService.getStationMonthReport(yearAndMonth, deptVO);
                    OperMonthReportEntity operMonthReportEntity;
                    if(ObjectUtil.isNotEmpty(stationReportAllVO)){
                        operMonthReportEntity = new OperMonthReportEntity();
                        operMonthReportEntity.setMonth(yearAndMonth);
                        operMonthReportEntity.setType("1");
                        // createDept takes the department id as a number, and stationCode takes
                        // the same id as text.
                        operMonthReportEntity.setCreateDept(deptVO.getId());
                        operMonthReportEntity.setStationCode(deptVO.getId().toString());
                        try {
                            operMonthReportEntity.setObject(ObjectHelper.obj2byte(stationReportAllVO));
                            entityList.add(operMonthReportEntity);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

                // shutdown lets the submitted task finish but accepts no new ones.
                // awaitTermination then waits with no practical time limit.
                singleThreadExecutor.shutdown();
                // 等待报表生成完成后再统一保存
                try {
                    singleThreadExecutor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag. The loop still continues, and this department's
                    // report may be missing from entityList.
                    Thread.currentThread().interrupt();
                }

            }else{
                log.info("该月{}已生成月报",deptVO.getDeptName());
            }

        }
        // Runs once after the loop, so reports built for earlier departments are stored only if
        // every department is processed without an exception escaping.
        monthReportService.saveBatch(entityList);
        log.info("---{}月份电站月报生成完成---",yearAndMonth);
        return new ReturnT<>("SUCCESS");
    }

}
