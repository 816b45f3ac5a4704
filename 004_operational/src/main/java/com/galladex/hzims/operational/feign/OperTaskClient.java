/*
 * Exposes a Feign endpoint that collects safety-check statistics for a date range and department
 * by running three service queries on separate threads and then joining them. Results are appended
 * in a fixed order: the maintenance task figure, the access task figure, then the defect figures
 * for types "1" and "2". Each background job catches and logs its own exceptions, so a failing
 * query yields an empty view object or a shorter defect list instead of failing the request.
 */
package com.galladex.hzims.operational.feign;

import com.google.common.collect.Lists;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.operational.defect.service.IOperDefectService;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;
import com.galladex.hzims.vo.SafeCheckStatisticVO;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.logger.BladeLogger;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Feign接口类
 * 日常维护任务、检修任务、消缺统计
 */
@Slf4j
@RestController
@AllArgsConstructor
public class OperTaskClient implements IOperTaskClient {

	private final IOperMaintenanceTaskService maintenanceTaskService;

	private final IOperAccessTaskService accessTaskService;

	private final IOperDefectService operDefectService;

	private final BladeLogger bladeLogger;

	@GetMapping("/feign/operational/task/getOperationalTask")
	public R<List<SafeCheckStatisticVO>> getOperationalTask(@RequestParam("startDate") String startDate, @RequestParam("endDate") String endDate , @RequestParam("dept") Long dept) {

		List<SafeCheckStatisticVO> result = Lists.newArrayList();

		// 日常维护任务
		FutureTask<SafeCheckStatisticVO> maintenanceTask = new FutureTask<>(() -> {
			// Starts as an empty view so the result still gets an entry if the query throws.
			SafeCheckStatisticVO vo = new SafeCheckStatisticVO();
			try {
				vo = maintenanceTaskService.getMaintenanceTaskCheck(startDate,endDate,dept);
			} catch (Exception e1) {
				bladeLogger.error("TaskClient---getMaintenanceTaskCheck", e1.getMessage());
				e1.printStackTrace();
			}
			return vo;
		});
		// A new unpooled thread is started for each of the three jobs on every request.
		new Thread(maintenanceTask, "安全检查-日常维护统计").start();

		// 检修任务
		FutureTask<SafeCheckStatisticVO> accessTask = new FutureTask<>(() -> {
			SafeCheckStatisticVO vo = new SafeCheckStatisticVO();
			try {
				vo = accessTaskService.getAccessTaskCheck(startDate,endDate,dept);
			} catch (Exception e1) {
				bladeLogger.error("TaskClient---getAccessTaskCheck", e1.getMessage());
				e1.printStackTrace();
			}
			return vo;
		});
		new Thread(accessTask, "安全检查-检修任务统计").start();

		// 消缺统计
		FutureTask<List<SafeCheckStatisticVO>> defectTask = new FutureTask<>(() -> {
			List<SafeCheckStatisticVO> defectList = Lists.newArrayList();
			try {
				// If the first call throws, the second is skipped and the list comes back empty;
				// if only the second throws, the list holds one entry.
				defectList.add(operDefectService.getDefectCheck(startDate,endDate,dept,"1"));
				defectList.add(operDefectService.getDefectCheck(startDate,endDate,dept,"2"));

			} catch (Exception e1) {
				bladeLogger.error("TaskClient---getDefectCheck", e1.getMessage());
				e1.printStackTrace();
			}
			return defectList;
		});
		new Thread(defectTask, "安全检查-消缺统计").start();


		try {
			// Each get blocks until its job finishes, and because the jobs run in parallel the
			// total wait is about that of the slowest one.
			result.add(maintenanceTask.get());
			result.add(accessTask.get());
			result.addAll(defectTask.get());
		} catch (InterruptedException e) {
			e.printStackTrace();
			// Restores the interrupt flag; whatever was appended before the interruption is still
			// returned.
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		return R.data(result);
	}
}
