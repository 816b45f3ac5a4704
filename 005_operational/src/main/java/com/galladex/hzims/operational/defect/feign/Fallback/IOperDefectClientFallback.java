/*
 * Stands in for IOperDefectClient when a remote call cannot be made. Each of its three methods
 * ignores its argument, logs an error naming the operation, and returns a failed R with a fixed
 * message.
 */
package com.galladex.hzims.operational.defect.feign.Fallback;

import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.feign.IOperDefectClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean so that it can be injected as the IOperDefectClient implementation.
 */
@Component
public class IOperDefectClientFallback implements IOperDefectClient {
	private static final Logger log = LoggerFactory.getLogger(IOperDefectClientFallback.class);

	@Override
	public R updateDefectInfo(OperDefectEntity updateReq) {
		// UPDATE_DEFECT_INFO is not declared in this class, so it resolves through
		// IOperDefectClient; String.format places it before the fixed suffix.
		log.error(String.format("%s: 接口调用异常!", UPDATE_DEFECT_INFO));
		return R.fail("远程调用失败");
	}

	@Override
	public R updateDefectHanderState(OperDefectEntity updateReq) {
		log.error(String.format("%s: 接口调用异常!", UPDATE_DEFECT_HANDLER_STATE));
		return R.fail("远程调用失败");
	}

	@Override
	public R createDefect(OperPhenomenonEntity phenomenonEntity) {
		log.error(String.format("%s: 接口调用异常!", CREATE_DEFECT));
		return R.fail("远程调用失败");
	}
}
