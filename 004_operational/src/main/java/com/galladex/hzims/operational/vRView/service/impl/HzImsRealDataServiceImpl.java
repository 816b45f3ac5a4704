/*
 * Builds a device's live reading panel in three remote steps: resolve the device record from its
 * code, map a fixed set of signage names to point ids through the analysis client, then fetch
 * current values for those ids. Each value is joined back to its point's name, unit and sort
 * order, and the list is returned sorted together with the device name. A failed device lookup
 * yields an empty map, while a failure in a later step yields the device name with an empty data
 * list.
 */
package com.galladex.hzims.operational.vRView.service.impl;

import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.operational.vRView.constant.VRViewEnum;
import com.galladex.hzims.operational.vRView.constant.VRViewSortEnum;
import com.galladex.hzims.operational.vRView.service.IHzImsRealDataService;
import com.galladex.hzims.operational.vRView.vo.VRViewRealTimeDataVo;
import com.galladex.hzinfo.datasearch.PointData;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeCodeBySignagesVO;
import com.galladex.hzinfo.datasearch.real.IRealDataSearchClient;
import com.galladex.hzinfo.sdk.analyse.po.MultiAnalyzeCodePO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.stereotype.Service;

@Service
public class HzImsRealDataServiceImpl implements IHzImsRealDataService {

    private final IEmInfoClient emInfoClient;

    private final IRealDataSearchClient realDataSearchClient;

    private final IAnalyseDataSearchClient analyseDataSearchClient;

    public HzImsRealDataServiceImpl(IEmInfoClient emInfoClient,
                                    IRealDataSearchClient realDataSearchClient,
                                    IAnalyseDataSearchClient analyseDataSearchClient){
        this.emInfoClient = emInfoClient;
        this.realDataSearchClient = realDataSearchClient;
        this.analyseDataSearchClient = analyseDataSearchClient;
    }

    /**
     * Comma-separated signage names sent for every device; the pieces are passed on exactly as
     * split, and signages coming back are trimmed before the unit and sort lookups.
     */
    private static final String SIGNAGES = "active_power,reactive_power,power_factor,rotor_voltage,rotor_current," +
            "cooling_water,index_dykd,index_jzzs,butterfly_oil_press,bearing_sdzw_wd_a ,bearing_tlzw_wd_a," +
            "bearing_xdzw_wd_a,bearing_sdzw_wd,stator_dzwd_a,stator_dzwd_b,stator_dzwd_c,stator_dzwd_d," +
            "stator_dzwd_e,stator_dzwd_f";

    @Override
    public LinkedHashMap<String,Object> getRealTimeData(String emCode){
        LinkedHashMap<String,Object> resultMap = new LinkedHashMap<>();
        List<VRViewRealTimeDataVo> datas = new ArrayList<>();
        List<MultiAnalyzeCodePO> pos = new ArrayList<>();
        R<EmInfoEntity> emInfoEntityR = emInfoClient.getEmInfoByEmCode(emCode);
        // Needs a successful reply carrying an entity with an id; otherwise nothing is added and
        // the caller gets an empty map.
        if (emInfoEntityR.isSuccess() && ObjectUtil.isNotEmpty(emInfoEntityR.getData()) && ObjectUtil.isNotEmpty(emInfoEntityR.getData().getId())){
            MultiAnalyzeCodePO po = new MultiAnalyzeCodePO();
            // The query is keyed by the entity's number, not by the emCode passed in.
            po.setDeviceCode(emInfoEntityR.getData().getNumber());
            po.setSignages(Arrays.asList(SIGNAGES.split(",")));
            pos.add(po);
            R<List<AnalyzeCodeBySignagesVO>>  analyzeCodeBySignages = analyseDataSearchClient.getAnalyzeCodeBySignages(pos);
            if (analyzeCodeBySignages.isSuccess() && CollectionUtil.isNotEmpty(analyzeCodeBySignages.getData())){
                List<AnalyzeCodeBySignagesVO> data = analyzeCodeBySignages.getData();
                // Point ids are taken in reply order, and the realtime client is asked for all of
                // them in one call.
                List<String> realIdList = data.stream().map(s->s.getRealId()).collect(Collectors.toList());
                R<List<PointData>> realDataByRealIds = realDataSearchClient.getRealDataByRealIds(realIdList);
                // Index from point id to its analysis record, used to label each returned value; a
                // repeated id keeps the last record.
                Map<String,AnalyzeCodeBySignagesVO> realIdKey = new HashMap<>();
                data.forEach(iter->{
                    realIdKey.put(iter.getRealId(),iter);
                });
                if (realDataByRealIds.isSuccess() && CollectionUtil.isNotEmpty(realDataByRealIds.getData())){
                    List<PointData> pointDataList = realDataByRealIds.getData();
                    pointDataList.forEach(iter->{
                        VRViewRealTimeDataVo vo = new VRViewRealTimeDataVo();
                        // Blank values leave the field null; others are parsed as doubles and
                        // shown with two decimals, e.g. "3.14159" becomes "3.14", while
                        // non-numeric text makes Double.valueOf throw.
                        if (Func.isNotBlank(iter.getValue())){
                            vo.setValue(String.format("%.2f",Double.valueOf(iter.getValue())));
                        }

                        // A value whose id has no analysis record is still added, but without
                        // name, unit or sort.
                        if(ObjectUtil.isNotEmpty(realIdKey.get(iter.getRealId()))){
                            AnalyzeCodeBySignagesVO analyzeCodeBySignagesVO = realIdKey.get(iter.getRealId());
                            vo.setDeviceModelName(analyzeCodeBySignagesVO.getInstancefName());
                            vo.setUnit(VRViewEnum.getValue(analyzeCodeBySignagesVO.getSignage().trim()));
                            vo.setSort(VRViewSortEnum.getValue(analyzeCodeBySignagesVO.getSignage().trim()));
                        }
                        datas.add(vo);
                    });
                }
            }
            // Both keys are set whenever the device was found, so data is an empty list if a later
            // call failed.
            resultMap.put("deviceName",emInfoEntityR.getData().getName());
            resultMap.put("data",datas);
            if(CollectionUtil.isNotEmpty(datas)){
                // A non-empty list is replaced by a copy sorted ascending by the sort value taken
                // from VRViewSortEnum.
                resultMap.put("data",datas.stream().sorted(Comparator.comparing(VRViewRealTimeDataVo::getSort))
                        .collect(Collectors.toList()));
            }
        }
        return resultMap;
    }
}
