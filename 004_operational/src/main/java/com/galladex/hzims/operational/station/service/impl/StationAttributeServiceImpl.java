/*
 * Manages per-station attribute configuration rows through MyBatis-Plus. It offers a paged main
 * list limited by the current user's data-scope SQL, a batch save that prunes a group, a lookup
 * keyed by station and device, and helpers for configured station codes and point units.
 * getMainList asks UserAuthDataService for a SQL fragment built from the logged-in user and passes
 * it on to the mapper. modify runs in one transaction, so its deletions and the following upsert
 * commit or roll back together.
 */
package com.galladex.hzims.operational.station.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.common.service.UserAuthDataService;
import com.galladex.hzims.operational.station.entity.StationAttributeEntity;
import com.galladex.hzims.operational.station.mapper.StationAttributeMapper;
import com.galladex.hzims.operational.station.service.IStationAttributeService;
import lombok.RequiredArgsConstructor;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import java.util.*;
import java.util.stream.Collectors;

/**
 * 站点属性 服务实现类
 *
 */
@Service
@RequiredArgsConstructor
public class StationAttributeServiceImpl extends BaseServiceImpl<StationAttributeMapper, StationAttributeEntity> implements IStationAttributeService {

    private final UserAuthDataService userAuthDataService;

    /**
     * 某站点属性配置，主页面
     */
    @Override
    public R<IPage> getMainList(StationAttributeEntity stationAttributeEntity, Query query) {
        String userAuthDataSQL = userAuthDataService.getUserAuthDataSQL(AuthUtil.getUserId());
        return R.data(baseMapper.getMainList(stationAttributeEntity, Condition.getPage(query), userAuthDataSQL));
    }

    /**
     * 批量新增/修改：同一分组下未传入的属性删除
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public R modify(List<StationAttributeEntity> attributeEntities) {
        // Collects the distinct non-null group IDs. Entries without a group ID do not count, so a
        // batch of rows that have no group skips the pruning step entirely.
        List<Long> groupIdList = attributeEntities.stream().map(StationAttributeEntity::getGroupId).filter(Objects::nonNull).distinct().collect(Collectors.toList());
        // Example: entries in groups 5 and 6 give a list of size 2, and the whole save is rejected
        // before anything is written.
        if (groupIdList.size() > 1) {
            throw new ServiceException("编辑保存只能传入一个分组");
        }
        if (groupIdList.size() == 1) {
            // Keeps the IDs of submitted rows that already exist; new rows have null IDs and are
            // dropped here.
            List<Long> idList = attributeEntities.stream().map(StationAttributeEntity::getId).filter(Objects::nonNull).collect(Collectors.toList());
            // Selects rows of that group whose IDs were not submitted. When idList is empty the
            // notIn condition is skipped, so every row of the group is selected. For example,
            // saving a group with only new rows deletes all of that group's existing rows.
            List<StationAttributeEntity> removeEntityList = list(Wrappers.<StationAttributeEntity>lambdaQuery()
                    .eq(StationAttributeEntity::getGroupId, groupIdList.get(0))
                    .notIn(CollectionUtil.isNotEmpty(idList), StationAttributeEntity::getId, idList));
            if (CollectionUtil.isNotEmpty(removeEntityList)) {
                // Deletes before the upsert runs. Because both steps share the transaction, a
                // failure in saveOrUpdateBatch also rolls these deletions back.
                removeByIds(removeEntityList.stream().map(StationAttributeEntity::getId).collect(Collectors.toList()));
            }
        }
        // Rows without an ID are inserted and rows with one are saved by ID; R.status wraps the
        // boolean outcome.
        return R.status(saveOrUpdateBatch(attributeEntities));
    }

    /**
     * 获取站点属性配置
     * @param params key-站点编码 value-(key-设备编码 value-属性，多个逗号分隔，为空时取设备全部属性)
     * @return key-站点编码 value-属性配置
     */
    @Override
    public R getStationAttributeData(Map<String, Map<String, String>> params) {
        // Maps each station code to its filtered attribute rows. A null or empty params map
        // returns an empty map.
        Map<String, List<StationAttributeEntity>> result = new HashMap<>();
        if (CollectionUtil.isEmpty(params)) {
            return R.data(result);
        }
        params.forEach((stationId, emMap) -> {
            // Runs one query per station: that station's rows, sorted by sort ascending and
            // narrowed to the listed device codes when the inner map is non-empty. A null or empty
            // inner map returns every attribute of the station.
            List<StationAttributeEntity> attributes = list(Wrappers.<StationAttributeEntity>lambdaQuery()
                    .eq(StationAttributeEntity::getStationId, stationId)
                    .in(CollectionUtil.isNotEmpty(emMap), StationAttributeEntity::getEmCode, emMap == null ? null : emMap.keySet())
                    .orderByAsc(StationAttributeEntity::getSort));
            // Keeps a row when no names were given for its device, or when its attributes value
            // equals one of the comma-separated names. Example: {EM1: "p,q"} keeps EM1 rows whose
            // attributes is p or q, and {EM1: ""} keeps all EM1 rows. Names are not trimmed, so
            // "p, q" does not match q.
            result.put(stationId, attributes.stream().filter(attribute -> {
                String names = CollectionUtil.isEmpty(emMap) ? null : emMap.get(attribute.getEmCode());
                return StringUtil.isBlank(names) || Arrays.asList(names.split(",")).contains(attribute.getAttributes());
            }).collect(Collectors.toList()));
        });
        return R.data(result);
    }

    /**
     * 配置了属性的站点编码
     */
    @Override
    public List<String> getStationCodeList() {
        return baseMapper.getStationCodeList();
    }

    /**
     * 点位单位
     * @return key-设备编码-属性 value-单位
     */
    @Override
    public Map<String, String> getPointUnit() {
        List<StationAttributeEntity> list = baseMapper.getPointUnit();
        if (CollectionUtil.isEmpty(list)) {
            return new HashMap<>();
        }
        // Builds keys as emCode-attributes, so device EM1 with attribute p becomes EM1-p. Rows
        // with a blank unit are dropped, and when two rows share a key the first unit is kept.
        return list.stream().filter(o -> StringUtil.isNotBlank(o.getUnit()))
                .collect(Collectors.toMap(o -> o.getEmCode() + "-" + o.getAttributes(), StationAttributeEntity::getUnit, (a, b) -> a));
    }
}
