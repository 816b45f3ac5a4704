/*
 * Manages the configured repair card types. It offers a paged list searched by name and ordered by
 * sort value, computes the next sort value, and checks whether a name is already used.
 */
package com.galladex.hzims.operational.fill.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.fill.entity.OverConfigEntity;
import com.galladex.hzims.operational.fill.mapper.OverConfigMapper;
import com.galladex.hzims.operational.fill.service.OverConfigService;
import com.galladex.hzims.operational.fill.vo.OverConfigVo;
import com.galladex.hzims.operational.fill.wrapper.OverConfigWrapper;

import java.util.Optional;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class OverConfigServiceImpl extends BaseServiceImpl<OverConfigMapper, OverConfigEntity> implements OverConfigService {

    @Override
    public R<IPage<OverConfigVo>> pageCondition(OverConfigVo vo, Query query) {
        // The name filter is a LIKE match and applies only when a non-blank name is given; rows
        // come back in ascending sort order.
        LambdaQueryWrapper<OverConfigEntity> wrapper = Wrappers.<OverConfigEntity>lambdaQuery()
                .like(StringUtil.isNotBlank(vo.getOverName()), OverConfigEntity::getOverName, vo.getOverName())
                .orderByAsc(OverConfigEntity::getSort);
        IPage<OverConfigEntity> pages = page(Condition.getPage(query), wrapper);
        return R.data(OverConfigWrapper.build().pageVO(pages));
    }

    @Override
    public Integer getSort() {
        // Reads the single row with the largest sort value; rows with no sort value are excluded
        // from the query.
        OverConfigEntity last = getOne(Wrappers.<OverConfigEntity>lambdaQuery()
                .isNotNull(OverConfigEntity::getSort)
                .orderByDesc(OverConfigEntity::getSort)
                .last("limit 1"));
        // With no sorted rows the result is 0 + 1 = 1; if the largest sort value is 7, it returns
        // 8.
        return Optional.ofNullable(last).map(OverConfigEntity::getSort).orElse(0) + 1;
    }

    @Override
    public Boolean checkOverName(String overName) {
        // Counts rows whose name equals the given one exactly; true means the count is zero.
        return count(Wrappers.<OverConfigEntity>lambdaQuery().eq(OverConfigEntity::getOverName, overName)) == 0;
    }
}
