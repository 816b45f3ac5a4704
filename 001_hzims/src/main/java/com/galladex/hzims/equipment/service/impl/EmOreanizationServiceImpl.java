/*
 * Manages a tree of organization records. It turns a tenant's flat list into a forest, swaps the
 * sort values of two nodes, and places new or moved records at the end of their siblings. It also
 * builds a grouped tree with depth levels. The grouped tree starts from the records whose parent
 * id is 0, then recursively scans one full ordered list of all records for each node's children.
 */
package com.galladex.hzims.equipment.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.galladex.hzims.equipment.entity.EmOreanizationEntity;
import com.galladex.hzims.equipment.entity.EmTreeNode;
import com.galladex.hzims.equipment.mapper.EmOreanizationMapper;
import com.galladex.hzims.equipment.service.IEmOreanizationService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.node.ForestNodeMerger;
import org.springblade.core.tool.node.TreeNode;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EmOreanizationServiceImpl extends BaseServiceImpl<EmOreanizationMapper, EmOreanizationEntity> implements IEmOreanizationService {
	@Autowired
	private EmOreanizationMapper oreanizationMapper;
	@Override

	/**
	 * 初始化加载组织树
	 */
	public List<TreeNode> initLoad(String tenantId) {
		// The mapper returns flat nodes that still carry their parent ids, and ForestNodeMerger
		// links each node under its parent.
		List<TreeNode> treeList = oreanizationMapper.selectTreeList(tenantId);
		return ForestNodeMerger.merge(treeList);
	}
	@Override
	/**
	 * 拖拽保存：交换两个节点的排序
	 */
	public boolean  translocation(long id1,long id2) {
		EmOreanizationEntity org1 = getById(id1);
		EmOreanizationEntity org2 =  getById(id2);
		boolean flag = false;
		// The swap happens only when both ids resolve; otherwise nothing is written. For example,
		// sorts 3 and 5 become 5 and 3, and both rows are saved in one batch update.
		if (Func.isNotEmpty(org1) && Func.isNotEmpty(org2)) {
			Integer sort = org1.getSort();
			org1.setSort(org2.getSort());
			org2.setSort(sort);
			List<EmOreanizationEntity> rows = new ArrayList<>();
			rows.add(org1);
			rows.add(org2);
			flag = updateBatchById(rows);
		} else {
			flag = false;
		}
		return flag;
	}


	@Override
	/**
	 * 编辑
	 */
	public boolean updateOrg(@Valid EmOreanizationEntity em_oreanization) {
		EmOreanizationEntity temp =  getById(em_oreanization.getId());
		//判断是否修改了上级节点
		if (Func.isNotEmpty(temp)) {
			// The record is re-sorted only when both the stored and the incoming parent id are
			// non-null and differ. If the new parent's max sort is 4, the record gets 5 and lands
			// last under that parent.
			if (temp.getPid() != null && em_oreanization.getPid() != null && temp.getPid().longValue() != em_oreanization.getPid().longValue()) {
				//修改了上级节点，将列表中放在根节点下最末端
				int maxSort = oreanizationMapper.selectMaxSort(em_oreanization.getPid()) + 1;
				em_oreanization.setSort(maxSort);
				return updateById(em_oreanization);
			}
			return updateById(em_oreanization);
		}
		// A record that is not found is still passed to updateById unchanged.
		return updateById(em_oreanization);
	}


	@Override
	/**
	 * 新增
	 */
	public boolean saveOrg(EmOreanizationEntity em_oreanization) {
		// Appends the new record after its siblings: the highest sort under its parent plus one.
		int maxSort = oreanizationMapper.selectMaxSort(em_oreanization.getPid()) + 1;
		em_oreanization.setSort(maxSort);
		int cnt = oreanizationMapper.insert(em_oreanization);
		return cnt > 0;
	}

	@Override
	/**
	 * 生成机组分组树
	 */
	public R<List<EmTreeNode>> groupTree() {
		// The anonymous subclass's initializer restricts this query to root records, whose PID is
		// 0.
		QueryWrapper<EmOreanizationEntity> queryWrapper = new QueryWrapper<EmOreanizationEntity>(){{
			this.eq("PID", 0);
		}};

		queryWrapper.orderByAsc("PID", "SORT");
		List<EmOreanizationEntity> structs = oreanizationMapper.selectList(queryWrapper);

		// This query has no filter and loads every record, ordered by parent and then by sort, so
		// children come out in sort order.
		QueryWrapper<EmOreanizationEntity> queryWrapper2 = new QueryWrapper<EmOreanizationEntity>(){};

		queryWrapper2.orderByAsc("PID", "SORT");
		List<EmOreanizationEntity> resultList = oreanizationMapper.selectList(queryWrapper2);

		List<EmTreeNode> rootNodes = new ArrayList<>();
		for (EmOreanizationEntity struct : structs) {
			EmTreeNode treeNode = new EmTreeNode();
			treeNode.setId(struct.getId());
			treeNode.setParentId(struct.getPid());
			treeNode.setTitle(struct.getName());
			// Roots are level 1, and each recursion step adds one.
			treeNode.setLevel(1);
			rootNodes.add(groupToNode(treeNode));
		}
		// Returns null, wrapped in R, when there are no roots.
		List<EmTreeNode> nodeList = this.createGroupAndStationTree(resultList, rootNodes);
		return R.data(nodeList);
	}

	@Override
	public Integer sort(Long id) {
		return oreanizationMapper.selectMaxSort(id) + 1;
	}

	/**
	 * Returns its argument unchanged, or null for null.
	 */
	private EmTreeNode groupToNode(EmTreeNode treeNode) {
		if (Objects.isNull(treeNode)) {
			return null;
		}
		return treeNode;
	}

	public List<EmTreeNode> createGroupAndStationTree(List<EmOreanizationEntity> resultList, List<EmTreeNode> rootNodes) {
		if (rootNodes == null || rootNodes.size() < 1) {
			return null;
		}
		for (EmTreeNode rootNode : rootNodes) {
			// Ids are compared as strings. Each node rescans the whole list, so the tree is built
			// depth-first.
			List<EmTreeNode> childNodes = this.listGroupNodeByPid(resultList, rootNode.getId() + "", rootNode.getLevel());
			// Leaf nodes keep their children unset instead of getting an empty list.
			if (childNodes == null || childNodes.size() == 0) {
				continue;
			}
			rootNode.setChildren(this.createGroupAndStationTree(resultList, childNodes));
		}
		return rootNodes;
	}

	public List<EmTreeNode> listGroupNodeByPid(List<EmOreanizationEntity> resultList, String id, Integer level) {
		List<EmTreeNode> childNodes = new ArrayList<>();
		EmTreeNode treeNode;
		level = level + 1;
		for (EmOreanizationEntity struct : resultList) {
			treeNode = new EmTreeNode();
			// A null pid becomes "null", so such records never match a numeric id.
			if ((id).equals(struct.getPid() + "")) {
				treeNode.setId(struct.getId());
				treeNode.setParentId(struct.getPid());
				treeNode.setTitle(struct.getName());
				treeNode.setLevel(level);
				childNodes.add(treeNode);
			}
		}
		return childNodes;
	}
}
