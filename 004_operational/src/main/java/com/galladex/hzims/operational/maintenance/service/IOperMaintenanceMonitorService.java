package com.galladex.hzims.operational.maintenance.service;

import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceMonitorReportMonthDTO;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenancePlanVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.tool.api.R;

/**
 * 维保统计服务接口.
 *
 */
public interface IOperMaintenanceMonitorService {

    /**
     * 维保执行月执行状态统计
     *
     * @param req
     * @return
     */
    R<Map<String, List<OperMaintenancePlanVO>>> reportMonth(OperMaintenanceMonitorReportMonthDTO req);

}
