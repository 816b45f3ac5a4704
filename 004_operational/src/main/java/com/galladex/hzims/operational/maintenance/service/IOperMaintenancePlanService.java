package com.galladex.hzims.operational.maintenance.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenancePlanDTO;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenancePlanEntity;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenancePlanVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * Maintenance plan service. Both reissue methods take their plan ids as a single String instead of
 * a list and return an untyped R result.
 */
public interface IOperMaintenancePlanService  extends BaseService<OperMaintenancePlanEntity> {

	/**
	 * 获取详情
	 *
	 * @param id
	 * @return
	 */
	R<OperMaintenancePlanVO> detail(Long id);



	/**
	 * 获取列表
	 *
	 * @param req
	 * @return
	 */
	R<IPage<OperMaintenancePlanVO>> list(OperMaintenancePlanDTO req, Query query);



	/**
	 * 补发任务
	 *
	 * @param ids
	 * @return
	 */
	R generateTask(String ids);



	/**
	 * 补发任务 -- 按类型生成任务
	 *
	 * @param ids 维保计划 ID
	 * @return 处理结果
	 */
	R compensateClassTypeTask(String ids);
}
