/*
 * Mapper for the association group tree that adds two queries to the data-scope CRUD: a tenant
 * tree query and the maximum sort value under a parent.
 */
package com.galladex.hzims.equipment.mapper;

import com.galladex.hzims.equipment.entity.EmOreanizationEntity;

import java.util.List;

import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;
import org.springblade.core.tool.node.TreeNode;

/**
 * 关联关系组表 Mapper 接口
 *
 */
public interface EmOreanizationMapper extends UserDataScopeBaseMapper<EmOreanizationEntity> {

	/**
	 * Rows come back as SpringBlade TreeNode objects, ready for tree assembly.
	 */
	@UserDataAuth
    List<TreeNode> selectTreeList(String tenantId);

    int selectMaxSort(Long parentId);
}
