/*
 * Rewrites department and tenant id values in database tables by applying lists of old-to-new id
 * mappings through the mapper. updateDeptId has three modes: it recodes the comma-separated
 * dept_ids and dept_id of every blade_user row, or it updates one named table and column after
 * findTable and findColumn confirm both exist, or, with no table name, it updates create_dept in
 * every listed table that has that column. updateTenantId sweeps tables the same way for
 * tenant_id, and updateDeptIdByTenantId issues one update per tenant/dept pair on tables that hold
 * both columns. Each sweep skips tables whose lowercased name contains "log" or "copy1". Each call
 * reuses one parameter map and overwrites its keys before every mapper call.
 */
package com.galladex.hzims.equipment.service.impl;

import com.google.common.base.Joiner;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.mapper.UpdateDeptIdMapper;
import com.galladex.hzims.equipment.service.IUpdateDeptIdService;
import com.galladex.hzims.equipment.vo.DataMappingVo;
import com.galladex.hzims.equipment.vo.UpdateDeptIdByTenantIdVO;
import com.galladex.hzims.equipment.vo.UpdateDeptVo;
import com.galladex.hzims.equipment.vo.UpdateTenantVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.transaction.annotation.Transactional;

/**
 * 更新dept_id 实现类
 *
 */
public class UpdateDeptIdServiceImpl extends BaseServiceImpl<UpdateDeptIdMapper, EmInfoEntity> implements IUpdateDeptIdService {

    /**
     * Returns true whenever it finishes, so failures reach callers only as exceptions. Rollback
     * covers any Exception, so a mapper failure midway undoes the rows already changed in this
     * call.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateDeptId(UpdateDeptVo updateDeptVo) {
        // A single map is shared by every update in this call, and each mapper call sees only the
        // keys as last overwritten.
        Map<String, Object> map = new HashMap<>();
        if (StringUtils.isNotBlank(updateDeptVo.getTableName())) {
            if ("blade_user".equals(updateDeptVo.getTableName())) {
                // Each user row is remapped in memory and written back one row at a time, with
                // both dept columns passed through searchDeptId.
                List<Map<String, Object>> list = baseMapper.getBladeUserList();
                if (null != list && !list.isEmpty()) {
                    for (Map<String, Object> mapTemp : list) {
                        String deptIds = (String) mapTemp.get("dept_ids");
                        // searchDeptId returns null for a blank value, so an empty dept_ids is put
                        // back into the row map as null.
                        deptIds = searchDeptId(deptIds, updateDeptVo.getDataMappingList());
                        mapTemp.put("dept_ids", deptIds);
                        String deptId = (String) mapTemp.get("dept_id");
                        deptId = searchDeptId(deptId, updateDeptVo.getDataMappingList());
                        mapTemp.put("dept_id", deptId);
                        baseMapper.updateBladeUserDeptIds(mapTemp);
                    }
                }
            } else {
                // The table must be found before any update is issued. An unknown name throws, and
                // because the method is transactional nothing is written.
                Map<String, Object> table = findTable(updateDeptVo.getTableName());
                if (null == table) {
                    throw new IllegalArgumentException("表不存在: " + updateDeptVo.getTableName());
                }
                String columnName = findColumn(table, updateDeptVo.getColumnName());
                if (null == columnName) {
                    throw new IllegalArgumentException("字段不存在: " + updateDeptVo.getColumnName());
                }
                // Both names come from the catalog listing rather than the caller's spelling,
                // because findTable and findColumn match case-insensitively but return the stored
                // names.
                map.put("tableName", table.get("TABLE_NAME"));
                map.put("columnName", columnName);
                // Mappings run in list order, and each one is a separate mapper call with that
                // pair's ids.
                updateDeptVo.getDataMappingList().stream().forEach(item -> {
                    map.put("oldDeptId", item.getOldId());
                    map.put("newDeptId", item.getNewId());
                    baseMapper.updateTableDeptId(map);
                });
            }
        } else {
            // With no table name given, every table in the listing is a candidate for a
            // create_dept update.
            List<Map<String, Object>> tableList = baseMapper.getTablesList();
            if (null != tableList && !tableList.isEmpty()) {
                for (Map<String, Object> item : tableList) {
                    map.put("tableName", item.get("TABLE_NAME"));
                    map.put("columnName", "create_dept");
                    // This is a substring test on the lowercased name, so "em_log", "T_COPY1" and
                    // also names such as "catalog_item" are all skipped. tableName and columnName
                    // are already set when the skip happens, but no update runs for that table.
                    if (item.get("TABLE_NAME").toString().toLowerCase().indexOf("log") >= 0
                            || item.get("TABLE_NAME").toString().toLowerCase().indexOf("copy1") >= 0) {
                        continue;
                    }
                    // The whole listing row, which includes TABLE_NAME, is passed as the query
                    // parameter for the column listing.
                    List<Map<String, Object>> tableColumns = baseMapper.getTableColumnList(item);
                    boolean flag = false;
                    if (null != tableColumns && !tableColumns.isEmpty()) {
                        for (Map<String, Object> columnMap : tableColumns) {
                            // Column names are lowercased before comparison, so CREATE_DEPT also
                            // counts. A column row without COLUMN_NAME would throw a
                            // NullPointerException at toString.
                            if ("create_dept".equals(columnMap.get("COLUMN_NAME").toString().toLowerCase())) {
                                flag = true;
                                break;
                            }
                        }
                    }
                    if (flag) {
                        updateDeptVo.getDataMappingList().stream().forEach(item1 -> {
                            map.put("oldDeptId", item1.getOldId());
                            map.put("newDeptId", item1.getNewId());
                            baseMapper.updateTableDeptId(map);
                        });
                    }
                }
            }
        }
        return true;
    }

    /**
     * Scans the full table listing and returns the first row whose TABLE_NAME equals the argument
     * ignoring case. It returns null when nothing matches or the listing is null.
     */
    private Map<String, Object> findTable(String tableName) {
        List<Map<String, Object>> tableList = baseMapper.getTablesList();
        if (null != tableList) {
            for (Map<String, Object> table : tableList) {
                Object name = table.get("TABLE_NAME");
                if (null != name && name.toString().equalsIgnoreCase(tableName)) {
                    return table;
                }
            }
        }
        return null;
    }

    /**
     * A blank column name returns null at once, so updateDeptId reports it as a missing column.
     * Otherwise it returns the column's stored spelling from the first case-insensitive match.
     */
    private String findColumn(Map<String, Object> table, String columnName) {
        if (StringUtils.isBlank(columnName)) {
            return null;
        }
        List<Map<String, Object>> tableColumns = baseMapper.getTableColumnList(table);
        if (null != tableColumns) {
            for (Map<String, Object> columnMap : tableColumns) {
                Object name = columnMap.get("COLUMN_NAME");
                if (null != name && name.toString().equalsIgnoreCase(columnName)) {
                    return name.toString();
                }
            }
        }
        return null;
    }

    /**
     * Splits on commas, replaces each element that equals a mapping's oldId as a decimal string
     * with the first such mapping's newId, and rejoins. For example, "10,20,30" with 20->25 and
     * 30->35 gives "10,25,35". The break means each element is replaced at most once, so with
     * 20->25 and 25->40 the element 20 becomes 25, not 40. An element with surrounding spaces such
     * as " 20" does not match.
     */
    private String searchDeptId(String deptIds, List<DataMappingVo> dataMappingList) {
        if (StringUtils.isNotBlank(deptIds)) {
            String[] deptIdsArr = deptIds.split(",");
            for (int i = 0; i < deptIdsArr.length; i++) {
                for (DataMappingVo dataMappingVo : dataMappingList) {
                    if (deptIdsArr[i].equals(dataMappingVo.getOldId().toString())) {
                        deptIdsArr[i] = dataMappingVo.getNewId().toString();
                        break;
                    }
                }
            }
            return Joiner.on(',').join(deptIdsArr);
        }
        return null;
    }

    /**
     * Treats tenant_id across all tables the way the no-table-name branch of updateDeptId treats
     * create_dept. Each mapping becomes one update per qualifying table, in list order.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateTenantId(UpdateTenantVo updateTenantVo) {
        Map<String, Object> map = new HashMap<>();
        List<Map<String, Object>> tableList = baseMapper.getTablesList();
        if (null != tableList && !tableList.isEmpty()) {
            for (Map<String, Object> item : tableList) {
                if (item.get("TABLE_NAME").toString().toLowerCase().indexOf("log") >= 0
                        || item.get("TABLE_NAME").toString().toLowerCase().indexOf("copy1") >= 0) {
                    continue;
                }
                // Unlike updateDeptId, the skip check here comes before the map is filled.
                map.put("tableName", item.get("TABLE_NAME"));
                map.put("columnName", "tenant_id");
                List<Map<String, Object>> tableColumns = baseMapper.getTableColumnList(item);
                boolean flag = false;
                if (null != tableColumns && !tableColumns.isEmpty()) {
                    for (Map<String, Object> columnMap : tableColumns) {
                        if ("tenant_id".equals(columnMap.get("COLUMN_NAME").toString().toLowerCase())) {
                            flag = true;
                            break;
                        }
                    }
                }
                if (flag) {
                    updateTenantVo.getDataMappingList().stream().forEach(item1 -> {
                        map.put("oldTenantId", item1.getOldId());
                        map.put("newTenantId", item1.getNewId());
                        baseMapper.updateTableTenantId(map);
                    });
                }
            }
        }
        return true;
    }

    @Override
    public boolean updateDeptIdByTenantId(UpdateDeptIdByTenantIdVO updateDeptIdByTenantIdVO) {
        Map<String, Object> map = new HashMap<>();
        List<Map<String, Object>> tableList = baseMapper.getTablesList();
        if (null != tableList && !tableList.isEmpty()) {
            for (Map<String, Object> item : tableList) {
                if (item.get("TABLE_NAME").toString().toLowerCase().indexOf("log") >= 0
                        || item.get("TABLE_NAME").toString().toLowerCase().indexOf("copy1") >= 0) {
                    continue;
                }
                map.put("tableName", item.get("TABLE_NAME"));
                List<Map<String, Object>> tableColumns = baseMapper.getTableColumnList(item);
                // The count reaches 2 when the column listing holds one tenant_id entry and one
                // create_dept entry, and only then are the pairs applied to that table.
                int hasColumnCount = 0;
                if (null != tableColumns && !tableColumns.isEmpty()) {
                    for (Map<String, Object> columnMap : tableColumns) {
                        if ("tenant_id".equals(columnMap.get("COLUMN_NAME").toString().toLowerCase())) {
                            hasColumnCount++;
                        }
                        if ("create_dept".equals(columnMap.get("COLUMN_NAME").toString().toLowerCase())) {
                            hasColumnCount++;
                        }
                    }
                }
                if (hasColumnCount == 2) {
                    // Each tenant/dept pair is one mapper call, passed as tenantId and deptId keys
                    // in the shared map.
                    updateDeptIdByTenantIdVO.getDeptAndTenantIdList().stream().forEach(item1 -> {
                        map.put("tenantId", item1.getTenantId());
                        map.put("deptId", item1.getDeptId());
                        baseMapper.updateDeptIdByTenantId(map);
                    });
                }
            }
        }
        return true;
    }
}
