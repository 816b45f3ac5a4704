/*
 * Feign fallback for ISafeEquipmentTrialClient. Both methods return null rather than an R failure,
 * so a caller that reads the result without a null check throws NullPointerException when the
 * remote call fails.
 */
package com.galladex.hzims.safeproduct.feign;

import com.galladex.hzims.safeproduct.dto.SafeEquipmentDTO;
import com.galladex.hzims.safeproduct.dto.SafeEquipmentTrialDTO;
import com.galladex.hzims.safeproduct.entity.SafeEquipmentTrialEntity;

import java.util.List;

import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Component;

/**
 * 特检监管
 */
@Component
public class SafeEquipmentTrialClientFallback implements ISafeEquipmentTrialClient {

    @Override
    public R<List<SafeEquipmentTrialEntity>> getList(SafeEquipmentDTO safeEquipment) {
        return null;
    }

    @Override
    public R<Integer> getCount(SafeEquipmentTrialDTO safeEquipmentTrialDTO) {
        return null;
    }
}
