/*
 * MyBatis-Plus mapper for maintenance tasks. On top of the data-scoped base it adds queries by
 * equipment code, statistics per disposer, conclusions and a time-window task list.
 */
package com.galladex.hzims.operational.maintenance.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzims.operational.report.vo.MaintenanceReportVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * @Description: 日常维护任务 Mapper 接口
 */
public interface OperMaintenanceTaskMapper extends UserDataScopeBaseMapper<OperMaintenanceTaskEntity> {

    List<OperMaintenanceTaskEntity> selectByEmCode(String emCode, List<String> emCodeList);

    /**
     * tenantLine = "true" turns off the MyBatis-Plus tenant line interceptor for this statement,
     * so no tenant condition is added automatically.
     */
    @InterceptorIgnore(tenantLine = "true")
    List<MaintenanceReportVO> getMaintenanceStatisticsByDisposer(Map<String, Object> params);

    /**
     * Also runs without the automatic tenant condition; its inputs arrive in a loose parameter
     * map.
     */
    @InterceptorIgnore(tenantLine = "true")
    List<Map<String, Object>> getMaintenanceConclusion(Map<String, Object> params);

    /**
     * The time bounds are passed as strings, and the disposer ids are bound under the name list.
     */
    List<OperMaintenanceTaskEntity> selectMaintenanceTask(
            @Param(value = "startTime") String startTime,
            @Param(value = "endTime") String endTime,
            @Param(value = "list") List<Long> disposer
    );
}
