package com.galladex.hzims.operational.workOrder.service;

import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.defect.entity.OperDefectEntity;

import org.springblade.core.tool.api.R;

/**
 * 工单分发api
 */
public interface IDistributeWorkOrderService {

	/**
	 * 分发大巡检任务
	 * @param taskTask 任务
	 */
	R distributeAccessTask(OperAccessTaskEntity taskTask);

	/**
	 * 分发大缺陷
	 * @param defectTask 缺陷
	 */
	R distributeDefectTask(OperDefectEntity defectTask);

	/**
	 * 获取大巡检生成工单集合
	 */
	R getAccessWorkOrderList();

	/**
	 * 获取大缺陷保存集合
	 */
	R getDefectWorkOrderList();
}
