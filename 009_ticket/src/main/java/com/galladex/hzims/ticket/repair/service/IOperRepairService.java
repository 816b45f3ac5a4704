package com.galladex.hzims.ticket.repair.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.ticket.repair.entity.RepairEntity;
import com.galladex.hzims.ticket.repair.vo.RepairVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.flow.core.vo.ComleteTask;

/**
 * <p>
 * 检修信息表 服务类
 * </p>
 *
 */

public interface IOperRepairService extends BaseService<RepairEntity> {

	/**
	 * 根据ID获取详情
	 *
	 * @param tenantId
	 * @param id
	 * @return
	 */
	RepairVO getRepair(String tenantId, Long id);

	/**
	 * 分页查询
	 *
	 * @param repairEntity
	 * @param query
	 * @return
	 */
	IPage pages(RepairEntity repairEntity, Query query);

	/**
	 * 发起检修
	 *
	 * @param entity
	 * @return
	 */
	RepairEntity startRepair(RepairEntity entity);

	/**
	 * 确认检修
	 *
	 * @param task
	 */
	void confirmRepair(ComleteTask task);

	/**
	 * 许可检修
	 *
	 * @param task
	 */
	void licenseRepair(ComleteTask task);

	/**
	 * 执行检修
	 *
	 * @param task
	 */
	void executeRepair(ComleteTask task);

	/**
	 * 检修结束
	 *
	 * @param task
	 */
	void repairEnd(ComleteTask task);

	/**
	 * 预览
	 *
	 * @param id
	 */
	void preview(Long id);
}
