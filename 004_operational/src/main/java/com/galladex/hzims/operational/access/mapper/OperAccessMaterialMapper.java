/*
 * MyBatis-Plus mapper for material entities, adding one list query keyed by plan and task ids.
 */
package com.galladex.hzims.operational.access.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.operational.access.entity.OperAccessMaterialEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OperAccessMaterialMapper extends BaseMapper<OperAccessMaterialEntity> {
    /**
     * Both ids are bound by name, as planId and taskId, for the SQL.
     */
    List<OperAccessMaterialEntity> getList(@Param("planId") String planId, @Param("taskId") String taskId);
}
