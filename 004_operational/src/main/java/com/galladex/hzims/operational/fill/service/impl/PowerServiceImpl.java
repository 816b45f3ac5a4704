/*
 * Handles monthly power generation fill records. Add and update reject a second record for the
 * same department, month and type, then compute the monthly and yearly completion rates from the
 * planned figures before saving. The list is filtered by department, type and a month range, with
 * the newest month first. Rejections come back as failed responses, not exceptions.
 */
package com.galladex.hzims.operational.fill.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.fill.entity.PowerEntity;
import com.galladex.hzims.operational.fill.mapper.PowerMapper;
import com.galladex.hzims.operational.fill.service.PowerService;
import com.galladex.hzims.operational.fill.vo.PowerVo;
import com.galladex.hzims.operational.fill.wrapper.PowerWrapper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Optional;

import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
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
public class PowerServiceImpl extends BaseServiceImpl<PowerMapper, PowerEntity> implements PowerService {

    @Override
    public R add(PowerEntity entity) {
        // The repeat check runs before the rates are computed, so a rejected request leaves the
        // entity unchanged.
        if (isRepeat(entity)) {
            return R.fail("该机构该月份已填报，请勿重复填报");
        }
        calculateRate(entity);
        return R.status(save(entity));
    }

    @Override
    public R upd(PowerEntity entity) {
        // An update needs an id; without one, isRepeat could not exclude the record itself and
        // would count it as a repeat.
        if (Func.isEmpty(entity.getId())) {
            return R.fail("填报记录ID不能为空");
        }
        if (isRepeat(entity)) {
            return R.fail("该机构该月份已填报，请勿重复填报");
        }
        calculateRate(entity);
        return R.status(updateById(entity));
    }

    @Override
    public R<IPage<PowerVo>> pageCondition(PowerVo vo, Query query) {
        // startTime and endTime are compared with the month column, both ends inclusive, and each
        // applies only when non-blank.
        LambdaQueryWrapper<PowerEntity> wrapper = Wrappers.<PowerEntity>lambdaQuery()
                .eq(Func.isNotEmpty(vo.getCreateDept()), PowerEntity::getCreateDept, vo.getCreateDept())
                .eq(Func.isNotEmpty(vo.getType()), PowerEntity::getType, vo.getType())
                .ge(StringUtil.isNotBlank(vo.getStartTime()), PowerEntity::getMon, vo.getStartTime())
                .le(StringUtil.isNotBlank(vo.getEndTime()), PowerEntity::getMon, vo.getEndTime())
                .orderByDesc(PowerEntity::getMon);
        IPage<PowerEntity> pages = page(Condition.getPage(query), wrapper);
        return R.data(PowerWrapper.build().pageVO(pages));
    }

    /**
     * 同一机构（未指定时为当前用户机构）同一月份同一类型是否已有其他填报记录
     */
    private boolean isRepeat(PowerEntity entity) {
        // When the entity carries no department, the logged-in user's department is used for the
        // check.
        Long dept = Optional.ofNullable(entity.getCreateDept()).orElseGet(() -> Func.toLong(AuthUtil.getDeptId()));
        // Type joins the condition only when given. On update the record's own id is excluded, so
        // resaving a record unchanged does not count as a repeat.
        return count(Wrappers.<PowerEntity>lambdaQuery()
                .eq(PowerEntity::getCreateDept, dept)
                .eq(PowerEntity::getMon, entity.getMon())
                .eq(Func.isNotEmpty(entity.getType()), PowerEntity::getType, entity.getType())
                .ne(Func.isNotEmpty(entity.getId()), BaseEntity::getId, entity.getId())) > 0;
    }

    /**
     * 按计划发电量计算月、年发电完成率（%）
     */
    private void calculateRate(PowerEntity entity) {
        // A rate is written only when it can be computed; otherwise any rate already on the entity
        // is kept.
        String rateMon = rate(entity.getPowerMon(), entity.getPlannedPowerMon());
        if (rateMon != null) {
            entity.setPowerRateMon(rateMon);
        }
        String rateYear = rate(entity.getPowerYear(), entity.getPlannedPowerYear());
        if (rateYear != null) {
            entity.setPowerRateYear(rateYear);
        }
    }

    private String rate(Double power, Double planned) {
        // A missing figure, or a plan of zero or less, yields no rate, which also avoids dividing
        // by zero.
        if (power == null || planned == null || planned <= 0) {
            return null;
        }
        // Multiplying by 100 before dividing keeps precision. For example, 450 actual against 600
        // planned gives 45000 / 600 = 75.00, with two decimals rounded half up.
        return BigDecimal.valueOf(power).multiply(BigDecimal.valueOf(100))
                .divide(BigDecimal.valueOf(planned), 2, RoundingMode.HALF_UP).toString();
    }
}
