/*
 * Forwards diagnosis requests under /fdp/diagnose to IDiagnoseProxy: stepping a diagnosis forward,
 * updating a fault's state, listing checkpoints that have shown faults, and fetching the latest
 * reasoning record for a fault. The two update-style calls first stamp the request with the tenant
 * of the signed-in user's department, looked up through ISysClient, so the proxy sees the
 * server-derived tenant rather than one sent by the client. The other two pass their input through
 * unchanged.
 */
package com.galladex.hzims.fdp.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.fdp.dto.StatisticStatusDTO;
import com.galladex.hzims.fdp.proxy.IDiagnoseProxy;
import com.galladex.hzims.fdp.request.DiagnoseFaultReq;
import com.galladex.hzims.fdp.request.DiagnoseNextstepReq;
import com.galladex.hzims.fdp.response.DiagnoseNextstepResp;
import com.galladex.hzims.fdp.vo.StatisticStatusVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.system.feign.ISysClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/fdp/diagnose")
@Api(value = "智能诊断组接口", tags = "智能诊断组接口管理")
public class FdpDiagnoseController {



    @Autowired
    private IDiagnoseProxy diagnoseProxy;
    @Autowired
    private ISysClient sysClient;


    @PostMapping("/nextstep")
    public R<DiagnoseNextstepResp> nextstep(@RequestBody DiagnoseNextstepReq req){
        // Reads the current user's dept id, fetches that department over ISysClient and copies its
        // tenant id onto the request. This replaces any tenant id in the body and must happen
        // before the proxy call.
        req.setTenantId(sysClient.getDept(Long.valueOf(AuthUtil.getUser().getDeptId())).getData().getTenantId());
        return diagnoseProxy.nextstep(req);
    }
    @PostMapping("/updateFaultState")
    public R updateFaultState(@RequestBody DiagnoseFaultReq req){
        // Same tenant lookup as nextstep, done before the proxy receives the fault state change.
        req.setTenantId(sysClient.getDept(Long.valueOf(AuthUtil.getUser().getDeptId())).getData().getTenantId());
        return diagnoseProxy.updateFaultState(req);
    }


    /**
     * 获得树状图的故障的检测点id
     * @param req
     * @return
     */
    @PostMapping("/getStatisticStatus")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "获取图中故障的检测点ID，只返回出现过故障的",tags = "获取图中故障的检测点ID，只返回出现过故障的")
    R<Map<String,List<StatisticStatusVO>>> getStatisticStatus(@RequestBody StatisticStatusDTO req){
        return diagnoseProxy.getStatisticStatus(req);
    }



    /**
     * 获取此条故障关联的最新的一条推理记录
     * @param faultId
     * @param stationId
     * @return
     */
    @GetMapping("/searchFaultStateByFault")
    @ApiOperationSupport(order = 40)
    @ApiImplicitParams({
        @ApiImplicitParam(value = "faultId",name = "故障ID",dataType ="String",paramType = "path" ),
            @ApiImplicitParam(value = "stationId",name = "站点ID",dataType ="String",paramType = "path" )
    })
    @ApiOperation(value = "获取故障创建人、描述等信息",tags = "获取故障创建人、描述等信息")
    R searchFaultStateByFault(@RequestParam("faultId")  String faultId,@RequestParam("stationId") String stationId){
        // Both ids are required query parameters and are passed to the proxy as strings, without
        // conversion or checks.
        return diagnoseProxy.searchFaultStateByFault(faultId,stationId);
    }
}
