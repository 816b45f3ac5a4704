/*
 * Implements the configuration service on MyBatis-Plus through BaseServiceImpl and
 * MainPageConfMapper. Filters are built by copying the request DTO into an entity and passing it
 * to Condition. listPage converts the page records into view objects. list limits results to the
 * caller's department unless the account is admin. invalid looks up the records that share the
 * request's department and path.
 */
package com.galladex.hzims.operational.screen.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.screen.dto.MainPageConfDto;
import com.galladex.hzims.operational.screen.entity.MainPageConfEntity;
import com.galladex.hzims.operational.screen.mapper.MainPageConfMapper;
import com.galladex.hzims.operational.screen.service.IMainPageConfService;
import com.galladex.hzims.operational.screen.vo.MainPageConfVo;
import com.galladex.hzims.operational.screen.wrapper.MainPageConfWrapper;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Slf4j
@Service
public class MainPageConfServiceImpl extends BaseServiceImpl<MainPageConfMapper, MainPageConfEntity> implements IMainPageConfService {

    /**
     * Account name compared with the current user's account in list; a match skips the department
     * filter.
     */
    public static String ADMIN_ACCOUNT = "admin";

    @Override
    public IPage<MainPageConfVo> listPage(Query query, MainPageConfDto req) {
        LambdaQueryWrapper<MainPageConfEntity> queryWrapper = Condition.getQueryWrapper(new MainPageConfEntity(), BeanUtil.copy(req, MainPageConfEntity.class));
        // raw type: records are replaced by VOs below
        IPage page = super.page(Condition.getPage(query), queryWrapper);
        page.setRecords(MainPageConfWrapper.builder().listVO(page.getRecords()));
        return page;
    }

    @Override
    public List<MainPageConfEntity> list(MainPageConfDto req) {
        //如果为admin账户则不通过部门过滤
        if (!ADMIN_ACCOUNT.equals(AuthUtil.getUserAccount())) {
            // This overwrites any department the client sent, and it changes the caller's DTO
            // object in place.
            req.setRefDept(AuthUtil.getDeptId());
        }
        return super.list(Condition.getQueryWrapper(BeanUtil.copy(req, MainPageConfEntity.class)));
    }

    @Override
    public Boolean invalid(MainPageConfDto req) {
        // All records whose department and path equal the request's, whatever their id.
        List<MainPageConfEntity> list = this.list(Wrappers.<MainPageConfEntity>lambdaUpdate().eq(MainPageConfEntity::getRefDept, req.getRefDept()).eq(MainPageConfEntity::getPath, req.getPath()));
        // True when there is no match, or exactly one match with the request's id. A new save with
        // id null that finds record 5 returns false. Updating record 5 itself returns true. Two
        // matches always return false.
        return CollectionUtil.isEmpty(list) || list.size() == 1 && list.get(0).getId().equals(req.getId());
    }
}
