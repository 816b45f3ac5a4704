/*
 * Serves a paged list of defect-solving fill records, filtered by creating department and by a
 * window on the solve date, converted to view objects for the response.
 */
package com.galladex.hzims.operational.fill.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.fill.entity.SolveEntity;
import com.galladex.hzims.operational.fill.mapper.SolveMapper;
import com.galladex.hzims.operational.fill.service.SolveService;
import com.galladex.hzims.operational.fill.vo.SolveVo;
import com.galladex.hzims.operational.fill.wrapper.SolveWrapper;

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
public class SolveServiceImpl extends BaseServiceImpl<SolveMapper, SolveEntity> implements SolveService {

    @Override
    public R<IPage<SolveVo>> pageCondition(SolveVo vo, Query query) {
        // startDate and endDate are compared with the solve date, both ends inclusive, and each
        // applies only when non-blank. Results come newest solve date first.
        LambdaQueryWrapper<SolveEntity> wrapper = Wrappers.<SolveEntity>lambdaQuery()
                .eq(Func.isNotEmpty(vo.getCreateDept()), SolveEntity::getCreateDept, vo.getCreateDept())
                .ge(StringUtil.isNotBlank(vo.getStartDate()), SolveEntity::getSolveDate, vo.getStartDate())
                .le(StringUtil.isNotBlank(vo.getEndDate()), SolveEntity::getSolveDate, vo.getEndDate())
                .orderByDesc(SolveEntity::getSolveDate);
        // Condition.getPage builds the page object from the paging parameters, and page fills it
        // with rows and the total count.
        IPage<SolveEntity> pages = page(Condition.getPage(query), wrapper);
        return R.data(SolveWrapper.build().pageVO(pages));
    }
}
