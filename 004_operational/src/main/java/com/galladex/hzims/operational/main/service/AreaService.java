/*
 * Declares one lookup mapping departments to station lists, taking all departments, a department
 * id, tenant_mode values and an authMode.
 */
package com.galladex.hzims.operational.main.service;

import com.galladex.hzims.operational.station.entity.StationEntity;

import java.util.List;
import java.util.Map;

import org.springblade.system.entity.Dept;

public interface AreaService {
    Map<Dept, List<StationEntity>> getAuthArea(List<Dept> allDeptList, Long deptId, List<Integer> tenant_mode, Integer authMode);
}
