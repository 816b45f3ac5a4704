package com.galladex.hzims.operational.main.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.galladex.hzims.EquipmentConstants;
import com.galladex.hzims.equipment.feign.IPlanGenertionClient;
import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;
import com.galladex.hzims.equipment.vo.PlanPowerYearVo;
import com.galladex.hzims.hzimsweather.response.weather.Daily;
import com.galladex.hzims.hzimsweather.response.weather.HeWeatherWeatherDailyResponse;
import com.galladex.hzims.hzimsweather.response.weather.HeWeatherWeatherNowResponse;
import com.galladex.hzims.operational.main.service.IHomePageService;
import com.galladex.hzims.operational.main.service.IMainSystemMonitoringService;
import com.galladex.hzims.operational.main.service.IWaterService;
import com.galladex.hzims.operational.main.service.IWeatherService;
import com.galladex.hzims.operational.main.service.IWebHomeService;
import com.galladex.hzims.operational.main.vo.ActivePowerVo;
import com.galladex.hzims.operational.main.vo.GenerationPowerVo;
import com.galladex.hzims.operational.main.vo.HydropowerStationVo;
import com.galladex.hzims.operational.main.vo.HydropowerUnitRealVo;
import com.galladex.hzims.operational.main.vo.HydropowerUnitTargetVo;
import com.galladex.hzims.operational.main.vo.HydropowerUnitVo;
import com.galladex.hzims.operational.main.vo.PowerMonthVo;
import com.galladex.hzims.operational.main.vo.WaterLevelVo;
import com.galladex.hzims.operational.maintenance.constants.HomePageConstant;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationAttributeService;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzinfo.datasearch.soe.ISoeClient;
import com.galladex.hzinfo.datasearch.soe.domian.SoeData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.apache.commons.collections4.MapUtils;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

/**
 * Assembles the web home page data for hydropower stations. The load methods cache per-unit
 * real-time and target lists in Redis, and the read methods combine those lists with live station,
 * weather, plan and SOE calls.
 */
@Service
@RequiredArgsConstructor
public class WebHomeServiceImpl implements IWebHomeService {
    private final IHomePageService homePageService;
    private final IMainSystemMonitoringService maintenanceTaskService;
    private final IStationService stationService;
    private final IStationAttributeService attributeService;
    private final IWaterService waterService;
    private final IPlanGenertionClient planGenertionClient;
    private final ISoeClient soeClient;
    private final IWeatherService weatherService;
    private final RedisTemplate redisTemplate;
    /**
     * Redis key of a JSON object that maps point ids to current values held as strings.
     */
    @Value("${hzims.operation.realIdKey}")
    public String real_id_key;

    /**
     * recent_year_power_data and loadwater_level_key are only read in this class. The two unit
     * keys are written by the load methods.
     */
    private static final String recent_year_power_data = "hzims:operation:key:power:data";
    private static final String load_hydropower_unit_real_key = "hzims:operation:loadhydropowerunit:real:key";
    private static final String load_hydropower_unit_target_key = "hzims:operation:loadhydropowerunit:target:key";
    private static final String loadwater_level_key = "hzims:operation:loadwater:level:key";
    /**
     * Shared formatters: df gives date-only strings and sdf gives full timestamps.
     */
    private final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void loadHydropowerReal(String param){
        List<EminfoAndEmParamVo>validList=getValidDeviceList();
        if(CollectionUtil.isEmpty(validList)){
            return;
        }
        //获取实时数据
        Map<String,String>realIdMap=getRealMap();
        //获取单位
        Map<String,String>unitMap=attributeService.getPointUnit();
        List<HydropowerUnitRealVo>list=new ArrayList<>();
        validList.forEach(o->{
            HydropowerUnitRealVo resultVo=new HydropowerUnitRealVo();
            resultVo.setDeptId(o.getCreateDept());
            resultVo.setDeviceCode(o.getEmCode());
            resultVo.setDeptName(o.getName());
            resultVo.setDeviceName(o.getName());
            //获取联锁状态
            String state=getSignageValue(o,realIdMap,"joint_relay");
            resultVo.setState(state);
            //获取有功功率
            String activePower=getSignageValue(o,realIdMap,"active_power");
            resultVo.setActivePower(activePower);
            //获取无功功率
            String reactivePower=getSignageValue(o,realIdMap,"reactive_power");
            resultVo.setReactivePower(reactivePower);
            //获取功率因数
            String powerFactor=getSignageValue(o,realIdMap,"index_jz_cos");
            resultVo.setPowerFactor(powerFactor);
            //获取频率
            String frequency=getSignageValue(o,realIdMap,"index_jz_f");
            resultVo.setFrequency(frequency);
            //获取导叶开度
            String guideOpen =getSignageValue(o,realIdMap,"index_dykd");
            resultVo.setGuideOpen(guideOpen);
            //获取定子电压
            String statorVoltage=getSignageValue(o,realIdMap,"stator_voltage");
            resultVo.setStatorVoltage(statorVoltage);
            //获取定子电流
            String statorCurrent=getSignageValue(o,realIdMap,"stator_current");
            resultVo.setStatorCurrent(statorCurrent);
            setttingUnit(o,unitMap,resultVo);
            list.add(resultVo);
        });
        redisTemplate.opsForValue().set(load_hydropower_unit_real_key,list);
    }

    /**
     * Returns null when the key is blank or absent. getSignageValue then yields "0" for every
     * point.
     */
    private Map<String,String> getRealMap(){
        String result=(String) redisTemplate.opsForValue().get(real_id_key);
        if(StringUtil.isBlank(result)){
            return null;
        }
        Map<String, String> resultMap = JSONObject.parseObject(result, new TypeReference<Map<String, String>>(){}, new Feature[0]);
        return resultMap;
    }

    @Override
    public void loadHydropowerTarget(String param){
        List<EminfoAndEmParamVo>validList=getValidDeviceList();
        if(CollectionUtil.isEmpty(validList)){
            return;
        }
        List<HydropowerUnitTargetVo>list=new ArrayList<>();
        validList.forEach(o->{
            HydropowerUnitTargetVo vo=new HydropowerUnitTargetVo();
            vo.setDeptId(o.getCreateDept());
            vo.setDeviceCode(o.getEmCode());
            vo.setDeviceName(o.getName());
            vo.setDeptName(o.getName());
            //机组年发电量
            float powerYear=getGenerationPower(o,0);
            vo.setPowerYear(powerYear);
            //机组月发电量
            float powerMon=getGenerationPower(o,1);
            vo.setPowerMon(powerMon);
            //机组日发电量
            float powerDay=getGenerationPower(o,2);
            //机组功率数据
            List<ActivePowerVo> activePowerVoList=waterService.getActivePowerVoList(o);
            vo.setActivePowerVoList(activePowerVoList);
            //机组30天内30条发电量数据
            List<GenerationPowerVo> generationPowerVoList=getGenerationPowerList(o);
            vo.setGenerationPowerVoList(generationPowerVoList);
            vo.setPowerDay(powerDay);
            list.add(vo);
        });
        redisTemplate.opsForValue().set(load_hydropower_unit_target_key,list);
    }

    /**
     * Returns only devices whose creating dept is the ref dept of a hydropower station. It returns
     * null, not an empty list, when stations, devices or dept ids are empty.
     */
    private List<EminfoAndEmParamVo> getValidDeviceList(){
        List<StationEntity>stationList=stationService.getStationType(HomePageConstant.HYDROPOWER_SERVETYPE, Collections.singletonList(HomePageConstant.HYDROPOWER),null);
        if(CollectionUtil.isEmpty(stationList)){
            return null;
        }
        List<EminfoAndEmParamVo>deviceList=maintenanceTaskService.getEmInfoList();
        if(CollectionUtil.isEmpty(deviceList)){
            return null;
        }
        List<Long> deptIdList=stationList.stream().map(StationEntity::getRefDept).collect(Collectors.toList());
        if(CollectionUtil.isEmpty(deptIdList)){
            return null;
        }
        return deviceList.stream().filter(o->deptIdList.contains(o.getCreateDept())).collect(Collectors.toList());
    }

    /**
     * Resolves a named point of the device to its live id, then looks up that id's current value.
     * Any missing link in the chain gives "0", never null.
     */
    private String getSignageValue(EminfoAndEmParamVo em,Map<String,String>map,String targets){
        if(ObjectUtil.isEmpty(em)||MapUtils.isEmpty(map)){
            return "0";
        }
        Map<String,String>point=em.getPoint();
        if(MapUtils.isEmpty(point)){
            return "0";
        }
        String realId=point.get(targets);
        if(StringUtil.isBlank(realId)){
            return "0";
        }
        String value=map.get(realId);
        if(StringUtil.isBlank(value)){
            return "0";
        }
        return value;
    }

    private void setttingUnit(EminfoAndEmParamVo device,Map<String, String> unitMap,HydropowerUnitRealVo realVo){
        // With no unit map, the unit fields stay unset instead of taking the defaults below.
        if(MapUtils.isEmpty(unitMap)){
            return;
        }
        //功率
        String power=unitMap.get(device.getId()+"-P");
        if(StringUtil.isNotBlank(power)){
            realVo.setPowerUnit(power);
        }else {
            realVo.setPowerUnit("kW");
        }
        //无功功率
        String reactivePowerUnit=unitMap.get(device.getId()+"-Q");
        if(StringUtil.isNotBlank(reactivePowerUnit)){
            realVo.setReactivePowerUnit(reactivePowerUnit);
        }else {
            realVo.setReactivePowerUnit("kVa r");
        }
        //电压
        String voltage=unitMap.get(device.getId()+"-UAB");
        if(StringUtil.isNotBlank(voltage)){
            realVo.setVoltageUnit(voltage);
        }else {
            realVo.setVoltageUnit("V");
        }
        //电流
        String current=unitMap.get(device.getId()+"-IA");
        if(StringUtil.isNotBlank(current)){
            realVo.setCurrentUnit(current);
        }else {
            realVo.setCurrentUnit("A");
        }
    }

    private float getGenerationPower(EminfoAndEmParamVo device,int scope){
        String startTime;
        String endTime;
        int cycle;
        switch (scope){
            //年发电量
            case 0:
                Calendar calendar = Calendar.getInstance();
                // The end time is taken now, before the calendar is reset, so the year range runs
                // from 1 January 00:00:00 up to this moment.
                endTime=sdf.format(calendar.getTime());
                calendar.setTime(new Date());
                //调整到1月
                calendar.add(Calendar.MONTH, -calendar.get(Calendar.MONTH));
                //调整到当月1日
                calendar.add(Calendar.DAY_OF_MONTH, -calendar.get(Calendar.DAY_OF_MONTH) + 1);
                startTime = df.format(calendar.getTime())+" 00:00:00";
                cycle= EquipmentConstants.CycleTypeEnum.YEAR_CYCLE.getType();
                break;
            case 1:
                // The month range runs from the 1st at 00:00:00 up to the current moment. The day
                // range at case 2 covers the whole calendar day, including hours still to come.
                startTime=DateUtil.format(new Date(), "yyyy-MM")+"-01 00:00:00";
                endTime=DateUtil.format(new Date(),"yyyy-MM-dd HH:mm:ss");
                cycle=EquipmentConstants.CycleTypeEnum.MONTH_CYCLE.getType();
                break;
            case 2:
                Calendar cal = Calendar.getInstance();
                String time=df.format(cal.getTime());
                startTime=time+" 00:00:00";
                endTime=time+" 23:59:59";
                cycle=EquipmentConstants.CycleTypeEnum.DAY_CYCLE.getType();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + scope);
        }
        return homePageService.getAnalyzeCodeAndSignages(device,startTime,endTime,cycle,"generation_capacity");
    }

    private List<GenerationPowerVo> getGenerationPowerList(EminfoAndEmParamVo device){
        List<GenerationPowerVo>generationPowerVoList=new ArrayList<>();
        List<String>dayList=getRecent30Day();
        // Stops one short of the end so that each entry i pairs with entry i+1 as a [day, next
        // day) interval. The 31 dates give 30 daily values, and the last one is today.
        for (int i = 0; i < dayList.size()-1; i++) {
            GenerationPowerVo generationPowerVo=new GenerationPowerVo();
            generationPowerVo.setDate(dayList.get(i));
            float power=homePageService.getAnalyzeCodeAndSignages(device,dayList.get(i)+" 00:00:00",dayList.get(i+1)+" 00:00:00",EquipmentConstants.CycleTypeEnum.DAY_CYCLE.getType(),"generation_capacity");
            generationPowerVo.setGenerationPower(power);
            generationPowerVoList.add(generationPowerVo);
        }
        return generationPowerVoList;
    }

    /**
     * Builds 31 date strings as yyyy-MM-dd, from 29 days ago through tomorrow. Tomorrow is the end
     * bound of today's interval. The fixed-width yyyy-MM-dd text sorts in date order as plain
     * strings.
     */
    private List<String> getRecent30Day(){
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // 先增加一天，作为当天统计区间的结束日期
        calendar.add(Calendar.DATE, 1);
        list.add(df.format(calendar.getTime()));
        for(int i = 0; i < 30; i++){
            // 往前走一天
            calendar.add(Calendar.DATE, -1);
            list.add(df.format(calendar.getTime()));
        }
        return list.stream()
                .sorted(Comparator.comparing(String::valueOf))
                .collect(Collectors.toList());
    }

    @Override
    public HydropowerStationVo webStation(Long deptId){
        if(ObjectUtil.isEmpty(deptId)){
            return null;
        }
        StationEntity station=stationService.getStationByCodeOrRefDept(null,deptId);
        if(ObjectUtil.isEmpty(station)){
            return null;
        }
        List<HydropowerStationVo>list=getHydropowerStationList(Collections.singletonList(station));
        if(CollectionUtil.isEmpty(list)){
            return null;
        }
        // A single station is passed in, so the first element is its view.
        return list.get(0);
    }

    private List<HydropowerStationVo> getHydropowerStationList(List<StationEntity>list){
        if(CollectionUtil.isEmpty(list)){
            return null;
        }
        // Both cached snapshots and the device list are read once and shared by every station in
        // the loop. Weather is fetched in one batch keyed by station code.
        List<HydropowerUnitRealVo>realList=(List<HydropowerUnitRealVo>) redisTemplate.opsForValue().get(load_hydropower_unit_real_key);
        List<HydropowerUnitTargetVo>targetList=(List<HydropowerUnitTargetVo>) redisTemplate.opsForValue().get(load_hydropower_unit_target_key);
        List<EminfoAndEmParamVo>deviceList=maintenanceTaskService.getEmInfoList();
        Map<String, HeWeatherWeatherNowResponse>weather=getWeather(list.stream().map(StationEntity::getCode).collect(Collectors.toList()));
        Map<String,HeWeatherWeatherDailyResponse>weekWeather=getWeekWeather(list.stream().map(StationEntity::getCode).collect(Collectors.toList()));
        List<HydropowerStationVo>result=new ArrayList<>();
        list.forEach(o->{
            HydropowerStationVo response=new HydropowerStationVo();
            response.setDeptId(o.getRefDept());
            response.setDeptName(o.getName());
            response.setStationCode(o.getCode());
            // 查询电站实时状态
            List<SoeData> soeDataList= soeClient.getByLastLimitTime(null, o.getCode(), 1).getData();
            if(CollectionUtil.isNotEmpty(soeDataList)){
                response.setStationStatus(false);
            }else {
                response.setStationStatus(true);
            }
            //实时温度
            String temp=getTemp(weather,o.getCode());
            response.setTemp(temp);
            //实时天气
            List<Daily> dailys=getDailyList(weekWeather,o.getCode());
            response.setWeather(dailys);
            //限制水位
            response.setLimitWaterLevel(o.getLimitWaterLevel());
            //运行天数
            int runDay=getRunDay(o);
            response.setRunDay(runDay);
            //装机容量
            double installedCapacity=getInstalledCapacity(deviceList,o.getRefDept());
            response.setInstalledCapacity(installedCapacity);

            //发电功率
            double powerSum=getPowerSum(realList,o.getRefDept());
            response.setPowerSum(powerSum);
            //功率单位
            String unit=getPowerUnit(realList,o.getRefDept());
            response.setPowerUnit(unit);
            //月计划发电量
            float planPowerMon=getPlanPowerrMon(o.getCode());
            response.setPlanPowerMon(planPowerMon);
            //年计划发电量
            float planPowerYear=getPlanPowerYear(o.getCode());
            response.setPlanPowerYear(planPowerYear);
            //电站月发、年发、年计划完成率
            handleStationInfo(o.getRefDept(),response);
            //前池水位曲线信息
            handleWaterLeve(o.getCode(),response);
            //年发电量完成情况
            List<PowerMonthVo> powerYearList =handlePowerFinish(o);
            response.setPowerYearMap(powerYearList);
            //获取机组数据
            List<HydropowerUnitVo>deviceList2=getDevices(o,realList,targetList);
            response.setDeviceList(deviceList2);
            result.add(response);
        });
        return result;
    }

    private List<HydropowerUnitVo> getDevices(StationEntity station,List<HydropowerUnitRealVo>realList,List<HydropowerUnitTargetVo>targetList){
        // Returns null when either snapshot is empty, so a station with real data but no target
        // data gets no unit list.
        if(CollectionUtil.isEmpty(realList)||CollectionUtil.isEmpty(targetList)){
            return null;
        }
        List<HydropowerUnitRealVo>validRealList=realList.stream().filter(o->null!=station.getRefDept()&&station.getRefDept().equals(o.getDeptId())).collect(Collectors.toList());
        List<HydropowerUnitTargetVo>validTargetList=targetList.stream().filter(o->null!=station.getRefDept()&&station.getRefDept().equals(o.getDeptId())).collect(Collectors.toList());
        List<HydropowerUnitVo>list=new ArrayList<>();
        for (HydropowerUnitRealVo real : validRealList) {
            HydropowerUnitVo hydropowerUnitVo=new HydropowerUnitVo();
            hydropowerUnitVo.setDeivceCode(real.getDeviceCode());
            hydropowerUnitVo.setDeivceName(real.getDeviceName());
            hydropowerUnitVo.setHydropowerPumpRealVo(real);
            if(CollectionUtil.isNotEmpty(validTargetList)){
                // The target is matched by device code alone across the whole target list, and the
                // first match is used. The dept-filtered list only decides whether a lookup
                // happens at all.
                List<HydropowerUnitTargetVo> target=targetList.stream().filter(o->real.getDeviceCode().equals(o.getDeviceCode())).collect(Collectors.toList());
                if(CollectionUtil.isNotEmpty(target)){
                    hydropowerUnitVo.setHydropowerPumpTargetVo(target.get(0));
                }
            }
            list.add(hydropowerUnitVo);
        }
        // Units are returned in device code order.
        return list.stream().sorted(Comparator.comparing(HydropowerUnitVo::getDeivceCode)).collect(Collectors.toList());
    }

    /**
     * Falls back to "21" when there is no current weather for the station code.
     */
    private String getTemp(Map<String,HeWeatherWeatherNowResponse> weather,String code){
        if(MapUtils.isEmpty(weather)){
            return "21";
        }
        HeWeatherWeatherNowResponse now=weather.get(code);
        if(ObjectUtil.isEmpty(now)||ObjectUtil.isEmpty(now.getNow())){
            return "21";
        }
        return now.getNow().getTemp();
    }

    private List<Daily> getDailyList(Map<String,HeWeatherWeatherDailyResponse> weekWeather,String code){
        if(MapUtils.isEmpty(weekWeather)){
            return null;
        }
        HeWeatherWeatherDailyResponse week=weekWeather.get(code);
        if(ObjectUtil.isEmpty(week)){
            return null;
        }
        return week.getDaily();
    }

    private Map<String,HeWeatherWeatherNowResponse> getWeather(List codes){
        if(CollectionUtil.isEmpty(codes)){
            return null;
        }
        return weatherService.getNowWeather(codes);
    }

    private Map<String,HeWeatherWeatherDailyResponse> getWeekWeather(List codes){
        if(CollectionUtil.isEmpty(codes)){
            return null;
        }
        return weatherService.getWeekWeather(codes);
    }

    private double getInstalledCapacity(List<EminfoAndEmParamVo>list,Long refDept){
        if(CollectionUtil.isEmpty(list)||ObjectUtil.isEmpty(refDept)){
            return 0;
        }
        return list.stream().filter(o->refDept.equals(o.getCreateDept())).mapToDouble(EminfoAndEmParamVo::getInstalledCapacity).sum();
    }

    /**
     * Counts whole elapsed days since commissioning, truncated. A commission time in the future
     * gives a negative count.
     */
    private int getRunDay(StationEntity station){
        if(ObjectUtil.isEmpty(station.getCommissionTime())){
            return 0;
        }
        Duration dur= Duration.between(station.getCommissionTime(), LocalDateTime.now());
        return (int)dur.toDays();
    }

    private Double getPowerSum(List<HydropowerUnitRealVo>realList,Long deptId){
        if(ObjectUtil.isEmpty(deptId)){
            return 0D;
        }
        if(CollectionUtil.isEmpty(realList)){
            return 0D;
        }
        // Every cached active power is parsed as a double, so each value must be numeric text.
        // Missing readings were already stored as "0" by getSignageValue.
        return realList.stream().filter(o->deptId.equals(o.getDeptId())).mapToDouble(o->Double.parseDouble(o.getActivePower())).sum();
    }

    /**
     * Uses the first non-blank power unit among the dept's units, and "kW" otherwise.
     */
    private String getPowerUnit(List<HydropowerUnitRealVo>realList,Long deptId){
        if(ObjectUtil.isEmpty(deptId)){
            return "kW";
        }
        if(CollectionUtil.isEmpty(realList)){
            return "kW";
        }
        List<String>unit=realList.stream().filter(o->deptId.equals(o.getDeptId())&&StringUtil.isNotBlank(o.getPowerUnit())).map(HydropowerUnitRealVo::getPowerUnit).collect(Collectors.toList());
        if(CollectionUtil.isEmpty(unit)){
            return "kW";
        }
        return unit.get(0);
    }

    private float getPlanPowerrMon(String code){
        R<Float> planResult=planGenertionClient.planGenerationMonthCount(code,DateUtil.format(new Date(),"yyyy-MM"));
        // A failed call or a null amount both give 0.
        if(planResult.isSuccess()&&!ObjectUtil.isEmpty(planResult.getData())){
            return planResult.getData();
        }
        return 0;
    }

    private float getPlanPowerYear(String code){
        R<Float> planResult=planGenertionClient.planGenerationYearCount(code);
        if(planResult.isSuccess()&&!ObjectUtil.isEmpty(planResult.getData())){
            return planResult.getData();
        }
        return 0;
    }

    private void handleStationInfo(Long deptId,HydropowerStationVo response){
        // The totals are reset to zero first, so a missing or empty target snapshot still leaves
        // defined values on the response.
        response.setPowerMon(0f);
        response.setPowerYear(0f);
        response.setPowerRateYear(0D);
        List<HydropowerUnitTargetVo>targetList=(List<HydropowerUnitTargetVo>) redisTemplate.opsForValue().get(load_hydropower_unit_target_key);
        if(CollectionUtil.isEmpty(targetList)){
            return;
        }
        float powerMont=(float) targetList.stream().filter(o->deptId.equals(o.getDeptId())).mapToDouble(HydropowerUnitTargetVo::getPowerMon).sum();
        response.setPowerMon(powerMont);
        float powerYear=(float) targetList.stream().filter(o->deptId.equals(o.getDeptId())).mapToDouble(HydropowerUnitTargetVo::getPowerYear).sum();
        response.setPowerYear(powerYear);
        float planPowerYear=response.getPlanPowerYear();
        // Only a plan of exactly zero reaches this branch. It keeps the rate at 0 rather than
        // dividing by zero.
        if(Math.abs(planPowerYear)<=0){
            response.setPowerRateYear(0D);
        }else {
            // Percentage rounded half-up to two decimals, e.g. a year total of 1234.5 against a
            // plan of 5000 gives 24.69.
            double powerRateYear= BigDecimal.valueOf(powerYear/planPowerYear*100).setScale(2, RoundingMode.HALF_UP).doubleValue();
            response.setPowerRateYear(powerRateYear);
        }
    }

    private void handleWaterLeve(String code,HydropowerStationVo response){
        response.setFrontWaterLevel(0D);
        List<WaterLevelVo>levelList=(List<WaterLevelVo>)redisTemplate.opsForValue().get(loadwater_level_key);
        if(CollectionUtil.isEmpty(levelList)){
            return;
        }
        // Takes the first cached level entry for the station code. With no match, the front level
        // stays 0 and the curve stays unset.
        List<WaterLevelVo>validList=levelList.stream().filter(o->code.equals(o.getStationCode())).collect(Collectors.toList());
        if(CollectionUtil.isEmpty(validList)){
            return;
        }
        WaterLevelVo level=validList.get(0);
        response.setFrontWaterLevel(level.getFrontWaterLevel());
        response.setFrontCurveMap(level.getFrontCurveMap());
    }

    /**
     * Returns one entry per month for 12 months, each holding the actual and the planned power.
     * Returns null when the station has no code.
     */
    private List<PowerMonthVo> handlePowerFinish(StationEntity station) {
        String code=station.getCode();
        if(StringUtil.isBlank(code)){
            return null;
        }
        Map<Long, Map<String, Float>>powerMap=(Map<Long, Map<String, Float>>) redisTemplate.opsForValue().get(recent_year_power_data);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        List<PlanPowerYearVo>planPowerList=planGenertionClient.getPlanPowerByYear(code,calendar.get(Calendar.YEAR));
        List<String> monList=homePageService.getMonthList(0,12,false);
        List<PowerMonthVo>list=monList.stream().map(o->{
            PowerMonthVo vo= new PowerMonthVo();
            // Each month entry is passed in as the format pattern, and the formatted result must
            // parse as yyyy-MM-dd or this throws.
            LocalDate localDate= LocalDate.parse(DateUtil.format(new Date(),o), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            vo.setStrMonth(o);
            vo.setYear(localDate.getYear());
            vo.setMonth(localDate.getMonthValue());
            if(CollectionUtil.isEmpty(powerMap)){
                vo.setPower(0f);
            }else {
                Map<String,Float>map=powerMap.get(station.getId());
                if(MapUtils.isEmpty(map)){
                    vo.setPower(0f);
                }else {
                    // The actual power is keyed by station id and then by the same month string. A
                    // month missing from the inner map sets a null power, not 0.
                    vo.setPower(map.get(o));
                }
            }
            if(CollectionUtil.isEmpty(planPowerList)){
                vo.setPlanPower(0f);
            }else {
                // Plan entries are matched on yyyy-MM against getMon(), and the first match wins.
                String mon=localDate.format(DateTimeFormatter.ofPattern("yyyy-MM"));
                List<PlanPowerYearVo> list2=planPowerList.stream().filter(s->mon.equals(s.getMon())).collect(Collectors.toList());
                if(CollectionUtil.isEmpty(list2)){
                    vo.setPlanPower(0f);
                }else {
                    vo.setPlanPower(list2.get(0).getPlanPower());
                }
            }
            return vo;
        }).collect(Collectors.toList());
        return list;
    }

    @Override
    public List<HydropowerUnitVo> hydropowerDevice(Long deptId){
        if(ObjectUtil.isEmpty(deptId)){
            return null;
        }
        StationEntity station=stationService.getStationByCodeOrRefDept(null,deptId);
        if(ObjectUtil.isEmpty(station)){
            return null;
        }
        // Reads only the cached snapshots, which stay empty until the load methods have run.
        List<HydropowerUnitRealVo>realList=(List<HydropowerUnitRealVo>) redisTemplate.opsForValue().get(load_hydropower_unit_real_key);
        List<HydropowerUnitTargetVo>targetList=(List<HydropowerUnitTargetVo>) redisTemplate.opsForValue().get(load_hydropower_unit_target_key);
        return getDevices(station,realList,targetList);
    }

    @Override
    public List<HydropowerStationVo> webStationList(Long deptId){
        // Stations here are not filtered by service type, so a station can be missing from the
        // cached snapshots. Such a station gets zero power totals and no unit list.
        List<StationEntity>list=stationService.getStationType(null, Collections.singletonList(HomePageConstant.HYDROPOWER),null);
        if(CollectionUtil.isEmpty(list)){
            return null;
        }
        return getHydropowerStationList(list);
    }
}
