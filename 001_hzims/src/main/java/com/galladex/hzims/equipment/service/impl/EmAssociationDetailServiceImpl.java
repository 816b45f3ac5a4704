/*
 * Builds real-time readings for association detail points by reading values through
 * ReadData_2.Instance.ReadAnyDatasID. Each point's result is tagged with its id, name, order and a
 * timestamp. getRealValue loops over the given details and calls getValue for each one. It then
 * packs the list together with the caller's mrid. getValue reads data only for "yc" points.
 */
package com.galladex.hzims.equipment.service.impl;

import ReadData.ReadDataTypes;
import ReadData.ReadData_2;
import ReadData.YcRValue;

import com.galladex.hzims.equipment.entity.EmAssociationDetailEntity;
import com.galladex.hzims.equipment.mapper.EmAssociationDetailMapper;
import com.galladex.hzims.equipment.service.IEmAssociationDetailService;
import com.galladex.hzims.equipment.vo.EmAssociationDetailVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.utils.DateUtil;
import org.springframework.stereotype.Service;

@Service
public class EmAssociationDetailServiceImpl extends BaseServiceImpl<EmAssociationDetailMapper, EmAssociationDetailEntity> implements IEmAssociationDetailService {

    public String path;

    /**
     * Result shape: {tenantId: mridStr, realTimeData: [{data: {...}, id, name, ord, time}, ...]}.
     * An empty input list gives an empty realTimeData list.
     */
    public Map getRealValue(List<EmAssociationDetailVo> emAssociationDetailVoList, String mridStr) {
        Map<String, Object> resultMap = new HashMap<>();
        List<Map> listMap = new ArrayList<>();
        for (int i = 0; i < emAssociationDetailVoList.size(); i++) {
            // The point's id, name, ord and time sit beside the "data" entry, not inside it.
            Map map = getValue(emAssociationDetailVoList.get(i), mridStr);
            map.put("id", emAssociationDetailVoList.get(i).getFdpEmPointId());
            map.put("name", emAssociationDetailVoList.get(i).getFdpEmPointName());
            map.put("ord", emAssociationDetailVoList.get(i).getFdpEmPointOrd());
            map.put("time", DateUtil.format(new Date(), "yyy-MM-dd HH:mm:ss"));
            listMap.add(map);
        }
        resultMap.put("tenantId", mridStr);
        resultMap.put("realTimeData", listMap);
        return resultMap;
    }

    /**
     * Returns {data: {...}}. The inner map holds state, plus value or value_array depending on the
     * type and on how many readings come back.
     */
    public Map getValue(EmAssociationDetailVo emAssociationDetailVo, String mrid) {
        Map<String, Object> maps = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        if ("yc".equals(emAssociationDetailVo.getProType())) {
            List<YcRValue> ycValueList = new ArrayList<YcRValue>();
            // realIds is split on commas into an id list, so a null realIds throws here.
            // ReadAnyDatasID fills ycValueList in place.
            ReadDataTypes.EReadDataRet readDataRet = ReadData_2.Instance.ReadAnyDatasID(Arrays.asList(emAssociationDetailVo.getRealIds().split(",")), ycValueList, null, null, mrid);
            // Only rdFail aborts; any other return code carries on with whatever readings were
            // filled.
            if (ReadDataTypes.EReadDataRet.rdFail == readDataRet) {
                throw new RuntimeException("获取数据失败，请检查场信息");
            }
            // Two or more readings give a list of doubles under value_array, and exactly one gives
            // a plain double under value. Zero readings set neither key.
            if (ycValueList.size() > 1) {
                List<Double> value = new ArrayList<>();
                for (int j = 0; j < ycValueList.size(); j++) {
                    YcRValue ycRValue = ycValueList.get(j);
                    value.add(ycRValue.Value);
                }
                map.put("value_array", value);
            } else if (ycValueList.size() == 1) {
                double value = 0;
                for (int j = 0; j < ycValueList.size(); j++) {
                    YcRValue ycRValue = ycValueList.get(j);
                    value = ycRValue.Value;
                }
                map.put("value", value);
            }
        }
        // For soe and yx no read happens and value is an empty string. Any other type gets no
        // value key at all.
        if ("soe".equals(emAssociationDetailVo.getProType()) || "yx".equals(emAssociationDetailVo.getProType())) {
            map.put("value", "");
        }
        // state is true for yc and false for every other type, whether or not readings came back.
        map.put("state", "yc".equals(emAssociationDetailVo.getProType()));
        maps.put("data", map);
        return maps;
    }
}
