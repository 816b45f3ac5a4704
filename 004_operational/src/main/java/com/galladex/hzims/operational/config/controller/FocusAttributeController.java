/*
 * Manages focus attribute records for central monitoring through IFocusAttributeService. It
 * handles single and batch saves, list queries, and status changes or deletions. The group-level
 * operations act on every record that shares a groupId and domainId pair, which together serve as
 * their key. DTOs are copied into FocusAttributeEntity before they reach the service.
 */
package com.galladex.hzims.operational.config.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.config.dto.FocusAttributeDto;
import com.galladex.hzims.operational.config.entity.FocusAttributeEntity;
import com.galladex.hzims.operational.config.service.IFocusAttributeService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value = "集中监控属性配置管理", tags = "集中监控属性配置管理")
@RequestMapping("/focusAttribute")
@AllArgsConstructor
public class FocusAttributeController extends BladeController {

	private final IFocusAttributeService attributeService;

	/**
	 * Copies matching properties from the DTO into a new entity and reports the service's boolean
	 * save result as the response status.
	 */
	@PostMapping("/save")
	@ApiOperation("保存属性")
	@ApiOperationSupport(order = 0)
	public R save(@RequestBody FocusAttributeDto focusAttributeDto) {
		FocusAttributeEntity attributeEntity = BeanUtil.copy(focusAttributeDto,FocusAttributeEntity.class);
		return R.status(attributeService.save(attributeEntity));
	}


	/**
	 * The service builds the whole R response, including paging from query.
	 */
	@PostMapping("/getMainList")
	@ApiOperation("查询列表（主界面）")
	@ApiOperationSupport(order = 1)
	public R<IPage> getMainList(FocusAttributeDto focusAttributeDto, Query query) {
		return attributeService.getMainList(focusAttributeDto, query);
	}

	/**
	 * Converts the DTO list into entities by serialising it to JSON and parsing it back, so only
	 * properties present on both types carry over. The service's modify builds the response.
	 */
	@PostMapping("/saveOrUpdateBatch")
	@ApiOperation("批量保存属性")
	@ApiOperationSupport(order = 2)
	public R saveOrUpdateBatch(@RequestBody List<FocusAttributeDto> focusAttributeDtoList) {
		List<FocusAttributeEntity> focusAttributeEntityList = JSONArray.parseArray(JSON.toJSONString(focusAttributeDtoList), FocusAttributeEntity.class);
		return attributeService.modify(focusAttributeEntityList);
	}

	/**
	 * Filters come from the DTO's values copied onto an entity; status is added as an explicit
	 * equality only when the DTO supplies one. Rows come grouped by groupId descending, and within
	 * a group by sort ascending. For example, groupId 5 rows come before groupId 3 rows, and each
	 * group is ordered sort 1, 2, 3.
	 */
	@PostMapping("/list")
	@ApiOperation("查询列表")
	@ApiOperationSupport(order = 3)
	public R<List<FocusAttributeEntity>> list(@RequestBody FocusAttributeDto focusAttributeDto) {
		FocusAttributeEntity req = BeanUtil.copy(focusAttributeDto, FocusAttributeEntity.class);
		LambdaQueryWrapper<FocusAttributeEntity> wrapper = Condition.getQueryWrapper(new FocusAttributeEntity(), req);
		if (Func.isNotEmpty(focusAttributeDto.getStatus())) {
			wrapper.eq(BaseEntity::getStatus, focusAttributeDto.getStatus());
		}
		wrapper.orderByDesc(FocusAttributeEntity::getGroupId);
		wrapper.orderByAsc(FocusAttributeEntity::getSort);
		return R.data(attributeService.list(wrapper));
	}

	/**
	 * Sets status on every row of the group in that domain in a single update. The reply is 保存成功
	 * even when no row matches.
	 */
	@PostMapping("/enableOrStop")
	@ApiOperation("启用/停用")
	@ApiOperationSupport(order = 4)
	public R enableOrStop(@RequestParam("groupId") Long groupId, @RequestParam("domainId") Integer domainId, @RequestParam(value = "status") Integer status) {
		attributeService.update(Wrappers.<FocusAttributeEntity>lambdaUpdate()
			.set(BaseEntity::getStatus, status)
			.eq(FocusAttributeEntity::getGroupId, groupId)
			.eq(FocusAttributeEntity::getDomainId, domainId));
		return R.success("保存成功");
	}

	/**
	 * Looks up the group's rows first, then deletes them by id, skipping the delete when none
	 * match. The reply is 操作成功 either way.
	 */
	@GetMapping("/remove")
	@ApiOperation("删除")
	@ApiOperationSupport(order = 5)
	public R remove(@RequestParam("groupId") Long groupId, @RequestParam("domainId") Integer domainId) {
		final List<FocusAttributeEntity> attributeEntities = attributeService.list(
			Wrappers.<FocusAttributeEntity>lambdaQuery()
				.eq(FocusAttributeEntity::getGroupId, groupId)
				.eq(FocusAttributeEntity::getDomainId, domainId)
		);
		if (CollectionUtil.isNotEmpty(attributeEntities)) {
			attributeService.removeByIds(attributeEntities.stream().map(BaseEntity::getId).collect(Collectors.toList()));
		}
		return R.success("操作成功");
	}
}
