package com.galladex.hzims.operational.main.service;

import com.galladex.hzims.operational.duty.vo.ImsDutyMainMergeVo;
import com.galladex.hzims.operational.main.vo.AlarmRankingVo;
import com.galladex.hzims.operational.main.vo.CloudKeyIndexVo;
import com.galladex.hzims.operational.main.vo.OperationsAlarmInfoVo;
import com.galladex.hzims.operational.main.vo.RunDataRankingVo;
import com.galladex.hzims.operational.main.vo.SoeDataVo;
import com.galladex.hzims.operational.main.vo.StationCountVo;
import com.galladex.hzims.operational.main.vo.TaskSituationVo;
import com.galladex.hzims.operational.main.vo.WithOperationsKeyIndexVo;

import java.util.List;

import org.springblade.core.tool.api.R;

/**
 * 智能运维平台服务
 */
public interface IPlatformService {


    /**
     * 获取站点数据
     *
     * @param type 站点类型
     * @return List
     */
    List<StationCountVo> doStationCount(Integer type);

    /**
     * 获取站点数据列表
     *
     * @param type 站点类型
     * @return List
     */
    List<StationCountVo> doStationAuthCount(Integer type);
    /**
     * 云智控平台关键指标
     *
     * @return CloudKeyIndexVo
     */
    CloudKeyIndexVo doCloudKeyIndex(Integer year, Integer month);

    /**
     * 云智控告警信息
     *
     * @return List<SoeDataVo>
     */
    List<SoeDataVo> doCloudAlarmInfo(Integer type);

    /**
     * 告警信息排行
     *
     * @return R<List<AlarmRankingVo>>
     */
    R<List<AlarmRankingVo>> doCloudAlarmRanking(Integer type);

    /**
     * 云智控运行数据排行
     *
     * @return List<RunDataRankingVo>
     */
    List<RunDataRankingVo> doCloudRunDataRanking(Integer year, Integer month, String refCode);

    /**
     * 值班情况
     *
     * @return List<ImsDutyMainMergeVo>
     */
    List<ImsDutyMainMergeVo> doDutySituation(Integer year, Integer month);

    /**
     * 运维管控任务情况
     *
     * @return List<TaskSituationVo>
     */
    R<List<TaskSituationVo>> doTaskSituation(Integer year, Integer month);

    /**
     * 跟随运调关键指标
     *
     * @return List<WithOperationsKeyIndexVo>
     */
    List<WithOperationsKeyIndexVo> doWithOperationsKeyIndex(Integer year, Integer month);

    /**
     * 跟随运调告警信息
     *
     * @return R<List<OperationsAlarmInfoVo>>
     */
    R<List<OperationsAlarmInfoVo>> doWithOperationsAlarmInfo(Integer type);
}
