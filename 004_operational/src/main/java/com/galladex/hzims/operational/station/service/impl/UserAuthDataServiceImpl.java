/*
 * Turns the logged-in user's data-scope type into a SQL condition string on create_user or
 * create_dept, which callers add to their own queries.
 */
package com.galladex.hzims.operational.station.service.impl;

import com.galladex.hzims.common.service.UserAuthDataService;
import com.galladex.hzims.operational.OperationalConstants;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 用户数据权限服务实现类：按用户数据权限类型限定创建机构
 */
@Service
public class UserAuthDataServiceImpl implements UserAuthDataService {

    /**
     * 获取用户数据权限的 SQL 条件片段
     *
     * @param userId 用户ID
     * @return 数据权限 SQL 条件，无权限限制时返回空字符串
     */
    @Override
    public String getUserAuthDataSQL(Long userId) {
        BladeUser user = AuthUtil.getUser();
        // With no user, an administrator, or a blank scope type, the result is the empty string,
        // meaning no extra condition.
        if (ObjectUtil.isEmpty(user) || AuthUtil.isAdministrator() || StringUtil.isBlank(user.getDataScopeType())) {
            return "";
        }
        if (OperationalConstants.UserDataScopeTypeEnum.SELT_VISIBLE.getVal().equals(user.getDataScopeType())) {
            // The self-visible scope limits rows to those created by the userId parameter, not by
            // the session user's ID.
            return "create_user = " + userId;
        }
        // The two affiliate scope types use the user's list of department IDs; any other type uses
        // the single department ID.
        String deptIds = OperationalConstants.UserDataScopeTypeEnum.AFFILIATE.getVal().equals(user.getDataScopeType())
                || OperationalConstants.UserDataScopeTypeEnum.AFFILIATE_SUBORDINATE_BODY.getVal().equals(user.getDataScopeType())
                ? user.getDeptIds() : user.getDeptId();
        List<Long> ids = Func.toLongList(deptIds);
        // If no ID parses, this falls back to the creator condition. Example: deptIds "1,2" gives
        // create_dept in (1,2).
        if (ids.isEmpty()) {
            return "create_user = " + userId;
        }
        return "create_dept in (" + ids.stream().map(String::valueOf).collect(Collectors.joining(",")) + ")";
    }
}
