/*
 * Answers for IOperPhenomenonClient when a remote call fails: boolean methods return false and R
 * methods return R.fail with the same message. Every method except submit logs the failing path.
 */
package com.galladex.hzims.operational.defect.feign;

import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.vo.OperPhenomenonVO;

import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Component;

@Component
public class IOperPhenomenonClientFallback implements IOperPhenomenonClient {
	private static final Logger log = LoggerFactory.getLogger(IOperPhenomenonClientFallback.class);

	@Override
	public R<OperPhenomenonEntity> submit(OperPhenomenonEntity entity) {
		// Unlike the other methods, submit returns the failure without logging.
		return R.fail("远程调用失败");
	}

	@Override
	public boolean remove(Set ids) {
		// REMOVE is the interface constant, so the log names the full /feign/phenomenon/remove
		// path.
		log.error(String.format("%s: 接口调用异常!", REMOVE));
		// A caller cannot tell this false from a remote reply of false.
		return false;
	}

	@Override
	public boolean saveBatch(List<OperPhenomenonEntity> req) {
		log.error(String.format("%s: 接口调用异常!", SAVE_BATCH));
		return false;
	}

	@Override
	public boolean updateBatchById(List<OperPhenomenonEntity> req) {
		log.error(String.format("%s: 接口调用异常!", UPDATE_BATCH_BY_ID));
		return false;
	}

	@Override
	public R<OperPhenomenonVO> detail(OperPhenomenonEntity phenomenon) {
		log.error(String.format("%s: 接口调用异常!", DETAIL));
		// Callers should check the R for failure before reading its data.
		return R.fail("远程调用失败");
	}

	@Override
	public R<OperPhenomenonEntity> queryPhenomentByHandleTaskId(Long taskId) {
		log.error(String.format("%s: 接口调用异常!", QUERY_PHENOMENT_BY_HANDLE_TASK_ID));
		return R.fail("远程调用失败");
	}

	@Override
	public R updatePhenomenonHandleStatus(OperPhenomenonEntity updateReq) {
		log.error(String.format("%s: 接口调用异常!", UPDATE_PHENOMENON_INFO));
		return R.fail("远程调用失败");
	}
}
