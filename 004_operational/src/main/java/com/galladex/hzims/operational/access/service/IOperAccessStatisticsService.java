/*
 * Declares the service contract for statistics records: save, detail, and a list method that takes
 * a caller-built IPage instead of a Query. exportExcel returns nothing and takes the same filter
 * DTO as list.
 */
package com.galladex.hzims.operational.access.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessStatisticsDTO;
import com.galladex.hzims.operational.access.entity.OperAccessStatisticsEntity;
import com.galladex.hzims.operational.access.vo.OperAccessStatisticsVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.tool.api.R;

public interface IOperAccessStatisticsService extends BaseService<OperAccessStatisticsEntity> {

    R doSave(OperAccessStatisticsDTO req);

    R<OperAccessStatisticsVO> detail(Long id);

    R<IPage<OperAccessStatisticsVO>> list(OperAccessStatisticsDTO req, IPage<OperAccessStatisticsVO> page);

    void exportExcel(OperAccessStatisticsDTO req);

}
