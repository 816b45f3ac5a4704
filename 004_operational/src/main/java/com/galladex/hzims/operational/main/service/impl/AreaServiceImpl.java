/*
 * Builds a map from each area department the caller may see to the stations below it. It starts
 * from the given department list or the current user's departments, then picks areas either from
 * the whole list or from under one department. For each area it walks the department tree to
 * collect station department ids and loads the matching stations by service and station type. It
 * returns null when there are no departments, the department is not in the list, or no area is
 * found; areas without stations are left out.
 */
package com.galladex.hzims.operational.main.service.impl;

import com.galladex.hzims.operational.main.service.AreaService;
import com.galladex.hzims.operational.maintenance.constants.HomePageConstant;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;
import lombok.RequiredArgsConstructor;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springframework.stereotype.Service;

import java.util.*;
import java.util.stream.Collectors;

/**
 * 区域服务实现类：按机构权限获取区域及其下属站点
 */
@Service
@RequiredArgsConstructor
public class AreaServiceImpl implements AreaService {

    private final ISysClient sysClient;

    private final IStationService stationService;

    /**
     * 获取有权限的区域及区域下的站点
     *
     * @param allDeptList 机构列表（为空时取当前用户有权限的机构）
     * @param deptId      机构id（为空时取全部区域）
     * @param tenant_mode 站点类型
     * @param authMode    服务类型
     * @return key-区域 value-区域下的站点
     */
    @Override
    public Map<Dept, List<StationEntity>> getAuthArea(List<Dept> allDeptList, Long deptId, List<Integer> tenant_mode, Integer authMode) {
        List<Dept> deptList = allDeptList;
        if (CollectionUtil.isEmpty(deptList)) {
            R<List<Dept>> result = sysClient.getDeptByCurrentUser();
            if (!result.isSuccess() || CollectionUtil.isEmpty(result.getData())) {
                // A failed or empty lookup of the user's departments ends with null, not an empty
                // map.
                return null;
            }
            deptList = result.getData();
        }
        // 区域
        List<Dept> areas;
        // Without a department id, every area in the list is used.
        if (ObjectUtil.isEmpty(deptId)) {
            areas = deptList.stream().filter(dept -> HomePageConstant.AREA.equals(dept.getDeptCategory())).collect(Collectors.toList());
        } else {
            Optional<Dept> current = deptList.stream().filter(dept -> deptId.equals(dept.getId())).findFirst();
            // A department id that is not in the list returns null, so the result never reaches
            // beyond the departments in that list.
            if (!current.isPresent()) {
                return null;
            }
            // If the department is itself an area, it is the only area; otherwise every area at
            // any depth below it is collected.
            if (HomePageConstant.AREA.equals(current.get().getDeptCategory())) {
                areas = Collections.singletonList(current.get());
            } else {
                areas = getChildArea(deptList, deptId, new ArrayList<>());
            }
        }
        if (CollectionUtil.isEmpty(areas)) {
            return null;
        }
        // 区域下属站点
        Map<Dept, List<StationEntity>> map = new LinkedHashMap<>();
        for (Dept area : areas) {
            // Station departments are collected from every level under the area, not only from its
            // direct children.
            List<Long> stationDeptIds = getChildStationDept(deptList, area.getId(), new ArrayList<>());
            if (CollectionUtil.isEmpty(stationDeptIds)) {
                continue;
            }
            List<StationEntity> stations = stationService.getStationType(authMode, tenant_mode, stationDeptIds);
            if (CollectionUtil.isEmpty(stations)) {
                continue;
            }
            map.put(area, stations);
        }
        // The LinkedHashMap keeps areas in the order they were found; the map is empty when no
        // area has stations.
        return map;
    }

    /**
     * 获取机构下的区域
     */
    private List<Dept> getChildArea(List<Dept> deptList, Long deptId, List<Dept> list) {
        // Walks the flat list depth first: each child of deptId is checked and then its own
        // children, so areas nested under non-area departments are found too. Every step scans the
        // whole list.
        deptList.forEach(dept -> {
            if (deptId.equals(dept.getParentId())) {
                if (HomePageConstant.AREA.equals(dept.getDeptCategory())) {
                    list.add(dept);
                }
                getChildArea(deptList, dept.getId(), list);
            }
        });
        return list;
    }

    /**
     * 获取机构下站点机构id
     */
    private List<Long> getChildStationDept(List<Dept> deptList, Long deptId, List<Long> list) {
        deptList.forEach(dept -> {
            if (deptId.equals(dept.getParentId())) {
                if (HomePageConstant.STATION.equals(dept.getDeptCategory())) {
                    list.add(dept.getId());
                }
                // The walk also continues below station departments, so stations nested under a
                // station are included as well.
                getChildStationDept(deptList, dept.getId(), list);
            }
        });
        return list;
    }
}
