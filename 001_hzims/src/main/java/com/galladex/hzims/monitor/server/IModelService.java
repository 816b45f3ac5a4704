package com.galladex.hzims.monitor.server;

import com.galladex.hzinfo.sdk.v5.model.vo.ModelAttrVO;
import com.galladex.hzinfo.sdk.v5.model.vo.ModelGroupVO;
import com.galladex.hzinfo.sdk.v5.model.vo.ModelVO;

import java.util.List;

/**
 * Read-only lookups over the device model tree: groups, the models under a group, and the
 * attributes of a model.
 */
public interface IModelService {
	/**
	 * 设备模型树加载
	 *
	 * @return 模型树数组
	 */
	List<ModelGroupVO> getAllModelGroup();

	/**
	 * 获取对应树节点下的点
	 *
	 * @param modelGroupId 模型树id/层级
	 * @return 节点数组
	 */
	List<ModelVO> mGroupByModel(Long modelGroupId);

	/**
	 * 获取点对应的属性
	 *
	 * @param modelSignage 模型标识
	 * @return 属性数组
	 */
	List<ModelAttrVO> getAttr(String modelSignage);
}
