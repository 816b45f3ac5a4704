/*
 * Saves a batch of fault-diagnosis records under one diagnosis task, rejecting an empty batch
 * first and a missing task id second.
 */
package com.galladex.hzims.fdp.service.impl;

import com.galladex.hzims.fdp.entity.FdpFaultInfoEntity;
import com.galladex.hzims.fdp.mapper.FdpFaultInfoMapper;
import com.galladex.hzims.fdp.service.IFdpFaultInfoService;
import com.galladex.hzims.fdp.vo.FdpFaultInfoVo;

import java.util.List;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springframework.stereotype.Service;

@Service
public class  FdpFaultInfoServiceImpl extends BaseServiceImpl<FdpFaultInfoMapper, FdpFaultInfoEntity> implements IFdpFaultInfoService {
	@Override
	public R fdpFaultSaveBatch(FdpFaultInfoVo fdpFaultInfoVo) {
		List<FdpFaultInfoEntity> fdpFaultInfoEntityList = fdpFaultInfoVo.getFdpFaultInfoEntityList();
		if (CollectionUtil.isEmpty(fdpFaultInfoEntityList)) {
			return R.fail("请选择诊断故障提交记录");
		}
		Long taskId = fdpFaultInfoVo.getTaskId();
		if (null == taskId) {
			return R.fail("请对诊断故障记录和诊断任务关联");
		}
		// Every record gets the request's task id, overriding any it carried; saveOrUpdateBatch
		// then inserts records with no id or an id not yet stored, and updates the rest.
		fdpFaultInfoEntityList.forEach(o -> o.setTaskId(fdpFaultInfoVo.getTaskId()));
		boolean saveResult = super.saveOrUpdateBatch(fdpFaultInfoEntityList);
		return R.status(saveResult);
	}
}
