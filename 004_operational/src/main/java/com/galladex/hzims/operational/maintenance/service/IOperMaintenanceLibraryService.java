/*
 * Service contract for maintenance library records: saving a record, reading one record or a
 * filtered page as view objects, and generating plans from a comma-separated list of library ids.
 */
package com.galladex.hzims.operational.maintenance.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceLibraryDTO;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceLibraryEntity;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenanceLibraryVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * Adds these operations to the generic BaseService CRUD for OperMaintenanceLibraryEntity, with
 * results wrapped in R.
 */
public interface IOperMaintenanceLibraryService  extends BaseService<OperMaintenanceLibraryEntity> {

	/**
	 * 保存
	 * @param req
	 * @return
	 */
	R doSave(OperMaintenanceLibraryDTO req);


	/**
	 * 获取详情
	 *
	 * @param id
	 * @return
	 */
	R<OperMaintenanceLibraryVO> detail(Long id);



	/**
	 * 获取列表
	 *
	 * @param req
	 * @return
	 */
	R<IPage<OperMaintenanceLibraryVO>> list(OperMaintenanceLibraryDTO req, Query query);


	/**
	 * 生成计划
	 *
	 * @param ids
	 * @return
	 */
	R generatePlan(String ids);
}
