/*
 * Service for websocket message send records: save, update, detail, filtered paging, per-user
 * unread counts and bulk marking as read. One record can target several users through a
 * comma-separated user_ids column, so user filtering uses FIND_IN_SET. The read state is the
 * single status value 4, shared by the unread count and the mark-read update.
 */
package com.galladex.hzims.message.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.message.dto.MsgUpdateStatusDTO;
import com.galladex.hzims.message.dto.MsgWsRecordDTO;
import com.galladex.hzims.message.entity.MsgWsRecordEntity;
import com.galladex.hzims.message.mapper.MsgWsRecordMapper;
import com.galladex.hzims.message.service.IMsgWsRecordService;
import com.galladex.hzims.message.vo.MsgWsRecordVO;
import com.galladex.hzims.message.vo.UnreadMsgCountVO;
import com.galladex.hzims.message.wrapper.MsgWsRecordWrapper;

import java.util.List;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Websocket消息发送记录表 服务实现类
 */
@Service
public class MsgWsRecordServiceImpl extends BaseServiceImpl<MsgWsRecordMapper, MsgWsRecordEntity> implements IMsgWsRecordService {

    /**
     * 消息已读状态（与历史消息记录的状态一致）
     */
    private static final Integer MSG_READ_STATUS = 4;

    @Override
    @Transactional
    public R doSave(MsgWsRecordDTO dto) {
        return R.status(super.save(dto));
    }

    @Override
    @Transactional
    public R doUpdateById(MsgWsRecordDTO dto) {
        // Updates by the DTO's id; R.status reports whether the update succeeded.
        return R.status(super.updateById(dto));
    }

    @Override
    public R<MsgWsRecordVO> detail(Long id) {
        MsgWsRecordEntity detail = super.getById(id);
        return R.data(MsgWsRecordWrapper.build().entityVO(detail));
    }

    /**
     * 分页 查询参数:status,userId,classify
     */
    @Override
    public R<IPage<MsgWsRecordVO>> list(MsgWsRecordDTO dto, Query query) {
        // Status and classify are optional equality filters, and classify matches the
        // businessClassify column.
        LambdaQueryWrapper<MsgWsRecordEntity> queryWrapper = new LambdaQueryWrapper<MsgWsRecordEntity>()
                .eq(Func.isNotEmpty(dto.getStatus()), MsgWsRecordEntity::getStatus, dto.getStatus())
                .eq(Func.isNotEmpty(dto.getClassify()), MsgWsRecordEntity::getBusinessClassify, dto.getClassify())
                .apply(Func.isNotEmpty(dto.getUserId()), "FIND_IN_SET({0}, user_ids) > 0", dto.getUserId())
                .orderByDesc(MsgWsRecordEntity::getCreateTime);
        IPage pages = super.page(Condition.getPage(query), queryWrapper);
        pages.setRecords(MsgWsRecordWrapper.build().listVO(pages.getRecords()));
        return R.data(pages);
    }

    @Override
    public List<UnreadMsgCountVO> countUnread(Long userId) {
        // Passes the read status to the mapper query, so the count uses the same value that
        // setMsgRead writes.
        return baseMapper.countUnread(userId, MSG_READ_STATUS);
    }

    @Override
    @Transactional
    public R setMsgRead(MsgUpdateStatusDTO dto) {
        // A single update sets status 4 on every record whose id is in the list parsed from the
        // dto ids.
        return R.status(super.update(Wrappers.<MsgWsRecordEntity>lambdaUpdate()
                .set(MsgWsRecordEntity::getStatus, MSG_READ_STATUS)
                .in(MsgWsRecordEntity::getId, Func.toLongList(dto.getIds()))));
    }
}
