/*
 * CRUD service for SMS send records. It saves a DTO, loads one record by id as a view object, and
 * pages records newest first, with MsgSmsRecordWrapper doing the entity conversion.
 */
package com.galladex.hzims.message.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.message.dto.MsgSmsRecordDTO;
import com.galladex.hzims.message.entity.MsgSmsRecordEntity;
import com.galladex.hzims.message.mapper.MsgSmsRecordMapper;
import com.galladex.hzims.message.service.IMsgSmsRecordService;
import com.galladex.hzims.message.vo.MsgSmsRecordVO;
import com.galladex.hzims.message.wrapper.MsgSmsRecordWrapper;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 短信发送记录 服务实现类
 */
@Service
public class MsgSmsRecordServiceImpl extends BaseServiceImpl<MsgSmsRecordMapper, MsgSmsRecordEntity> implements IMsgSmsRecordService {

    @Override
    @Transactional
    public R doSave(MsgSmsRecordDTO dto) {
        // Runs in a transaction; R.status reports the boolean result of the save as success or
        // failure.
        return R.status(super.save(dto));
    }

    @Override
    public R<MsgSmsRecordVO> detail(Long id) {
        MsgSmsRecordEntity detail = super.getById(id);
        // Looks up the record by primary key and wraps it as a view object for the response.
        return R.data(MsgSmsRecordWrapper.build().entityVO(detail));
    }

    @Override
    public R<IPage<MsgSmsRecordVO>> list(MsgSmsRecordDTO dto, Query query) {
        LambdaQueryWrapper<MsgSmsRecordEntity> queryWrapper = new LambdaQueryWrapper<MsgSmsRecordEntity>()
                .orderByDesc(MsgSmsRecordEntity::getCreateTime);
        // Records are paged by create time, newest first. The raw IPage lets the page keep its
        // paging totals while its records are replaced with view objects.
        IPage pages = super.page(Condition.getPage(query), queryWrapper);
        pages.setRecords(MsgSmsRecordWrapper.build().listVO(pages.getRecords()));
        return R.data(pages);
    }
}
