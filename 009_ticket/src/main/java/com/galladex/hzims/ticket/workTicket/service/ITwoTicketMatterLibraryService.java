/*
 * Declares the read operations for TwoTicketMatterLibrary records: a paged query, a single-record
 * lookup by id and an unpaged list. All three return view objects rather than raw entities, and
 * saving and the other generic operations come from the inherited base service.
 */
package com.galladex.hzims.ticket.workTicket.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.ticket.workTicket.dto.TwoTicketMatterLibraryDto;
import com.galladex.hzims.ticket.workTicket.entity.TwoTicketMatterLibraryEntity;
import com.galladex.hzims.ticket.workTicket.vo.TwoTicketMatterLibraryVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * The list(TwoTicketMatterLibraryDto) overload sits beside the inherited wrapper-based list
 * methods: passing a DTO gives view objects, while passing a query wrapper gives entities.
 */
public interface ITwoTicketMatterLibraryService extends BaseService<TwoTicketMatterLibraryEntity> {

    /** @description: 查询工作票事项库列表
     * @param req
     * @param query
     * @return: org.springblade.core.tool.api.R<com.baomidou.mybatisplus.core.metadata.IPage<com.galladex.hzims.ticket.workTicket.vo.TwoTicketMatterLibraryVO>>
     */
    R<IPage<TwoTicketMatterLibraryVO>> queryList(TwoTicketMatterLibraryDto req, Query query);

    /** @description: 查询工作票事项库详情
     * @param id:
     * @return: org.springblade.core.tool.api.R<com.galladex.hzims.ticket.workTicket.vo.TwoTicketMatterLibraryVO>
     */
    R<TwoTicketMatterLibraryVO> detail(Long id);

    /** @description: 查询列表
     * @param req
     * @return: java.util.List<com.galladex.hzims.ticket.workTicket.vo.TwoTicketMatterLibraryVO>
     */
    List<TwoTicketMatterLibraryVO> list(TwoTicketMatterLibraryDto req);
}
