/*
 * Serves TwoTicketMatterLibrary records through the inherited MyBatis-Plus base service and
 * converts entities to view objects with TwoTicketMatterLibraryWrapper. The paged query and the
 * unpaged list share one private condition builder, so both apply the same filters and the same
 * ascending sort. The detail lookup reads by id and turns a missing row into a failure result
 * instead of a null payload.
 */
package com.galladex.hzims.ticket.workTicket.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.ticket.workTicket.dto.TwoTicketMatterLibraryDto;
import com.galladex.hzims.ticket.workTicket.entity.TwoTicketMatterLibraryEntity;
import com.galladex.hzims.ticket.workTicket.mapper.TwoTicketMatterLibraryMapper;
import com.galladex.hzims.ticket.workTicket.service.ITwoTicketMatterLibraryService;
import com.galladex.hzims.ticket.workTicket.vo.TwoTicketMatterLibraryVO;
import com.galladex.hzims.ticket.workTicket.wrapper.TwoTicketMatterLibraryWrapper;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.stereotype.Service;

/**
 * @description 两票事项库服务实现类
 */
@Service
public class TwoTicketMatterLibraryServiceImpl extends BaseServiceImpl<TwoTicketMatterLibraryMapper, TwoTicketMatterLibraryEntity> implements ITwoTicketMatterLibraryService {

    private static final Logger log = LoggerFactory.getLogger(TwoTicketMatterLibraryServiceImpl.class);


    /** @description: 查询工作票事项库列表
     * @param req
     * @param query
     * @return: org.springblade.core.tool.api.R<com.baomidou.mybatisplus.core.metadata.IPage<com.galladex.hzims.ticket.workTicket.vo.TwoTicketMatterLibraryVO>>
     */
    @Override
    public R<IPage<TwoTicketMatterLibraryVO>> queryList(TwoTicketMatterLibraryDto req, Query query) {
        // raw page: records are replaced by their VO form
        IPage pages = super.page(Condition.getPage(query), getQueryWrapper(req));
        // The page is left raw so that setRecords can take the VO list in place of the entities;
        // the total and paging values from the database query stay on the same page object.
        return R.data(pages.setRecords(TwoTicketMatterLibraryWrapper.build().listVO(pages.getRecords())));
    }

    /** @description: 查询工作票事项库详情
     * @param id
     * @return: org.springblade.core.tool.api.R<com.galladex.hzims.ticket.workTicket.vo.TwoTicketMatterLibraryVO>
     */
    @Override
    public R<TwoTicketMatterLibraryVO> detail(Long id) {
        TwoTicketMatterLibraryEntity twoTicketMatterLibraryEntity = getById(id);
        // When getById finds no row for the id, this branch returns failure code 400 instead of
        // wrapping an empty payload.
        if (ObjectUtil.isEmpty(twoTicketMatterLibraryEntity)) {
            return R.fail(400, "未查询到相关记录");
        }
        return R.data(TwoTicketMatterLibraryWrapper.build().entityVO(twoTicketMatterLibraryEntity));
    }

    /** @description: 查询列表
     * @param req
     * @return: java.util.List<com.galladex.hzims.ticket.workTicket.vo.TwoTicketMatterLibraryVO>
     */
    @Override
    public List<TwoTicketMatterLibraryVO> list(TwoTicketMatterLibraryDto req) {
        // The argument is a query wrapper, so this resolves to the inherited wrapper-based list,
        // not a recursive call to this DTO overload.
        List<TwoTicketMatterLibraryEntity> twoTicketMatterLibraryEntityList = list(getQueryWrapper(req));
        return TwoTicketMatterLibraryWrapper.build().listVO(twoTicketMatterLibraryEntityList);
    }

    /** @description: 获取条件构造器
     * @param req
     * @return: com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper
     */
    private LambdaQueryWrapper getQueryWrapper(TwoTicketMatterLibraryDto req) {
        // req must not be null. Each filter is added only when its field is non-empty, so an empty
        // DTO matches every row.
        LambdaQueryWrapper<TwoTicketMatterLibraryEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        if (Func.isNotEmpty(req.getSafetyMeasure())) {
            lambdaQueryWrapper.eq(TwoTicketMatterLibraryEntity::getSafetyMeasure, req.getSafetyMeasure());
        }
        if (Func.isNotEmpty(req.getType())) {
            // type holds comma-separated values matched with IN, so "1,2" becomes IN ('1','2').
            // Parts are not trimmed, so "1, 2" looks for " 2".
            lambdaQueryWrapper.in(TwoTicketMatterLibraryEntity::getType, Arrays.asList(req.getType().split(",")));
        }
        if (Func.isNotEmpty(req.getMatterGroup())) {
            lambdaQueryWrapper.eq(TwoTicketMatterLibraryEntity::getMatterGroup, req.getMatterGroup());
        }
        // The sort is applied whatever filters are set, so queryList and list both return rows in
        // ascending sort order.
        lambdaQueryWrapper.orderByAsc(TwoTicketMatterLibraryEntity::getSort);
        return lambdaQueryWrapper;
    }

}
