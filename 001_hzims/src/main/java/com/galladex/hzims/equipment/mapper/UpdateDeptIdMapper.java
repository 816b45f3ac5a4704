/*
 * Maintenance mapper driven by Map parameters rather than entities. It lists tables and their
 * columns, updates dept and tenant id values, and reads and updates user dept ids. It extends
 * plain BaseMapper, so these statements have no data-scope layer.
 */
package com.galladex.hzims.equipment.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.equipment.entity.EmInfoEntity;

import java.util.List;
import java.util.Map;

/**
 * 更新数据库表中的pash_dept_id
 */
public interface UpdateDeptIdMapper extends BaseMapper<EmInfoEntity> {

    void updateTableDeptId(Map<String,Object> tableData);

    List<Map<String, Object>> getTablesList();

    //根据表名获取这个表中字段名
    List<Map<String, Object>> getTableColumnList(Map<String, Object> tableParam);

    void updateTableTenantId(Map<String, Object> oldParam);

    void updateDeptIdByTenantId(Map<String,Object> tenantIdField);


    List<Map<String,Object>> getBladeUserList();

    void updateBladeUserDeptIds(Map<String,Object> bladeUserDept);
}
