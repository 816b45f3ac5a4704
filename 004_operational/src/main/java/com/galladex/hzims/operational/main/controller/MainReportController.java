/*
 * Serves two home-page reports that turn a start and end date into per-day counts. Each handler
 * parses both dates as whole days and pushes the end forward one day so the end date is covered.
 * It loads matching records and groups them by formatted day. It then walks day by day from the
 * start to fill a sorted map, giving days without records an empty report. The defect report
 * counts defects and finished ones; the operational report merges maintenance, access and
 * inspection tasks into one list tagged 1, 2 and 3 before counting each kind.
 */
package com.galladex.hzims.operational.main.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.operational.defect.constants.DefectConstant;
import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.service.IOperDefectService;
import com.galladex.hzims.operational.main.bo.OperationalReportBO;
import com.galladex.hzims.operational.main.vo.DefectReportVO;
import com.galladex.hzims.operational.main.vo.OperationalReportVO;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;
import com.galladex.hzinfo.inspect.task.TaskContants;
import com.galladex.hzinfo.inspect.task.feign.IInspectTaskClient;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.apache.commons.lang.StringUtils;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "首页报表", tags = "首页报表")
@RequestMapping("/main/report")
@RestController
@AllArgsConstructor
public class MainReportController extends BladeController {

    private final IInspectTaskClient inspectTaskClient;
    private final IOperDefectService defectService;
    private final IOperMaintenanceTaskService maintenanceTaskService;
    private final IOperAccessTaskService accessTaskService;

    /**
     * Returns a map from day string to total and finished defect counts, with one key for each day
     * from startDate through endDate, or an empty map when no defect falls in the range.
     */
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "缺陷报表")
    @GetMapping(value = "/defect")
    public R<Map<String, DefectReportVO>> defect(@RequestParam String startDate,
                                                 @RequestParam String endDate) {
        Date startTime = DateUtil.parse(startDate, DateUtil.PATTERN_DATE);
        // Adding one day lets the window reach the end of endDate; with startDate equal to endDate
        // the window spans exactly that one day.
        Date endTime = DateUtil.plusDays(DateUtil.parse(endDate, DateUtil.PATTERN_DATE), 1);
        List<OperDefectEntity> list = defectService.list(new LambdaQueryWrapper<OperDefectEntity>() {{
            gt(OperDefectEntity::getCreateTime, startTime);
            le(OperDefectEntity::getCreateTime, endTime);
        }});
        // With no defects the response is an empty map, not one zero entry per day.
        if (CollectionUtil.isEmpty(list)) {
            return R.data(new HashMap<>());
        }
        // The grouping key must be the same formatDate string the loop below builds for each day,
        // or days with records would look empty.
        Map<String, List<OperDefectEntity>> map = list.stream().collect(Collectors.groupingBy(o -> DateUtil.formatDate(o.getCreateTime())));
        // A TreeMap returns the day keys in sorted key order rather than hash order.
        Map<String, DefectReportVO> data = new TreeMap<>();
        Date date = DateUtil.plusDays(startTime, 0);
        // The cursor starts at startTime and advances one day per pass until it reaches endTime,
        // so a three-day range yields three keys.
        do {
            String key = DateUtil.formatDate(date);
            if (!map.containsKey(key)) {
                data.put(key, new DefectReportVO());
            } else {
                final int total = map.get(key).size();
                // Counts defects whose handle status equals the finish status and narrows the long
                // count to int, e.g. 4 defects with 3 finished give total 4 and finish 3.
                final long finish = map.get(key).stream().filter(o -> DefectConstant.HandlerStatusEnum.FINISH_STATUS.getStatus().equals(o.getHandleStatus())).count();
                data.put(key, new DefectReportVO() {{
                    setTotal(total);
                    setFinish(Long.valueOf(finish).intValue());
                }});
            }
            date = DateUtil.plusDays(date, 1);
        } while (date.before(endTime));

        return R.data(data);
    }

    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "运维报表(日常维护、巡检、检修)")
    @GetMapping(value = "/operational")
    public R<Map<String, OperationalReportVO>> operational(@RequestParam String startDate,
                                                           @RequestParam String endDate) {
        Date startTime = DateUtil.parse(startDate, DateUtil.PATTERN_DATE);
        Date endTime = DateUtil.plusDays(DateUtil.parse(endDate, DateUtil.PATTERN_DATE), 1);

        List<OperationalReportBO> list = new ArrayList<>();

        // Maintenance tasks are filtered by dispose time over the half-open window from startTime
        // up to endTime, and count as finished when status is 5.
        maintenanceTaskService.list(new LambdaQueryWrapper<OperMaintenanceTaskEntity>() {{
            // 使用处置时间
            ge(OperMaintenanceTaskEntity::getDisposeTime, startTime);
            lt(OperMaintenanceTaskEntity::getDisposeTime, endTime);
        }}).forEach(o -> list.add(new OperationalReportBO() {{
            setType(1);
            setTaskTime(o.getDisposeTime());
            setIsFinish(o.getStatus() == 5);
        }}));

        // Access tasks use plan start time over the same window and count as finished when status
        // is 4.
        accessTaskService.list(new LambdaQueryWrapper<OperAccessTaskEntity>() {{
            ge(OperAccessTaskEntity::getPlanStartTime, startTime);
            lt(OperAccessTaskEntity::getPlanStartTime, endTime);
        }}).forEach(o -> list.add(new OperationalReportBO() {{
            setType(2);
            setTaskTime(o.getPlanStartTime());
            setIsFinish(o.getStatus() == 4);
        }}));

        // Inspection tasks come from the remote inspect client, which takes the raw date strings
        // rather than the widened window; their plan start time is turned into a Date in the
        // server's default zone so it groups on the same day keys.
        inspectTaskClient.queryByPlanStartTime(startDate, endDate).forEach(o -> list.add(new OperationalReportBO() {{
            setType(3);
            setTaskTime(Date.from(o.getPlanStartTime().atZone(ZoneId.systemDefault()).toInstant()));
            setIsFinish(StringUtils.equals(o.getStatus().toString(), TaskContants.TaskStatusEnum.FINISH_STATUS.getStatus()));
        }}));

        // Only when all three sources are empty does the response fall back to an empty map.
        if (CollectionUtil.isEmpty(list)) {
            return R.data(new HashMap<>());
        }
        // The type codes set above (1 maintenance, 2 access, 3 inspection) are what the per-day
        // filters below count by.
        Map<String, List<OperationalReportBO>> map = list.stream().collect(Collectors.groupingBy(o -> DateUtil.formatDate(o.getTaskTime())));
        Map<String, OperationalReportVO> data = new TreeMap<>();
        Date date = DateUtil.plusDays(startTime, 0);
        do {
            String key = DateUtil.formatDate(date);
            if (!map.containsKey(key)) {
                data.put(key, new OperationalReportVO());
            } else {
                // For example, a day with two maintenance tasks, one finished, and one unfinished
                // inspection gives total 3, maintenanceTotal 2, maintenanceFinish 1, inspectTotal
                // 1, inspectFinish 0 and zero access counts.
                data.put(key, new OperationalReportVO() {{
                    setTotal(map.get(key).size());
                    setAccessTotal(Long.valueOf(map.get(key).stream().filter(o -> o.getType() == 2).count()).intValue());
                    setAccessFinish(Long.valueOf(map.get(key).stream().filter(o -> o.getIsFinish() && o.getType() == 2).count()).intValue());
                    setMaintenanceTotal(Long.valueOf(map.get(key).stream().filter(o -> o.getType() == 1).count()).intValue());
                    setMaintenanceFinish(Long.valueOf(map.get(key).stream().filter(o -> o.getIsFinish() && o.getType() == 1).count()).intValue());
                    setInspectTotal(Long.valueOf(map.get(key).stream().filter(o -> o.getType() == 3).count()).intValue());
                    setInspectFinish(Long.valueOf(map.get(key).stream().filter(o -> o.getIsFinish() && o.getType() == 3).count()).intValue());
                }});
            }
            date = DateUtil.plusDays(date, 1);
        } while (date.before(endTime));

        return R.data(data);
    }
}
