/*
 * Stores and queries the links between local platform users and their accounts on a remote service
 * whose base URL comes from configuration. The inherited save, updateById and saveOrUpdate all run
 * checkParam first, which stamps the current tenant on the record and rejects incomplete records.
 * updateByUserId runs its own checks and matches rows by user id instead of by primary key.
 * getUnSelectedUsers calls the remote user query and drops accounts that are already linked
 * locally. getUsersByPage lists the tenant's users through the user client and attaches each
 * user's link record.
 */
package com.galladex.hzims.topvision.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.galladex.hzims.topvision.dto.TopvisionReponse;
import com.galladex.hzims.topvision.dto.TopvisionUserInfo;
import com.galladex.hzims.topvision.entity.ImsTopvisionUserEntity;
import com.galladex.hzims.topvision.mapper.ImsTopvisionUserMapper;
import com.galladex.hzims.topvision.service.IImsTopvisionUserService;
import com.galladex.hzims.topvision.vo.UserVO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springblade.core.http.HttpRequest;
import org.springblade.core.http.LogLevel;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 鼎视用户关联表 服务实现类
 */
@Service
public class ImsTopvisionUserServiceImpl extends BaseServiceImpl<ImsTopvisionUserMapper, ImsTopvisionUserEntity> implements IImsTopvisionUserService {

    /**
     * Joined directly to the request path with no separator added in between.
     */
    @Value("${topvision.url}")
    private String topvisionBaseUrl;

    /**
     * Used only by getUsersByPage to list every user of the current tenant.
     */
    @Autowired
    private IUserClient userClient;

    @Override
    public boolean save(ImsTopvisionUserEntity entity) {
        // Validation runs before the insert, so the tenant id set by checkParam is persisted and a
        // missing field aborts before any database write.
        checkParam(entity);
        return super.save(entity);
    }

    @Override
    public boolean updateById(ImsTopvisionUserEntity entity) {
        checkParam(entity);
        return super.updateById(entity);
    }

    @Override
    public boolean saveOrUpdate(ImsTopvisionUserEntity entity) {
        checkParam(entity);
        return super.saveOrUpdate(entity);
    }

    /**
     * Mutates the passed entity by overwriting its tenant id with the caller's tenant. It then
     * throws a ServiceException at the first empty field, checked in this order: company id,
     * company name, user id, user name, account, remote account, remote real name, remote
     * password.
     */
    private void checkParam(ImsTopvisionUserEntity entity) {
        entity.setTenantId(AuthUtil.getTenantId());
        if (Func.isEmpty(entity.getTopCompanyId())) {
            throw new ServiceException("公司ID不能为空");
        }
        if (Func.isEmpty(entity.getTopCompanyName())) {
            throw new ServiceException("公司名称不能为空");
        }
        if (Func.isEmpty(entity.getUserId())) {
            throw new ServiceException("用户ID不能为空");
        }
        if (Func.isEmpty(entity.getUserName())) {
            throw new ServiceException("用户名称不能为空");
        }
        if (Func.isEmpty(entity.getUserAccount())) {
            throw new ServiceException("用户账号不能为空");
        }
        if (Func.isEmpty(entity.getTopUserName())) {
            throw new ServiceException("鼎视用户账号不能为空");
        }
        if (Func.isEmpty(entity.getTopUserRealName())) {
            throw new ServiceException("鼎视用户名称不能为空");
        }
        if (Func.isEmpty(entity.getTopUserPassword())) {
            throw new ServiceException("鼎视用户密码不能为空");
        }
    }

    /**
     * Returns null when the remote call yields no data. Returns the full remote list unchanged
     * when no local links exist for the company.
     */
    @Override
    public List<TopvisionUserInfo> getUnSelectedUsers(Integer companyId) {
        List<TopvisionUserInfo> userInfos = getTopvisionUser(companyId);
        ImsTopvisionUserEntity query = new ImsTopvisionUserEntity();
        query.setTopCompanyId(companyId);
        // The query wrapper is built from the probe entity's set fields, here only the company id.
        List<ImsTopvisionUserEntity> selectedUsers = this.list(Condition.getQueryWrapper(query));
        List<TopvisionUserInfo> re;
        // Example: the remote service returns users a, b and c, and local links exist for a, so
        // the result is b and c.
        if (Func.isNotEmpty(selectedUsers) && Func.isNotEmpty(userInfos)) {
            re = userInfos.stream().filter(userInfo -> !containsUser(selectedUsers, userInfo)).collect(Collectors.toList());
        } else {
            re = userInfos;
        }
        return re;
    }

    /**
     * 调用鼎视接口，查询指定企业的所有用户信息
     *
     * @param companyId 鼎视企业id
     * @return 鼎视用户列表
     */
    private List<TopvisionUserInfo> getTopvisionUser(Integer companyId) {
        // Only the first page of at most 1000 users is requested, so remote users beyond that
        // count never appear. A failure is only printed to standard output.
        TopvisionReponse result = HttpRequest.get(topvisionBaseUrl + "user/query")
                .log(LogLevel.BODY)
                .query("pageIndex", 1)
                .query("pageSize", 1000)
                .query("companyId", companyId)
                .execute()
                .onFailed((request, e) -> System.out.println("获取鼎视用户失败：" + e.toString()))
                .asValue(TopvisionReponse.class);
        // Yields null, not an empty list, when the response or its data part is empty; callers
        // must allow for that.
        if (!Func.isEmpty(result) && !Func.isEmpty(result.getData())) {
            return result.getData().getList();
        }
        return null;
    }

    /**
     * Compares each stored remote account name with the remote user_name, scanning linearly.
     * Filtering therefore costs remote users times local links.
     */
    private boolean containsUser(List<ImsTopvisionUserEntity> selectedUsers, TopvisionUserInfo userInfo) {
        for (ImsTopvisionUserEntity entity : selectedUsers) {
            if (entity.getTopUserName().equals(userInfo.getUser_name())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The query arguments do not narrow the result. Every user of the current tenant is loaded,
     * all their link rows are fetched in one query, and each user is paired with its link. Returns
     * an empty list when the client returns no users.
     */
    @Override
    public List<UserVO> getUsersByPage(User quser, Query q) {
        List<UserVO> reList = new ArrayList<>();
        List<User> users = userClient.userList(AuthUtil.getTenantId(), null).getData();
        if (Func.isNotEmpty(users)) {
            List<Long> userIds = new ArrayList<>();
            for (User user : users) {
                userIds.add(user.getId());
            }
            QueryWrapper<ImsTopvisionUserEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.eq("TENANT_ID", AuthUtil.getTenantId());
            // This line runs only after the emptiness check above, so the IN list is never empty.
            queryWrapper.in("USER_ID", userIds);
            List<ImsTopvisionUserEntity> selectedUsers = this.list(queryWrapper);
            for (User user : users) {
                UserVO vo = BeanUtil.copy(user, UserVO.class);
                // Users without a stored link get a null entity in their view object.
                vo.setTopvisionUserEntity(getEntity(selectedUsers, vo.getId()));
                reList.add(vo);
            }
        }
        return reList;
    }

    @Override
    public void deleteByUserId(Long userId) {
        // Deletes by user id through the mapper's own statement rather than by primary key.
        baseMapper.deleteByUserId(userId);
    }

    /**
     * Checks a smaller set of fields than checkParam: it skips user name and account, and it does
     * not set the tenant. The update applies the entity's non-null fields to every row with that
     * user id. It returns false when no row matches.
     */
    @Override
    public boolean updateByUserId(ImsTopvisionUserEntity topvisionUser) {
        if (Func.isEmpty(topvisionUser.getTopCompanyId())) {
            throw new ServiceException("公司ID不能为空");
        }
        if (Func.isEmpty(topvisionUser.getTopCompanyName())) {
            throw new ServiceException("公司名称不能为空");
        }
        if (Func.isEmpty(topvisionUser.getUserId())) {
            throw new ServiceException("用户ID不能为空");
        }
        if (Func.isEmpty(topvisionUser.getTopUserName())) {
            throw new ServiceException("鼎视用户账号不能为空");
        }
        if (Func.isEmpty(topvisionUser.getTopUserPassword())) {
            throw new ServiceException("鼎视用户密码不能为空");
        }
        if (Func.isEmpty(topvisionUser.getTopUserRealName())) {
            throw new ServiceException("鼎视用户名称不能为空");
        }
        // 根据userId更新数据
        UpdateWrapper<ImsTopvisionUserEntity> updateWrapper = new UpdateWrapper<>();
        updateWrapper.eq("USER_ID", topvisionUser.getUserId());
        return update(topvisionUser, updateWrapper);
    }

    /**
     * Returns the first link whose user id equals the given value, or null. Long.equals compares
     * values, not references.
     */
    private ImsTopvisionUserEntity getEntity(List<ImsTopvisionUserEntity> selectedUsers, Long userId) {
        for (ImsTopvisionUserEntity entity : selectedUsers) {
            if (entity.getUserId().equals(userId)) {
                return entity;
            }
        }
        return null;
    }

}
