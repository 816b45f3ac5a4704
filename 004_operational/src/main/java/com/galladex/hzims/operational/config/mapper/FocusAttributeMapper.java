/*
 * MyBatis mapper for focus attribute rows: BaseMapper supplies single-table operations, and
 * getMainList runs a paged query filtered by the attribute fields and a user-scope SQL fragment.
 */
package com.galladex.hzims.operational.config.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.config.entity.FocusAttributeEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FocusAttributeMapper extends BaseMapper<FocusAttributeEntity> {
    IPage<FocusAttributeEntity> getMainList(IPage page, @Param("attribute") FocusAttributeEntity focusAttributeEntity, @Param("userScope") String userScope);
}
