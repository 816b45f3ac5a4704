/*
 * Declares the Feign client other services use to manage phenomenon records in hzims-operational.
 * Through it they can submit one record, remove records by id set, save or update records in
 * batches, read details, find a record by handle task id and update handling status. Write calls
 * post JSON bodies, while the two lookups use GET with query parameters. When a call fails,
 * IOperPhenomenonClientFallback answers with false or a failed R.
 */
package com.galladex.hzims.operational.defect.feign;

import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.vo.OperPhenomenonVO;

import java.util.List;
import java.util.Set;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Uses the same service name as the defect and fault clients, each with its own path prefix.
 */
@FeignClient(value = "hzims-operational", fallback = IOperPhenomenonClientFallback.class)
public interface IOperPhenomenonClient {
	String API_PREFIX = "/feign/phenomenon";
	String SUBMIT = API_PREFIX + "/submit";
	String REMOVE = API_PREFIX + "/remove";
	String SAVE_BATCH = API_PREFIX + "/saveBatch";
	String UPDATE_BATCH_BY_ID = API_PREFIX + "/updateBatchById";
	String DETAIL = API_PREFIX + "/detail";
	String QUERY_PHENOMENT_BY_HANDLE_TASK_ID = API_PREFIX + "/queryPhenomentByHandleTaskId";
	String UPDATE_PHENOMENON_INFO = API_PREFIX + "/updatePhenomenonInfo";

	/**
	 * 创建或更新缺陷
	 *
	 * @param entity
	 * @return
	 */
	@PostMapping(SUBMIT)
	R<OperPhenomenonEntity> submit(@RequestBody OperPhenomenonEntity entity);


	/**
	 * 移除
	 *
	 * @param ids
	 * @return
	 */
	@PostMapping(value = REMOVE)
	boolean remove(@RequestBody Set<Long> ids);

	/**
	 * 批量新增缺陷
	 *
	 * @param req
	 * @return
	 */
	@PostMapping(value = SAVE_BATCH)
	boolean saveBatch(@RequestBody List<OperPhenomenonEntity> req);

	/**
	 * 批量更新缺陷
	 *
	 * @param req
	 * @return
	 */
	@PostMapping(value = UPDATE_BATCH_BY_ID)
	boolean updateBatchById(@RequestBody List<OperPhenomenonEntity> req);

	/**
	 * 获取详情
	 *
	 * @param phenomenon
	 * @return
	 */
	@GetMapping(value = DETAIL)
	R<OperPhenomenonVO> detail(@SpringQueryMap OperPhenomenonEntity phenomenon);

	/**
	 * taskId is sent as a query parameter named taskId.
	 */
	@GetMapping(value = QUERY_PHENOMENT_BY_HANDLE_TASK_ID)
	public R<OperPhenomenonEntity> queryPhenomentByHandleTaskId(@RequestParam("taskId") Long taskId);

	/**
	 * Despite the method name, this posts to the updatePhenomenonInfo path; the R it returns
	 * carries no type parameter.
	 */
	@PostMapping(value = UPDATE_PHENOMENON_INFO)
	public R updatePhenomenonHandleStatus(@RequestBody OperPhenomenonEntity updateReq);
}
