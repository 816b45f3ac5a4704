/*
 * Serves home workbench entries. It offers a paged list ordered by ord, several count and select
 * queries passed straight to the mapper, a type query limited to the current user's depts, and the
 * user-scoped home page delegated to the system monitoring service. Paging, updateById and
 * baseMapper come from BaseServiceImpl. The monitoring service is injected lazily, so it is first
 * resolved when getHomePageWorkBench runs.
 */
package com.galladex.hzims.operational.main.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.main.entity.MainWorkBenchEntity;
import com.galladex.hzims.operational.main.mapper.MainWorkBenchMapper;
import com.galladex.hzims.operational.main.service.IMainSystemMonitoringService;
import com.galladex.hzims.operational.main.service.IMainWorkBenchService;
import com.galladex.hzims.operational.main.vo.InDustryVo;
import com.galladex.hzims.operational.main.vo.MainWorkBenchVO;
import com.galladex.hzims.operational.main.vo.RoutingParamVo;
import com.galladex.hzims.operational.main.wrapper.MainWorkBenchWrapper;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * 首页工作台 服务实现类
 */
@Service
public class MainWorkBenchServiceImpl extends BaseServiceImpl<MainWorkBenchMapper, MainWorkBenchEntity> implements IMainWorkBenchService {

    /**
     * 系统监控服务（其依赖本服务，延迟注入）
     */
    @Lazy
    @Autowired
    private IMainSystemMonitoringService mainSystemMonitoringService;

    /**
     * Builds query conditions from the given entity through Condition.getQueryWrapper, sorts by
     * ord ascending, pages with the Query's paging, and converts the entity page to VOs through
     * MainWorkBenchWrapper.
     */
    @Override
    public IPage<MainWorkBenchVO> list(MainWorkBenchEntity mainWorkBenchEntity, Query query) {
        LambdaQueryWrapper<MainWorkBenchEntity> queryWrapper = Condition.getQueryWrapper(new MainWorkBenchEntity(), mainWorkBenchEntity);
        queryWrapper.orderByAsc(MainWorkBenchEntity::getOrd);
        IPage<MainWorkBenchEntity> pages = page(Condition.getPage(query), queryWrapper);
        return MainWorkBenchWrapper.builder().pageVO(pages);
    }

    /**
     * Adds nothing to the inherited update; it calls the base implementation directly.
     */
    @Override
    public boolean updateById(MainWorkBenchEntity mainWorkBenchEntity) {
        return super.updateById(mainWorkBenchEntity);
    }

    /**
     * This and the next three station count lookups pass their arguments unchanged to the mapper
     * statement of the same name. How depts and refDomain are matched (in, like per id, like,
     * equal) is set by those statements.
     */
    @Override
    public List<MainWorkBenchEntity> getInRefDeptStationCount(List<Long> deptIds, String refDomain) {
        return baseMapper.selectInRefDeptStationCount(deptIds, refDomain);
    }

    @Override
    public List<MainWorkBenchEntity> getLikeForEachRefDeptStationCount(List<Long> deptIds, String refDomain) {
        return baseMapper.selectLikeForEachRefDeptStationCount(deptIds, refDomain);
    }

    @Override
    public List<MainWorkBenchEntity> getLikeRefDeptStationCount(Long deptId, String refDomain) {
        return baseMapper.selectLikeRefDeptStationCount(deptId, refDomain);
    }

    @Override
    public List<MainWorkBenchEntity> getEqualToRefDeptStationCount(Long deptId, String refDomain) {
        return baseMapper.selectEqualToRefDeptStationCount(deptId, refDomain);
    }

    /**
     * Returns the mapper's count for the given status as is.
     */
    @Override
    public int getStationCount(int status) {
        return baseMapper.selectStationCount(status);
    }

    @Override
    public int getRefDomainCount() {
        return baseMapper.selectRefDomainCount();
    }

    /**
     * 获取项目中心：按首页类型、行业、终端、站点类型，限定当前用户机构
     */
    @Override
    public List<MainWorkBenchEntity> getMainWorkBenchByType(String refDomain, Integer status, String dept, List<Integer> type) {
        // When no user is logged in, the dept ids, excluded dept and ascription user are all
        // passed to the mapper as null.
        BladeUser user = AuthUtil.getUser();
        // The user's deptId string is turned into a list of longs, so a user holding several depts
        // passes all of them.
        List<Long> currDeptIds = ObjectUtil.isEmpty(user) ? null : Func.toLongList(user.getDeptId());
        // The first of the user's dept ids is passed as excludeDept; it is null when the user has
        // no dept ids.
        Long excludeDept = CollectionUtil.isEmpty(currDeptIds) ? null : currDeptIds.get(0);
        Long ascriptionUser = ObjectUtil.isEmpty(user) ? null : user.getUserId();
        return baseMapper.selectMainWorkBenchByType(refDomain, status, dept, type, currDeptIds, excludeDept, ascriptionUser);
    }

    /**
     * Unlike getMainWorkBenchByType, this adds no current-user restriction and passes type and
     * status as lists.
     */
    @Override
    public List<MainWorkBenchEntity> getMainWorkBenchByTypes(String refDomain, List<Integer> type, String dept, List<Integer> status) {
        return baseMapper.selectMainWorkBenchByTypes(refDomain, type, dept, status);
    }

    /**
     * 首页工作台：按业务类型、站点类型、机构、终端取用户权限下的工作台
     */
    @Override
    public InDustryVo getHomePageWorkBench(RoutingParamVo param) {
        // Unpacks the routing parameters and hands them to the monitoring service, which builds
        // the InDustryVo.
        return mainSystemMonitoringService.getUserDataScopeHomePage(param.getBusinessType(), param.getStationType(), param.getDeptIds(), param.getRefTerminal());
    }
}
