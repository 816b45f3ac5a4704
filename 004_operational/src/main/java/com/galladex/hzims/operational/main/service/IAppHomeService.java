/*
 * Declares three queries, each taking one department id and returning a list of station,
 * area-station or duty view objects.
 */
package com.galladex.hzims.operational.main.service;

import com.galladex.hzims.operational.main.vo.AppAreaStationVo;
import com.galladex.hzims.operational.main.vo.AppDutyVo;
import com.galladex.hzims.operational.main.vo.AppStationVo;

import java.util.List;

public interface IAppHomeService {

    List<AppStationVo> appStation(Long deptId);


    List<AppAreaStationVo> appStationList(Long deptId);

    List<AppDutyVo> getDutyData(Long deptId);
}
