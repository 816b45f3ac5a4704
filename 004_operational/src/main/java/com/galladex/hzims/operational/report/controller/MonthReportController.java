/*
 * Serves month reports over HTTP. It runs the station and personal generation jobs by hand, reads
 * reports through IMonthReportService, and exports them through the station and personal report
 * services. Generation goes through the same job beans that XXL-JOB schedules, so manual and
 * scheduled runs share one path, including the skip-if-already-stored check. The controller keeps
 * no state of its own beyond the injected beans.
 */
package com.galladex.hzims.operational.report.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.report.schedule.OperPersonalCreateMonthReport;
import com.galladex.hzims.operational.report.schedule.OperStationCreateMonthReport;
import com.galladex.hzims.operational.report.service.IMonthReportService;
import com.galladex.hzims.operational.report.service.IOperPersonalMonthReportService;
import com.galladex.hzims.operational.report.service.IOperStationMonthReportService;
import com.galladex.hzims.operational.report.service.ITaskMonthService;
import com.galladex.hzims.operational.report.vo.PersonalMonthReportVO;
import com.galladex.hzims.operational.report.vo.StationReportAllVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import lombok.AllArgsConstructor;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springblade.system.user.feign.IUserClient;
import org.springblade.system.vo.DeptVO;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
@Api(value = "月报管理",tags = "月报管理")
@RequestMapping("/monthReport")
public class MonthReportController{

    private final IMonthReportService monthReportService;

    /**
     * These are the scheduled job beans themselves, injected so a manual trigger behaves exactly
     * like the timed run.
     */
    private final OperStationCreateMonthReport operStationCreateMonthReport;

    private final OperPersonalCreateMonthReport operPersonalCreateMonthReport;
    private final IOperStationMonthReportService operStationMonthReportService;

    private final IOperPersonalMonthReportService operPersonalMonthReportService;
    private final ITaskMonthService taskMonthService;
    private final ISysClient sysClient;

    private final IUserClient userClient;


    @GetMapping("/testGenerateStationMonthReport")
    public R testGenerateStationMonthReport(@RequestParam("yearAndMonth") String yearAndMonth) throws IOException {
        // The job replaces a blank month with the previous calendar month. It skips any department
        // that already has a type 1 record for that month, so repeat calls add only the missing
        // reports.
        operStationCreateMonthReport.execute(yearAndMonth);
        return R.success("执行完成");
    }

    @GetMapping("/testGeneratePersonalMonthReport")
    public R testGeneratePersonalMonthReport(@RequestParam("month") String month) throws IOException {
        // Runs the personal job for every operating-crew user of the configured tenant. Users who
        // already have a type 2 record for the month are left alone.
        operPersonalCreateMonthReport.execute(month);
        return R.success("执行完成");
    }



    @GetMapping("/getStationMonthReportByStationCode")
    @ApiOperation(value = "根据站点编码获取站点月报",notes = "根据站点编码获取站点月报")
    @ApiOperationSupport(order = 1)
    public R<StationReportAllVO> getStationMonthReportByStationCode(@RequestParam("deptId")Long deptId,
                                                                    @RequestParam("month")String month) throws Exception {
        // The report is looked up by department id and month. Whatever the service returns is
        // wrapped as-is.
        StationReportAllVO stationReportAllVO = monthReportService.getStationMonthReportByStationCode(deptId,month);
        return R.data(stationReportAllVO);
    }

    @GetMapping("/getPersonalMonthReport")
    @ApiOperation(value = "获取当前登录人个人月报",notes = "获取当前登录人个人月报")
    @ApiOperationSupport(order = 2)
    public R<PersonalMonthReportVO> getPersonalMonthReport(@RequestParam("month")String month) throws Exception {
        // Only the month is passed, so which user's report comes back is decided inside the
        // service.
        PersonalMonthReportVO personalMonthReportVO = monthReportService.getPersonalMonthReport(month);
        return R.data(personalMonthReportVO);
    }


    @GetMapping("/exportStationMonthReport")
    @ApiOperation(value = "导出站点月报",notes = "导出站点月报")
    @ApiOperationSupport(order = 3)
    public void exportStationMonthReport(@RequestParam("month")String month,
                                         @RequestParam("stationCode")String stationCode,
                                        @RequestParam("type")String type) throws UnsupportedEncodingException {
        // The endpoint returns nothing itself, so any output of the export has to be produced by
        // the service call.
        operStationMonthReportService.exportStationMonthReport(month,stationCode,type);
    }


    @GetMapping("/exportPersonalMonthReport")
    @ApiOperation(value = "导出个人月报",notes = "导出个人月报")
    @ApiOperationSupport(order = 4)
    public void exportPersonalMonthReport(@RequestParam("month")String month)  {
        operPersonalMonthReportService.exportPersonalMonthReport(month);
    }

    @GetMapping("/getStationMonthReport")
    @ApiOperation(value = "按机构获取月报测试",notes = "按机构获取月报测试")
    @ApiOperationSupport(order = 5)
    public R<StationReportAllVO> getStationMonthReport(@RequestParam("yearAndMonth") String yearAndMonth,
                                                       @RequestParam("deptId")Long deptId){

        // The department is fetched through the system Feign client and copied into a DeptVO, the
        // same type the station job passes for each department. This builds a report on demand
        // instead of reading a stored one.
        R<Dept> deptR = sysClient.getDept(deptId);

        return R.data(operStationMonthReportService.getStationMonthReport(yearAndMonth, BeanUtil.copy(deptR.getData(),DeptVO.class)));
    }


    @GetMapping("/test")
    public R test(@RequestParam("deptId")Long deptId){

        try {
            // Always runs the station job for 2021-12 and does not read deptId. On an exception
            // the stack trace is printed and null is returned.
            operStationCreateMonthReport.execute("2021-12");
            return R.success("成功");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
