package com.galladex.hzims.operational.maintenance.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceTaskDTO;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenanceTaskVO;
import com.galladex.hzims.operational.maintenance.vo.RegularWorkVO;
import com.galladex.hzims.operational.report.vo.MaintenanceReportVO;
import com.galladex.hzims.vo.SafeCheckStatisticVO;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Maintenance task service. The overdue job reads tasks through getById and changes their status
 * through update with a wrapper. A task at status 5 is left as it is; any other task is set to 6
 * when overdue.
 */
public interface IOperMaintenanceTaskService extends BaseService<OperMaintenanceTaskEntity> {

	/**
	 * 保存
	 *
	 * @param req
	 * @return
	 */
	R doSave(OperMaintenanceTaskDTO req);


	/**
	 * 获取详情
	 *
	 * @param id
	 * @return
	 */
	R<OperMaintenanceTaskEntity> detail(@RequestParam Long id);


	/**
	 * 获取列表
	 *
	 * @param req
	 * @return
	 */
	R<IPage<OperMaintenanceTaskVO>> list(OperMaintenanceTaskDTO req, Query query);

	/**
	 * 生成任务编码
	 *
	 * @param typeCode
	 * @return
	 */
	String genTaskCode(Integer typeCode);


	/**
	 * 获取日常维保列表（当前设备最新的日常维保）
	 *
	 * @param emCode
	 * @param ignoreCode  需要忽略的临时维保状态
	 * @return
	 */
	List<OperMaintenanceTaskEntity> getByEmCode(String emCode, List<String> ignoreCode);


    /**
     * 获取某日期范围值班人员的工作统计信息，工作时长单位小时
     *
     * @param startDate
     * @param endDate
     * @param disposerIds
     * @return
     */
    List<MaintenanceReportVO> getMaintenanceStatisticsByDisposer(LocalDate startDate, LocalDate endDate,
                                                                 List<Long> disposerIds);

    /**
     * Overload that takes its filters as a parameter map instead of typed dates and disposer ids.
     */
    List<MaintenanceReportVO> getMaintenanceStatisticsByDisposer(Map<String, Object> params);

    /**
     * 成本统计的日常及临时维护人员、总工时情况
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> getMaintenanceConclusion(Map<String, Object> params);


    /**
     * Filters by a device code, a type string and a list of disposer ids.
     */
    List<OperMaintenanceTaskEntity> getMaintenanceTask(String emCode, String type, List<Long> disposerIds);

    /**
     * 完成维保任务
     *
     * @param taskDTO
     */
    R completeTask(OperMaintenanceTaskDTO taskDTO, ComleteTask task);

    /**
     * 批量删除维保任务
     *
     * @param ids
     * @return
     */
    R deleteTaskBatch(List<Long> ids);

    /**
     * 获取下个值班人员日常工作信息
     * 工作时长单位小时
     *
     * @param startTime
     * @param endTime
     * @param disposerIds
     * @return
     */
    RegularWorkVO getDutyRegularWork(String startTime, String endTime, List<Long> disposerIds);


    /**
     * 获取维保任务检查统计
     *
     * @param startTime
     * @param endTime
     * @param emDeptId
     * @return
     */
    SafeCheckStatisticVO getMaintenanceTaskCheck(String startTime, String endTime, Long emDeptId);
}
