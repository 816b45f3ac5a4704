/*
 * Gathers what a device-code lookup shows for one device, through three independent calls that
 * share no state. getData lists open maintenance tasks, open access tasks and defects.
 * getRealDataTimeAndDeviceFile joins the device record from the equipment client with live point
 * readings from the monitor client. getBusinessRecords wraps businessFile, which lists maintenance
 * and access tasks and phenomena in the states left out of getData. Each method builds a fresh
 * ScanDto and fills a count and list only when the matching lookup returned something.
 */
package com.galladex.hzims.operational.main.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.monitor.feign.IMonitorClient;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.operational.defect.constants.DefectConstant;
import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.service.IOperDefectService;
import com.galladex.hzims.operational.defect.service.IOperPhenomenonService;
import com.galladex.hzims.operational.duty.vo.MainOperPhenomenonVo;
import com.galladex.hzims.operational.main.dto.BusinessFileDto;
import com.galladex.hzims.operational.main.dto.ScanDto;
import com.galladex.hzims.operational.main.service.IScanService;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;
import com.galladex.hzinfo.datasearch.analyse.domain.FieldsData;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.flow.core.feign.IFlowClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 扫一扫获取
 */
@Service
public class ScanServiceImpl implements IScanService {
    private static final Logger log = LoggerFactory.getLogger(ScanServiceImpl.class);

    @Autowired
    private IOperAccessTaskService accessTaskService;
    @Autowired
    private IOperMaintenanceTaskService maintenanceTaskService;
    @Autowired
    private IOperPhenomenonService phenomenonService;
    @Autowired
    private IEmInfoClient emInfoClient;
    @Autowired
    private IMonitorClient monitorClient;
    @Autowired
    private IOperDefectService defectService;
    @Autowired
    private IFlowClient flowClient;

    /***
     * 附件分类id
     */
    @Value("${category.id}")
    private String CATEGORY_ID;

    /**
     * 查询维修、准入、缺陷
     *
     * @param emCode 设备编码
     * @return
     */
    @Override
    public ScanDto getData(final String emCode) {
        ScanDto scanDto = new ScanDto();
        //维修任务
        final List<OperMaintenanceTaskEntity> maintenanceTaskEntityList = maintenanceTaskService.list(new LambdaQueryWrapper<OperMaintenanceTaskEntity>() {{
            // The nested and() keeps the four status alternatives in parentheses, so the emCode
            // condition is ANDed with the whole OR group and not just its last term. Flattened,
            // rows at status 1, 2 or 3 would match for any device.
            and(query -> query.eq(OperMaintenanceTaskEntity::getStatus, 1).or()
                    .eq(OperMaintenanceTaskEntity::getStatus, 2).or()
                    .eq(OperMaintenanceTaskEntity::getStatus, 3).or()
                    .eq(OperMaintenanceTaskEntity::getStatus, 4));
            // MyBatis-Plus puts ORDER BY after the WHERE clause whatever the call order, so the
            // newest tasks come first even though the emCode filter is added afterwards.
            orderByDesc(OperMaintenanceTaskEntity::getCreateTime);
            eq(OperMaintenanceTaskEntity::getEmCode, emCode);
        }});
        // An empty result leaves both the count and the list unset rather than writing zero and an
        // empty list.
        if (CollectionUtil.isNotEmpty(maintenanceTaskEntityList)) {
            scanDto.setOperMaintenanceTaskEntityCount(maintenanceTaskEntityList.size());
            scanDto.setOperMaintenanceTaskEntityList(maintenanceTaskEntityList);
        }
        // Access tasks count as open at statuses 1 to 3, one fewer than maintenance tasks.
        final List<OperAccessTaskEntity> accessTaskEntityList = accessTaskService.list(new LambdaQueryWrapper<OperAccessTaskEntity>() {{
            and(query -> query.eq(OperAccessTaskEntity::getStatus, 1).or()
                    .eq(OperAccessTaskEntity::getStatus, 2).or()
                    .eq(OperAccessTaskEntity::getStatus, 3));
            orderByDesc(OperAccessTaskEntity::getCreateTime);
            eq(OperAccessTaskEntity::getEmCode, emCode);
        }});
        if (CollectionUtil.isNotEmpty(accessTaskEntityList)) {
            scanDto.setOperAccessTaskEntityCount(accessTaskEntityList.size());
            scanDto.setOperAccessTaskEntityList(accessTaskEntityList);
        }
        // Which defect states are included is decided inside the defect service, not here.
        final List<OperDefectEntity> defectList = defectService.getDefectByEmCodeList(emCode);
        if (CollectionUtil.isNotEmpty(defectList)) {
            scanDto.setOperDefectEntityCount(defectList.size());
            scanDto.setOperDefectEntityList(defectList);
        }
        return scanDto;
    }

    /**
     * 获取实时测点数据和设备档案
     *
     * @param emCode 设备编码
     * @return
     */
    @Override
    public ScanDto getRealDataTimeAndDeviceFile(final String emCode) {
        ScanDto scanDto = new ScanDto();
        //设备档案数据
        final EmInfoEntity emInfoEntity = emInfoClient.getByCode(emCode);
        // getByCode yields a single entity, so the count is fixed at 1 whenever one is found.
        if (ObjectUtil.isNotEmpty(emInfoEntity)) {
            scanDto.setEmInfoEntityCount(1);
            scanDto.setEmInfoEntity(emInfoEntity);
        }
        //实时测点数据
        final R<List<FieldsData>> realTimeData = monitorClient.getRealTimeData(emCode);
        // The readings list sits inside the client's R wrapper; an empty payload leaves the
        // real-time fields unset.
        if (ObjectUtil.isNotEmpty(realTimeData.getData())) {
            scanDto.setRealTimeDataCount(realTimeData.getData().size());
            scanDto.setRealTimeDataList(realTimeData.getData());
        }
        return scanDto;
    }

    /**
     * 获取业务记录
     *
     * @param emCode 设备编码
     * @return
     */
    @Override
    public ScanDto getBusinessRecords(final String emCode) {
        ScanDto scanDto = new ScanDto();
        // Only the business file part is filled; the task, device and reading fields keep their
        // defaults.
        scanDto.setBusinessFileDto(businessFile(emCode));
        return scanDto;
    }

    /**
     * 整理业务记录信息
     *
     * @param emCode 设备编码
     * @return
     */
    BusinessFileDto businessFile(final String emCode) {
        // Status 5 below is the one maintenance value left out of getData's 1 to 4 filter, and
        // access status 4 is likewise the one left out of its 1 to 3 filter.
        BusinessFileDto dto = new BusinessFileDto();
        //获取维修业务信息
        final List<OperMaintenanceTaskEntity> maintenanceTaskList = maintenanceTaskService.list(new LambdaQueryWrapper<OperMaintenanceTaskEntity>() {{
            // Consecutive eq calls on the wrapper are joined with AND, so both the device code and
            // the status must match.
            eq(OperMaintenanceTaskEntity::getEmCode, emCode);
            eq(OperMaintenanceTaskEntity::getStatus, 5);
        }});
        if (CollectionUtil.isNotEmpty(maintenanceTaskList)) {
            dto.setOperMaintenanceTaskEntityCount(maintenanceTaskList.size());
            dto.setOperMaintenanceTaskEntityList(maintenanceTaskList);
        }
        //准入业务
        final List<OperAccessTaskEntity> accessTaskList = accessTaskService.list(new LambdaQueryWrapper<OperAccessTaskEntity>() {{
            eq(OperAccessTaskEntity::getEmCode, emCode);
            eq(OperAccessTaskEntity::getStatus, 4);
        }});
        if (CollectionUtil.isNotEmpty(accessTaskList)) {
            dto.setOperAccessTaskEntityCount(accessTaskList.size());
            dto.setOperAccessTaskEntityList(accessTaskList);
        }
        //缺陷
        final List<MainOperPhenomenonVo> listByStatus = phenomenonService.getListByStatus(emCode, DefectConstant.HandlerStatusEnum.FINISH_STATUS.getStatus());
        // Phenomena come back as view objects from phenomenonService, not as defect entities as in
        // getData.
        if (CollectionUtil.isNotEmpty(listByStatus)) {
            dto.setOperPhenomenonEntityCount(listByStatus.size());
            dto.setOperPhenomenonEntityList(listByStatus);
        }
        return dto;
    }

}
