/*
 * Exposes three POST endpoints under /db/dataUpdate that rewrite organization (dept) IDs or tenant
 * IDs in business data, one database per call. Each endpoint first rejects a blank dbName or an
 * empty mapping list. It then switches on dbName to pick one of eight IUpdateDeptIdService beans,
 * each injected by bean name, and calls the method that matches the endpoint. The chosen service's
 * boolean decides between a success and a failure response. A dbName that matches no case never
 * reaches a service and is reported as a failed update.
 */
package com.galladex.hzims.equipment.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.equipment.service.IUpdateDeptIdService;
import com.galladex.hzims.equipment.vo.UpdateDeptIdByTenantIdVO;
import com.galladex.hzims.equipment.vo.UpdateDeptVo;
import com.galladex.hzims.equipment.vo.UpdateTenantVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import lombok.AllArgsConstructor;
import org.apache.commons.lang.StringUtils;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/db/dataUpdate")
@Api(value = "更新所有业务数据机构ID和租户ID字段", tags = "更新所有业务数据机构ID和租户ID字段")
@AllArgsConstructor
public class UpdateDeptIdController {

    //设备台账库
    @Resource(name = "equipmentUpdateDeptIdService")
    private IUpdateDeptIdService equipmentUpdateDeptIdService;

    //巡视巡检库
    @Resource(name = "inspectUpdateDeptIdService")
    private IUpdateDeptIdService inspectUpdateDeptIdService;

    //运行管理库
    @Resource(name = "operationUpdateDeptIdService")
    private IUpdateDeptIdService operationUpdateDeptIdService;

    //电厂管理
    @Resource(name = "hzimsUpdateDeptIdService")
    private IUpdateDeptIdService hzimsUpdateDeptIdService;

    //值班管理
    @Resource(name = "dutyUpdateDeptIdService")
    private IUpdateDeptIdService dutyUpdateDeptIdService;

    //通知消息管理
    @Resource(name = "messageUpdateDeptIdService")
    private IUpdateDeptIdService messageUpdateDeptIdService;

    //实时监测
    @Resource(name = "realMonitorUpdateDeptIdService")
    private IUpdateDeptIdService realMonitorUpdateDeptIdService;

    /**
     * Serves dbName "bladex". Like the seven fields above, it is bound by bean name, because all
     * eight share the IUpdateDeptIdService type and only the name tells them apart.
     */
    @Resource(name = "bladexUpdateDataService")
    private IUpdateDeptIdService bladexUpdateDataService;

    /**
     * Replaces dept IDs in the database named by dbName, using the mappings in dataMappingList.
     * What each mapping holds and how it is applied is left to the chosen service.
     */
    @PostMapping(value = "/updateDeptId")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "更新所有业务数据部门机构字段", notes = "传入数据库相关信息")
    public R updateDeptId(@RequestBody UpdateDeptVo updateDeptVo) {
        // isBlank treats null, empty and whitespace-only names alike. This check must stay ahead
        // of the switch, because switching on a null String throws NullPointerException.
        if (StringUtils.isBlank(updateDeptVo.getDbName())) {
            return R.fail("请输入数据库名");
        }
        // The null test comes first so isEmpty is never called on a missing list.
        if (null == updateDeptVo.getDataMappingList() || updateDeptVo.getDataMappingList().isEmpty()) {
            return R.fail("请输入机构ID映射信息");
        }
        // Starts false so an unmatched dbName falls through to the failure branch.
        boolean result = false;
        // Keys are exact and case-sensitive, so "Equipment" or "hzims_inspect " matches no case.
        switch (updateDeptVo.getDbName()){
            case "equipment" : result = equipmentUpdateDeptIdService.updateDeptId(updateDeptVo); break;
            case "hzims_inspect" : result = inspectUpdateDeptIdService.updateDeptId(updateDeptVo); break;
            case "hzims_operation" : result = operationUpdateDeptIdService.updateDeptId(updateDeptVo);break;
            case "hzims" : result = hzimsUpdateDeptIdService.updateDeptId(updateDeptVo);break;
            case "duty" : result = dutyUpdateDeptIdService.updateDeptId(updateDeptVo);break;
            case "message" : result = messageUpdateDeptIdService.updateDeptId(updateDeptVo);break;
            case "realmonitor" : result = realMonitorUpdateDeptIdService.updateDeptId(updateDeptVo);break;
            case "bladex" : result = bladexUpdateDataService.updateDeptId(updateDeptVo);break;
            // No service is called here. The caller gets "更新失败", the same message a service
            // returning false produces, so the response does not distinguish the two cases.
            default: break;
        }
        if (result){
            return R.success("成功");
        } else {
            return R.fail("更新失败");
        }
    }

    /**
     * Uses the same validation and dispatch as updateDeptId, but calls updateTenantId on the
     * chosen service to rewrite tenant IDs from the mappings in dataMappingList.
     */
    @PostMapping(value = "/updateTenantId")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "更新所有业务数据租户ID字段", notes = "传入数据库相关信息")
    public R updateTenantId(@RequestBody UpdateTenantVo updateTenantVo) {
        if (StringUtils.isBlank(updateTenantVo.getDbName())) {
            return R.fail("请输入数据库名");
        }
        if (null == updateTenantVo.getDataMappingList() || updateTenantVo.getDataMappingList().isEmpty()) {
            return R.fail("请输入机构ID映射信息");
        }
        boolean result = false;
        // Holds the same eight keys in the same order as the dept-ID switch. A database added to
        // one of the three switches has to be added to all of them.
        switch (updateTenantVo.getDbName()){
            case "equipment" : result = equipmentUpdateDeptIdService.updateTenantId(updateTenantVo); break;
            case "hzims_inspect" : result = inspectUpdateDeptIdService.updateTenantId(updateTenantVo); break;
            case "hzims_operation" : result = operationUpdateDeptIdService.updateTenantId(updateTenantVo);break;
            case "hzims" : result = hzimsUpdateDeptIdService.updateTenantId(updateTenantVo);break;
            case "duty" : result = dutyUpdateDeptIdService.updateTenantId(updateTenantVo);break;
            case "message" : result = messageUpdateDeptIdService.updateTenantId(updateTenantVo);break;
            case "realmonitor" : result = realMonitorUpdateDeptIdService.updateTenantId(updateTenantVo);break;
            case "bladex" : result = bladexUpdateDataService.updateTenantId(updateTenantVo);break;
            default: break;
        }
        if (result){
            return R.success("成功");
        } else {
            return R.fail("更新失败");
        }
    }

    /**
     * Updates dept IDs keyed by tenant ID. Unlike the two endpoints above, it validates
     * deptAndTenantIdList rather than dataMappingList, then dispatches on dbName in the same way.
     */
    @PostMapping(value = "/updateDeptIdByTenantId")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "根据租户ID更新机构ID", notes = "传入数据库相关信息")
    public R updateDeptIdByTenantId(@RequestBody UpdateDeptIdByTenantIdVO updateDeptIdByTenantIdVO) {
        if (StringUtils.isBlank(updateDeptIdByTenantIdVO.getDbName())) {
            return R.fail("请输入数据库名");
        }
        if (null == updateDeptIdByTenantIdVO.getDeptAndTenantIdList() || updateDeptIdByTenantIdVO.getDeptAndTenantIdList().isEmpty()) {
            return R.fail("请输入机构ID映射信息");
        }
        boolean result = false;
        switch (updateDeptIdByTenantIdVO.getDbName()){
            case "equipment" : result = equipmentUpdateDeptIdService.updateDeptIdByTenantId(updateDeptIdByTenantIdVO); break;
            case "hzims_inspect" : result = inspectUpdateDeptIdService.updateDeptIdByTenantId(updateDeptIdByTenantIdVO); break;
            case "hzims_operation" : result = operationUpdateDeptIdService.updateDeptIdByTenantId(updateDeptIdByTenantIdVO);break;
            case "hzims" : result = hzimsUpdateDeptIdService.updateDeptIdByTenantId(updateDeptIdByTenantIdVO);break;
            case "duty" : result = dutyUpdateDeptIdService.updateDeptIdByTenantId(updateDeptIdByTenantIdVO);break;
            case "message" : result = messageUpdateDeptIdService.updateDeptIdByTenantId(updateDeptIdByTenantIdVO);break;
            case "realmonitor" : result = realMonitorUpdateDeptIdService.updateDeptIdByTenantId(updateDeptIdByTenantIdVO);break;
            case "bladex" : result = bladexUpdateDataService.updateDeptIdByTenantId(updateDeptIdByTenantIdVO);break;
            default: break;
        }
        if (result){
            return R.success("成功");
        } else {
            return R.fail("更新失败");
        }
    }

}
