/*
 * Declares task statistics queries: a monthly count list, a duty ticket count map, counts and a
 * rate per department id list, and maintain, shortages and overhaul views over tenant_mode lists.
 */
package com.galladex.hzims.operational.main.service;

import com.galladex.hzims.operational.main.dto.MainTaskStatisticDTO;
import com.galladex.hzims.operational.main.vo.MaintainVo;
import com.galladex.hzims.operational.main.vo.OverhaulVo;
import com.galladex.hzims.operational.main.vo.ShortagesVo;

import java.util.List;
import java.util.Map;

import org.springblade.core.tool.api.R;

public interface IMainTaskStatisticService {

    R<List<MainTaskStatisticDTO>> getMainTaskMonthCount();

    R<Map<String,Object>> getCurrentDutyTicketCount();
    Integer getRoutineMaintenanceCount(List<Long> deptId);
    Integer getMaintenanceTasksCount(List<Long> deptId);
    /**
     * The rate comes back as text, not a number.
     */
    String getDeletionRate(List<Long> deptId);

    MaintainVo getMaintain(String settleStartTime, String settleEndTime,
                           List<Long> tenant_mode);
    /**
     * Differs from getShortage below by name and by taking no settlement time range.
     */
    ShortagesVo getShortages(List<Long> tenant_mode);

    // 大修
    OverhaulVo getOverhaul(String settleStartTime, String settleEndTime,List<Long> tenant_mode);

    // 技改
    ShortagesVo getShortage(String settleStartTime, String settleEndTime,List<Long> tenant_mode);
}
