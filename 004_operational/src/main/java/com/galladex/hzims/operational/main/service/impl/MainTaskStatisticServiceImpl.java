/*
 * Computes dashboard statistics for operational work: counts and completion rates of routine
 * maintenance tasks, access tasks, defects, defect phenomena, work tickets and operate tickets.
 * Local services are queried through MyBatis-Plus lambda wrappers bounded by a time window and, in
 * most public methods, by a set of creating departments, while ticket data comes from a remote
 * client whose answers are R wrappers. Methods tied to the current year or month build their
 * window from the first day at midnight up to the current instant. getMainTaskMonthCount runs five
 * private helpers on a short-lived thread pool, gathers their DTOs into a synchronized list and
 * waits on a latch before answering.
 */
package com.galladex.hzims.operational.main.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.google.common.collect.Lists;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.service.IOperDefectService;
import com.galladex.hzims.operational.defect.service.IOperPhenomenonService;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.duty.vo.DutyMainInfoVo;
import com.galladex.hzims.operational.main.constant.MainEnumConstants;
import com.galladex.hzims.operational.main.dto.MainTaskStatisticDTO;
import com.galladex.hzims.operational.main.service.IMainTaskStatisticService;
import com.galladex.hzims.operational.main.vo.MaintainVo;
import com.galladex.hzims.operational.main.vo.OverhaulVo;
import com.galladex.hzims.operational.main.vo.ShortagesVo;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;
import com.galladex.hzims.ticket.constants.TicketConstants;
import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketPrincipalChangeEntity;
import com.galladex.hzims.ticket.workTicket.feign.ITicketInfoClient;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.stereotype.Service;

@Slf4j
@AllArgsConstructor
@Service
public class MainTaskStatisticServiceImpl implements IMainTaskStatisticService {
    private final IOperMaintenanceTaskService maintenanceTaskService;

    private final IOperAccessTaskService accessTaskService;

    private final IOperDefectService defectService;

    private final IOperPhenomenonService phenomenonService;

    /**
     * Remote ticket client; every call returns an R wrapper whose success flag is checked before
     * its data is read.
     */
    private final ITicketInfoClient ticketInfoClient;

    /**
     * Supplies the duty period covering the current time, which bounds the ticket counts in
     * getCurrentDutyTicketCount.
     */
    private final IImsDutyMainService dutyService;

    /**
     * Sizes the latch in getMainTaskMonthCount, so it must equal the number of tasks submitted
     * there (five); more would make await block, fewer would let it return early. The pool size is
     * a separate literal.
     */
    private static final int POOL_QUANTITY = 5;

    /**
     * 获取当前时间当前值班票统计情况(工作票，操作票，工作票移交)
     *
     * @return
     */
    @Override
    public R<Map<String, Object>> getCurrentDutyTicketCount() {
        // Holds up to three keys, workTicket, operateTicket and moveTicket; a key is left out when
        // its remote call fails rather than being set to 0.
        Map<String, Object> result = new HashMap<>();
        // 获取当前时间的值班
        List<DutyMainInfoVo> dutyList = dutyService.getDutyDurationDate();
        if (CollectionUtil.isNotEmpty(dutyList)) {
            // Only the first duty returned is used; its start and end bound all three ticket
            // queries.
            DutyMainInfoVo dutyMainInfoVo = dutyList.get(0);
            // Both bounds are formatted as text because the ticket client takes timestamp strings.
            String startDate = DateUtil.format(dutyMainInfoVo.getStartDate(), "yyyy-MM-dd HH:mm:ss");
            String endDate = DateUtil.format(dutyMainInfoVo.getEndDate(), "yyyy-MM-dd HH:mm:ss");
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            // 查询时间段内的工作票
            R<List<WorkTicketInfoEntity>> workTicketResult = ticketInfoClient.getWorkTicketByTime(startDate, endDate);
            // A failed call leaves the key out, while a successful call with null or empty data is
            // counted as 0.
            if (workTicketResult.isSuccess()) {
                result.put("workTicket", CollectionUtil.isNotEmpty(workTicketResult.getData()) ? workTicketResult.getData().size() : 0);
            }
            // 查询时间段内的操作票
            R<List<StandardTicketInfoEntity>> operateTicketResult = ticketInfoClient.getOperateTicketByTime(startDate, endDate);
            if(operateTicketResult.isSuccess()){
                result.put("operateTicket", CollectionUtil.isNotEmpty(operateTicketResult.getData()) ? operateTicketResult.getData().size() : 0);
            }
            // 查询时间段内的工作票移交
            R<List<WorkTicketPrincipalChangeEntity>> moveTicketResult = ticketInfoClient.getWorkTicketTransfer(startDate, endDate);
            if(moveTicketResult.isSuccess()){
                result.put("moveTicket", CollectionUtil.isNotEmpty(moveTicketResult.getData()) ? moveTicketResult.getData().size() : 0);
            }

            // Returned even if all three calls failed, in which case the map is empty.
            return R.data(result);
        }

        // With no current duty the answer is a success carrying only a message and no map.
        return R.success("未获取到当班信息");
    }

    /**
     * 统计本年度部门下的日常维护任务数
     *
     * @param departList
     * @return
     */
    @Override
    public Integer getRoutineMaintenanceCount(List<Long> departList) {
        // An empty department list returns 0 without querying.
        if (CollectionUtil.isEmpty(departList)) return 0;

        // The window starts on the first day of the current year at 00:00 and ends now; ge and le
        // make both ends inclusive.
        LocalDate firstDay = LocalDate.now().withDayOfYear(1);

        LocalDateTime firstDateTime = LocalDateTime.of(firstDay, LocalTime.MIN);

        LocalDateTime now = LocalDateTime.now();

        // Filters on dispose time, not creation time; whole entities are loaded only to take the
        // list size.
        List<OperMaintenanceTaskEntity> mTaskList = maintenanceTaskService.list(new LambdaQueryWrapper<OperMaintenanceTaskEntity>() {
            {
                ge(OperMaintenanceTaskEntity::getDisposeTime, firstDateTime);
                le(OperMaintenanceTaskEntity::getDisposeTime, now);
                in(BaseEntity::getCreateDept, departList);
            }
        });
        if (CollectionUtil.isEmpty(mTaskList)) return 0;

        return mTaskList.size();
    }


    /**
     * 统计本年度部门下的检修任务数
     *
     * @param departList
     * @return
     */
    @Override
    public Integer getMaintenanceTasksCount(List<Long> departList) {
        // An empty department list returns 0 without querying.
        if (CollectionUtil.isEmpty(departList)) return 0;

        LocalDate firstDay = LocalDate.now().withDayOfYear(1);

        LocalDateTime firstDateTime = LocalDateTime.of(firstDay, LocalTime.MIN);

        LocalDateTime now = LocalDateTime.now();

        // Counts access tasks whose planned start falls between the start of the year and now, for
        // the given departments.
        List<OperAccessTaskEntity> aTaskList = accessTaskService.list(new LambdaQueryWrapper<OperAccessTaskEntity>() {
            {
                ge(OperAccessTaskEntity::getPlanStartTime, firstDateTime);
                le(OperAccessTaskEntity::getPlanStartTime, now);
                in(BaseEntity::getCreateDept, departList);
            }
        });

        if (CollectionUtil.isEmpty(aTaskList)) return 0;

        return aTaskList.size();
    }

    /**
     * 缺陷处理完成率
     *
     * @param departList
     * @return
     */
    @Override
    public String getDeletionRate(List<Long> departList) {
        // An empty department list yields "100", while an empty result below yields "0", so
        // callers see different strings for the two empty cases.
        if (CollectionUtil.isEmpty(departList)) return "100";

        LocalDate firstDay = LocalDate.now().withDayOfYear(1);

        LocalDateTime firstDateTime = LocalDateTime.of(firstDay, LocalTime.MIN);

        LocalDateTime now = LocalDateTime.now();

        List<OperDefectEntity> pTaskList = defectService.list(new LambdaQueryWrapper<OperDefectEntity>() {
            {
                ge(OperDefectEntity::getCreateTime, firstDateTime);
                le(OperDefectEntity::getCreateTime, now);
                in(BaseEntity::getCreateDept, departList);
            }
        });

        if (CollectionUtil.isEmpty(pTaskList)) return "0";
        // 已处理状态完成
        List<OperDefectEntity> finishTask = pTaskList.stream().filter(defect -> "1".equals(defect.getHandleStatus())).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(finishTask)) return "0";

        // Percentage rounded half-up to two places, then turned into text from a double: 3 handled
        // of 8 gives 37.5 and "37.5"; 2 of 3 gives 66.666… and "66.67"; 8 of 8 gives "100.0".
        double finishRate = new BigDecimal((double) finishTask.size() / pTaskList.size() * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.valueOf(finishRate);
    }

    /**
     * 日常维护任务数及完成数
     *
     * @param startTime 开始时间 --日 单位
     * @param endTime   结束时间 --日 单位
     * @param list 部门过滤集合
     * @return
     */
    @Override
    public MaintainVo getMaintain(String startTime, String endTime, List<Long> list) {
        MaintainVo maintainVo = new MaintainVo();

        // Bounds are the caller's strings compared against dispose time; unlike the year-based
        // counts there is no guard for an empty department list here.
        List<OperMaintenanceTaskEntity> maintainList = maintenanceTaskService.list(new LambdaQueryWrapper<OperMaintenanceTaskEntity>(){
            {
                ge(OperMaintenanceTaskEntity::getDisposeTime, startTime);
                le(OperMaintenanceTaskEntity::getDisposeTime,endTime);
                in(BaseEntity::getCreateDept, list);
            }
        });

        // No tasks in the window: both counts are set to 0 and the method returns at once.
        if (CollectionUtil.isEmpty(maintainList)){
            maintainVo.setMaintain(0);
            maintainVo.setMaintainFinish(0);
            return maintainVo;
        }
        maintainVo.setMaintain(maintainList.size());

        // Finished means status equal to 5 here, whereas getMaintenanceTaskCount counts status 4
        // for the same entity, so the two figures are not interchangeable.
        List<Long> maintainFinish = maintainList.stream().filter(o -> Func.isNotEmpty(o.getStatus()) && 5 == o.getStatus()).map(BaseEntity::getId).collect(Collectors.toList());

        if (CollectionUtil.isEmpty(maintainFinish)){
            maintainVo.setMaintainFinish(0);
        }
        // Always set from the list size, so the value is 0 when nothing matched.
        maintainVo.setMaintainFinish(maintainFinish.size());

        return maintainVo;
    }

    /**
     * 缺陷完成数获取 月
     * @param list 部门过滤集合
     * @return
     */
    @Override
    public ShortagesVo getShortages(List<Long> list) {
        ShortagesVo shortagesVo = new ShortagesVo();

        // The window is the current month: first day at 00:00 up to now, on defect creation time.
        LocalDate firstDay = LocalDate.now().withDayOfMonth(1);

        LocalDateTime firstDateTime = LocalDateTime.of(firstDay, LocalTime.MIN);

        LocalDateTime now = LocalDateTime.now();

        List<OperDefectEntity> shortagesSumList = defectService.list(new LambdaQueryWrapper<OperDefectEntity>(){
            {
                ge(OperDefectEntity::getCreateTime, firstDateTime);
                le(OperDefectEntity::getCreateTime,now);
                in(BaseEntity::getCreateDept, list);
            }
        });

        if (CollectionUtil.isEmpty(shortagesSumList)){
            shortagesVo.setShortagesSum(0);
            shortagesVo.setShortages(0);
            return shortagesVo;
        }
        shortagesVo.setShortagesSum(shortagesSumList.size());

        // Uses the same rule as getDeletionRate: handle status "1" counts as completed.
        List<Long> shortagesList = shortagesSumList.stream().filter(o -> "1".equals(o.getHandleStatus())).map(BaseEntity::getId).collect(Collectors.toList());

        if (CollectionUtil.isEmpty(shortagesList)){
            shortagesVo.setShortages(0);
        }
        shortagesVo.setShortages(shortagesList.size());

        return shortagesVo;
    }

    /**
     * 维修 --- 检修
     * @param startTime 开始时间 --日 单位
     * @param endTime   结束时间 --日 单位
     * @param list  部门过滤集合
     * @return
     */
    @Override
    public OverhaulVo getOverhaul(String startTime, String endTime,List<Long> list) {
        OverhaulVo overhaulVo = new OverhaulVo();

        // Selects access tasks whose planned start lies between the caller's bounds, restricted to
        // the listed departments.
        List<OperAccessTaskEntity> overhaulList = accessTaskService.list(new LambdaQueryWrapper<OperAccessTaskEntity>(){
            {
                ge(OperAccessTaskEntity::getPlanStartTime, startTime);
                le(OperAccessTaskEntity::getPlanStartTime,endTime);
                in(BaseEntity::getCreateDept, list);
            }
        });

        if (CollectionUtil.isEmpty(overhaulList)){
            overhaulVo.setOverhaul(0);
            overhaulVo.setOverhaulFinish(0);
            return overhaulVo;
        }
        overhaulVo.setOverhaul(overhaulList.size());

        // Tasks with status 4 count as finished; tasks with no status are excluded.
        List<Long> overhaulFinishTask = overhaulList.stream().filter(task -> Func.isNotEmpty(task.getStatus()) && 4 == task.getStatus()).map(BaseEntity::getId).collect(Collectors.toList());

        if (CollectionUtil.isEmpty(overhaulFinishTask)){
            overhaulVo.setOverhaulFinish(0);
        }
        overhaulVo.setOverhaulFinish(overhaulFinishTask.size());

        return overhaulVo;
    }

    /**
     * 时间段内的缺陷现象统计
     * @param startTime 开始时间 --日 单位
     * @param endTime   结束时间 --日 单位
     * @param list  部门过滤集合
     * @return
     */
    @Override
    public ShortagesVo getShortage(String startTime, String endTime,List<Long> list) {
        ShortagesVo shortagesVo = new ShortagesVo();

        // Counts defect phenomena, not defect records, by creation time within the caller's
        // bounds.
        List<OperPhenomenonEntity> shortagesSumList = phenomenonService.list(new LambdaQueryWrapper<OperPhenomenonEntity>(){
            {
                ge(OperPhenomenonEntity::getCreateTime, startTime);
                le(OperPhenomenonEntity::getCreateTime,endTime);
                in(BaseEntity::getCreateDept, list);
            }
        });

        if (CollectionUtil.isEmpty(shortagesSumList)){
            shortagesVo.setShortagesSum(0);
            shortagesVo.setShortages(0);
            return shortagesVo;
        }
        shortagesVo.setShortagesSum(shortagesSumList.size());

        // Since && binds tighter than ||, a phenomenon counts when isDefect is 0, or when
        // conclusionStatus is "1" whatever isDefect is; for example isDefect 1 with conclusion "1"
        // counts, isDefect null with conclusion "0" does not.
        List<Long> shortagesList = shortagesSumList.stream().filter(o -> Func.isNotEmpty(o.getIsDefect()) && o.getIsDefect() == 0 || "1".equals(o.getConclusionStatus())).map(BaseEntity::getId).collect(Collectors.toList());

        if (CollectionUtil.isEmpty(shortagesList)){
            shortagesVo.setShortages(0);
        }
        shortagesVo.setShortages(shortagesList.size());

        return shortagesVo;
    }

    /**
     * 获取本月各类任务统计
     * @return
     */
    @Override
    public R<List<MainTaskStatisticDTO>> getMainTaskMonthCount() {
        // Synchronized because the pool threads add concurrently; entries appear in completion
        // order, not submission order.
        List<MainTaskStatisticDTO> result = Collections.synchronizedList(Lists.<MainTaskStatisticDTO>newArrayList());
        LocalDate firstDay = LocalDate.now().withDayOfMonth(1);
        LocalDateTime firstDateTime = LocalDateTime.of(firstDay, LocalTime.MIN);
        LocalDateTime now = LocalDateTime.now();
        // A new pool is made on each call and shut down before returning, so no threads are shared
        // between requests.
        ExecutorService pool = Executors.newFixedThreadPool(5);
        CountDownLatch countDownLatch = new CountDownLatch(POOL_QUANTITY);
        // The finally block counts down even when the helper throws, so await cannot hang; the
        // exception then surfaces on the pool thread and this DTO is missing from the result.
        pool.execute(() -> {
            try {
            MainTaskStatisticDTO maintenanceDTO = getMaintenanceTaskCount(firstDateTime, now);
            if(ObjectUtil.isNotEmpty(maintenanceDTO)){
                result.add(maintenanceDTO);
            }
            } finally {
            countDownLatch.countDown();
            }
        });

        pool.execute(() -> {
            try {
            MainTaskStatisticDTO accessDTO = getAccessTaskCount(firstDateTime, now);
            if(ObjectUtil.isNotEmpty(accessDTO)){
                result.add(accessDTO);
            }
            } finally {
            countDownLatch.countDown();
            }
        });

        // Unlike the other tasks this one catches Exception, logs only its message and counts down
        // after the catch.
        pool.execute(() -> {
            try {
                MainTaskStatisticDTO defectDTO = getDefectTaskCount(firstDateTime, now);
                if(ObjectUtil.isNotEmpty(defectDTO)){
                    result.add(defectDTO);
                }
            }catch (Exception e1){
                log.error(e1.getMessage());
            }
            countDownLatch.countDown();
        });

        pool.execute(() -> {
            try {
            MainTaskStatisticDTO workTicketDTO = getWorkTicketCount(firstDateTime, now);
            if(ObjectUtil.isNotEmpty(workTicketDTO)){
                result.add(workTicketDTO);
            }
            } finally {
            countDownLatch.countDown();
            }
        });

        pool.execute(() -> {
            try {
            MainTaskStatisticDTO operateTicketDTO = getOperateTicketCount(firstDateTime, now);
            if(ObjectUtil.isNotEmpty(operateTicketDTO)){
                result.add(operateTicketDTO);
            }
            } finally {
            countDownLatch.countDown();
            }
        });

        // Waits for all five countdowns; on interruption the flag is restored and the method goes
        // on with whatever has been gathered, while tasks may still be running.
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        // Lets submitted tasks finish but accepts no new ones; termination is not awaited.
        pool.shutdown();

        // The list can hold fewer than five entries when a helper threw.
        return R.data(result);
    }


    // 获取日常维护任务数据
    private MainTaskStatisticDTO getMaintenanceTaskCount(LocalDateTime firstDateTime, LocalDateTime now){

        // No department filter here, so the monthly figures cover every department, unlike the
        // public counts above.
        List<OperMaintenanceTaskEntity> mTaskList = maintenanceTaskService.list(new LambdaQueryWrapper<OperMaintenanceTaskEntity>() {
            {
                ge(OperMaintenanceTaskEntity::getDisposeTime, firstDateTime);
                le(OperMaintenanceTaskEntity::getDisposeTime, now);
            }
        });

        MainTaskStatisticDTO mainTaskStatisticDTO = new MainTaskStatisticDTO();
        // Type code and label come from the task-type enum so the front end can tell the five
        // entries apart.
        mainTaskStatisticDTO.setType(MainEnumConstants.TaskTypeEnum.RCWH.getStatus());
        mainTaskStatisticDTO.setTypeName(MainEnumConstants.TaskTypeEnum.RCWH.getMsg());
        if(CollectionUtil.isNotEmpty(mTaskList)){
            // Status 4 counts as finished; tasks with no status are neither finished nor dropped
            // from the total.
            List<OperMaintenanceTaskEntity> finishTask = mTaskList.stream().filter(task -> Func.isNotEmpty(task.getStatus()) && 4 == task.getStatus()).collect(Collectors.toList());
            mainTaskStatisticDTO.setTaskTotal(mTaskList.size());
            mainTaskStatisticDTO.setTaskFinishAmount(finishTask.size());
            // Rate is finished over total times 100, rounded half-up to two places: 7 of 9 gives
            // 77.777… and 77.78.
            double finishRate = new BigDecimal((double) finishTask.size() / mTaskList.size() * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mainTaskStatisticDTO.setFinishRate(finishRate);
        }
        else {
            // An empty month reports zeros and a rate of 0.0 rather than leaving the fields unset.
            mainTaskStatisticDTO.setTaskTotal(0);
            mainTaskStatisticDTO.setTaskFinishAmount(0);
            mainTaskStatisticDTO.setFinishRate(0d);
        }
        return mainTaskStatisticDTO;
    }

    // 获取检修任务数据
    private MainTaskStatisticDTO getAccessTaskCount(LocalDateTime firstDateTime, LocalDateTime now){

        // Selects by planned start time between the start of the month and now, across all
        // departments.
        List<OperAccessTaskEntity> aTaskList = accessTaskService.list(new LambdaQueryWrapper<OperAccessTaskEntity>() {
            {
                ge(OperAccessTaskEntity::getPlanStartTime, firstDateTime);
                le(OperAccessTaskEntity::getPlanStartTime, now);
            }
        });

        MainTaskStatisticDTO mainTaskStatisticDTO = new MainTaskStatisticDTO();
        mainTaskStatisticDTO.setType(MainEnumConstants.TaskTypeEnum.JX.getStatus());
        mainTaskStatisticDTO.setTypeName(MainEnumConstants.TaskTypeEnum.JX.getMsg());
        if(CollectionUtil.isNotEmpty(aTaskList)){
            // Same finished rule as maintenance: status 4, tasks with no status excluded.
            List<OperAccessTaskEntity> finishTask = aTaskList.stream().filter(task -> Func.isNotEmpty(task.getStatus()) && 4 == task.getStatus()).collect(Collectors.toList());
            mainTaskStatisticDTO.setTaskTotal(aTaskList.size());
            mainTaskStatisticDTO.setTaskFinishAmount(finishTask.size());
            // Same rounding as the other helpers: 1 of 3 gives 33.333… and 33.33.
            double finishRate = new BigDecimal((double) finishTask.size() / aTaskList.size() * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mainTaskStatisticDTO.setFinishRate(finishRate);
        }
        else {
            mainTaskStatisticDTO.setTaskTotal(0);
            mainTaskStatisticDTO.setTaskFinishAmount(0);
            mainTaskStatisticDTO.setFinishRate(0d);
        }
        return mainTaskStatisticDTO;
    }

    // 获取缺陷数据
    private MainTaskStatisticDTO getDefectTaskCount(LocalDateTime firstDateTime, LocalDateTime now){

        // The defect entry is built from phenomenon records, not defect records.
        List<OperPhenomenonEntity> pTaskList = phenomenonService.list(new LambdaQueryWrapper<OperPhenomenonEntity>() {
            {
                ge(OperPhenomenonEntity::getCreateTime, firstDateTime);
                le(OperPhenomenonEntity::getCreateTime, now);
            }
        });

        MainTaskStatisticDTO mainTaskStatisticDTO = new MainTaskStatisticDTO();
        mainTaskStatisticDTO.setType(MainEnumConstants.TaskTypeEnum.XQ.getStatus());
        mainTaskStatisticDTO.setTypeName(MainEnumConstants.TaskTypeEnum.XQ.getMsg());
        if(CollectionUtil.isNotEmpty(pTaskList)){
            // A phenomenon is finished when it is marked as not a defect (isDefect 0) or its
            // conclusion status is "1".
            List<OperPhenomenonEntity> finishTask = pTaskList.stream().filter(o -> (Func.isNotEmpty(o.getIsDefect()) && o.getIsDefect() == 0) || "1".equals(o.getConclusionStatus())).collect(Collectors.toList());
            mainTaskStatisticDTO.setTaskTotal(pTaskList.size());
            mainTaskStatisticDTO.setTaskFinishAmount(finishTask.size());
            // Same two-place half-up rate: 5 of 6 gives 83.333… and 83.33.
            double finishRate = new BigDecimal((double) finishTask.size() / pTaskList.size() * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mainTaskStatisticDTO.setFinishRate(finishRate);
        }
        else {
            mainTaskStatisticDTO.setTaskTotal(0);
            mainTaskStatisticDTO.setTaskFinishAmount(0);
            mainTaskStatisticDTO.setFinishRate(0d);
        }
        return mainTaskStatisticDTO;
    }

    // 获取工作票数据
    private MainTaskStatisticDTO getWorkTicketCount(LocalDateTime firstDateTime, LocalDateTime now){
        // Window bounds are formatted as text for the remote call, as in
        // getCurrentDutyTicketCount.
        R<List<WorkTicketInfoEntity>> workTicketListR = ticketInfoClient.getWorkTicketByTime(DateUtil.format(firstDateTime, "yyyy-MM-dd HH:mm:ss"), DateUtil.format(now, "yyyy-MM-dd HH:mm:ss"));

        MainTaskStatisticDTO mainTaskStatisticDTO = new MainTaskStatisticDTO();
        mainTaskStatisticDTO.setType(MainEnumConstants.TaskTypeEnum.GZP.getStatus());
        mainTaskStatisticDTO.setTypeName(MainEnumConstants.TaskTypeEnum.GZP.getMsg());
        // All three checks must pass; a failed or null answer reports zero, which looks the same
        // as a month with no tickets.
        if(ObjectUtil.isNotEmpty(workTicketListR) && workTicketListR.isSuccess() && ObjectUtil.isNotEmpty(workTicketListR.getData())){
            // A work ticket is finished when its status equals the FINISH status of the first work
            // ticket flow.
            List<WorkTicketInfoEntity> finishTask = workTicketListR.getData().stream().filter(task -> Func.isNotEmpty(task.getStatus()) && TicketConstants.FirstWorkTicketFlowStatusEnum.FINISH.getStatus().equals(task.getStatus())).collect(Collectors.toList());
            mainTaskStatisticDTO.setTaskTotal(workTicketListR.getData().size());
            mainTaskStatisticDTO.setTaskFinishAmount(finishTask.size());
            // Rate is finished over total times 100 rounded half-up: 4 of 6 gives 66.67.
            double finishRate = new BigDecimal((double) finishTask.size() / workTicketListR.getData().size() * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mainTaskStatisticDTO.setFinishRate(finishRate);
        }
        else {
            mainTaskStatisticDTO.setTaskTotal(0);
            mainTaskStatisticDTO.setTaskFinishAmount(0);
            mainTaskStatisticDTO.setFinishRate(0d);
        }
        return mainTaskStatisticDTO;
    }

    // 获取操作票数据
    private MainTaskStatisticDTO getOperateTicketCount(LocalDateTime firstDateTime, LocalDateTime now){
        MainTaskStatisticDTO mainTaskStatisticDTO = new MainTaskStatisticDTO();
        mainTaskStatisticDTO.setType(MainEnumConstants.TaskTypeEnum.CZP.getStatus());
        mainTaskStatisticDTO.setTypeName(MainEnumConstants.TaskTypeEnum.CZP.getMsg());
        // Same window as the work ticket query, passed as formatted strings to the remote client.
        R<List<StandardTicketInfoEntity>> operateTicketListR = ticketInfoClient.getOperateTicketByTime(DateUtil.format(firstDateTime, "yyyy-MM-dd HH:mm:ss"), DateUtil.format(now, "yyyy-MM-dd HH:mm:ss"));

        // A failed, null or empty answer falls through to the zero branch.
        if(ObjectUtil.isNotEmpty(operateTicketListR) && operateTicketListR.isSuccess() && ObjectUtil.isNotEmpty(operateTicketListR.getData())){
            // An operate ticket is finished when its status equals the END status of the standard
            // ticket enum.
            List<StandardTicketInfoEntity> finishTask = operateTicketListR.getData().stream().filter(task -> Func.isNotEmpty(task.getStatus()) && TicketConstants.StandardTicketStatusEnum.END.getStatus().equals(task.getStatus())).collect(Collectors.toList());
            mainTaskStatisticDTO.setTaskTotal(operateTicketListR.getData().size());
            mainTaskStatisticDTO.setTaskFinishAmount(finishTask.size());
            // Rate is finished over total times 100 rounded half-up: 1 of 8 gives 12.5.
            double finishRate = new BigDecimal((double) finishTask.size() / operateTicketListR.getData().size() * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mainTaskStatisticDTO.setFinishRate(finishRate);
        }
        else {
            mainTaskStatisticDTO.setTaskTotal(0);
            mainTaskStatisticDTO.setTaskFinishAmount(0);
            mainTaskStatisticDTO.setFinishRate(0d);
        }
        return mainTaskStatisticDTO;
    }

}
