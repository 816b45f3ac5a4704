/*
 * Stores work-ticket workflow steps and closes the linked task when a ticket finishes.
 * saveAndCompleteFlow updates the parent ticket, saves a flow record and completes the workflow
 * task. Then, if the ticket status is FINISH, it closes the linked access or maintenance task
 * through the matching remote client. The local writes share one transaction, and the unchecked
 * ServiceException thrown when the workflow step fails rolls them back. Paged and plain reads
 * filter flow records by ticket id and flow code.
 */
package com.galladex.hzims.ticket.workTicket.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessTaskDTO;
import com.galladex.hzims.operational.access.feign.IOperAccessTaskClient;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceTaskDTO;
import com.galladex.hzims.operational.maintenance.dto.TaskFlowDTO;
import com.galladex.hzims.operational.maintenance.feign.ITaskClient;
import com.galladex.hzims.ticket.constants.TicketConstants;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketFlowDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketFlowEntity;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketFlowMapper;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketInfoMapper;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketFlowService;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketFlowVO;
import com.galladex.hzims.ticket.workTicket.wrapper.WorkTicketFlowWrapper;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@AllArgsConstructor
@Service
public class WorkTicketFlowServiceImpl extends BaseServiceImpl<WorkTicketFlowMapper, WorkTicketFlowEntity> implements IWorkTicketFlowService {

    private final WorkTicketInfoMapper workTicketInfoMapper;
    private final IFlowClient flowClient;
    private final IOperAccessTaskClient taskClient;
    private final ITaskClient maintenanceTaskClient;


    /**
     * Pages flow records with getQueryWrapper, then replaces the records with VOs in place.
     */
    @Override
    public R<IPage<WorkTicketFlowVO>> queryList(WorkTicketFlowDto req, Query query) {
        IPage pages = super.page(Condition.getPage(query), getQueryWrapper(req));
        return R.data(pages.setRecords(WorkTicketFlowWrapper.build().listVO(pages.getRecords())));
    }

    /**
     * Applies the same ticket id and flow code filters as getQueryWrapper, built here in an
     * anonymous subclass's initializer; the wrapper's conversion is returned even when nothing
     * matches.
     */
    @Override
    public List<WorkTicketFlowVO> list(WorkTicketFlowDto req) {
        List<WorkTicketFlowEntity> workTicketFlowEntityList = this.list(new LambdaQueryWrapper<WorkTicketFlowEntity>() {{
            if (Func.isNotEmpty(req.getTicketId())) {
                eq(WorkTicketFlowEntity::getTicketId, req.getTicketId());
            }
            if (Func.isNotEmpty(req.getFlowCode())) {
                eq(WorkTicketFlowEntity::getFlowCode, req.getFlowCode());
            }
        }});
        return WorkTicketFlowWrapper.build().listVO(workTicketFlowEntityList);
    }

    /**
     * accessTaskDTO and accessCompleteTask matter only once the ticket status is FINISH; they then
     * carry the task data and the workflow step used to close the linked task.
     */
    @Override
    @Transactional
    public R saveAndCompleteFlow(WorkTicketInfoDto infoDto, WorkTicketFlowDto flowDto, ComleteTask completeTask,
                                 OperAccessTaskDTO accessTaskDTO, ComleteTask accessCompleteTask) {
        workTicketInfoMapper.updateById(infoDto);
        save(flowDto);
        // The workflow step is completed after both writes, and a failed result throws, so the
        // writes roll back and the linked task is not touched.
        R flowResult = flowClient.completeTask(completeTask);
        if (!flowResult.isSuccess()) {
            throw new ServiceException(flowResult.getMsg());
        }
        // 工作票结束时同步更新关联的检修/日常维护任务
        this.updateAccessStatus(infoDto, accessTaskDTO, accessCompleteTask);
        return R.success("确认成功，流程关闭！");
    }

    /**
     * Non-empty fields become equality filters joined with AND; with neither field set, every flow
     * record matches.
     */
    private LambdaQueryWrapper getQueryWrapper(WorkTicketFlowDto req) {
        LambdaQueryWrapper<WorkTicketFlowEntity> queryWrapper = new LambdaQueryWrapper<>();
        if (Func.isNotEmpty(req.getTicketId())) {
            queryWrapper.eq(WorkTicketFlowEntity::getTicketId, req.getTicketId());
        }
        if (Func.isNotEmpty(req.getFlowCode())) {
            queryWrapper.eq(WorkTicketFlowEntity::getFlowCode, req.getFlowCode());
        }
        return queryWrapper;
    }

    /**
     * Closes the linked task only when the ticket status equals FINISH. JXRW and JXJH tickets go
     * to the access client, RCWH tickets go to the maintenance client, and any other type or
     * status does nothing. accessTaskDTO must be non-null in both finishing branches, because the
     * RCWH branch also reads its hours and anomaly flag.
     */
    @Transactional(rollbackFor = Exception.class)
    public void updateAccessStatus(WorkTicketInfoDto req, OperAccessTaskDTO accessTaskDTO, ComleteTask accessCompleteTask) {
        if (TicketConstants.TaskTypeEnum.JXRW.getType().equals(req.getTaskType()) || TicketConstants.TaskTypeEnum.JXJH.getType().equals(req.getTaskType())) {
            if (TicketConstants.FirstWorkTicketFlowStatusEnum.FINISH.getStatus().equals(req.getStatus())) {
                // The caller's accessTaskDTO is filled in place with the task id, a fixed status
                // of 2, the end time and the ticket creator as handler.
                accessTaskDTO.setId(req.getTaskId());
                accessTaskDTO.setStatus(2);
                accessTaskDTO.setActEndTime(DateUtil.now());
                accessTaskDTO.setHandler(req.getCreateUser());
                // Initial capacity 3 fits the three entries; the access client receives the DTO,
                // its workflow step and the handler under these keys.
                Map<String, Object> params = new HashMap<>(3);
                params.put("accessTaskDTO", accessTaskDTO);
                params.put("accessCompleteTask", accessCompleteTask);
                params.put("handler", req.getCreateUser());
                log.info("结束传参：{}", JSONObject.toJSONString(params));
                taskClient.doUpdateById(params);
            }

        } else if (TicketConstants.TaskTypeEnum.RCWH.getType().equals(req.getTaskType())) {
            if (TicketConstants.FirstWorkTicketFlowStatusEnum.FINISH.getStatus().equals(req.getStatus())) {
                // Builds a new DTO with a fixed status of 3 and the execution time set to now;
                // only actual hours and the anomaly flag come from accessTaskDTO.
                OperMaintenanceTaskDTO taskDTO = new OperMaintenanceTaskDTO();
                taskDTO.setId(req.getTaskId());
                taskDTO.setStatus(3);
                taskDTO.setExecuteTime(LocalDateTime.now());
                taskDTO.setActHours(accessTaskDTO.getActHours());
                taskDTO.setIsAnomaly(accessTaskDTO.getIsAnomaly());
                // The wrapper carries the task, the same accessCompleteTask step that the access
                // branch uses, and the ticket creator as handler.
                TaskFlowDTO taskFlowDTO = new TaskFlowDTO();
                taskFlowDTO.setTaskDTO(taskDTO);
                taskFlowDTO.setComleteTask(accessCompleteTask);
                taskFlowDTO.setHandler(req.getCreateUser());
                maintenanceTaskClient.updateTaskStatus(taskFlowDTO);
            }
        }
    }
}
