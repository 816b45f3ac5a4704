/*
 * Serves fault-diagnosis device records: saving, lookup by id, filtered paging through the mapper,
 * a parent-child tree, and binding or unbinding devices listed as comma-separated ids. The tree is
 * built in memory from two queries. Rows without a father id become roots, and all other rows form
 * the pool from which children are matched by father id, level by level. Binding writes the
 * request's equipment code and instance device code onto the device row and onto the fault and
 * monitor rows whose device id matches.
 */
package com.galladex.hzims.fdp.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.equipment.entity.EmTreeNode;
import com.galladex.hzims.fdp.dto.FdpDeviceDTO;
import com.galladex.hzims.fdp.entity.FdpDeviceEntity;
import com.galladex.hzims.fdp.entity.FdpFaultEntity;
import com.galladex.hzims.fdp.entity.FdpMonitorEntity;
import com.galladex.hzims.fdp.mapper.FdpDeviceMapper;
import com.galladex.hzims.fdp.service.IFdpDeviceService;
import com.galladex.hzims.fdp.service.IFdpFaultService;
import com.galladex.hzims.fdp.service.IFdpMonitorService;
import com.galladex.hzims.fdp.vo.FdpDeviceVO;
import com.galladex.hzims.fdp.wrapper.FdpDeviceWrapper;

import java.util.ArrayList;
import java.util.List;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FdpDeviceServiceImpl extends BaseServiceImpl<FdpDeviceMapper, FdpDeviceEntity> implements IFdpDeviceService {

	@Autowired
	private IFdpFaultService fdpFaultService;

	@Autowired
	private IFdpMonitorService fdpMonitorService;

	@Override
	public R doSave(FdpDeviceDTO req) {
		return R.status(super.save(req));
	}

	@Override
	public R<FdpDeviceVO> detail(Long id) {
		FdpDeviceEntity detail = super.getById(id);
		// A missing id gives a failed result with a message rather than null data.
		if (detail == null) {
			return R.fail("该id无法获取到诊断设备记录！");
		}
		return R.data(FdpDeviceWrapper.build().entityVO(detail));
	}

	@Override
	public R<IPage<FdpDeviceVO>> doList(IPage<FdpDeviceVO> page, FdpDeviceDTO entity) {
		// The page goes in as the first mapper argument, the MyBatis-Plus form for a paged custom
		// query; the five filters come straight from the DTO.
		List<FdpDeviceVO> list = baseMapper.selectListByVo(page, entity.getEmCode(), entity.getOrd(), entity.getName(), entity.getCreateDept(), entity.getIsBinding());
		return R.data(page.setRecords(list));
	}

	@Override
	public R<List<EmTreeNode>> doListTree() {
		List<FdpDeviceEntity> list = this.list(new LambdaQueryWrapper<FdpDeviceEntity>() {
			{
				isNull(FdpDeviceEntity::getFatherId);
			}
		});
		List<FdpDeviceEntity> listAll = this.list(new LambdaQueryWrapper<FdpDeviceEntity>() {
			{
				isNotNull(FdpDeviceEntity::getFatherId);
			}
		});


		//第一层数据
		List<EmTreeNode> rootNodes = new ArrayList<EmTreeNode>();
		// Roots start at level 1 and each recursive step adds one, so a child of a root gets level
		// 2.
		Integer level = 1;
		for (FdpDeviceEntity entity : list) {
			EmTreeNode treeNode = new EmTreeNode();
			treeNode.setId(entity.getFdpId());
			treeNode.setParentId(entity.getFatherId());
			treeNode.setTitle(entity.getName() + " " + entity.getOrd());
			treeNode.setLevel(level);

			rootNodes.add(treeNode);
		}

		// If no root rows exist, this returns null, so the result carries null data rather than an
		// empty list.
		List<EmTreeNode> nodeList = createGroupAndStationTree(listAll, rootNodes);

		return R.data(nodeList);
	}

	@Override
	public R doBinding(FdpDeviceVO vo) {
		// An input such as "a,b" gives two passes; an empty element, as from "a,,b", is still
		// processed with an empty id.
		String[] split = vo.getFdpIds().split(",");
		for (String fdpId : split) {
			FdpDeviceEntity fdpDeviceEntity = new FdpDeviceEntity();
			fdpDeviceEntity.setEmCode(vo.getEmCode());
			fdpDeviceEntity.setFdpId(fdpId);
			fdpDeviceEntity.setInstanceDeviceCode(vo.getInstanceDeviceCode());
			this.update(fdpDeviceEntity, new LambdaUpdateWrapper<FdpDeviceEntity>() {
				{
					eq(FdpDeviceEntity::getFdpId, fdpDeviceEntity.getFdpId());
				}
			});

			FdpFaultEntity fdpFaultEntity = BeanUtil.copy(fdpDeviceEntity, FdpFaultEntity.class);
			// The fdp id is cleared on the copy so it is not carried into the fault row as a value
			// to set; fault rows are matched by their device id column instead.
			fdpFaultEntity.setFdpId(null);
			fdpFaultService.update(fdpFaultEntity, new LambdaUpdateWrapper<FdpFaultEntity>() {
							{
								eq(FdpFaultEntity::getFdpDeviceId, fdpDeviceEntity.getFdpId());
							}
						});


			FdpMonitorEntity fdpMonitorEntity = BeanUtil.copy(fdpDeviceEntity, FdpMonitorEntity.class);
			fdpMonitorEntity.setFdpId(null);
			fdpMonitorService.update(fdpMonitorEntity, new LambdaUpdateWrapper<FdpMonitorEntity>() {
				{
					eq(FdpMonitorEntity::getFdpDeviceId, fdpDeviceEntity.getFdpId());
				}
			});
		}
		return R.success("OK");
	}

	@Override
	public R doNotBinding(FdpDeviceVO vo) {
		String[] split = vo.getFdpIds().split(",");
		for (String fdpId : split) {
			baseMapper.updateByFdpId(fdpId);
			fdpFaultService.updateByFdpId(fdpId);
			fdpMonitorService.updateByFdpId(fdpId);
		}
		return R.success("OK");
	}


	/**
	 * Recurses depth-first: for each node it collects matching children from the full list, then
	 * recurses into them. Nodes without children keep their children unset, and each level rescans
	 * the whole list.
	 */
	public List<EmTreeNode> createGroupAndStationTree(List<FdpDeviceEntity> resultList, List<EmTreeNode> rootNodes) {

		if (rootNodes == null || rootNodes.size() < 1) {
			return null;
		}
		for (EmTreeNode rootNode : rootNodes) {
			// The id is concatenated into a string so the helper can compare it with each row's
			// father id through String.equals.
			List<EmTreeNode> childNodes = listGroupNodeByPid(resultList, rootNode.getId() + "", rootNode.getLevel());
			if (childNodes == null || childNodes.size() == 0) {

				continue;
			}
			rootNode.setChildren(createGroupAndStationTree(resultList, childNodes));
		}

		return rootNodes;
	}

	/**
	 * Returns the rows whose father id equals the given id, as nodes one level below the given
	 * level, or an empty list when none match.
	 */
	public List<EmTreeNode> listGroupNodeByPid(List<FdpDeviceEntity> resultList, String id, Integer level) {
		List<EmTreeNode> childNodes = new ArrayList<>();
		level = level+1;
		for (FdpDeviceEntity entity : resultList) {
			EmTreeNode treeNode = new EmTreeNode();
			if (id.equals(entity.getFatherId())) {
				treeNode.setId(entity.getFdpId());
				treeNode.setParentId(entity.getFatherId());
				treeNode.setTitle(entity.getName() + " " + entity.getOrd());
				treeNode.setLevel(level);
				childNodes.add(treeNode);
			}

		}
		return childNodes;
	}
}
