/*
 * Contract for calls to an external diagnosis service. It can push a diagnosis step, update a
 * fault's state by hand, fetch state statistics and look up the states of faults. Each call
 * returns an R result.
 */
package com.galladex.hzims.fdp.proxy;

import com.galladex.hzims.fdp.dto.StatisticStatusDTO;
import com.galladex.hzims.fdp.request.DiagnoseFaultReq;
import com.galladex.hzims.fdp.request.DiagnoseNextstepReq;
import com.galladex.hzims.fdp.response.DiagnoseNextstepResp;
import com.galladex.hzims.fdp.vo.StatisticStatusVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.tool.api.R;

/**
 * 诊断
 */
public interface IDiagnoseProxy {
    /**
     * Relative endpoint paths. The implementation appends UPDATE_FAULT_STATE to
     * FdpServiceConfig.url, while its other calls take full URLs from configuration.
     */
    String NEXTSTEP = "/diagnose/nextstep";
    String UPDATE_FAULT_STATE = "/diagnose/updateFaultState_Manual";
    String SEARCH_FAULT_STATE = "/diagnose/searchFaultStateByFaults";
    /**
     * 推送诊断
     * @param req
     */
    R<DiagnoseNextstepResp> nextstep(DiagnoseNextstepReq req);

    /**
     * 手动更新故障单状态
     * @param req
     */
    R updateFaultState(DiagnoseFaultReq req);

    /**
     * 状态统计
     * @param statisticStatusDTO
     */
    R<Map<String, List<StatisticStatusVO>>> getStatisticStatus(StatisticStatusDTO statisticStatusDTO);

    R searchFaultStateByFault(String faultId, String stationId);
}
