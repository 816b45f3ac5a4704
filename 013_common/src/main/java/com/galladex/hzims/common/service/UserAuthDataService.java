package com.galladex.hzims.common.service;

/**
 * 用户数据权限服务
 */
public interface UserAuthDataService {

    /**
     * 获取用户数据权限的 SQL 条件片段，供 mapper 拼接到查询条件中
     *
     * @param userId 用户ID
     * @return 数据权限 SQL 条件，无权限限制时返回空字符串
     */
    String getUserAuthDataSQL(Long userId);

}
