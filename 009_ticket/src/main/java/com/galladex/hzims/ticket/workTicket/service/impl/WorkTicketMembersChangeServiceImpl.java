/*
 * Records changes to a work ticket's member list and reads them back. changeMembers updates the
 * ticket row and saves a change record in one transaction, with no workflow call. Queries match
 * ticket id exactly and match initial or changed members as substrings, and results are converted
 * to view objects.
 */
package com.galladex.hzims.ticket.workTicket.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketMembersChangeDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketMembersChangeEntity;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketInfoMapper;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketMembersChangeMapper;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketMembersChangeService;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketMembersChangeVO;
import com.galladex.hzims.ticket.workTicket.wrapper.WorkTicketMembersChangeWrapper;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.flow.core.feign.IFlowClient;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@AllArgsConstructor
@Service
public class WorkTicketMembersChangeServiceImpl extends BaseServiceImpl<WorkTicketMembersChangeMapper, WorkTicketMembersChangeEntity> implements IWorkTicketMembersChangeService {

    private final WorkTicketInfoMapper workTicketInfoMapper;
    private final IFlowClient flowClient;

    /**
     * Pages change records with the shared filter and replaces the page's records with VOs in
     * place, keeping the totals.
     */
    @Override
    public R<IPage<WorkTicketMembersChangeVO>> queryList(WorkTicketMembersChangeDto req, Query query) {
        LambdaQueryWrapper<WorkTicketMembersChangeEntity> queryWrapper = this.getQueryWrapper(req);
        IPage pages = super.page(Condition.getPage(query), queryWrapper);
        return R.data(pages.setRecords(WorkTicketMembersChangeWrapper.build().listVO(pages.getRecords())));
    }

    /**
     * Returns the wrapper's conversion of all matching records, with no special case for an empty
     * result.
     */
    @Override
    public List<WorkTicketMembersChangeVO> list(WorkTicketMembersChangeDto req) {
        List<WorkTicketMembersChangeEntity> workTicketMembersChangeEntityList = this.list(this.getQueryWrapper(req));
        return WorkTicketMembersChangeWrapper.build().listVO(workTicketMembersChangeEntityList);
    }

    /**
     * Both writes run in one transaction, so a failure while saving the change record also undoes
     * the ticket update.
     */
    @Override
    @Transactional
    public R changeMembers(WorkTicketInfoDto workTicketInfoDto, WorkTicketMembersChangeDto workTicketMembersChangeDto) {
        workTicketInfoMapper.updateById(workTicketInfoDto);
        this.save(workTicketMembersChangeDto);
        return R.success("变更成功");
    }

    /**
     * Conditions are joined with AND and skipped when empty. The member filters use LIKE with the
     * value wrapped in percent signs, so an input of Li is passed as %Li% and matches any record
     * whose member text contains it.
     */
    private LambdaQueryWrapper getQueryWrapper(WorkTicketMembersChangeDto req) {
        LambdaQueryWrapper<WorkTicketMembersChangeEntity> queryWrapper = new LambdaQueryWrapper<>();
        if (Func.isNotEmpty(req.getTicketId())) {
            queryWrapper.eq(WorkTicketMembersChangeEntity::getTicketId, req.getTicketId());
        }
        if (Func.isNotEmpty(req.getInitialMembers())) {
            queryWrapper.like(WorkTicketMembersChangeEntity::getInitialMembers, "%".concat(req.getInitialMembers()).concat("%"));
        }
        if (Func.isNotEmpty(req.getChangeMembers())) {
            queryWrapper.like(WorkTicketMembersChangeEntity::getChangeMembers, "%".concat(req.getChangeMembers()).concat("%"));
        }
        return queryWrapper;
    }


}
