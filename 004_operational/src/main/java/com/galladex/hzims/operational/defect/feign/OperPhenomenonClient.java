/*
 * Feign-facing endpoints over phenomenon records: submit to start a defect check, batch insert,
 * update and delete, lookup by example or by handle-task id, and handle-status update. Submit
 * hands the phenomenon to the defect-check service; the other calls go to the phenomenon service.
 * Single-record results come back wrapped in R, while the batch calls return the service's
 * boolean.
 */
package com.galladex.hzims.operational.defect.feign;

import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.service.IDefectCheckService;
import com.galladex.hzims.operational.defect.service.IOperPhenomenonService;
import com.galladex.hzims.operational.defect.vo.OperPhenomenonVO;
import com.galladex.hzims.operational.defect.wrapper.OperPhenomenonWrapper;

import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
public class OperPhenomenonClient implements IOperPhenomenonClient {

    private final IOperPhenomenonService service;
	private final IDefectCheckService defectCheckService;

	@PostMapping("/feign/phenomenon/submit")
	@Override
	public R submit(@RequestBody OperPhenomenonEntity phenomenon) {
		// The value startCheck returns is discarded, and the caller gets back the same entity
		// object it submitted.
		defectCheckService.startCheck(phenomenon);
		return R.data(phenomenon);
	}

	/**
	 * Returns the service's removeByIds result; an empty id set is passed on as is.
	 */
	@Override
	public boolean remove(@RequestBody Set<Long> ids) {return service.removeByIds(ids);}
	/**
	 * 内部批量插入
	 * @param req
	 * @return
	 */
	@Override
	public boolean saveBatch(@RequestBody List<OperPhenomenonEntity> req){return service.saveBatch(req);}

	/**
	 * 内部批量修改
	 * @param req
	 * @return
	 */
	@Override
	public boolean updateBatchById(@RequestBody List<OperPhenomenonEntity> req){return service.updateBatchById(req);}

	/**
	 * 内部详情通用
	 * @param phenomenon
	 * @return
	 */
	@Override
	public R<OperPhenomenonVO> detail(OperPhenomenonEntity phenomenon) {
		// The passed entity is turned into a query wrapper that serves as the filter, and a single
		// matching row is fetched.
		OperPhenomenonEntity detail = service.getOne(Condition.getQueryWrapper(phenomenon));
		// The fetched entity, which is null when no row matches, is converted to the view object
		// that goes back to the caller.
		OperPhenomenonVO vo = OperPhenomenonWrapper.build().entityVO(detail);
		return R.data(vo);
	}

	/**
	 * 通过处置任务的ID 查询现象
	 * @return
	 */
	@Override
	@GetMapping("/feign/phenomenon/queryPhenomentByHandleTaskId")
	public R<OperPhenomenonEntity> queryPhenomentByHandleTaskId(Long taskId) {
		// Passes the task id straight to the service, so an unknown id yields whatever the service
		// returns inside the R payload.
		return R.data(service.queryPhenomentByHandleTaskId(taskId));
	}

	@PostMapping("/feign/phenomenon/updatePhenomenonInfo")
	public R updatePhenomenonHandleStatus(@RequestBody OperPhenomenonEntity phenomenon){
		// The path is updatePhenomenonInfo, while the method updates handle status; callers must
		// use the path as written.
		return R.data(service.updatePhenomenonHandleStatus(phenomenon));
	}


}
