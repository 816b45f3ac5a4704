package com.galladex.hzims.operational.census.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessTaskDTO;
import com.galladex.hzims.operational.access.vo.OperAccessTaskVO;
import com.galladex.hzims.operational.census.vo.CompleteDefectVo;
import com.galladex.hzims.operational.census.vo.CompleteGenerationVo;
import com.galladex.hzims.operational.census.vo.CompleteOtherVo;
import com.galladex.hzims.operational.census.vo.CompleteTicketVo;
import com.galladex.hzims.operational.census.vo.DeviceClassifyVo;
import com.galladex.hzims.operational.census.vo.DeviceGroupVo;
import com.galladex.hzims.operational.census.vo.ElectricGenerationVo;
import com.galladex.hzims.operational.census.vo.ExamineCardVo;
import com.galladex.hzims.operational.census.vo.HydropowerTargetVo;
import com.galladex.hzims.operational.census.vo.InstalledCapacityVo;
import com.galladex.hzims.operational.census.vo.TicketGroupVo;
import com.galladex.hzims.operational.census.vo.WaterTargetVo;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceTaskDTO;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenanceTaskVO;

import java.util.List;

import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * Declares the indicator statistics that TargetController exposes, one method per endpoint. Most
 * take an optional station or area name plus a type or selector code and return a list of view
 * objects. The two paged task methods take a DTO, a paging Query and a type, and return a finished
 * R of an IPage that the controller passes on without wrapping.
 */
public interface TargetService {

	/**
	 * 装机容量统计
	 *
	 * @param stationName 站点名称
	 */
	List<InstalledCapacityVo> installedCapacity(String stationName, Integer type);

	/**
	 * 发电量统计
	 *
	 * @param stationName 站点名称
	 */
	List<ElectricGenerationVo> electricGeneration(String stationName, Integer type);


	/**
	 * 计划发电量/实际发电量统计
	 *
	 * @param stationName 站点名称
	 */
	List<CompleteGenerationVo> completeGeneration(String stationName, Integer type);

	/**
	 * 两票统计
	 *
	 * @param areaName 区域名称
	 */
	List<CompleteTicketVo> completeTicket(String areaName, Integer type);

	/**
	 * 缺陷率统计
	 *
	 * @param areaName 区域名称
	 */
	List<CompleteDefectVo> defect(String areaName, Integer type);

	/**
	 * 检修卡统计
	 *
	 * @param stationName 站点名称
	 */
	List<ExamineCardVo> examineCard(String stationName, Integer type);

	/**
	 * 上线率/Fa投入条数
	 *
	 * @param stationName 站点名称
	 */
	List<CompleteOtherVo> completeOther(String stationName, Integer type, Integer queryType);

	/**
	 * 日常维护统计
	 */
	R<IPage<OperMaintenanceTaskVO>> routineMaintenance(OperMaintenanceTaskDTO params, Query query, Integer type);

	/**
	 * Paged repair task statistics. Like routineMaintenance, it returns a complete R response
	 * rather than a bare list.
	 */
	R<IPage<OperAccessTaskVO>> examineRepair(OperAccessTaskDTO params, Query query, Integer type);

	/**
	 * Device statistics; the controller may pass station name and department id as null, but it
	 * always supplies status.
	 */
	List<DeviceClassifyVo> deviceClassify(String stationName, Long deptId, Integer status);

	/**
	 * Hydropower group or regional indicator links; target is the only argument the controller
	 * requires.
	 */
	List<HydropowerTargetVo> hydropowerTarget(String stationName, Long deptId, Integer target);

	/**
	 * Water-resources counterpart of hydropowerTarget, taking the same optional filters and a
	 * required target.
	 */
	List<WaterTargetVo> waterTarget(String stationName, Long deptId, Integer target);

	/**
	 * Group-level device statistics; areaName may be null because the controller marks it
	 * optional.
	 */
	List<DeviceGroupVo> deviceGroup(String areaName);

	/**
	 * Group operation and work ticket statistics; type is a Long here, unlike the Integer type of
	 * the other methods.
	 */
	List<TicketGroupVo> ticketGroup(String areaName, Long type);
}
