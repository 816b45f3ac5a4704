/*
 * Converts management entities into view objects by property copy and can nest a flat list of
 * those views into a forest. ForestNodeMerger links each node under its parent, so the input must
 * already contain the parents to attach to.
 */
package com.galladex.hzims.spare.wrapper;

import com.galladex.hzims.spare.entity.WtSpManagementEntity;
import com.galladex.hzims.spare.vo.WtSpManagementVO;

import java.util.List;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.node.ForestNodeMerger;
import org.springblade.core.tool.utils.BeanUtil;

public class WtSpManagementWrapper extends BaseEntityWrapper<WtSpManagementEntity, WtSpManagementVO>  {

	public static WtSpManagementWrapper build() {
		return new WtSpManagementWrapper();
	 }


	@Override
	public WtSpManagementVO entityVO(WtSpManagementEntity SP_MANAGEMENT) {
        WtSpManagementVO SP_MANAGEMENTVO = BeanUtil.copy(SP_MANAGEMENT, WtSpManagementVO.class);
        return SP_MANAGEMENTVO;
	}

	public List<WtSpManagementVO> listNodeLazyVO(List<WtSpManagementVO> list) {
		return ForestNodeMerger.merge(list);
	}
}
