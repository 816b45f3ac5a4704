/*
 * Stores and advances work-ticket delay requests. Each write updates the parent ticket row, saves
 * or updates a delay record, and then completes the current workflow task through the flow client,
 * with both local writes in one transaction. The call to complete the workflow step returns an R
 * result, and a failed result throws an unchecked ServiceException, so both local writes roll
 * back. Once the principal confirms a delay, the new end time goes to the linked task in the
 * access or maintenance module, chosen by the ticket's task type. Both reads use one filter built
 * from flow id and ticket id.
 */
package com.galladex.hzims.ticket.workTicket.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.feign.IOperAccessTaskClient;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceTaskDTO;
import com.galladex.hzims.operational.maintenance.dto.TaskFlowDTO;
import com.galladex.hzims.operational.maintenance.feign.ITaskClient;
import com.galladex.hzims.ticket.constants.TicketConstants;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketDelayDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketDelayEntity;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketDelayMapper;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketInfoMapper;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketDelayService;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketDelayVO;
import com.galladex.hzims.ticket.workTicket.wrapper.WorkTicketDelayWrapper;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@AllArgsConstructor
@Service
public class WorkTicketDelayServiceImpl extends BaseServiceImpl<WorkTicketDelayMapper, WorkTicketDelayEntity> implements IWorkTicketDelayService {

    /**
     * Holds the parent ticket rows, which are updated by id before every delay write.
     */
    private final WorkTicketInfoMapper infoMapper;

    private final IFlowClient flowClient;
    /**
     * Remote clients for the two task modules; updateTaskDelayStatus picks one of them from the
     * ticket's task type.
     */
    private final IOperAccessTaskClient taskClient;
    private final ITaskClient maintenanceTaskClient;


    /**
     * Pages delay entities with the shared filter, then replaces the page's records with view
     * objects in place, so the returned page keeps its totals but carries VOs.
     */
    @Override
    public R<IPage<WorkTicketDelayVO>> queryList(WorkTicketDelayDto req, Query query) {
        LambdaQueryWrapper<WorkTicketDelayEntity> queryWrapper = this.getQueryWrapper(req);
        IPage pages = super.page(Condition.getPage(query), queryWrapper);
        return R.data(pages.setRecords(WorkTicketDelayWrapper.build().listVO(pages.getRecords())));
    }

    /**
     * Returns null, not an empty list, when no delay record matches, so callers must check for
     * null.
     */
    @Override
    public List<WorkTicketDelayVO> list(WorkTicketDelayDto req) {
        List<WorkTicketDelayEntity> workTicketDelayEntityList = this.list(this.getQueryWrapper(req));
        return CollectionUtil.isNotEmpty(workTicketDelayEntityList) ? WorkTicketDelayWrapper.build().listVO(workTicketDelayEntityList) : null;
    }

    /**
     * Opens a delay: the ticket update and the new delay row are written first, and the workflow
     * step described by comleteTask is completed last.
     */
    @Override
    @Transactional
    public R saveAndStartFlow(WorkTicketInfoDto infoDto, WorkTicketDelayDto delayDto, ComleteTask comleteTask) {
        infoMapper.updateById(infoDto);
        this.save(delayDto);
        // The flow client reports failure in R instead of throwing, so it is checked here;
        // throwing the unchecked ServiceException rolls back both writes above.
        R completeTaskR = flowClient.completeTask(comleteTask);
        if (!completeTaskR.isSuccess()) {
            throw new ServiceException(completeTaskR.getMsg());
        }
        return R.success("保存成功！");
    }

    /**
     * Records one confirmation on an existing delay; the status in delayDto decides which
     * confirmer and timestamp are stamped before the row is updated by id.
     */
    @Override
    @Transactional
    public R updateAndConfirmFlow(WorkTicketInfoDto infoDto, WorkTicketDelayDto delayDto, ComleteTask comleteTask) {
        infoMapper.updateById(infoDto);
        // Licensor step: the logged-in user becomes the licensor, and the license time is set to
        // now.
        if (TicketConstants.DelayStatusEnum.LICENSOR_CONFIRM.getStatus() == delayDto.getStatus()) {
            delayDto.setLicensor(AuthUtil.getUserId());
            delayDto.setLicenseTime(LocalDateTime.now());
        }
        // Principal step: only the time is stamped, and any principal already in delayDto is kept
        // as given.
        if (TicketConstants.DelayStatusEnum.PRINCIPAL_CONFIRM.getStatus() == delayDto.getStatus()) {
            delayDto.setPrincipalTime(LocalDateTime.now());
        }
        this.updateById(delayDto);
        R completeTaskR = flowClient.completeTask(comleteTask);
        if (!completeTaskR.isSuccess()) {
            throw new ServiceException(completeTaskR.getMsg());
        }
        // The linked task is updated only after the workflow step succeeded, so a failed step
        // never moves the task's plan end time.
        if (TicketConstants.DelayStatusEnum.PRINCIPAL_CONFIRM.getStatus() == delayDto.getStatus()) {
            this.updateTaskDelayStatus(infoDto, delayDto);
        }
        return R.success("操作成功！");
    }

    /**
     * Marks the linked task as delayed, with a fixed delay status of 1, the current time as delay
     * date and the delay's changeTime as the new plan end time. Task types other than JXRW and
     * RCWH are left untouched.
     */
    @Transactional(rollbackFor = Exception.class)
    public void updateTaskDelayStatus(WorkTicketInfoDto infoDto, WorkTicketDelayDto delayDto) {
        if (TicketConstants.TaskTypeEnum.JXRW.getType().equals(infoDto.getTaskType())) {
            OperAccessTaskEntity taskEntity = new OperAccessTaskEntity();
            taskEntity.setDelayStatus(1);
            taskEntity.setDelayDate(LocalDateTime.now());
            taskEntity.setId(infoDto.getTaskId());
            // The access task takes a java.util.Date, so changeTime is read in the server's
            // default zone and turned into an instant; the maintenance branch below passes the
            // LocalDateTime unchanged.
            taskEntity.setPlanEndTime(Date.from(delayDto.getChangeTime().atZone(ZoneId.systemDefault()).toInstant()));
            taskClient.updateById(taskEntity);
        } else if (TicketConstants.TaskTypeEnum.RCWH.getType().equals(infoDto.getTaskType())) {
            OperMaintenanceTaskDTO taskDTO = new OperMaintenanceTaskDTO();
            taskDTO.setDelayStatus(1);
            taskDTO.setDelayDate(LocalDateTime.now());
            taskDTO.setPlanEndTime(delayDto.getChangeTime());
            taskDTO.setId(infoDto.getTaskId());
            // The maintenance client is called with a TaskFlowDTO that holds only the task DTO,
            // with no workflow step or handler set.
            TaskFlowDTO taskFlowDTO = new TaskFlowDTO();
            taskFlowDTO.setTaskDTO(taskDTO);
            maintenanceTaskClient.updateTaskStatus(taskFlowDTO);
        }
    }

    /**
     * Each filter is added only when its field is non-empty, and the filters are joined with AND;
     * with flowId and ticketId both empty, the wrapper has no conditions and matches every delay
     * record.
     */
    private LambdaQueryWrapper<WorkTicketDelayEntity> getQueryWrapper(WorkTicketDelayDto req) {
        LambdaQueryWrapper<WorkTicketDelayEntity> queryWrapper = new LambdaQueryWrapper<>();
        if (Func.isNotEmpty(req.getFlowId())) {
            queryWrapper.eq(WorkTicketDelayEntity::getFlowId, req.getFlowId());
        }
        if (Func.isNotEmpty(req.getTicketId())) {
            queryWrapper.eq(WorkTicketDelayEntity::getTicketId, req.getTicketId());
        }
        return queryWrapper;
    }
}
