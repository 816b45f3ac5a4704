/*
 * Declares one lookup that returns a device's current readings as an insertion-ordered map.
 */
package com.galladex.hzims.operational.vRView.service;

import java.util.LinkedHashMap;

/**
 * 通过设备编号获取实时数据
 *
 */
public interface IHzImsRealDataService {

    LinkedHashMap<String,Object> getRealTimeData(String emCode);
}
