/*
 * Stand-in for BladeX org.springblade.core.datascope.mapper.UserDataScopeBaseMapper (not in open
 * blade-core-datascope): the base mapper of entities under user data scope; the project calls only BaseMapper methods.
 */
package org.springblade.core.datascope.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 用户数据权限基础 Mapper
 *
 * @param <T> 实体
 */
public interface UserDataScopeBaseMapper<T> extends BaseMapper<T> {

}
