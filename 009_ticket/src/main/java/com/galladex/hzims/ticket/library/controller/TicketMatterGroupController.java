/*
 * Exposes the HTTP endpoints under /ticket/matterGroup for safety-measure and precaution groups,
 * and passes almost every request straight to ITicketMatterGroupService. Remove, save, update,
 * detail and the paged query return the R the service builds. The list endpoint builds its own
 * query: it copies the request into an entity, turns that entity into a query wrapper, and wraps
 * the rows as VOs. Preview returns nothing, because the service writes the result to the servlet
 * response.
 */
package com.galladex.hzims.ticket.library.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.ticket.library.dto.TicketMatterGroupDTO;
import com.galladex.hzims.ticket.library.entity.TicketMatterGroupEntity;
import com.galladex.hzims.ticket.library.service.ITicketMatterGroupService;
import com.galladex.hzims.ticket.library.vo.TicketMatterGroupVO;
import com.galladex.hzims.ticket.library.wrapper.TicketMatterGroupWrapper;
import com.galladex.hzims.ticket.standardTicket.dto.StandardTicketInfoDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 安全措施/注意事项分组 前端控制器
 * </p>
 *
 */
@RestController
@AllArgsConstructor
@RequestMapping("/ticket/matterGroup")
@Api(value = "安全措施/注意事项分组管理", tags = "安全措施/注意事项分组管理")
public class TicketMatterGroupController extends BladeController {

	private final static Logger log = LoggerFactory.getLogger(TicketMatterGroupController.class);

	/**
	 * Set through the constructor that Lombok's AllArgsConstructor generates.
	 */
	private final ITicketMatterGroupService service;

	/**
	 * 逻辑删除
	  */
	@PostMapping("/remove")
	@ApiOperationSupport(order = 10)
	@ApiOperation(value = "逻辑删除")
	public R remove(@RequestParam String ids) {
		// The ids string is parsed into a list of Long ids, and R.status turns the service's
		// boolean result into a success or failure response.
		return R.status(service.deleteLogic(Func.toLongList(ids)));
	}

	/**
	 * 新增
	  */
	@PostMapping("/save")
	@ApiOperationSupport(order = 20)
	@ApiOperation(value = "新增")
	public R save(@Valid @RequestBody TicketMatterGroupDTO req){
		// The DTO carries the group fields plus its three matter lists; the service decides how
		// these are saved.
		return service.doSave(req);
	}

	/**
	 * 修改
	  */
	@PostMapping("/update")
	@ApiOperationSupport(order = 30)
	@ApiOperation(value = "修改")
	public R update(@Valid @RequestBody TicketMatterGroupDTO req){
		return service.updateById(req);
	}

	/**
	 * 详情
	  */
	@GetMapping("/detail")
	@ApiOperationSupport(order = 40)
	@ApiOperation(value = "详情")
	public R<TicketMatterGroupVO> detail(@RequestParam Long id){
		return service.detail(id);
	}

	/**
	 * 分页
	  */
	@GetMapping("/queryList")
	@ApiOperationSupport(order = 50)
	@ApiOperation(value = "分页")
	public R<IPage<TicketMatterGroupVO>> queryList(TicketMatterGroupDTO req, Query query){
		// Query supplies the paging values; the DTO supplies the filter fields.
		return service.queryList(req,query);
	}

	/**
	 * 查询
	  */
	@GetMapping("/list")
	@ApiOperationSupport(order = 60)
	@ApiOperation(value = "查询")
	public R<List<TicketMatterGroupVO>> list(@RequestBody StandardTicketInfoDto req){
		// Only the fields whose names match in both classes are copied from the request. The
		// copied entity is then the match template for the wrapper.
		TicketMatterGroupEntity entity = BeanUtil.copy(req,TicketMatterGroupEntity.class);
		LambdaQueryWrapper<TicketMatterGroupEntity> queryWrapper =
				Condition.getQueryWrapper(TicketMatterGroupEntity.class,entity);
		List<TicketMatterGroupEntity> list = service.list(queryWrapper);
		// Each entity row is converted to a TicketMatterGroupVO before it is returned.
		return R.data(TicketMatterGroupWrapper.build().listVO(list));
	}

	/**
	 * 预览
	 */
	@GetMapping("/preview")
	@ApiOperationSupport(order = 70)
	@ApiImplicitParams({
			// Matches the type request parameter: 2 selects a work ticket template and 1 an
			// operation ticket template.
			@ApiImplicitParam(name = "id", value = "模板主键ID"),
			@ApiImplicitParam(name = "type", value = "模板类型：2为工作票；1为操作票")
	})
	@ApiOperation(value = "预览")
	public void preview(@RequestParam("id") Long id, @RequestParam("type") String type, HttpServletResponse response) throws Exception {
		// The service writes the preview to the response itself, and any exception it throws goes
		// back to the caller.
		service.preview(id, type, response);
	}
}
