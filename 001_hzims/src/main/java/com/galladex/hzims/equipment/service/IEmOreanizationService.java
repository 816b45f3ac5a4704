/*
 * Association group service covering tree loading by tenant, moving children between parents,
 * validated save and update, a grouped tree wrapped in R, and a sort value for a parent.
 */
package com.galladex.hzims.equipment.service;

import com.galladex.hzims.equipment.entity.EmOreanizationEntity;
import com.galladex.hzims.equipment.entity.EmTreeNode;

import java.util.List;

import javax.validation.Valid;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.node.TreeNode;

/**
 * 关联关系组表 服务类
 *
 */
public interface IEmOreanizationService extends BaseService<EmOreanizationEntity> {

    List<TreeNode> initLoad(String tenantId);

    /**
     * Takes primitive long ids, so neither parent id can be null.
     */
    boolean translocation(long lastParentId, long newParentId);

    boolean updateOrg(@Valid EmOreanizationEntity organization);

    boolean saveOrg(@Valid EmOreanizationEntity organization);

    R<List<EmTreeNode>> groupTree();

    Integer sort(Long parentId);
}
