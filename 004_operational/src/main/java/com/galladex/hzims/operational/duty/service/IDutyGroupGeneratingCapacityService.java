/*
 * Service contract for duty-group generating-capacity records, adding to the generic base service
 * one query that returns per-station duty-group generation view objects.
 */
package com.galladex.hzims.operational.duty.service;

import com.galladex.hzims.operational.duty.entity.DutyGroupGeneratingCapacityEntity;
import com.galladex.hzims.operational.duty.vo.StationDutyGroupGenerationVo;

import java.util.List;

import org.springblade.core.mp.base.BaseService;

public interface IDutyGroupGeneratingCapacityService extends BaseService<DutyGroupGeneratingCapacityEntity> {

    /**
     * 获取机组发电容量
     *
     * @return
     */
    List<StationDutyGroupGenerationVo> getDutyGroupGeneratingCapacity();
}
