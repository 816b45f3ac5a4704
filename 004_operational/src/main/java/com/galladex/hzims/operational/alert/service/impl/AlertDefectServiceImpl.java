/*
 * Turns incoming alert messages into defect records and starts the defect check flow for each one.
 * This happens only when the configuration switch is on and the alert's type is enabled in the
 * defect config table. saveAlertDefect reads the config and the device list once per call. For
 * every qualifying alert it builds an OperPhenomenonEntity and resolves its name through
 * findDeviceByRealId, falling back to a station lookup.
 */
package com.galladex.hzims.operational.alert.service.impl;

import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;
import com.galladex.hzims.operational.alert.entity.AlertDefectConfigEntity;
import com.galladex.hzims.operational.alert.mapper.AlertDefectConfigMapper;
import com.galladex.hzims.operational.alert.service.AlertDefectService;
import com.galladex.hzims.operational.alert.vo.AlertVo;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.service.IDefectCheckService;
import com.galladex.hzims.operational.main.service.IMainSystemMonitoringService;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.operational.station.vo.StationVO;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.apache.commons.collections4.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class AlertDefectServiceImpl implements AlertDefectService {

    private static final Logger log = LoggerFactory.getLogger(AlertDefectServiceImpl.class);

    private final AlertDefectConfigMapper defectConfigMapper;

    private final IDefectCheckService defectCheckService;

    private final IStationService stationService;

    private final IMainSystemMonitoringService mainSystemMonitoringService;

    /**
     * Bound from hzims.operation.alert.saveDefectIsOpen; when false, saveAlertDefect returns
     * before any database or service call.
     */
    @Value("${hzims.operation.alert.saveDefectIsOpen}")
    public Boolean isOpen;

    @Override
    public void saveAlertDefect(List<AlertVo> list) {
        //是否开启功能标记
        if (!isOpen) {
            return;
        }
        //再次读取配置,无需读取缓存
        List<AlertDefectConfigEntity> configAll = defectConfigMapper.getConfigAll();
        // An empty config table means no alert type can qualify, so nothing is saved.
        if (CollectionUtil.isEmpty(configAll)) {
            return;
        }
        //筛选出开启的config
        List<Integer> saveAlertType = configAll.stream().filter(o -> o.getIsOpen().equals(1)).map(AlertDefectConfigEntity::getAlertType).collect(Collectors.toList());
        // Only configs whose isOpen equals 1 contribute their alert type; if none are open, the
        // device list is never loaded.
        if (CollectionUtil.isEmpty(saveAlertType)) {
            return;
        }
        //读取所有设备
        List<EminfoAndEmParamVo> devices = mainSystemMonitoringService.getEmInfoList();
        //遍历保存缺陷
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        // The device list and formatter above are built once and shared by every alert in the
        // batch. Each alert whose soe type, parsed as an integer, is among the open types leads to
        // its own startCheck call.
        list.forEach(alert -> {
            //告警报文告警类型非开启
            if (!saveAlertType.contains(Integer.valueOf(alert.getSoeType()))) {
                // Returning here skips only this alert; the forEach goes on with the next one.
                return;
            }
            OperPhenomenonEntity phenomenon = new OperPhenomenonEntity();
            phenomenon.setSourceCode("XTGJ");
            // The defect code is the literal prefix, then the current time as 14 digits in
            // yyyyMMddHHmmss, then Func.random(3). Two alerts in the same second differ only by
            // that random tail.
            phenomenon.setDefectCode("XTGJ"
                + format.format(LocalDateTime.now())
                + Func.random(3));
            //告警的实时标记 + 告警类型
            phenomenon.setFaultName(alert.getRealid() + alert.getSoeAlarmType());
            phenomenon.setFindTime(new Date());
            phenomenon.setDescripiton(alert.getSoeExplain());
            phenomenon.setCreateTime(new Date());
            phenomenon.setInitResult("系统捕捉告警，分析因现场设备某个指标不在可控阀值内或设备出现故障");
            //缺陷上报用户相关信息
            phenomenon.setFinder(1575044163023556610L);
            phenomenon.setCreateDept(20000001L);
            phenomenon.setCreateUser(1575044163023556610L);
            phenomenon.setUpdateUser(1575044163023556610L);
            phenomenon.setTypeCode("0");
            phenomenon.setDiscriminateStatus("0");
            phenomenon.setTenantId("200000");
            EminfoAndEmParamVo device = findDeviceByRealId(devices, alert.getRealid());
            // Without a matching device, the name falls back to the station's name with a suffix,
            // or to the raw station code when the station lookup also finds nothing. emCode stays
            // unset in both cases.
            if (ObjectUtil.isEmpty(device)) {
                //没有找到告警对应的设备,根据站点信息描述
                StationVO station = stationService.getStationByCode(alert.getStation());
                if (ObjectUtil.isEmpty(station)) {
                    //没有找到对应站点信息
                    phenomenon.setName(alert.getStation() + "-未知设备");
                } else {
                    phenomenon.setName(station.getName() + "-站点设备");
                }
            } else {
                phenomenon.setEmCode(device.getEmCode());
                phenomenon.setName(device.getName());
            }
            //启动缺陷流程
            defectCheckService.startCheck(phenomenon);
        });

    }

    /**
     * Returns the first device in list order whose point map has realid as a key, so the earlier
     * device wins when two share a point. Returns null for an empty device list, a blank realid or
     * no match; devices with an empty point map are skipped.
     */
    private EminfoAndEmParamVo findDeviceByRealId(List<EminfoAndEmParamVo> devices, String realid) {
        if (CollectionUtil.isEmpty(devices) || StringUtil.isBlank(realid)) {
            return null;
        }
        for (EminfoAndEmParamVo device : devices) {
            Map<String, String> map = device.getPoint();
            if (MapUtils.isEmpty(map)) {
                continue;
            }
            if (map.containsKey(realid)) {
                return device;
            }
        }
        return null;
    }
}
