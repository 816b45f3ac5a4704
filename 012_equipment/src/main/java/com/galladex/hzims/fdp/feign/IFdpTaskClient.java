/*
 * Declares the Feign client that ties FDP tasks to defects. One call marks the task linked to a
 * defect code as finished, and the other fetches that task. Both send the defect code as a query
 * parameter, even on the POST. Both read their reply bare, without R.
 */
package com.galladex.hzims.fdp.feign;

import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.fdp.entity.FdpTaskEntity;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 智能诊断任务服务
 */
@FeignClient(value = EquipmentConstants.APP_NAME)
public interface IFdpTaskClient {

	String API_PREFIX = "/feign/fdp/task";
	String UPDATE_FINISH_STATUS_BY_DEFECT_CODE = API_PREFIX + "/updateFinishStatusByDefectCode";
	String GET_FDP_TASK_BY_DEFECT_CODE = API_PREFIX + "/getFdpTaskByDefectCode";

	/**
	 * 缺陷处理完成后将关联的诊断任务置为完成
	 *
	 * @return 没有关联的任务时为 false
	 */
	@PostMapping(UPDATE_FINISH_STATUS_BY_DEFECT_CODE)
	boolean updateFinishStatusByDefectCode(@RequestParam("defectCode") String defectCode);

	/**
	 * Returns the task entity directly, without the R wrapper.
	 */
	@GetMapping(GET_FDP_TASK_BY_DEFECT_CODE)
	FdpTaskEntity getFdpTaskByDefectCode(@RequestParam("defectCode") String defectCode);

}
