/*
 * Service contract for updating dept and tenant ids, each call returning a boolean result.
 */
package com.galladex.hzims.equipment.service;

import com.galladex.hzims.equipment.vo.UpdateDeptIdByTenantIdVO;
import com.galladex.hzims.equipment.vo.UpdateDeptVo;
import com.galladex.hzims.equipment.vo.UpdateTenantVo;

public interface IUpdateDeptIdService {
    boolean updateDeptId(UpdateDeptVo deptId);
    boolean updateTenantId(UpdateTenantVo tenantId);

    boolean updateDeptIdByTenantId(UpdateDeptIdByTenantIdVO tenantVo);
}
