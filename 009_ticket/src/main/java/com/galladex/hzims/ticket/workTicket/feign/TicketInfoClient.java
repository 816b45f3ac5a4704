/*
 * Serves remote callers with work-ticket and standard (operate) ticket data: marking an overdue
 * work ticket undone and cancelling its workflow, listing tickets or principal changes by planned
 * start range, and building counts and check statistics for date ranges and departments. Most
 * endpoints build a MyBatis-Plus lambda query with an inclusive range on a start-time column, run
 * it through an injected service and wrap the result in R. The work-ticket statistic fans out two
 * child queries on separate threads and waits for both before returning.
 */
package com.galladex.hzims.ticket.workTicket.feign;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.google.common.collect.Lists;
import com.galladex.hzims.safeproduct.Constants;
import com.galladex.hzims.ticket.constants.TicketConstants;
import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketInfoEntity;
import com.galladex.hzims.ticket.standardTicket.service.IStandardTicketInfoService;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketDelayEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketPrincipalChangeEntity;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketDelayService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketInfoService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketPrincipalChangeService;
import com.galladex.hzims.ticket.workTicket.vo.TicketMonthVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketStatisticVO;
import com.galladex.hzims.vo.SafeCheckStatisticVO;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.flow.core.feign.IFlowClient;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 标准票&工作票远程接口
 */
@Slf4j
@RestController
@AllArgsConstructor
@RequestMapping("/feign/workTicket/info")
public class TicketInfoClient implements ITicketInfoClient {

    /**
     * All five dependencies are constructor-injected through the Lombok all-args constructor and
     * are never reassigned.
     */
    private final IWorkTicketInfoService infoService;
    private final IStandardTicketInfoService standardService;
    private final IWorkTicketPrincipalChangeService transferService;
    /**
     * Workflow client used only to delete the process instance of a ticket that is marked undone.
     */
    private final IFlowClient flowClient;
    private final IWorkTicketDelayService delayService;


    /**
     * 期满未完成 更新流程节点为未完成
     *
     * @param ticketId 工作票ID
     * @return R<Boolean>
     */
    @GetMapping("/updateUndoneStatus")
    @Transactional(rollbackFor = Exception.class)
    public R<Boolean> updateUndoneStatus(@RequestParam Long ticketId) {
        log.info("--开始处理逾期完成的票据--");
        // An id with no matching row gives null here, and the synchronized statement then throws
        // NullPointerException.
        WorkTicketInfoEntity entity = infoService.getById(ticketId);
        synchronized (entity) {
            entity.setId(ticketId);
            entity.setStatus(TicketConstants.FirstWorkTicketFlowStatusEnum.UNDONE.getStatus());
            // The status is written before the workflow call so that, if deletion fails, the
            // ServiceException below triggers the transactional rollback and the ticket keeps its
            // previous status.
            Boolean flag = infoService.updateById(entity);
            // A ticket that never started a process has no instance id, so only the status is
            // updated.
            if (StringUtil.isNotBlank(entity.getProcessInstanceId())) {
                R result = flowClient.delProcessInstanceById(entity.getProcessInstanceId(), "检修任务已逾期，暂停两票工作流任务");
                if (!result.isSuccess()) {
                    throw new ServiceException(result.getMsg());
                }
            }
            // Reports the outcome of the status update; the workflow deletion has already
            // succeeded or thrown by this point.
            return R.status(flag);
        }
    }

    @GetMapping("/getWorkTicketByTime")
    public R<List<WorkTicketInfoEntity>> getWorkTicketByTime(@RequestParam String startDate, @RequestParam String endDate) {
        // The query is an anonymous LambdaQueryWrapper subclass whose initializer adds the
        // conditions; both bounds are inclusive and the date strings are passed to the database as
        // given.
        List<WorkTicketInfoEntity> infoList = infoService.list(new LambdaQueryWrapper<WorkTicketInfoEntity>() {
            {
                ge(WorkTicketInfoEntity::getPlanStartTime, startDate);
                le(WorkTicketInfoEntity::getPlanStartTime, endDate);
            }
        });
        return R.data(infoList);
    }

    @GetMapping("/getOperateTicketByTime")
    public R<List<StandardTicketInfoEntity>> getOperateTicketByTime(@RequestParam String startDate, @RequestParam String endDate) {
        // Same inclusive range as the work-ticket listing, but on the standard ticket's start time
        // rather than a planned start time.
        List<StandardTicketInfoEntity> infoList = standardService.list(new LambdaQueryWrapper<StandardTicketInfoEntity>() {
            {
                ge(StandardTicketInfoEntity::getStartTime, startDate);
                le(StandardTicketInfoEntity::getStartTime, endDate);
            }
        });
        return R.data(infoList);
    }

    @GetMapping("/getWorkTicketTransfer")
    public R<List<WorkTicketPrincipalChangeEntity>> getWorkTicketTransfer(@RequestParam String startDate, @RequestParam String endDate) {
        // Principal changes are found in two steps: ticket ids in the planned-start range first,
        // then changes whose ticket id is among them.
        List<WorkTicketInfoEntity> infoList = infoService.list(new LambdaQueryWrapper<WorkTicketInfoEntity>() {
            {
                ge(WorkTicketInfoEntity::getPlanStartTime, startDate);
                le(WorkTicketInfoEntity::getPlanStartTime, endDate);
            }
        });
        // With no tickets in range the second query is skipped and an empty list is returned.
        if (CollectionUtil.isEmpty(infoList)) {
            return R.data(Lists.newArrayList());
        }
        List<Long> infoIdList = infoList.stream().map(WorkTicketInfoEntity::getId).collect(Collectors.toList());
        List<WorkTicketPrincipalChangeEntity> moveList = transferService.list(new LambdaQueryWrapper<WorkTicketPrincipalChangeEntity>() {
            {
                in(WorkTicketPrincipalChangeEntity::getTicketId, infoIdList);
            }
        });
        return R.data(moveList);
    }


    @PostMapping("/getWorkTicketStatistic")
    public R<WorkTicketStatisticVO> getWorkTicketStatistic(@RequestBody Map<String, Object> params) {
        // Parameters are read from the request body map by key and cast unchecked to their
        // expected types.
        final String startDate = (String) params.get("startDate");
        final String endDate = (String) params.get("endDate");
        final List<Long> deptList = (List<Long>) params.get("deptList");
        log.info("开始main方法");
        WorkTicketStatisticVO workTicketStatisticVO = new WorkTicketStatisticVO();
        List<WorkTicketInfoEntity> infoList = infoService.list(new LambdaQueryWrapper<WorkTicketInfoEntity>() {
            {
                ge(WorkTicketInfoEntity::getPlanStartTime, startDate);
                le(WorkTicketInfoEntity::getPlanStartTime, endDate);
                // Restricts the tickets to those created by one of the given departments.
                in(WorkTicketInfoEntity::getCreateDept, deptList);
            }
        });
        // When no ticket matches, the VO is returned with none of its counts set.
        if (CollectionUtil.isNotEmpty(infoList)) {
            List<Long> infoIdList = infoList.stream().map(WorkTicketInfoEntity::getId).collect(Collectors.toList());
            workTicketStatisticVO.setTotal(infoList.size());
            // Invalid and finished counts are taken in memory from the loaded list by comparing
            // each status with the flow status enum; for 10 tickets of which 2 are invalid and 5
            // finished, total is 10, invalid 2, complete 5.
            List<WorkTicketInfoEntity> invalidList = infoList.stream().filter(w -> TicketConstants.FirstWorkTicketFlowStatusEnum.INVALID.getStatus().equals(w.getStatus())).collect(Collectors.toList());
            workTicketStatisticVO.setInvalid(CollectionUtil.isNotEmpty(invalidList) ? invalidList.size() : 0);
            List<WorkTicketInfoEntity> completeList = infoList.stream().filter(w -> TicketConstants.FirstWorkTicketFlowStatusEnum.FINISH.getStatus().equals(w.getStatus())).collect(Collectors.toList());
            workTicketStatisticVO.setComplete(CollectionUtil.isNotEmpty(completeList) ? completeList.size() : 0);
            // The principal-change count and the delay count are independent queries over the same
            // id list, so each runs on its own new thread and both are started before either
            // result is awaited.
            FutureTask<Integer> transferTask = new FutureTask(() -> {
                log.info("开始工作票移交");
                List<WorkTicketPrincipalChangeEntity> moveList = transferService.list(new LambdaQueryWrapper<WorkTicketPrincipalChangeEntity>() {
                    {
                        in(WorkTicketPrincipalChangeEntity::getTicketId, infoIdList);
                    }
                });
                return CollectionUtil.isNotEmpty(moveList) ? moveList.size() : 0;
            });
            new Thread(transferTask, "工作票移交Thread").start();

            FutureTask<Integer> delayTask = new FutureTask(() -> {
                log.info("开始工作票延期");
                List<WorkTicketDelayEntity> delayEntityList = delayService.list(Wrappers.<WorkTicketDelayEntity>lambdaQuery().in(WorkTicketDelayEntity::getTicketId, infoIdList));
                return CollectionUtil.isNotEmpty(delayEntityList) ? delayEntityList.size() : 0;
            });
            new Thread(delayTask, "工作票延期Thread").start();

            try {
                // get blocks until each task finishes; waiting on delay first costs nothing extra
                // because both threads are already running.
                workTicketStatisticVO.setDelay(delayTask.get());
                workTicketStatisticVO.setTransfer(transferTask.get());
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }

        }
        return R.data(workTicketStatisticVO);
    }

    /**
     * @description 查询各电站操作票执行次数数量
     */
    @PostMapping("/getOperateTicketStatistic")
    public R<Integer> getOperateTicketStatistic(@RequestBody Map<String, Object> params) {
        final String startDate = (String) params.get("startDate");
        final String endDate = (String) params.get("endDate");
        final List<Long> deptList = (List<Long>) params.get("deptList");
        final List<StandardTicketInfoEntity> standardTicketList = standardService.list(new LambdaQueryWrapper<StandardTicketInfoEntity>() {
            {
                ge(StandardTicketInfoEntity::getStartTime, startDate);
                le(StandardTicketInfoEntity::getStartTime, endDate);
                in(StandardTicketInfoEntity::getCreateDept, deptList);
            }
        });
        // An empty or null list counts as zero executions; otherwise the count is the number of
        // standard tickets started in the range by the given departments.
        if (CollectionUtil.isEmpty(standardTicketList)) {
            return R.data(0);
        }
        return R.data(standardTicketList.size());
    }

    /**
     * @description 查询区域操作票执行日历统计
     */
    @PostMapping("/getOperateWorkStatistic")
    public R<TicketMonthVO> getOperateWorkStatistic(@RequestBody Map<String, Object> params) {
        try {
            // Both bounds must match the pattern exactly or ParseException produces a failed R;
            // they are parsed to Date, formatted back with the same pattern and parsed again into
            // LocalDateTime for the service call.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startDate = sdf.parse((String) params.get("startDate"));
            Date endDate = sdf.parse( (String) params.get("endDate"));
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime firstDateTime = LocalDateTime.parse(DateUtil.format(startDate,"yyyy-MM-dd HH:mm:ss"), df);
            LocalDateTime endDateTime = LocalDateTime.parse(DateUtil.format(endDate,"yyyy-MM-dd HH:mm:ss"), df);
            List<Long> list = (List<Long>) params.get("deptList");
            return standardService.getOperateWorkStatistic(firstDateTime, endDateTime, list);
        } catch (ParseException e) {
            return R.fail("获取失败");
        }
    }

    @GetMapping("/getWorkTicketCheck")
    public R<SafeCheckStatisticVO> getWorkTicketCheck(@RequestParam("startDate") String startDate, @RequestParam("endDate") String endDate, @RequestParam("dept") Long dept) {
        // The service returns the aggregated counts for the date range and department, or null,
        // which becomes an empty VO.
        SafeCheckStatisticVO vo = infoService.getWorkTicketStatistic(startDate, endDate,dept);
        if (vo == null) {
            vo = new SafeCheckStatisticVO();
        }
        vo.setProjectType(Constants.SafeCheckProjectEnum.WORK_TICKET.getType());
        vo.setProjectTypeName(Constants.SafeCheckProjectEnum.WORK_TICKET.getName());
        // As in the operate-ticket check, the qualified rate needs a non-zero total; 7 qualified
        // of 8 gives 87.5, kept as 87.5 after half-up rounding to two places.
        if (ObjectUtil.isNotEmpty(vo.getTotal()) && vo.getTotal() != 0) {
            double qualifiedRate = new BigDecimal(((double) vo.getQualified() / vo.getTotal()) * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            vo.setQualifiedRate(qualifiedRate);
        }
        return R.data(vo);
    }
}
