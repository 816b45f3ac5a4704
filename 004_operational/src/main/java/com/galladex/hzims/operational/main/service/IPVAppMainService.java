package com.galladex.hzims.operational.main.service;

import com.galladex.hzims.equipment.entity.WorkshopInfoEntity;
import com.galladex.hzims.operational.main.vo.pv.DeptRealDataVO;
import com.galladex.hzims.operational.main.vo.pv.WsRealDataVO;
import com.galladex.hzims.operational.station.entity.StationEntity;

import java.util.List;

import org.springblade.system.entity.Dept;

/**
 * 光伏APP首页Service
 */
public interface IPVAppMainService extends IAppMainService {

    /**
     * 获取下级电站
     *
     * @param dept 区域部分
     * @return 区域列表
     */
    @Override
    List getAreaData(Dept dept);


    /**
     * 获取电站信息
     *
     * @param station 电站信息
     * @return DeptRealDataVO
     */
    DeptRealDataVO getDeptData(StationEntity station);


    /**
     * 获取车间信息
     *
     * @param workshop 车间信息
     * @return WsRealDataVO
     */
    WsRealDataVO getWorkshopData(WorkshopInfoEntity workshop);

    /**
     * 获取下级设备
     *
     * @param dept 部门id
     * @return List<PVEmInfoEntity>
     */
    <T> List<T> getEmData(Long dept);


}
