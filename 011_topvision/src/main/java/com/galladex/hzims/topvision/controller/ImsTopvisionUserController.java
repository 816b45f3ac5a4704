/*
 * Serves REST endpoints that bind a platform user to a remote-collaboration account, stored as
 * ImsTopvisionUserEntity rows and reached only through IImsTopvisionUserService. The read
 * endpoints turn whichever entity fields the request sets into equality filters. Before writing,
 * binding and rebinding check that the account name is not held by another user, and binding also
 * checks that the user has no account yet. Unbinding deletes by user id.
 */
package com.galladex.hzims.topvision.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.topvision.dto.TopvisionUserInfo;
import com.galladex.hzims.topvision.entity.ImsTopvisionUserEntity;
import com.galladex.hzims.topvision.service.IImsTopvisionUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.redis.lock.RedisLock;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * api 接口服务
 */
@RestController
@RequestMapping("/topvision-user")
@AllArgsConstructor
@Api(value = "鼎视用户", tags = "鼎视用户")
public class ImsTopvisionUserController extends BladeController {

	private final IImsTopvisionUserService topvisionUserService;

	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入topvisionUser")
	public R<ImsTopvisionUserEntity> detail(ImsTopvisionUserEntity topvisionUser) {
		// Condition.getQueryWrapper turns each non-null field of the bound entity into an equality
		// condition, and getOne expects at most one matching row, so a filter that matches several
		// bindings makes it fail.
		ImsTopvisionUserEntity detail = topvisionUserService.getOne(Condition.getQueryWrapper(topvisionUser));
		return R.data(detail);
	}

	@GetMapping("/list")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入topvisionUser")
	public R<IPage<ImsTopvisionUserEntity>> list(ImsTopvisionUserEntity topvisionUser, Query query) {
		// Uses the same equality filters as detail, paged by the current page and size carried in
		// query.
		IPage<ImsTopvisionUserEntity> pages = topvisionUserService.page(Condition.getPage(query), Condition.getQueryWrapper(topvisionUser));
		return R.data(pages);
	}
	@GetMapping("/unselected-topvision-users")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "根据companyId获取未被选择的鼎视用户", notes = "传入companyId")
	public R<List<TopvisionUserInfo>> unSelectedTopvisionUsers(@ApiParam(value = "公司ID", required = true) Integer companyId) {
		// The service decides which of the company's users count as unselected; the controller
		// only wraps its list.
		return R.data(topvisionUserService.getUnSelectedUsers(companyId));
	}

	/**
	 * 人员绑定一个鼎视用户
	 * 判断： 全局占用/用户占用
	 * 同一个人不能被重复绑定
	 */
	@PostMapping("/save")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "新增", notes = "传入topvisionUser")
	@RedisLock(value = "HZIMS:TOPVISION:TOP_USER_NAME:" , param = "#topvisionUser.topUserName" )
	public R save(@Valid @RequestBody ImsTopvisionUserEntity topvisionUser) {
		// 通过name查已经占用
		List<ImsTopvisionUserEntity> list = topvisionUserService.list(Wrappers.<ImsTopvisionUserEntity>lambdaQuery().eq(ImsTopvisionUserEntity::getTopUserName, topvisionUser.getTopUserName()));
		// The Redis lock on this method is keyed by the prefix plus topUserName, so requests for
		// the same name are serialised. Any existing row with that name, whoever it belongs to,
		// rejects the request.
		if (Func.isNotEmpty(list) && list.size() > 0) {
			return R.fail("该远程协作账号已被绑定，请更换账号");
		}
		// 通过userId查用户已绑定过
		List<ImsTopvisionUserEntity> list2 = topvisionUserService.list(Wrappers.<ImsTopvisionUserEntity>lambdaQuery().eq(ImsTopvisionUserEntity::getUserId, topvisionUser.getUserId()));
		// A userId that already has any binding is refused here; update-by-userId is the endpoint
		// that changes an existing binding.
		if (Func.isNotEmpty(list2) && list2.size() > 0) {
			return R.fail("该账号已经绑定了远程协作账号，请不要重复绑定");
		}

		// Both checks passed, so the row is inserted, and R.status turns the boolean result into a
		// success or failure reply.
		return R.status(topvisionUserService.save(topvisionUser));
	}

	/**
	 * 删除：解除绑定
	 * @param userId 用户ID
	 */
	@PostMapping("/remove-by-userId")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "删除", notes = "传入userId")
	public R remove(@ApiParam(value = "userId", required = true) @RequestParam Long userId) {
		// The reply does not depend on how many rows the service removed, so an unknown userId
		// also gets the success message.
		this.topvisionUserService.deleteByUserId(userId);
		return R.success("操作成功");
	}

	/**
	 * Uses the same lock key as save, so a bind and a rebind of the same account name are
	 * serialised against each other.
	 */
	@PostMapping("/update-by-userId")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "根据用户id修改绑定的鼎视用户", notes = "传入topvisionUser")
	@RedisLock(value = "HZIMS:TOPVISION:TOP_USER_NAME:" , param = "#topvisionUser.topUserName" )
	public R updateByUserId(@Valid @RequestBody ImsTopvisionUserEntity topvisionUser) {
		// 通过name查已经占用
		List<ImsTopvisionUserEntity> list = topvisionUserService.list(Wrappers.<ImsTopvisionUserEntity>lambdaQuery().
				eq(ImsTopvisionUserEntity::getTopUserName, topvisionUser.getTopUserName()).
				ne(ImsTopvisionUserEntity::getUserId, topvisionUser.getUserId())
				);
		// The ne on userId lets a user keep the name they already hold, and only another user's
		// row blocks the change. For example, user 5 holding name A may resubmit A, but user 6
		// asking for A is refused.
		if (Func.isNotEmpty(list) && list.size() > 0) {
			return R.fail("该远程协作账号已被绑定，请更换账号");
		}
		// 通过userId查用户已绑定过
		List<ImsTopvisionUserEntity> list2 = topvisionUserService.list(Wrappers.<ImsTopvisionUserEntity>lambdaQuery().eq(ImsTopvisionUserEntity::getUserId, topvisionUser.getUserId()));
		// When this user has no binding yet, a new row is inserted, with id cleared so the key is
		// generated rather than taken from the request body.
		if( Func.isEmpty(list2) || list2.size() == 0){
			topvisionUser.setId(null);
			R.status(topvisionUserService.save(topvisionUser));
		}

		// Runs after either branch, and only this call's status is returned to the caller.
		return R.status(topvisionUserService.updateByUserId(topvisionUser));
	}

}
