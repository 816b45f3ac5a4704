/*
 * Builds photovoltaic app home data. getAreaData finds the direct child depts of a region among
 * those visible to the current user. It then loads the photovoltaic stations of those depts and
 * turns each into a DeptRealDataVO through getDeptData. getDeptData maps the station's workshops
 * through getWorkshopData. getEmData lists the devices of one dept. A remote call that fails or
 * returns nothing leaves the field unset or yields an empty list rather than throwing.
 */
package com.galladex.hzims.operational.main.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.entity.WorkshopInfoEntity;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.equipment.feign.IEmParamClient;
import com.galladex.hzims.equipment.feign.IWorkshopInfoClient;
import com.galladex.hzims.operational.main.service.IPVAppMainService;
import com.galladex.hzims.operational.main.vo.pv.DeptRealDataVO;
import com.galladex.hzims.operational.main.vo.pv.WsRealDataVO;
import com.galladex.hzims.operational.maintenance.constants.HomePageConstant;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;
import lombok.RequiredArgsConstructor;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springframework.stereotype.Service;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 光伏APP首页Service实现类
 */
@Service
@RequiredArgsConstructor
public class PVAppMainServiceImpl implements IPVAppMainService {

    private final IStationService stationService;

    private final ISysClient sysClient;

    private final IEmInfoClient emInfoClient;

    private final IEmParamClient emParamClient;

    private final IWorkshopInfoClient workshopInfoClient;

    /**
     * 获取下级光伏电站
     *
     * @param dept 区域
     * @return 电站信息列表
     */
    @Override
    public List getAreaData(Dept dept) {
        // The region's children are looked for only among the depts the current user can see; a
        // failed or empty result gives an empty list.
        R<List<Dept>> result = sysClient.getDeptByCurrentUser();
        if (!result.isSuccess() || CollectionUtil.isEmpty(result.getData())) {
            return new ArrayList<>();
        }
        // Only direct children count, those whose parentId equals the region's id, so grandchild
        // depts are not included. The region and its id must be non-null.
        List<Long> children = result.getData().stream().filter(o -> dept.getId().equals(o.getParentId())).map(Dept::getId).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(children)) {
            return new ArrayList<>();
        }
        // Stations of type PHOTOVOLTAIC belonging to the child depts, each converted by
        // getDeptData.
        return stationService.getStationType(null, Collections.singletonList(HomePageConstant.PHOTOVOLTAIC), children)
                .stream().map(this::getDeptData).collect(Collectors.toList());
    }

    /**
     * 获取电站信息：机构、装机容量、运行天数及车间
     *
     * @param station 电站信息
     * @return DeptRealDataVO
     */
    @Override
    public DeptRealDataVO getDeptData(StationEntity station) {
        DeptRealDataVO vo = new DeptRealDataVO();
        // deptId is set even when the station has no refDept; dept name, capacity and workshops
        // are looked up only when it is present.
        vo.setDeptId(station.getRefDept());
        vo.setStationName(station.getName());
        if (ObjectUtil.isNotEmpty(station.getRefDept())) {
            R<Dept> dept = sysClient.getDept(station.getRefDept());
            if (dept.isSuccess() && ObjectUtil.isNotEmpty(dept.getData())) {
                vo.setDeptName(dept.getData().getDeptName());
            }
            // The installed capacity comes back as an Integer for a one-dept list and is stored as
            // a double.
            R<Integer> installedCapacity = emParamClient.getInstalledCapacityCountByDepts(Collections.singletonList(station.getRefDept()));
            if (installedCapacity.isSuccess() && ObjectUtil.isNotEmpty(installedCapacity.getData())) {
                vo.setInstalledCapacity(installedCapacity.getData().doubleValue());
            }
            // Every workshop is fetched and then filtered in memory to those whose createDept is
            // the station's dept. getAreaData repeats this call once per station.
            R<List<WorkshopInfoEntity>> workshops = workshopInfoClient.getAllWorkshop();
            if (workshops.isSuccess() && CollectionUtil.isNotEmpty(workshops.getData())) {
                vo.setWsRealDataVOList(workshops.getData().stream().filter(ws -> station.getRefDept().equals(ws.getCreateDept()))
                        .map(this::getWorkshopData).collect(Collectors.toList()));
            }
        }
        if (ObjectUtil.isNotEmpty(station.getCommissionTime())) {
            // Whole days from commissioning to now, truncated, so a station commissioned 36 hours
            // ago shows 1.
            vo.setRunDays((int) ChronoUnit.DAYS.between(station.getCommissionTime(), LocalDateTime.now()));
        }
        return vo;
    }

    /**
     * 获取车间信息
     *
     * @param workshop 车间信息
     * @return WsRealDataVO
     */
    @Override
    public WsRealDataVO getWorkshopData(WorkshopInfoEntity workshop) {
        WsRealDataVO vo = new WsRealDataVO();
        vo.setWsCode(workshop.getNumber());
        // Both the code and the name are taken from the workshop number.
        vo.setWsName(workshop.getNumber());
        if (ObjectUtil.isNotEmpty(workshop.getCreateTime())) {
            // Whole days from the workshop's createTime to now, compared as Instants.
            vo.setRunDays((int) ChronoUnit.DAYS.between(workshop.getCreateTime().toInstant(), new java.util.Date().toInstant()));
        }
        return vo;
    }

    /**
     * 获取下级设备
     *
     * @param dept 部门id
     * @return 设备列表
     */
    @Override
    public List<EmInfoEntity> getEmData(Long dept) {
        R<List<EmInfoEntity>> result = emInfoClient.getEmInfoByDept(Collections.singletonList(dept));
        // Returns an empty list, never null, when the call fails or finds no devices.
        return result.isSuccess() && CollectionUtil.isNotEmpty(result.getData()) ? result.getData() : new ArrayList<>();
    }
}
