/*
 * Serves per-device defect statistics: the mapper loads DTO rows, and each row then gets a
 * readable source name from the cached defectSource dictionary.
 */
package com.galladex.hzims.operational.defect.service.impl;

import com.galladex.hzims.operational.defect.dto.OperDefectStatisticsDTO;
import com.galladex.hzims.operational.defect.entity.OperDefectStatisticsEntity;
import com.galladex.hzims.operational.defect.mapper.OperDefectStatisticsMapper;
import com.galladex.hzims.operational.defect.service.IOperDefectStatisticsService;

import java.util.List;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.system.cache.DictCache;
import org.springframework.stereotype.Service;

@Service
public class OperDefectStatisticsServiceImpl extends BaseServiceImpl<OperDefectStatisticsMapper, OperDefectStatisticsEntity> implements IOperDefectStatisticsService {

    @Override
    public List<OperDefectStatisticsDTO> getEMStaticstic(String emCode) {
        List<OperDefectStatisticsDTO> re = baseMapper.getEMStaticstic(emCode);
        for (OperDefectStatisticsDTO dto : re) {
            // Turns the stored source code into its display text through DictCache; the list is
            // changed in place, so the caller gets the mapper's own rows with the name set.
            dto.setSourceCodeName(DictCache.getValue(dto.getSourceCode(), "defectSource"));
        }
        return re;
    }
}
