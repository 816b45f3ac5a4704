/*
 * Reads and writes the measure rows of a standard ticket through MyBatis-Plus, and advances the
 * ticket's approval workflow. The list and page queries share getQueryWrapper, which adds only the
 * filters the request fills in and orders by sort; entities are turned into VOs by
 * StandardTicketMeasureWrapper. The batch and single updates fill in executor and execute time
 * from the current user when a measure's status is 2. completeTask first writes the ticket's
 * timestamps for its status, then calls the flow client, and turns a failed flow reply into a
 * thrown ServiceException inside the transaction.
 */
package com.galladex.hzims.ticket.standardTicket.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.ticket.allTicket.entity.TicketInfoEvaluateEntity;
import com.galladex.hzims.ticket.allTicket.service.TicketInfoEvaluateService;
import com.galladex.hzims.ticket.constants.TicketConstants;
import com.galladex.hzims.ticket.standardTicket.dto.StandardTicketMeasureDto;
import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketInfoEntity;
import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketMeasureEntity;
import com.galladex.hzims.ticket.standardTicket.mapper.StandardTicketInfoMapper;
import com.galladex.hzims.ticket.standardTicket.mapper.StandardTicketMeasureMapper;
import com.galladex.hzims.ticket.standardTicket.service.IStandardTicketMeasureService;
import com.galladex.hzims.ticket.standardTicket.vo.StandardTicketMeasureVO;
import com.galladex.hzims.ticket.standardTicket.wrapper.StandardTicketMeasureWrapper;

import java.time.LocalDateTime;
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
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 标准化作业票措施表 服务实现类
 * </p>
 */
@Slf4j
@Service
@AllArgsConstructor
public class StandardTicketMeasureServiceImpl extends BaseServiceImpl<StandardTicketMeasureMapper, StandardTicketMeasureEntity> implements IStandardTicketMeasureService {

    /**
     * Injected through the Lombok all-args constructor; used only by completeTask to advance the
     * workflow task.
     */
    private final IFlowClient flowClient;
    /**
     * Writes the ticket header row, not measure rows, when completeTask stamps its times.
     */
    private final StandardTicketInfoMapper standardTicketInfoMapper;
    /**
     * Saves an evaluation record holding only the ticket id once a ticket reaches the END status.
     */
    private final TicketInfoEvaluateService ticketInfoEvaluateService;
    /**
     * 不分页查询
     *
     * @param req 列表 查询条件 参数
     * @return
     */
    @Override
    public List<StandardTicketMeasureVO> list(StandardTicketMeasureDto req) {
        // Resolves to the inherited list(Wrapper) overload, not this method, because the argument
        // is a query wrapper.
        List<StandardTicketMeasureEntity> entityList = this.list(getQueryWrapper(req));
        return StandardTicketMeasureWrapper.build().listVO(entityList);
    }


    /**
     * 明细
     *
     * @param id
     * @return
     */
    @Override
    public R<StandardTicketMeasureVO> detail(Long id) {
        StandardTicketMeasureEntity entity = super.getById(id);
        // A missing id gives a null entity, which is reported as a failed R rather than an empty
        // VO.
        if (ObjectUtil.isEmpty(entity)) {
            return R.fail("未查询到相关记录");
        }
        return R.data(StandardTicketMeasureWrapper.build().entityVO(entity));
    }


    /**
     * 列表分页
     *
     * @param req   列表 查询条件 参数
     * @param query 分页参数
     * @return
     */
    @Override
    public R<IPage<StandardTicketMeasureVO>> queryList(StandardTicketMeasureDto req, Query query) {
        LambdaQueryWrapper<StandardTicketMeasureEntity> queryWrapper = getQueryWrapper(req);
        queryWrapper.orderByAsc(StandardTicketMeasureEntity::getSort);
        // The raw IPage lets setRecords swap the entity records for their VOs while keeping the
        // page totals.
        IPage pages = super.page(Condition.getPage(query), queryWrapper);
        return R.data(pages.setRecords(StandardTicketMeasureWrapper.build().listVO(pages.getRecords())));
    }

    /**
     * 批量保存 | 提交
     *
     * @param standardTicketMeasureDtoList
     * @return
     */
    @Override
    public R updateMeasureBatch(List<StandardTicketMeasureEntity> standardTicketMeasureDtoList) {
        // A null or empty list fails before any row is written.
        if (CollectionUtil.isEmpty(standardTicketMeasureDtoList)) {
            return R.fail("提交失败，未选择提交记录");
        }
        standardTicketMeasureDtoList.forEach(standardTicketMeasureEntity -> {
            // Status must be non-null here because intValue is called on it; status 1 drops any
            // executor and execute time, so a measure set back to 1 loses who executed it.
            if (1 == standardTicketMeasureEntity.getStatus().intValue()) {
                standardTicketMeasureEntity.setExecutor(null);
                standardTicketMeasureEntity.setExecuteTime(null);
            }

            // Only fills the executor when none is set, so re-submitting a measure already
            // executed by user A keeps A and the first execute time.
            if (2 == standardTicketMeasureEntity.getStatus().intValue()
                    && Func.isEmpty(standardTicketMeasureEntity.getExecutor())) {
                standardTicketMeasureEntity.setExecuteTime(LocalDateTime.now());
                standardTicketMeasureEntity.setExecutor(AuthUtil.getUserId());
            }
        });
        // MyBatis-Plus inserts entries without an id and updates the rest; R.status maps the
        // boolean result to success or failure.
        return R.status(super.saveOrUpdateBatch(standardTicketMeasureDtoList));
    }

    /**
     * 推动流程
     *
     * @param info
     * @param flow
     * @return
     */
    @Transactional
    @Override
    public R completeTask(StandardTicketInfoEntity info, ComleteTask flow) {
        // At principal confirmation both the guardianship and the principal time are set to the
        // same moment.
        if (TicketConstants.StandardTicketStatusEnum.PRINCIPAL_CONFIRM.getStatus().equals(info.getStatus())) {
            info.setGuardianshipTime(LocalDateTime.now());
            info.setPrincipalTime(LocalDateTime.now());
            this.standardTicketInfoMapper.updateById(info);
        }
        else if (TicketConstants.StandardTicketStatusEnum.END.getStatus().equals(info.getStatus())) {
            info.setPrincipalTime(LocalDateTime.now());
            this.standardTicketInfoMapper.updateById(info);
            TicketInfoEvaluateEntity evaluateEntity = new TicketInfoEvaluateEntity();
            evaluateEntity.setTicketId(info.getId());
            ticketInfoEvaluateService.save(evaluateEntity);
        }
        // The task is completed only after the ticket writes above, so a failed reply throws with
        // those writes already made in this transaction.
        R completeTaskR = flowClient.completeTask(flow);

        if (!completeTaskR.isSuccess()) {
            throw new ServiceException(completeTaskR.getMsg());
        }
        return R.success("操作成功");
    }

    /**
     * 单个提交
     *
     * @param dto
     * @return
     */
    @Override
    public boolean update(StandardTicketMeasureDto dto) {
        // Unboxes the status, so a null status throws; unlike the batch path, status 2 always
        // overwrites the executor and time.
        if (dto.getStatus() == 2) {
            dto.setExecutor(AuthUtil.getUserId());
            dto.setExecuteTime(LocalDateTime.now());
        }
        return this.updateById(dto);
    }

    /**
     * Each filter is added only when its request field is non-empty, so an empty request matches
     * every measure row.
     */
    private LambdaQueryWrapper getQueryWrapper(StandardTicketMeasureDto req) {
        LambdaQueryWrapper<StandardTicketMeasureEntity> queryWrapper = new LambdaQueryWrapper<>();
        if (Func.isNotEmpty(req.getTicketId())) {
            queryWrapper.eq(StandardTicketMeasureEntity::getTicketId, req.getTicketId());
        }
        if (Func.isNotEmpty(req.getMeasureId())) {
            queryWrapper.eq(StandardTicketMeasureEntity::getMeasureId, req.getMeasureId());
        }
        if (Func.isNotEmpty(req.getMeasure())) {
            // Matches the measure text as a substring.
            queryWrapper.like(StandardTicketMeasureEntity::getMeasure, "%".concat(req.getMeasure()).concat("%"));
        }
        if (Func.isNotEmpty(req.getExecutor())) {
            queryWrapper.eq(StandardTicketMeasureEntity::getExecutor, req.getExecutor());
        }
        queryWrapper.orderByAsc(StandardTicketMeasureEntity::getSort);
        return queryWrapper;
    }

}
