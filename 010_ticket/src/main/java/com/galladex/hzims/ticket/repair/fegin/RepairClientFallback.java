/*
 * Fallback for IRepairClient that answers both calls with null instead of an R result, so callers
 * must check for null before reading the response.
 */
package com.galladex.hzims.ticket.repair.fegin;

import com.galladex.hzims.ticket.repair.entity.RepairEntity;
import com.galladex.hzims.ticket.repair.vo.RepairVO;

import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Component;

@Component
public class RepairClientFallback implements IRepairClient {
    @Override
    public R<RepairVO> getRepair(Long id) {
        return null;
    }

    @Override
    public R startRepair(RepairEntity repair) {
        return null;
    }

}
