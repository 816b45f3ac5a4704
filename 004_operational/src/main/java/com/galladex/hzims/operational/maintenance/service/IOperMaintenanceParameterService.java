/*
 * Service contract for maintenance parameter records, adding to the generic BaseService CRUD a
 * by-id lookup returning a view object and a paged list filtered by a DTO and a Query.
 */
package com.galladex.hzims.operational.maintenance.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceParameterDTO;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceParameterEntity;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenanceParameterVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

public interface IOperMaintenanceParameterService  extends BaseService<OperMaintenanceParameterEntity> {

	/**
	 * 获取详情
	 *
	 * @param id
	 * @return
	 */
	R<OperMaintenanceParameterVO> detail(Long id);



	/**
	 * 获取列表
	 *
	 * @param req
	 * @return
	 */
	R<IPage<OperMaintenanceParameterVO>> list(OperMaintenanceParameterDTO req, Query query);

}
