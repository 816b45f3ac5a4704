/*
 * Handles REST calls under /msg/ws/record for WebSocket message records. Besides delete, create,
 * update, detail and paging, it can mark messages as read and count a user's unread messages per
 * business classify. Update, status change, create, detail and list return the service's own R.
 * Only remove and countUnread build the response here.
 */
package com.galladex.hzims.message.web;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.message.dto.MsgUpdateStatusDTO;
import com.galladex.hzims.message.dto.MsgWsRecordDTO;
import com.galladex.hzims.message.service.IMsgWsRecordService;
import com.galladex.hzims.message.vo.MsgWsRecordVO;
import com.galladex.hzims.message.vo.UnreadMsgCountVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 未读消息推送日志
 *
 */
@RestController
@RequestMapping("/msg/ws/record")
@AllArgsConstructor
@Api(value = "未读消息推送日志", tags = "未读消息推送日志")
public class MsgWsRecordController extends BladeController {

    /**
     * Sole dependency, injected through the Lombok constructor.
     */
    private final IMsgWsRecordService service;

	/**
	* 逻辑删除
	*/
    @PostMapping("/remove")
    @ApiOperationSupport(order = 10)
	@ApiOperation(value = "逻辑删除")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// Func.toLongList splits the comma-separated ids into Long keys; the boolean from
		// deleteLogic is wrapped in R.status.
		return R.status(service.deleteLogic(Func.toLongList(ids)));
	}

	/**
	* 新增
	*/
    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
	@ApiOperation(value = "新增")
	public R save(@Valid @RequestBody MsgWsRecordDTO req) {
		// The service's doSave produces the full R response.
		return service.doSave(req);
	}

	/**
	* 修改
	*/
    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
	@ApiOperation(value = "修改")
	public R update(@Valid @RequestBody MsgWsRecordDTO req) {
		// Unlike the push and SMS controllers, update goes through doUpdateById, which builds its
		// own R instead of returning a boolean.
		return service.doUpdateById(req);
	}

	/**
	 * 更新消息状态
	 */
	@PostMapping("/updateStatus")
	@ApiOperationSupport(order = 30)
	@ApiOperation(value = "更新消息状态")
	public R updateStatus(@Valid @RequestBody MsgUpdateStatusDTO dto) {
		// Reads the target messages and status from the validated MsgUpdateStatusDTO and lets
		// setMsgRead build the response.
		return service.setMsgRead(dto);
	}

	/**
	* 详情
	*/
    @GetMapping("/detail")
    @ApiOperationSupport(order = 40)
	@ApiOperation(value = "详情")
	public R<MsgWsRecordVO> detail(@RequestParam Long id) {
		// Returns the service's R for the record with the required id.
		return service.detail(id);
	}

	/**
	* 分页
	*/
    @GetMapping("/list")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页 查询参数:status,userId,classify")
	public R<IPage<MsgWsRecordVO>> list(MsgWsRecordDTO req, Query query) {
		// The status, userId and classify filters bind from query parameters into the DTO, with
		// paging taken from Query.
		return service.list(req, query);
	}

	/**
	 * userId is taken from the URL path rather than from a request parameter.
	 */
	@GetMapping("/countUnread/{userId}")
	@ApiOperationSupport(order = 60)
	@ApiOperation(value = "按业务分类统计个人未读消息")
	public R<List<UnreadMsgCountVO>> countUnread(@PathVariable Long userId) {
		// countUnread returns a plain list, one entry per business classify, which is wrapped here
		// with R.data.
		return R.data(service.countUnread(userId));
	}

}
