/*
 * MyBatis-Plus mapper for maintenance plans. The task-creation job loads one day's plans through
 * selectListIgnoreTenantId and writes them back through the inherited updateById.
 */
package com.galladex.hzims.operational.maintenance.mapper;

import com.galladex.hzims.operational.maintenance.entity.OperMaintenancePlanEntity;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface OperMaintenancePlanMapper extends UserDataScopeBaseMapper<OperMaintenancePlanEntity> {

    /**
     * MaintenanceTaskCreateTask passes midnight of a day as startDate and the following midnight
     * as endDate.
     */
    @UserDataAuth
    List<OperMaintenancePlanEntity> selectListIgnoreTenantId(
            @Param("startDate") Date startDate,
            @Param("endDate") Date endDate);

    /**
     * Date-bounded plan query that takes the tenant id as an explicit parameter.
     */
    @UserDataAuth
    List<OperMaintenancePlanEntity> selectListMonthlyReport(@Param("startDate") Date startDate,
                                                            @Param("endDate") Date endDate,
                                                            @Param("tenantId") String tenantId);
}
