/*
 * MyBatis-Plus mapper giving plain CRUD for content entities; it adds no queries of its own.
 */
package com.galladex.hzims.operational.access.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.operational.access.entity.OperAccessContentEntity;

public interface OperAccessContentMapper extends BaseMapper<OperAccessContentEntity> {

}
