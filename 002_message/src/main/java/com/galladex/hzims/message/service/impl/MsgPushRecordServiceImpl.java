/*
 * CRUD service for app push records. It saves a DTO, loads one record as a view object, and pages
 * records newest first, with MsgPushRecordWrapper converting entities to view objects.
 */
package com.galladex.hzims.message.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.message.dto.MsgPushRecordDTO;
import com.galladex.hzims.message.entity.MsgPushRecordEntity;
import com.galladex.hzims.message.mapper.MsgPushRecordMapper;
import com.galladex.hzims.message.service.IMsgPushRecordService;
import com.galladex.hzims.message.vo.MsgPushRecordVO;
import com.galladex.hzims.message.wrapper.MsgPushRecordWrapper;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * App消息推送记录 服务实现类
 */
@Service
public class MsgPushRecordServiceImpl extends BaseServiceImpl<MsgPushRecordMapper, MsgPushRecordEntity> implements IMsgPushRecordService {

    @Override
    @Transactional
    public R doSave(MsgPushRecordDTO dto) {
        // R.status turns the boolean save result into a success or failure response, and the
        // transaction rolls back if save throws.
        return R.status(super.save(dto));
    }

    @Override
    public R<MsgPushRecordVO> detail(Long id) {
        MsgPushRecordEntity detail = super.getById(id);
        // The entity loaded by primary key is converted to its view object by the wrapper.
        return R.data(MsgPushRecordWrapper.build().entityVO(detail));
    }

    @Override
    public R<IPage<MsgPushRecordVO>> list(MsgPushRecordDTO dto, Query query) {
        LambdaQueryWrapper<MsgPushRecordEntity> queryWrapper = new LambdaQueryWrapper<MsgPushRecordEntity>()
                .orderByDesc(MsgPushRecordEntity::getCreateTime);
        // Records are paged by create time, newest first. The raw IPage type lets the entity
        // records be swapped for view objects in the same page, which keeps its totals.
        IPage pages = super.page(Condition.getPage(query), queryWrapper);
        pages.setRecords(MsgPushRecordWrapper.build().listVO(pages.getRecords()));
        return R.data(pages);
    }
}
