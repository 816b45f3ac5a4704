/*
 * Saves repair card fill records together with their detail lines. Add and update both compute the
 * record's total price from the detail quantities and the unit prices in the repair card
 * configurations. They then store the record and write its detail lines through the detail
 * service; update first deletes the old lines. Each write method runs in one transaction that
 * rolls back on any exception, so a failure in the details also undoes the record change.
 */
package com.galladex.hzims.operational.fill.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.fill.dto.OverReqDTO;
import com.galladex.hzims.operational.fill.entity.OverConfigEntity;
import com.galladex.hzims.operational.fill.entity.OverDetailsEntity;
import com.galladex.hzims.operational.fill.entity.OverEntity;
import com.galladex.hzims.operational.fill.mapper.OverMapper;
import com.galladex.hzims.operational.fill.service.OverConfigService;
import com.galladex.hzims.operational.fill.service.OverDetailsService;
import com.galladex.hzims.operational.fill.service.OverService;
import com.galladex.hzims.operational.fill.vo.OverVo;
import com.galladex.hzims.operational.fill.wrapper.OverWrapper;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
@AllArgsConstructor
public class OverServiceImpl extends BaseServiceImpl<OverMapper, OverEntity> implements OverService {

    private final OverDetailsService overDetailsService;

    private final OverConfigService overConfigService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean add(OverReqDTO dto) {
        // The id is cleared so the insert creates a new record even if the request carried an id.
        OverEntity over = BeanUtil.copy(dto, OverEntity.class);
        over.setId(null);
        over.setTotalPrice(totalPrice(dto.getDetails()));
        // save sets the generated id on over, and saveDetails stamps that id onto every detail
        // line. The && skips the details when the record was not saved.
        return save(over) && saveDetails(over.getId(), dto.getDetails());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean update(OverReqDTO dto) {
        // An update without an id is rejected with an exception, not a false result.
        if (Func.isEmpty(dto.getId())) {
            throw new ServiceException("检修卡填报ID不能为空");
        }
        OverEntity over = BeanUtil.copy(dto, OverEntity.class);
        over.setTotalPrice(totalPrice(dto.getDetails()));
        // If no row was updated, the old details stay untouched and false is returned.
        if (!updateById(over)) {
            return false;
        }
        // All existing detail lines of this record are removed before the request's lines are
        // inserted, so the request's list replaces them completely. An empty list leaves the
        // record with no lines.
        overDetailsService.remove(Wrappers.<OverDetailsEntity>lambdaQuery().eq(OverDetailsEntity::getOverId, over.getId()));
        return saveDetails(over.getId(), dto.getDetails());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean del(List<Long> ids) {
        // A null or empty id list returns false without touching the database.
        if (CollectionUtil.isEmpty(ids)) {
            return false;
        }
        // The detail lines are deleted first, and then the records themselves are logically
        // deleted through deleteLogic.
        overDetailsService.remove(Wrappers.<OverDetailsEntity>lambdaQuery().in(OverDetailsEntity::getOverId, ids));
        return deleteLogic(ids);
    }

    @Override
    public R<IPage<OverVo>> pageCondition(OverVo vo, Query query) {
        // Filters by creating department and by an inclusive creation-time window, each only when
        // given, and orders newest first.
        LambdaQueryWrapper<OverEntity> wrapper = Wrappers.<OverEntity>lambdaQuery()
                .eq(Func.isNotEmpty(vo.getCreateDept()), OverEntity::getCreateDept, vo.getCreateDept())
                .ge(StringUtil.isNotBlank(vo.getStartTime()), OverEntity::getCreateTime, vo.getStartTime())
                .le(StringUtil.isNotBlank(vo.getEndTime()), OverEntity::getCreateTime, vo.getEndTime())
                .orderByDesc(OverEntity::getCreateTime);
        IPage<OverEntity> pages = page(Condition.getPage(query), wrapper);
        return R.data(OverWrapper.build().pageVO(pages));
    }

    /**
     * 按检修卡配置单价计算总价：Σ 单价 × 数量
     */
    private BigDecimal totalPrice(List<OverDetailsEntity> details) {
        // No details gives a total of zero.
        if (CollectionUtil.isEmpty(details)) {
            return BigDecimal.ZERO;
        }
        // Every line must name a configuration; a single missing id fails the whole request before
        // any lookup.
        if (details.stream().anyMatch(detail -> Func.isEmpty(detail.getOverConfigId()))) {
            throw new ServiceException("检修卡类型不能为空");
        }
        // All the needed configurations are loaded in one query and indexed by id.
        Map<Long, OverConfigEntity> configs = overConfigService.listByIds(details.stream().map(OverDetailsEntity::getOverConfigId)
                .collect(Collectors.toSet())).stream().collect(Collectors.toMap(BaseEntity::getId, config -> config));
        return details.stream().map(detail -> {
            OverConfigEntity config = configs.get(detail.getOverConfigId());
            // An id with no configuration row aborts with an exception, which rolls back the
            // surrounding transaction.
            if (config == null) {
                throw new ServiceException("检修卡类型不存在");
            }
            BigDecimal unitPrice = Optional.ofNullable(config.getUnitPrice()).orElse(BigDecimal.ZERO);
            // A missing unit price or quantity counts as zero. For example, unit price 12.50 with
            // quantity 3 adds 37.50 to the total.
            return unitPrice.multiply(BigDecimal.valueOf(Optional.ofNullable(detail.getQuantity()).orElse(0)));
        }).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * 保存检修卡填报明细
     */
    private boolean saveDetails(Long overId, List<OverDetailsEntity> details) {
        // No details counts as success, with nothing to insert.
        if (CollectionUtil.isEmpty(details)) {
            return true;
        }
        details.forEach(detail -> {
            // Ids are cleared so each line is inserted as a new row, which update relies on after
            // deleting the old lines. Each line is also attached to the given record.
            detail.setId(null);
            detail.setOverId(overId);
        });
        return overDetailsService.saveBatch(details);
    }
}
