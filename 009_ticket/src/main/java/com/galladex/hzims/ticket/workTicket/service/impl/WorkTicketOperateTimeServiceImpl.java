/*
 * Reads work-ticket operate-time records, either paged or as a full list, and converts the
 * entities to view objects through WorkTicketOperateTimeWrapper. Both reads use one filter built
 * from the request's ticket id, start licensor and start principal.
 */
package com.galladex.hzims.ticket.workTicket.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketOperateTimeDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketOperateTimeEntity;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketOperateTimeMapper;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketOperateTimeService;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketOperateTimeVO;
import com.galladex.hzims.ticket.workTicket.wrapper.WorkTicketOperateTimeWrapper;

import java.util.List;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.stereotype.Service;

@Service
public class WorkTicketOperateTimeServiceImpl extends BaseServiceImpl<WorkTicketOperateTimeMapper, WorkTicketOperateTimeEntity> implements IWorkTicketOperateTimeService {


    /**
     * Runs the page query, then swaps the page's records for VOs in place, keeping the page
     * totals.
     */
    @Override
    public R<IPage<WorkTicketOperateTimeVO>> queryList(WorkTicketOperateTimeDto req, Query query) {
        LambdaQueryWrapper<WorkTicketOperateTimeEntity> queryWrapper = this.getQueryWrapper(req);
        IPage pages = super.page(Condition.getPage(query), queryWrapper);
        return R.data(pages.setRecords(WorkTicketOperateTimeWrapper.build().listVO(pages.getRecords())));
    }

    /**
     * Unpaged variant with the same filter; the wrapper's result is returned even when nothing
     * matches.
     */
    @Override
    public List<WorkTicketOperateTimeVO> list(WorkTicketOperateTimeDto req) {
        List<WorkTicketOperateTimeEntity> workTicketOperateTimeEntityList = this.list(this.getQueryWrapper(req));
        return WorkTicketOperateTimeWrapper.build().listVO(workTicketOperateTimeEntityList);
    }

    /**
     * All three fields are exact-equality filters joined with AND, and each is added only when
     * non-empty; an empty request matches every record.
     */
    private LambdaQueryWrapper getQueryWrapper(WorkTicketOperateTimeDto req) {
        LambdaQueryWrapper<WorkTicketOperateTimeEntity> queryWrapper = new LambdaQueryWrapper<>();
        if (Func.isNotEmpty(req.getTicketId())) {
            queryWrapper.eq(WorkTicketOperateTimeEntity::getTicketId, req.getTicketId());
        }
        if (Func.isNotEmpty(req.getStartLicensor())) {
            queryWrapper.eq(WorkTicketOperateTimeEntity::getStartLicensor, req.getStartLicensor());
        }
        if (Func.isNotEmpty(req.getStartPrincipal())) {
            queryWrapper.eq(WorkTicketOperateTimeEntity::getStartPrincipal, req.getStartPrincipal());
        }
        return queryWrapper;
    }
}
