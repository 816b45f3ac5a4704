/*
 * Lists the detail lines of repair card fill records page by page, filtered by the parent record
 * id, and fills in each line's type name from the repair card configurations. The names come from
 * one batch lookup through the configuration service, and only for the configuration ids on the
 * current page.
 */
package com.galladex.hzims.operational.fill.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.fill.entity.OverConfigEntity;
import com.galladex.hzims.operational.fill.entity.OverDetailsEntity;
import com.galladex.hzims.operational.fill.mapper.OverDetailsMapper;
import com.galladex.hzims.operational.fill.service.OverConfigService;
import com.galladex.hzims.operational.fill.service.OverDetailsService;
import com.galladex.hzims.operational.fill.vo.OverDetailsVo;
import com.galladex.hzims.operational.fill.wrapper.OverDetailsWrapper;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
@AllArgsConstructor
public class OverDetailsServiceImpl extends BaseServiceImpl<OverDetailsMapper, OverDetailsEntity> implements OverDetailsService {

    private final OverConfigService overConfigService;

    @Override
    public R<IPage<OverDetailsVo>> pageCondition(OverDetailsVo vo, Query query) {
        // Without an overId every detail line is listed, newest first.
        LambdaQueryWrapper<OverDetailsEntity> wrapper = Wrappers.<OverDetailsEntity>lambdaQuery()
                .eq(Func.isNotEmpty(vo.getOverId()), OverDetailsEntity::getOverId, vo.getOverId())
                .orderByDesc(OverDetailsEntity::getCreateTime);
        IPage<OverDetailsVo> pages = OverDetailsWrapper.build().pageVO(page(Condition.getPage(query), wrapper));
        // Collects the distinct configuration ids on this page and drops nulls, so the lookup
        // below receives each id once.
        Set<Long> configIds = pages.getRecords().stream().map(OverDetailsEntity::getOverConfigId).filter(Objects::nonNull).collect(Collectors.toSet());
        // An empty page, or a page with no configuration ids, skips the lookup, and this method
        // then sets no overName.
        if (CollectionUtil.isNotEmpty(configIds)) {
            //检修卡配置名称
            Map<Long, String> overNames = overConfigService.listByIds(configIds).stream().filter(config -> config.getOverName() != null)
                    .collect(Collectors.toMap(BaseEntity::getId, OverConfigEntity::getOverName));
            // A line whose configuration was not found or has no name gets null. Configurations
            // with a null name are filtered out before toMap because Collectors.toMap throws on
            // null values.
            pages.getRecords().forEach(record -> record.setOverName(overNames.get(record.getOverConfigId())));
        }
        return R.data(pages);
    }
}
