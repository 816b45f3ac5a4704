/*
 * CRUD service for websocket message history. It saves a record, loads one record as a view
 * object, and pages records with filters, with MsgWsRecordHistoryWrapper mapping entities to view
 * objects.
 */
package com.galladex.hzims.message.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.message.dto.MsgWsRecordHistoryDTO;
import com.galladex.hzims.message.entity.MsgWsRecordHistoryEntity;
import com.galladex.hzims.message.mapper.MsgWsRecordHistoryMapper;
import com.galladex.hzims.message.service.IMsgWsRecordHistoryService;
import com.galladex.hzims.message.vo.MsgWsRecordHistoryVO;
import com.galladex.hzims.message.wrapper.MsgWsRecordHistoryWrapper;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * websocket消息记录历史表 服务实现类
 */
@Service
public class MsgWsRecordHistoryServiceImpl extends BaseServiceImpl<MsgWsRecordHistoryMapper, MsgWsRecordHistoryEntity> implements IMsgWsRecordHistoryService {

    @Override
    @Transactional
    public R doSave(MsgWsRecordHistoryDTO dto) {
        // Runs in a transaction; R.status reports the boolean save result.
        return R.status(super.save(dto));
    }

    @Override
    public R<MsgWsRecordHistoryVO> detail(Long id) {
        MsgWsRecordHistoryEntity detail = super.getById(id);
        // Looks up the record by primary key and converts the entity for the response.
        return R.data(MsgWsRecordHistoryWrapper.build().entityVO(detail));
    }

    /**
     * 分页 查询参数:status,userId,classify
     */
    @Override
    public R<IPage<MsgWsRecordHistoryVO>> list(MsgWsRecordHistoryDTO dto, Query query) {
        // Each equality filter is added only when its value is non-empty, so an empty DTO pages
        // every record. For example, status 4 with no user or classify gives only status = 4.
        // Results come newest first.
        LambdaQueryWrapper<MsgWsRecordHistoryEntity> queryWrapper = new LambdaQueryWrapper<MsgWsRecordHistoryEntity>()
                .eq(Func.isNotEmpty(dto.getStatus()), MsgWsRecordHistoryEntity::getStatus, dto.getStatus())
                .eq(Func.isNotEmpty(dto.getUserId()), MsgWsRecordHistoryEntity::getUserId, dto.getUserId())
                .eq(Func.isNotEmpty(dto.getClassify()), MsgWsRecordHistoryEntity::getClassify, dto.getClassify())
                .orderByDesc(MsgWsRecordHistoryEntity::getCreateTime);
        IPage pages = super.page(Condition.getPage(query), queryWrapper);
        // The raw IPage lets the page keep its totals while its records are replaced by view
        // objects.
        pages.setRecords(MsgWsRecordHistoryWrapper.build().listVO(pages.getRecords()));
        return R.data(pages);
    }
}
