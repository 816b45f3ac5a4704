/*
 * Serves a paged list of these fill records, filtered by creating department and by a
 * creation-time window, newest first, and converted to view objects for the response.
 */
package com.galladex.hzims.operational.fill.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.fill.entity.OtherEntity;
import com.galladex.hzims.operational.fill.mapper.OtherMapper;
import com.galladex.hzims.operational.fill.service.OtherService;
import com.galladex.hzims.operational.fill.vo.OtherVo;
import com.galladex.hzims.operational.fill.wrapper.OtherWrapper;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class OtherServiceImpl extends BaseServiceImpl<OtherMapper, OtherEntity> implements OtherService {

    @Override
    public R<IPage<OtherVo>> pageCondition(OtherVo vo, Query query) {
        // Each filter joins the SQL only when its value is present, so an empty view object lists
        // every record. startTime and endTime are compared as given against the creation time,
        // with both ends inclusive.
        LambdaQueryWrapper<OtherEntity> wrapper = Wrappers.<OtherEntity>lambdaQuery()
                .eq(Func.isNotEmpty(vo.getCreateDept()), OtherEntity::getCreateDept, vo.getCreateDept())
                .ge(StringUtil.isNotBlank(vo.getStartTime()), OtherEntity::getCreateTime, vo.getStartTime())
                .le(StringUtil.isNotBlank(vo.getEndTime()), OtherEntity::getCreateTime, vo.getEndTime())
                .orderByDesc(OtherEntity::getCreateTime);
        // Condition.getPage turns the paging parameters into a page object, which MyBatis-Plus
        // fills with the matching rows and the total count.
        IPage<OtherEntity> pages = page(Condition.getPage(query), wrapper);
        return R.data(OtherWrapper.build().pageVO(pages));
    }
}
