/*
 * Implements content detail persistence through BaseServiceImpl. doSave stores the DTO as an
 * entity and wraps the boolean result, and detail converts one entity with
 * OperAccessContentDetailWrapper. list pages the rows of one content record, newest first, and
 * converts them to view objects.
 */
package com.galladex.hzims.operational.access.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessContentDetailDTO;
import com.galladex.hzims.operational.access.entity.OperAccessContentDetailEntity;
import com.galladex.hzims.operational.access.mapper.OperAccessContentDetailMapper;
import com.galladex.hzims.operational.access.service.IOperAccessContentDetailService;
import com.galladex.hzims.operational.access.vo.OperAccessContentDetailVO;
import com.galladex.hzims.operational.access.wrapper.OperAccessContentDetailWrapper;

import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OperAccessContentDetailServiceImpl extends BaseServiceImpl<OperAccessContentDetailMapper, OperAccessContentDetailEntity> implements IOperAccessContentDetailService {

    @Autowired
    private OperAccessContentDetailMapper mapper;

    @Override
    public R doSave(OperAccessContentDetailDTO req) {
        // The content service calls this for each new detail row; R.status reports the save's
        // boolean result rather than the new id.
        return R.status(super.save(req));
    }

    @Override
    public R<OperAccessContentDetailVO> detail(Long id) {
        OperAccessContentDetailEntity detail = super.getById(id);
        return R.data(OperAccessContentDetailWrapper.build().entityVO(detail));
    }

    @Override
    public R<IPage<OperAccessContentDetailVO>> list(OperAccessContentDetailDTO req, Query query) {
        Wrapper<OperAccessContentDetailEntity> queryWrapper = new LambdaQueryWrapper<OperAccessContentDetailEntity>() {{
            orderByDesc(BaseEntity::getCreateTime);
            // The content id condition is always added, even when the DTO's content id is null,
            // unlike the blank-checked filters of the other list methods here.
            eq(OperAccessContentDetailEntity::getContentId,req.getContentId());
        }};
        IPage pages = super.page(Condition.getPage(query), queryWrapper);
        // Records are swapped for view objects inside the same page object, so its totals and page
        // numbers stay as queried.
        pages.setRecords(OperAccessContentDetailWrapper.build().listVO(pages.getRecords()));
        return R.data(pages);
    }

}
