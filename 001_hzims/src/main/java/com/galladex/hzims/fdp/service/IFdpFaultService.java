/*
 * Declares the fault-record service on top of BaseService<FdpFaultEntity>. Save, detail and the
 * paged list wrap their results in R, while the ordered list, trend, graph, update and station-id
 * methods return plain Page, List, Map, Integer or array values.
 */
package com.galladex.hzims.fdp.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.galladex.hzims.fdp.dto.FdpFaultDTO;
import com.galladex.hzims.fdp.entity.FdpFaultEntity;
import com.galladex.hzims.fdp.response.FaultStateResp;
import com.galladex.hzims.fdp.vo.FdpFaultVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * FDP故障记录表 服务类
 */
public interface IFdpFaultService extends BaseService<FdpFaultEntity> {

    /**
     * 保存或更新
     *
     * @param fdpFaultDTO
     * @return
     */
    R doSave(FdpFaultDTO fdpFaultDTO);

    /**
     * 查询详细
     *
     * @param id
     * @return
     */
    R<FdpFaultVO> detail(Long id);

    /**
     * 查询分页
     *
     * @param fdpFaultDTO
     * @param query
     * @return
     */
    R<IPage<FdpFaultVO>> list(FdpFaultDTO fdpFaultDTO, Query query);

    /**
     * Unlike list, this returns a bare Page rather than an R-wrapped IPage, so a caller gets no R
     * success flag to check.
     */
    Page<FdpFaultVO> queryFaultListOrd(FdpFaultDTO dto, Query query);

    /**
     * Both time bounds are passed as strings, and this signature does not fix their format.
     */
    List<FaultStateResp> getFaultAmountTrend(String startTime, String endTime, String code, String deviceCode);

    Map<String, Object> getGraph(String faultId);

    /**
     * Reports its outcome as an Integer rather than an R.
     */
    Integer updateByFdpId(String fdpId);

    /**
     * 获取下一步诊断流程
     *
     * @param faultId 诊断类型
     * @param dataType 采集节点类型 1故障 2征兆 3原因
     * @return 下一步流程
     */
    R getNextStepWithTree(String faultId, String dataType);

    R<List<String>> getFieldList();

    String[] getFdpStationId();
}
