/*
 * Fallback for IOperAccessTaskClient, used in place of the remote call; each method ignores its
 * argument and returns a failed R with the same message.
 */
package com.galladex.hzims.operational.access.feign;

import com.galladex.hzims.operational.access.dto.OperAccessTaskDTO;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;

import java.util.Map;

import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Component;

/**
 * 检修任务远程服务降级处理
 */
@Component
public class AccessTaskClientFallback implements IOperAccessTaskClient {
	@Override
	public R<Boolean> updateById(OperAccessTaskEntity accessTask) {
		return R.fail("修改失败！");
	}

	@Override
	public R<Boolean> doUpdateById(Map<String, Object> accessTask) {
		return R.fail("修改失败！");
	}

	/**
	 * The raw R still carries only the failure message, with no task data.
	 */
	@Override
	public R finishAccessTask(OperAccessTaskDTO accessTaskDTO) {
		return R.fail("修改失败！");
	}

}
