/*
 * Exposes create, update, delete and query endpoints over video history records, handing all
 * storage to ITopvisionVideoService. Fields bound from the request become equality filters. The
 * paged list is the exception: it turns the two time fields into a range on the creation time and
 * sorts newest first. Deletion is logical, and the company edit list comes unpaged from the
 * service.
 */
package com.galladex.hzims.topvision.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.topvision.entity.TopvisionVideoEntity;
import com.galladex.hzims.topvision.service.ITopvisionVideoService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;
import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 鼎视视频历史记录 控制器
 */
@RestController
@RequestMapping("/topvisionVideo")
@AllArgsConstructor
@Api(value = "鼎视视频历史记录", tags = "鼎视视频历史记录")
public class TopvisionVideoController extends BladeController {

	private final ITopvisionVideoService topvisionVideoService;

	/**
	 * 详情
	 */
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入topvisionVideo")
	public R<TopvisionVideoEntity> detail(TopvisionVideoEntity topvisionVideo) {
		// Every non-null field of the request becomes an equality condition, and getOne expects at
		// most one match.
		TopvisionVideoEntity detail = topvisionVideoService.getOne(Condition.getQueryWrapper(topvisionVideo));
		return R.data(detail);
	}

	/**
	 * 分页 鼎视视频历史记录
	 */
	@GetMapping("/list")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "查看列表-分页", notes = "传入topvisionVideo")
	public R<IPage<TopvisionVideoEntity>> list(TopvisionVideoEntity topvisionVideo, Query query) {
		// 开始、结束时间只作录像创建时间的范围条件，不作等值条件
		Date createtime = topvisionVideo.getCreatetime();
		// Both values are read before they are nulled on the entity; clearing them stops
		// getQueryWrapper from adding equality conditions on createtime and endtime.
		Date endtime = topvisionVideo.getEndtime();
		topvisionVideo.setCreatetime(null);
		topvisionVideo.setEndtime(null);
		QueryWrapper<TopvisionVideoEntity> queryWrapper = Condition.getQueryWrapper(topvisionVideo);
		// Both bounds apply to the createtime column, and endtime is compared with createtime, not
		// with its own column. For example, start S with end E gives S <= createtime <= E, while
		// start S alone leaves the upper end open.
		if(Func.isNotEmpty(createtime)){
			queryWrapper.ge("createtime", createtime);
		}
		if(Func.isNotEmpty(endtime)){
			queryWrapper.le("createtime", endtime);
		}
		// Sorting newest first puts the latest recordings on page one.
		queryWrapper.orderByDesc("createtime");
		IPage<TopvisionVideoEntity> pages = topvisionVideoService.page(Condition.getPage(query), queryWrapper);
		return R.data(pages);
	}

	/**
	 *  获取编辑列表 不分页
	 * @param companyId 公司ID
	 */
	@GetMapping("/editList")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "获取编辑列表 - 不分页", notes = "传入公司ID")
	public R<List<TopvisionVideoEntity>> editList(@ApiParam(value = "公司ID", required = true) Integer companyId) {
		// The service decides which records make up the company's edit list, and the result is
		// returned whole, without paging.
		List<TopvisionVideoEntity> list = topvisionVideoService.getEditList(companyId);
		return R.data(list);
	}

	/**
	 * 新增 鼎视视频历史记录
	 */
	@PostMapping("/save")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "新增", notes = "传入topvisionVideo")
	public R save(@Valid @RequestBody TopvisionVideoEntity topvisionVideo) {
		// Inserts the body as given, and R.status turns the boolean into a success or failure
		// reply.
		return R.status(topvisionVideoService.save(topvisionVideo));
	}

	/**
	 * 修改 鼎视视频历史记录
	 */
	@PostMapping("/update")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "修改", notes = "传入topvisionVideo")
	public R update(@Valid @RequestBody TopvisionVideoEntity topvisionVideo) {
		// Updates the row whose primary key equals the body's id; when no row matches, the update
		// reports false.
		return R.status(topvisionVideoService.updateById(topvisionVideo));
	}

	/**
	 * 新增或修改 鼎视视频历史记录
	 */
	@PostMapping("/submit")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "新增或修改", notes = "传入topvisionVideo")
	public R submit(@Valid @RequestBody TopvisionVideoEntity topvisionVideo) {
		// saveOrUpdate inserts when the id is null or matches no row, and otherwise updates that
		// row.
		return R.status(topvisionVideoService.saveOrUpdate(topvisionVideo));
	}

	/**
	 * 删除 鼎视视频历史记录
	 */
	@PostMapping("/remove")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "逻辑删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// ids is a comma-separated string, so "3,7" becomes [3, 7], and deleteLogic marks those
		// rows deleted instead of removing them.
		return R.status(topvisionVideoService.deleteLogic(Func.toLongList(ids)));
	}


}
