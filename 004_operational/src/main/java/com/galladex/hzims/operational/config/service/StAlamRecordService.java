/*
 * Declares the alarm record service. On top of BaseService persistence it covers base data lookup,
 * daily SOE paging by user, time range and device name, paged and exported alarm listings, alarm
 * override handling, alert creation that returns an id, and relay and fault lookups.
 */
package com.galladex.hzims.operational.config.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.config.entity.StAlarmRecordEntity;
import com.galladex.hzims.operational.config.vo.FaultVo;
import com.galladex.hzims.operational.config.vo.SoeBodyVo;
import com.galladex.hzims.operational.config.vo.StAlarmRecordVo;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeCodeBySignagesVO;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.api.R;

/**
 * 异常告警记录
 */
public interface StAlamRecordService extends BaseService<StAlarmRecordEntity> {


    /**
     *  查询基础信息
     * @param params
     * @return
     */
    Map<String, LinkedHashMap<String, Object>> getDataList(Map<String, Map<String,String>> params);

    /**
     * 按照天查询SOE
     * @param user
     * @param startTime
     * @param endTime
     * @param current
     * @param size
     * @param deviceName
     * @return
     */
    R<SoeBodyVo> getDaySoeList(BladeUser user, String startTime, String endTime
            , Integer current, Integer size, String deviceName);

    /**
     * 异常告警列表展示
     * @param page
     * @param stAlarmRecord
     * @return
     */
    IPage<StAlarmRecordVo> doPageList(IPage<StAlarmRecordVo> page, StAlarmRecordVo stAlarmRecord);

    /**
     * 异常告警导出
     * @param stAlarmRecord
     */
    void exportExcel(StAlarmRecordVo stAlarmRecord);

    /**
     * 告警覆盖处理
     */
    void deviceStatusChange();

    /**
     * 新增数据
     * @return
     */
    Long insertAlert(String alarmType, String alarmTitle);

    /**
     * Returns relay signal descriptions as AnalyzeCodeBySignagesVO entries and takes no filter.
     */
    List<AnalyzeCodeBySignagesVO> getJointRelayInfo();

    /**
     * Returns the fault entries selected by the given code.
     */
    List<FaultVo> getFaultList(String code);
}
