/*
 * Reads the device model tree, the models under one tree node, and the attributes of a model from
 * the model SDK clients. Each method makes one remote call, checks its success flag, and unwraps
 * the data. A failed result is raised as a ServiceException that carries the remote message, so
 * callers get plain lists or an exception, never an R.
 */
package com.galladex.hzims.monitor.server.impl;

import com.galladex.hzims.monitor.server.IModelService;
import com.galladex.hzinfo.sdk.v5.model.ModelClient;
import com.galladex.hzinfo.sdk.v5.model.ModelGroupClient;
import com.galladex.hzinfo.sdk.v5.model.vo.ModelAttrVO;
import com.galladex.hzinfo.sdk.v5.model.vo.ModelGroupVO;
import com.galladex.hzinfo.sdk.v5.model.vo.ModelVO;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Slf4j
@Service
@AllArgsConstructor
public class ModelServiceImpl implements IModelService {

	private final ModelClient modelClient;
	private final ModelGroupClient modelGroupClient;

	/**
	 * 设备模型树加载
	 *
	 * @return 模型树数组
	 */
	@Override
	public List<ModelGroupVO> getAllModelGroup() {
		R<List<ModelGroupVO>> modelGroupList = modelGroupClient.getAllModelGroup();

		//远程调用异常处理
		Assert.isTrue(modelGroupList.isSuccess(), () -> {
			// The lambda runs only on failure and throws ServiceException directly, so Assert's
			// IllegalArgumentException is never reached.
			throw new ServiceException(modelGroupList.getMsg());
		});

		return modelGroupList.getData();
	}

	/**
	 * 获取点对应的属性
	 *
	 * @param modelSignage 模型标识
	 * @return 属性数组
	 */
	@Override
	public List<ModelAttrVO> getAttr(String modelSignage) {
		R<List<ModelAttrVO>> attrResult = modelClient.getAttr(modelSignage);

		//远程调用异常处理
		Assert.isTrue(attrResult.isSuccess(), () -> {
			throw new ServiceException(attrResult.getMsg());
		});

		// Returns the remote data list as received, with no copying or filtering.
		return attrResult.getData();
	}

	/**
	 * 获取对应树节点下的点
	 *
	 * @param modelGroupId 模型树id/层级
	 * @return 节点数组
	 */
	@Override
	public List<ModelVO> mGroupByModel(Long modelGroupId) {
		R<List<ModelVO>> listR = modelClient.mGroupByModel(modelGroupId);

		//远程调用异常处理
		Assert.isTrue(listR.isSuccess(), () -> {
			throw new ServiceException(listR.getMsg());
		});

		// Same unwrap-or-throw pattern as the two methods above.
		return listR.getData();
	}

}
