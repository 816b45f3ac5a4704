/*
 * Implements the diagnosis proxy by posting JSON over HTTP to the diagnosis service and mapping
 * each reply into an R. nextstep and updateFaultState first look up the local fault by fdpId to
 * fill in the request's tenant id. nextstep uses the code of the station found through the fault's
 * create dept, and updateFaultState uses the fault's own station id. nextstep then makes a second
 * call for the states of every returned id and attaches them to the matching items.
 * searchFaultStateByFault and getStatisticStatus post their input with no database lookup.
 */
package com.galladex.hzims.fdp.proxy.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.fdp.config.FdpServiceConfig;
import com.galladex.hzims.fdp.dto.StatisticStatusDTO;
import com.galladex.hzims.fdp.entity.FdpFaultEntity;
import com.galladex.hzims.fdp.proxy.IDiagnoseProxy;
import com.galladex.hzims.fdp.request.DiagnoseFaultReq;
import com.galladex.hzims.fdp.request.DiagnoseNextstepReq;
import com.galladex.hzims.fdp.response.BaseResp;
import com.galladex.hzims.fdp.response.DiagnoseNextstepResp;
import com.galladex.hzims.fdp.response.FaultResp;
import com.galladex.hzims.fdp.response.FaultsCheckedResp;
import com.galladex.hzims.fdp.response.OriginFaultResp;
import com.galladex.hzims.fdp.response.ReasonCheckedResp;
import com.galladex.hzims.fdp.response.ReasonResp;
import com.galladex.hzims.fdp.service.IFdpFaultService;
import com.galladex.hzims.fdp.vo.StatisticStatusVO;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.feign.IStationClient;
import com.galladex.hzims.util.HttpClientUtils;
import com.galladex.hzims.util.pojo.HttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class DiagnoseProxyImpl implements IDiagnoseProxy {

    private final IFdpFaultService fdpFaultService;
    private final IStationClient stationClient;

    @Value("${url.nextstep}")
    private String nextstepUrl;

    @Value("${url.searchFaultStateByFaults}")
    private String searchFaultStateByFaultsUrl;

    @Value("${url.getStatisticStatus}")
    private String getStatisticStatusUrl;
    @Override
    public R<DiagnoseNextstepResp> nextstep(DiagnoseNextstepReq req) {
        // Finds the local fault whose fdpId equals req.getExist(). The "limit 1" keeps getOne from
        // failing when several rows share that fdpId.
        LambdaQueryWrapper<FdpFaultEntity> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(FdpFaultEntity::getFdpId, req.getExist())
                .last("limit 1");
        FdpFaultEntity fdpFaultEntity = fdpFaultService.getOne(wrapper);
        // With no local fault the method returns here, and nothing is sent to the service.
        if (ObjectUtil.isEmpty(fdpFaultEntity)) {
            return R.fail("获取故障必要参数数据失败");
        }
        // The fault's create dept is matched against each station's refDept to find the fault's
        // station.
        Long createDept = fdpFaultEntity.getCreateDept();
        StationEntity stationEntity = new StationEntity();
        stationEntity.setRefDept(createDept);
        R<List<StationEntity>> stationListR = stationClient.list(stationEntity);
        if(!stationListR.isSuccess()){
            throw new ServiceException(stationListR.getMsg());
        }
        // The first matching station's code becomes the tenant id, so at least one station must
        // match the dept.
        req.setTenantId(stationListR.getData().get(0).getCode());
        log.info("---nextStep智能诊断推送对象为：{}---", JSONObject.toJSONString(req));
        // The service wraps its payload in BaseResp. convert2R turns it into the R that this
        // method finally returns, after its items have been enriched.
        HttpResponse r = HttpClientUtils.post(nextstepUrl, JSONObject.toJSONString(req));
        R<DiagnoseNextstepResp> diagnoseNextStepObject = JSONObject.parseObject(r.getData(), new TypeReference<BaseResp<DiagnoseNextstepResp>>(){}).convert2R();
        DiagnoseNextstepResp diagnoseNextstepResp = diagnoseNextStepObject.getData();
        // Ids from all four lists go into one request, so the state lookup costs a single extra
        // call. For example, 2 faults, 1 checked fault, 3 reasons and 0 checked reasons give a
        // 6-element faults array.
        List<String> faultIdList = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        // stationId carries the same station code that was set as the tenant id.
        params.put("stationId", req.getTenantId());
        // If the reply has no data, no state lookup is made and the reply is returned as parsed.
        // Otherwise all four lists are iterated without null checks, so each must be present.
        if(diagnoseNextstepResp != null) {
            // 故障
            List<FaultResp> faultResps = diagnoseNextstepResp.getFaults();
            for(FaultResp faultResp : faultResps) {
                faultIdList.add(faultResp.getId());
            }
            // 故障确认
            List<FaultsCheckedResp> faultsCheckedResps = diagnoseNextstepResp.getFaultsCheckedList();
            for(FaultsCheckedResp faultsCheckedResp : faultsCheckedResps) {
                faultIdList.add(faultsCheckedResp.getId());
            }
            // 原因
            List<ReasonResp> reasonResps = diagnoseNextstepResp.getReasons();
            for(ReasonResp reasonResp : reasonResps) {
                faultIdList.add(reasonResp.getId());
            }
            // 原因确认
            List<ReasonCheckedResp> reasonCheckedResps = diagnoseNextstepResp.getReasonCheckedList();
            for(ReasonCheckedResp reasonCheckedResp : reasonCheckedResps) {
                faultIdList.add(reasonCheckedResp.getId());
            }
            String[] faults = new String[faultIdList.size()];
            faultIdList.toArray(faults);
            params.put("faults", faults);
            // fault状态
            HttpResponse httpResponse = HttpClientUtils.post(searchFaultStateByFaultsUrl, JSONObject.toJSONString(params));
            log.info("---nextStep智能诊断推送对象为：{}---", JSONObject.toJSONString(httpResponse));
            // Unlike the first reply, the state reply is parsed straight into R and not through
            // BaseResp.
            R<List<OriginFaultResp>> originResult = JSONObject.parseObject(httpResponse.getData(), new TypeReference<R<List<OriginFaultResp>>>(){});
            List<OriginFaultResp> originFaultResps = originResult.getData();
            // Each returned state is attached to every item with the same id in any of the four
            // lists. An id that appears in two lists gets the state in both, and items with no
            // returned state keep it unset. The nested scans make states-times-items comparisons.
            for(OriginFaultResp originFaultResp : originFaultResps) {
                // 故障
                for(FaultResp faultResp : faultResps) {
                    if (faultResp.getId().equals(originFaultResp.getId())) {
                        faultResp.setOriginFaultResp(originFaultResp);
                    }
                }
                // 故障确认
                for(FaultsCheckedResp faultsCheckedResp : faultsCheckedResps) {
                    if (faultsCheckedResp.getId().equals(originFaultResp.getId())) {
                        faultsCheckedResp.setOriginFaultResp(originFaultResp);
                    }
                }
                // 原因
                for(ReasonResp reasonResp : reasonResps) {
                    if (reasonResp.getId().equals(originFaultResp.getId())) {
                        reasonResp.setOriginFaultResp(originFaultResp);
                    }
                }
                // 原因确认
                for(ReasonCheckedResp reasonCheckedResp: reasonCheckedResps) {
                    if (reasonCheckedResp.getId().equals(originFaultResp.getId())) {
                        reasonCheckedResp.setOriginFaultResp(originFaultResp);
                    }
                }
            }
        }
        // The items were changed in place, so the original R now carries the attached states.
        return diagnoseNextStepObject;
    }

    @Override
    public R searchFaultStateByFault(String faultId, String stationId) {
        // Wraps the single id in an array so the body has the same batch shape that nextstep
        // sends.
        String[] faultIds = new String[]{faultId};
        Map<String, Object> params = new HashMap<>();
        params.put("stationId", stationId);
        params.put("faults", faultIds);
        HttpResponse httpResponse = HttpClientUtils.post(searchFaultStateByFaultsUrl, JSONObject.toJSONString(params));
        R<List<OriginFaultResp>> originResult = JSONObject.parseObject(httpResponse.getData(), new TypeReference<R<List<OriginFaultResp>>>(){});
        // Returned as the parsed R, with no BaseResp conversion.
        return originResult;
    }

    @Override
    public R updateFaultState(DiagnoseFaultReq req) {
        // Unlike nextstep, a missing fault does not end the call here. The tenant id becomes null,
        // and the check below decides what happens.
        LambdaQueryWrapper<FdpFaultEntity> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(FdpFaultEntity::getFdpId, req.getFaultId())
                .last("limit 1");
        FdpFaultEntity fdpFaultEntity = fdpFaultService.getOne(wrapper);
        req.setTenantId(ObjectUtil.isEmpty(fdpFaultEntity) ? null : fdpFaultEntity.getStationId());
        // When no user is logged in, the create user is set to the fixed alarm-push label.
        req.setCreateUser(ObjectUtil.isEmpty(AuthUtil.getUser()) ? "告警推送":AuthUtil.getUser().getUserName());
        // The post is made only when the fault exists and has both a partition and a station id.
        // Otherwise the same failure message as nextstep is returned.
        if (!ObjectUtil.isEmpty(fdpFaultEntity) && !Func.isEmpty(fdpFaultEntity.getFdpPartition()) && !Func.isEmpty(fdpFaultEntity.getStationId())) {
            log.info("---智能诊断推送对象为：{}---", JSONObject.toJSONString(req));
            // The URL is built from the shared base URL plus the interface constant, not from an
            // @Value property.
            HttpResponse r = HttpClientUtils.post(FdpServiceConfig.url + UPDATE_FAULT_STATE, JSONObject.toJSONString(req));
            // Parsed with the raw BaseResp class, so the returned data keeps no generic type.
            R updateResult = JSONObject.parseObject(r.getData(), BaseResp.class).convert2R();
            return updateResult;
        }
        return R.fail("获取故障必要参数数据失败");
    }

    @Override
    public R<Map<String, List<StatisticStatusVO>>> getStatisticStatus(StatisticStatusDTO statisticStatusDTO) {
        // Posts the DTO as it is and converts the BaseResp reply. No local lookup or tenant id is
        // added.
        HttpResponse httpResponse = HttpClientUtils.post(getStatisticStatusUrl, JSON.toJSONString(statisticStatusDTO));
        R<Map<String, List<StatisticStatusVO>>> result = JSONObject.parseObject(httpResponse.getData(), new TypeReference<BaseResp<Map<String, List<StatisticStatusVO>>>>(){}).convert2R();
        return result;
    }
}
