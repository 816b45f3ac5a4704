/*
 * Exposes the REST endpoints under /fdp/monitor for diagnosis monitoring points: create, update,
 * logical delete, paged and tree listings, point binding, data push, data traceback and the
 * step-by-step fault diagnosis calls. Each handler passes its request to the injected
 * IFdpMonitorService. Handlers either return the service's own R result unchanged, or wrap a plain
 * value with R.data or a boolean with R.status. The controller keeps no state besides the service.
 * The two next-step endpoints first turn a loosely typed JSON map into typed request objects, and
 * getNextstepData rejects a blank id before the service is reached.
 */
package com.galladex.hzims.fdp.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.fdp.dto.FdpMonitorDTO;
import com.galladex.hzims.fdp.dto.FdpMonitorExtendDTO;
import com.galladex.hzims.fdp.dto.FdpTaskDTO;
import com.galladex.hzims.fdp.entity.FdpDeviceEntity;
import com.galladex.hzims.fdp.entity.FdpMonitorEntity;
import com.galladex.hzims.fdp.request.DiagnoseFaultReq;
import com.galladex.hzims.fdp.request.DiagnoseNextstepReq;
import com.galladex.hzims.fdp.response.DiagnoseNextstepResp;
import com.galladex.hzims.fdp.response.MonitorFaultResp;
import com.galladex.hzims.fdp.service.IFdpMonitorService;
import com.galladex.hzims.fdp.vo.DataBackVo;
import com.galladex.hzims.fdp.vo.FdpMonitorVO;
import com.galladex.hzims.monitor.dto.FdpMonitorBindingDTO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeInstanceFieldVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 智能诊断-指标点 控制器
 *
 * @Description 智能诊断-指标点
 */
@RestController
@RequestMapping("/fdp/monitor")
@AllArgsConstructor
@Api(tags = "智能诊断监测点")
public class FdpMonitorController extends BladeController {

	/**
	 * The sole dependency, set once through the constructor that Lombok's AllArgsConstructor
	 * generates.
	 */
	private final IFdpMonitorService service;

	@PostMapping("/remove")
	@ApiOperationSupport(order = 10)
	@ApiOperation(value = "逻辑删除")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// The ids arrive as one delimited string, and Func.toLongList turns it into Long keys,
		// e.g. "3,7" becomes [3, 7]. R.status turns the service's boolean into a success or
		// failure response.
		return R.status(service.deleteLogic(Func.toLongList(ids)));
	}

	@PostMapping("/save")
	@ApiOperationSupport(order = 20)
	@ApiOperation(value = "新增")
	public R save(@Valid @RequestBody FdpMonitorDTO req) {
		// @Valid runs bean validation on the body before this line, so invalid input is rejected
		// without reaching doSave. Unlike update, the service builds the whole R response itself.
		return service.doSave(req);
	}

	@PostMapping("/update")
	@ApiOperationSupport(order = 30)
	@ApiOperation(value = "修改")
	public R update(@Valid @RequestBody FdpMonitorDTO req) {
		// The DTO is handed straight to updateById, so only the result of the row update decides
		// success.
		return R.status(service.updateById(req));
	}

	@GetMapping("/detail")
	@ApiOperationSupport(order = 40)
	@ApiOperation(value = "详情")
	public R<FdpMonitorVO> detail(@RequestParam Long id) {
		return service.detail(id);
	}

	@GetMapping("/list")
	@ApiOperationSupport(order = 50)
	@ApiOperation(value = "分页 查询参数:name,fdpId,emId,monitorStyle,fdpDeviceId,fdpDeviceName,callbackType")
	public R<IPage<FdpMonitorVO>> list(FdpMonitorDTO req, Query query) {
		// Filter fields are bound from query parameters into the DTO, and paging (current, size)
		// is bound separately into Query.
		return service.list(req, query);
	}

	@PostMapping(value = "/binding")
	@ApiOperationSupport(order = 60)
	@ApiOperation(value = "监测点绑定")
	public R binding(@Valid @RequestBody FdpMonitorEntity fdpMonitorEntity) {
		// Binding for a single point goes through doSetCycle, which builds its own response.
		return service.doSetCycle(fdpMonitorEntity);
	}

	@PostMapping(value = "/bindingBatch")
	@ApiOperationSupport(order = 170)
	@ApiOperation(value = "监测点批量绑定")
	public R bindingBatch(@RequestBody List<FdpMonitorBindingDTO> monitorBindingDTOList) {
		// There is no @Valid here, so the elements of the list reach the service without bean
		// validation.
		return service.bindingBatch(monitorBindingDTOList);
	}

	@GetMapping(value = "/list/all")
	@ApiOperationSupport(order = 70)
	@ApiOperation(value = "查询所有")
	public R listAll(FdpMonitorEntity fdpMonitorEntity) {
		// Condition.getQueryWrapper builds equality conditions from the entity's non-null fields.
		// No paging is applied, so every matching row is returned in one list.
		List<FdpMonitorEntity> list = service.list(Condition.getQueryWrapper(fdpMonitorEntity));
		return R.data(list);
	}

	@GetMapping(value = "/list/tree")
	@ApiOperationSupport(order = 80)
	@ApiOperation(value = "查询列表树")
	public R<IPage<FdpDeviceEntity>> listTree(FdpDeviceEntity entity, Query query) {
		// Condition.getPage converts the Query paging values into the page object that the service
		// fills.
		return service.listTree(Condition.getPage(query), entity);
	}

	@PostMapping(value = "/binding/list")
	@ApiOperationSupport(order = 90)
	@ApiOperation(value = "监测点绑定列表")
	public R<List<FdpMonitorExtendDTO>> bindingList(FdpMonitorEntity entity) {
		// Although this is a POST, the entity has no @RequestBody, so its fields are bound from
		// request parameters, not from a JSON body.
		return R.data(service.doBindingList(entity));
	}

	@GetMapping(value = "/listPage")
	@ApiOperationSupport(order = 110)
	@ApiOperation(value = "查询监测点列表")
	public R<IPage<FdpMonitorEntity>> listPage(FdpMonitorEntity entity, Query query) {
		// Paging works as in listTree, but the result holds monitor-point entities instead of
		// devices.
		return service.listPage(Condition.getPage(query), entity);
	}

	@GetMapping(value = "/atlas")
	@ApiOperationSupport(order = 120)
	@ApiOperation(value = "图谱 -》 专家知识库")
	public R atlas() {
		return service.getAtlas();
	}

	@GetMapping(value = "/getInstanceFieldByDeviceCode")
	@ApiOperationSupport(order = 130)
	@ApiOperation(value = "根据设备编号查找实例点位")
	public R<List<AnalyzeInstanceFieldVO>> getInstanceFieldByDeviceCode(@RequestParam Long id,
																		@RequestParam String instanceDeviceCode, @RequestParam(value = "instanceFieldName", required = false) String instanceFieldName) {
		// instanceFieldName is optional and reaches the service as null when it is omitted.
		return service.getInstanceFieldByDeviceCode(id, instanceDeviceCode, instanceFieldName);
	}

	@GetMapping(value = "/dataPushByRealId")
	@ApiOperationSupport(order = 140)
	@ApiOperation(value = "根据RealId进行数据推送")
	public R dataPushByRealId(@RequestParam String realId, @RequestParam String stationId) {
		return service.dataPushByRealId(realId, stationId);
	}

	@GetMapping(value = "/dataPushByPartition")
	@ApiOperationSupport(order = 150)
	@ApiOperation(value = "根据分区号及机构ID进行数据推送")
	public R dataPushByPartitionAndDept(@RequestParam Long fdpPartition, @RequestParam Long dept) {
		// The service returns a plain value here, so it is wrapped with R.data, unlike
		// dataPushByRealId.
		return R.data(service.dataPushByPartition(fdpPartition, dept));
	}

	@PostMapping(value = "/dataBack")
	@ApiOperationSupport(order = 160)
	@ApiOperation(value = "数据追溯")
	public R dataBack(@RequestBody DataBackVo vo) {
		// Only the faultId of the body is used; any other fields of DataBackVo are ignored by this
		// endpoint.
		return R.data(service.dataBack(vo.getFaultId()));
	}

	@PostMapping(value = "/monthly/report/dataBack")
	@ApiOperationSupport(order = 161)
	@ApiOperation(value = "统计月报-数据追溯")
	public R<Map<String, Object>> monthlyDataBack(@RequestBody DataBackVo vo) {
		// Unlike dataBack, the whole VO is passed on, and the service's map becomes the response
		// data.
		return R.data(service.monthlyDataBack(vo));
	}

	@GetMapping(value = "/diagnosisByMonitorIdAndStation")
	@ApiOperationSupport(order = 170)
	@ApiOperation(value = "根据检测点ID和站点ID自动诊断")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "realId", value = "平台realId"),
		@ApiImplicitParam(name = "stationId", value = "站点Id")
	})
	public R diagnosisByMonitorIdAndStation(@RequestParam(value = "realId") String realId, @RequestParam(value = "stationId") String stationId) {
		return service.diagnosisByMonitorIdAndStation(realId, stationId);
	}

	@PostMapping(value = "/diagnosisNextStep")
	@ApiOperationSupport(order = 180)
	@ApiImplicitParams({
		@ApiImplicitParam(name = "fdpTaskDTO", value = "诊断任务 必填 FaultId Name RealId"),
		@ApiImplicitParam(name = "diagnosisNextStep", value = "nextStep需要参数 Exist TenantId")
	})
	@ApiOperation(value = "获取诊断下一步数据")
	public R<DiagnoseNextstepResp> diagnosisNextStep(@RequestBody Map<String, Object> params) {
		// Both keys must be present and non-empty, or the call fails with "传参错误" and the service
		// is never reached. An example of a valid body is
		// {"fdpTaskDTO":{...},"diagnosisNextStep":{...}}.
		if (!CollectionUtil.isEmpty(params) && !ObjectUtil.isEmpty(params.get("fdpTaskDTO")) &&
			!ObjectUtil.isEmpty(params.get("diagnosisNextStep"))) {
			// The nested value comes in untyped, so it is serialized back to a JSON string with
			// fastjson and parsed into the target class. This round trip is what maps its fields
			// onto FdpTaskDTO.
			FdpTaskDTO fdpTaskDTO = JSONObject.parseObject(JSONObject.toJSONString(params.get("fdpTaskDTO")), FdpTaskDTO.class);
			// The same round trip builds the next-step request from the second key.
			DiagnoseNextstepReq diagnosisNextStep = JSONObject.parseObject(JSONObject.toJSONString(params.get("diagnosisNextStep")), DiagnoseNextstepReq.class);
			return service.diagnosisNextStep(fdpTaskDTO, diagnosisNextStep);
		}
		return R.fail("传参错误");
	}

	@PostMapping(value = "/diagnosisNextStepNew")
	@ApiOperationSupport(order = 180)
	@ApiImplicitParams({
		@ApiImplicitParam(name = "fdpTaskDTO", value = "诊断任务 必填 FaultId Name RealId"),
		@ApiImplicitParam(name = "diagnosisNextStep", value = "nextStep需要参数 Exist TenantId")
	})
	@ApiOperation(value = "获取诊断下一步数据--新版")
	public R<DiagnoseNextstepResp> diagnosisNextStepNew(@RequestBody Map<String, Object> params) {
		// The guard and parsing match diagnosisNextStep; only the service method differs, so
		// changes to the request shape must be made in both handlers.
		if (!CollectionUtil.isEmpty(params) && !ObjectUtil.isEmpty(params.get("fdpTaskDTO")) &&
			!ObjectUtil.isEmpty(params.get("diagnosisNextStep"))) {
			FdpTaskDTO fdpTaskDTO = JSONObject.parseObject(JSONObject.toJSONString(params.get("fdpTaskDTO")), FdpTaskDTO.class);
			DiagnoseNextstepReq diagnosisNextStep = JSONObject.parseObject(JSONObject.toJSONString(params.get("diagnosisNextStep")), DiagnoseNextstepReq.class);
			return service.diagnosisNextStepNew(fdpTaskDTO, diagnosisNextStep);
		}
		return R.fail("传参错误");
	}

	@PostMapping(value = "/getMonitorFault")
	@ApiOperationSupport(order = 190)
	@ApiImplicitParams({
		@ApiImplicitParam(name = "realId", value = "RealId")
	})
	@ApiOperation(value = "获取检测点最有可能的故障ID")
	public R<MonitorFaultResp> getMonitorFault(@RequestParam(value = "realId") String realId, @RequestParam(value = "stationId") String stationId) {
		// Both realId and stationId are required request parameters, even though only realId is
		// documented. A missing stationId is rejected by Spring before this method runs.
		return service.getMonitorFault(realId, stationId);
	}


	@PostMapping(value = "/updateFaultStateAll")
	@ApiOperationSupport(order = 170)
	public R updateFaultStateAll(@RequestBody FdpTaskDTO fdpTaskDTO) {
		return service.updateFaultStateAll(fdpTaskDTO);
	}

	@PostMapping(value = "/updateFaultState")
	@ApiOperationSupport(order = 180)
	public R updateFaultState(@RequestBody DiagnoseFaultReq diagnoseFaultReq) {
		return service.updateFaultState(diagnoseFaultReq);
	}

	@PostMapping(value = "/updateFaultStateAll/getRealTimeHisData")
	@ApiOperationSupport(order = 180)
	@ApiOperation(value = "获取实时、历史数据返回生成ID-旧版")
	public R getRealTimeHisData(@RequestBody FdpTaskDTO taskDTO) {
		return service.getRealTimeHisData(taskDTO);
	}

	@PostMapping(value = "/updateFaultStateAll/getRealTimeHisDataNew")
	@ApiOperationSupport(order = 180)
	@ApiOperation(value = "获取实时、历史数据返回生成ID-新版")
	public R getRealTimeHisDataNew(@RequestBody FdpTaskDTO taskDTO) {
		return service.getRealTimeHisDataNew(taskDTO);
	}

	@GetMapping(value = "/getNextstepData")
	@ApiOperationSupport(order = 180)
	@ApiOperation(value = "获取诊断结果")
	public R getNextstepData(@RequestParam(value = "id") String id) {
		// A null or blank id is answered here with "id不能为空", so the service only ever receives a
		// non-blank id.
		if (Func.isBlank(id)) {
			return R.fail("id不能为空");
		}
		return service.getNextstepData(id);
	}


}
