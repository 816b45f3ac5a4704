/*
 * Manages equipment records and the Redis caches built from them. After a successful save or
 * update, the map from station code to devices is rebuilt under deviceCodePath. The record can
 * also be copied, with its stored parameters and attachments, into a new model through
 * updateToModel. listTree links records into an in-memory tree by their GPID values, and
 * loadEmInfo joins records, parameters and analysis point ids into the device list cached under
 * em_info_list_path. The Redis readers return null until the matching writer has stored a value.
 */
package com.galladex.hzims.equipment.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.google.common.collect.Lists;
import com.galladex.hzims.equipment.EquipmentContants;
import com.galladex.hzims.equipment.entity.EmAttachEntity;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.entity.EmModelEntity;
import com.galladex.hzims.equipment.entity.EmModelParamEntity;
import com.galladex.hzims.equipment.entity.EmParamEntity;
import com.galladex.hzims.equipment.entity.EmTreeNode;
import com.galladex.hzims.equipment.mapper.EmInfoMapper;
import com.galladex.hzims.equipment.mapper.EmInfoNoScopeMapper;
import com.galladex.hzims.equipment.service.IEmAttachService;
import com.galladex.hzims.equipment.service.IEmInfoService;
import com.galladex.hzims.equipment.service.IEmModelParamService;
import com.galladex.hzims.equipment.service.IEmModelService;
import com.galladex.hzims.equipment.service.IEmParamService;
import com.galladex.hzims.equipment.vo.DeviceVO;
import com.galladex.hzims.equipment.vo.EmInfoAddVo;
import com.galladex.hzims.equipment.vo.EmInfoExtendVo;
import com.galladex.hzims.equipment.vo.EmInfoVO;
import com.galladex.hzims.equipment.vo.EminfoAndEmParamVo;
import com.galladex.hzims.operational.maintenance.constants.HomePageConstant;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.feign.IStationClient;
import com.galladex.hzims.util.TableJsonUtils;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeCodeBySignagesVO;
import com.galladex.hzinfo.sdk.analyse.po.MultiAnalyzeCodePO;
import com.galladex.hzinfo.sdk.v5.device.client.DeviceClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.apache.commons.collections4.MapUtils;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.vo.CreateTableVO;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * 设备信息服务实现类
 *
 */
@Service
public class EmInfoServiceImpl extends BaseServiceImpl<EmInfoMapper, EmInfoEntity> implements IEmInfoService {

    @Autowired
    private IEmParamService paramService;

    @Autowired
    private IEmAttachService attachService;

    @Autowired
    private IEmModelParamService modelParamService;

    @Autowired
    private IEmModelService modelService;

    /**
     * Supplies the stations whose refDept values are used to group devices in
     * getStationCodeStoreRedis.
     */
    @Autowired
    private IStationClient stationClient;

    /**
     * Resolves each device code plus the home-page signages into real ids during loadEmInfo.
     */
    @Autowired
    private IAnalyseDataSearchClient searchClient;

    @Autowired
    private RedisTemplate redisTemplate;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private DeviceClient deviceClient;

    /**
     * Redis key for the JSON map from station code to home-page devices; getStationCodeStoreRedis
     * writes it and redisStationCode reads it.
     */
    @Value("${hzims.equipment.emInfo.code}")
    public String deviceCodePath;
    /**
     * Redis key for the cached device list; loadEmInfo writes it, and redisCode and
     * getEmInfoAndParamRedis parse the same JSON into different element types.
     */
    @Value("${hzims.equipment.emInfo.emInfoList}")
    public String em_info_list_path;

    @Override
    public R<EmInfoEntity> getEmInfoByCode(String emCode) {
        // The mapper is fetched by bean name from the Spring context on each call instead of using
        // baseMapper; the result is wrapped as is, so an unknown code gives R.data(null).
        EmInfoNoScopeMapper mapper = (EmInfoNoScopeMapper) SpringUtil.getBean("emInfoNoScopeMapper");
        EmInfoEntity emInfoEntity = mapper.selectOne(new LambdaQueryWrapper<EmInfoEntity>(){{
            this.eq(EmInfoEntity::getNumber,emCode);
        }});
        return R.data(emInfoEntity);
    }

    @Override
    public EmInfoVO getDetail(Long id) {

        // Runs four separate queries: the record itself, its direct children (records whose GPID
        // equals id), its parameters and its attachments. An unknown id still runs the last three
        // queries and leaves info null.
        EmInfoEntity emInfoEntity = getById(id);
        EmInfoVO emInfoVO = new EmInfoVO();
        emInfoVO.setInfo(emInfoEntity);

        QueryWrapper<EmInfoEntity> infoQw = new QueryWrapper<>();
        infoQw.lambda().eq(EmInfoEntity::getGpid, id);
        emInfoVO.setChildren(this.list(infoQw));

        QueryWrapper<EmParamEntity> paramQw = new QueryWrapper<>();
        paramQw.lambda().eq(EmParamEntity::getInfoId, id);
        emInfoVO.setParams(paramService.list(paramQw));

        QueryWrapper<EmAttachEntity> attachQw = new QueryWrapper<>();
        attachQw.lambda().eq(EmAttachEntity::getEmId, id);
        emInfoVO.setAttachs(attachService.list(attachQw));
        return emInfoVO;
    }


    @Override
    @Transactional
    public R saveInfo(@Valid EmInfoAddVo em_info) {
        // The code must be unknown to the device client; a failed remote call also fails the
        // assertion, so nothing is written in either case.
        R<Boolean> existResult = deviceClient.isDeviceCodeExist(em_info.getInfo().getNumber());
        Assert.isTrue(existResult.isSuccess() && !existResult.getData(),
                () -> { throw new ServiceException("该设备编码在设备实例中找到对应记录，保存失败！");});
        // A second duplicate check, against the local table, returns a failure instead of
        // throwing, since nothing has been written yet.
        EmInfoEntity emInfoEntity = baseMapper.selectEmInfoByCode(em_info.getInfo().getNumber());
        if (ObjectUtil.isNotEmpty(emInfoEntity)) {
            return R.fail("设备编号已存在");
        }
        // After save the entity carries its generated id, which links the attachment and
        // parameters saved below.
        if (this.save(em_info.getInfo())) {
            // Rebuilds the station-to-device cache as soon as the main row is written.
            this.getStationCodeStoreRedis();
            Long infoId = em_info.getInfo().getId();
            if (em_info.getAttach() != null) {
                em_info.getAttach().setEmId(infoId);
                attachService.save(em_info.getAttach());
            }
            if (em_info.getParams() != null && em_info.getParams().size() > 0) {
                em_info.getParams().forEach(param -> param.setInfoId(infoId));
                paramService.saveBatch(em_info.getParams());
            }
            // When the device is also to become a model, a failed copy is rethrown as
            // ServiceException so the transaction rolls back the device row, attachment and
            // parameters saved above. The copy sees those parameters because it runs in the same
            // transaction.
            if(em_info.getIsModel().equals(EquipmentContants.isModelEnum.yes.getValue())){
                R modelResult = updateToModel(em_info.getInfo(), em_info.getModelName(), em_info.getModelType());
                if (!modelResult.isSuccess()) {
                    throw new ServiceException(modelResult.getMsg());
                }
                return modelResult;
            }
            return R.data(true);
        }
        return R.data(false);
    }

    @Override
    @Transactional
    public R updateInfo(@Valid EmInfoAddVo em_info, String isModel, String modelName, Integer modelType) {
        if (this.updateById(em_info.getInfo())) {
            this.getStationCodeStoreRedis();
            // The model copy takes the parameters and attachments currently stored for this device
            // id.
            if(isModel.equals(EquipmentContants.isModelEnum.yes.getValue())){
                R modelResult = updateToModel(em_info.getInfo(), modelName, modelType);
                if (!modelResult.isSuccess()) {
                    throw new ServiceException(modelResult.getMsg());
                }
                return modelResult;
            }
            return R.data(true);
        }
        return R.data(false);
    }

    @Override
    public R listTree() {

        // Roots are records whose GPID column is 0; all records are then loaded once, so the tree
        // is built in memory without further queries.
        List<EmInfoEntity> gpid = this.list(new QueryWrapper<EmInfoEntity>(){{
            this.eq("GPID",0);
        }});

        // 获取所有组节点
        List<EmInfoEntity> list = this.list();
        List<EmTreeNode> rootNodes = new ArrayList<EmTreeNode>();

        //根据父节点查询所有子节点，然后继续递归查询，完成树形结构组装
        for (EmInfoEntity struct : gpid) {
            EmTreeNode treeNode = new EmTreeNode();
            treeNode.setId(struct.getId());
            treeNode.setParentId(struct.getGpid());
            treeNode.setTitle(struct.getName());
            // Roots start at level 1; each level below adds one in listGroupNodeByPids.
            treeNode.setLevel(1);
            rootNodes.add(groupToNode(treeNode));
        }
        List<EmTreeNode> nodeList = this.createGroupAndStationTrees(list, rootNodes);
        return R.data(nodeList);
    }

    @Override
    public List<String> getEmCodeByDept(Long deptId) {
        return baseMapper.selectEmCodeByDeptId(deptId);
    }

    @Override
    public List<String> getEmCodeByDeptIdAndHomePage(Long deptId) {
        return baseMapper.selectEmCodeByDeptIdAndHomePage(deptId);
    }

    @Override
    public List<EmInfoEntity> listByCodes(List<String> list) {
        return baseMapper.selectEmInfoByEmCodes(list);
    }

    @Override
    public Integer getUnitCountByDepts(List<Long> list) {
        return baseMapper.selectEmInfoUnitCountByDepts(list);
    }

    @Override
    public List<String> getCodeByDepts(List<Long> list) {
        return baseMapper.selectEmInfoCodeByDepts(list);
    }

    @Override
    public List<EmInfoEntity> getEmInfoByDepts(List<Long> list) {
        return baseMapper.selectEmInfoByDepts(list);
    }

    @Override
    public void getStationCodeStoreRedis() {
        // Devices flagged for home-page display are grouped by station. A device belongs to a
        // station when its createDept and the station's refDept print the same string; for
        // example, createDept 10 and refDept 10 put that device under the station's code.
        List<EmInfoExtendVo> list = baseMapper.selectEmInfoByHomePageDisplayList();
        R<List<StationEntity>> listR = stationClient.getListAll();
        // If the station call fails or returns no stations, the previous cache value is left
        // unchanged.
        if (listR.isSuccess()){
            if (CollectionUtil.isNotEmpty(listR.getData())){
                List<StationEntity> data = listR.getData();
                Map<String,List<EmInfoExtendVo>> stationKeyMap = new HashMap<>();
                for(int i = 0;i < data.size(); i++){
                    StationEntity stationEntity = data.get(i);
                    // Each station scans the whole device list, so the cost is stations times
                    // devices.
                    List<EmInfoExtendVo> collect = list.stream().filter(o -> o.getCreateDept().toString().equals(stationEntity.getRefDept().toString())).collect(Collectors.toList());
                    // Stations without devices get no key; a repeated station code keeps the later
                    // station's list.
                    if (CollectionUtil.isNotEmpty(collect)){
                        stationKeyMap.put(stationEntity.getCode(),collect);
                    }
                }
                // The whole map replaces the earlier value under the key.
                redisTemplate.opsForValue().set(deviceCodePath,JSONObject.toJSONString(stationKeyMap));
            }

        }
    }

    @Override
    public Map<String, List<EmInfoExtendVo>> redisStationCode() {
        Object json = redisTemplate.opsForValue().get(deviceCodePath);
        // Returns null when the key is missing or empty; the LinkedHashMap keeps the key order of
        // the stored JSON.
        if (ObjectUtil.isNotEmpty(json)) {
            LinkedHashMap<String, List<EmInfoExtendVo>> stringListLinkedHashMap = JSONObject.parseObject(json.toString(),
                    new TypeReference<LinkedHashMap<String, List<EmInfoExtendVo>>>() {
                    });
            return stringListLinkedHashMap;
        }
        return null;

    }

    @Override
    public List<EmInfoExtendVo> redisCode() {
        // Reads the list that loadEmInfo writes; returns null until it has run, or when the stored
        // value is empty.
        Object json = redisTemplate.opsForValue().get(em_info_list_path);
        if (ObjectUtil.isNotEmpty(json)) {
            List<EmInfoExtendVo> emInfoExtendVos = JSONObject.parseObject(json.toString(),
                    new TypeReference<List<EmInfoExtendVo>>() {
                    });
            return emInfoExtendVos;
        }
        return null;
    }

    @Override
    public EmInfoEntity getEmInfoByEmCode(String emCode) {
        return baseMapper.selectEmInfoByEmCode(emCode);
    }

    @Override
    public List<EminfoAndEmParamVo> getEmInfoAndParamRedis() {
        // Reads the same key as redisCode, parsed as EminfoAndEmParamVo, which is the type
        // loadEmInfo serialises.
        Object json = redisTemplate.opsForValue().get(em_info_list_path);
        if(ObjectUtil.isNotEmpty(json)){
            return JSONObject.parseObject(json.toString(),
                    new TypeReference<List<EminfoAndEmParamVo>>() {
                    });
        }
        return null;
    }

    /**
     * 数据组转换成树
     * @param treeNode 树
     * @return 结果
     */
    private EmTreeNode groupToNode(EmTreeNode treeNode) {
        // Returns the node unchanged; null stays null.
        if (Objects.isNull(treeNode)){
            return null;
        }
        return treeNode;
    }
    /**
     * 创建组数树
     * @param resultList 总组
     * @param rootNodes  根组
     * @return 树结构
     */
    public List<EmTreeNode> createGroupAndStationTrees(List<EmInfoEntity> resultList, List<EmTreeNode> rootNodes) {
        // Null or empty input returns null; the loop below never passes an empty list down, so
        // leaves keep their children unset.
        if(rootNodes == null || rootNodes.size() < 1) return null;
        //根据根节点id，递归查询子节点
        for(EmTreeNode rootNode : rootNodes){
            if ("1379283890754244610".equals(rootNode.getId().toString()) && "1379283890754244610".equals(rootNode.getId().toString())){
            }
            // Each call scans the whole record list for children, so the work is nodes times
            // records. The recursion assumes GPID links form no cycle, since a record that is its
            // own ancestor would recurse without end.
            List<EmTreeNode> childNodes = listGroupNodeByPids(resultList, rootNode.getId()+"", rootNode.getLevel());
            if (childNodes == null || childNodes.size() == 0) continue;
            rootNode.setChildren(this.createGroupAndStationTrees(resultList, childNodes));
        }
        return rootNodes;
    }

    /**
     * 根据父节点id查询所有组
     * @param resultList 总组数
     * @param id 父节点id
     * @param level 父节点层级
     * @return 子节点
     */
    public List<EmTreeNode> listGroupNodeByPids(List<EmInfoEntity> resultList, String id, Integer level) {
        // Children are matched by comparing the parent id as text with each record's GPID as text,
        // so a null GPID becomes "null" and matches no numeric id.
        List<EmTreeNode> childNodes = new ArrayList<>();
        // Each child gets the parent's level plus one; for example, a root at level 1 gives
        // children at level 2. Only the local copy changes.
        level += 1;
        for (EmInfoEntity struct : resultList) {
            EmTreeNode treeNode = new EmTreeNode();
            //拿根节点id和所有节点的其中一个父id进行比较，相同则为这个节点的子节点
            if (id.equals(struct.getGpid()+"")) {
                treeNode.setId(struct.getId());
                treeNode.setParentId(struct.getGpid());
                treeNode.setTitle(struct.getName());
                treeNode.setLevel(level);
                childNodes.add(treeNode);
            }
        }
        return childNodes;
    }

    private R updateToModel(EmInfoEntity em_info, String modelName, Integer type) {
        // The device's fields are copied into a new model entity, and its id is cleared so that
        // save inserts a fresh row with its own id.
        EmModelEntity modelEntity = BeanUtil.copy(em_info, EmModelEntity.class);
        modelEntity.setId(null);
        //保存型号配置
        QueryWrapper<EmModelEntity> modelQw = new QueryWrapper<>();
        modelQw.lambda().eq(EmModelEntity::getModelName, modelName);
        List<EmModelEntity> modelList = modelService.list(modelQw);
        // A model name already in use stops the copy before anything is written.
        if(modelList.size() > 0){
            return R.fail("母版名已存在");
        }
        // The type is stored as text, so a type of 3 becomes "3" and null becomes "null".
        modelEntity.setType(type + "");
        modelEntity.setModelName(modelName);
        modelService.save(modelEntity);
        //保存型号参数
        LambdaQueryWrapper<EmParamEntity> paramQw = Wrappers.<EmParamEntity>lambdaQuery()
                .eq(EmParamEntity::getInfoId, em_info.getId());
        List<EmModelParamEntity> modelParamEntities = Lists.newArrayList();
        paramService.list(paramQw).forEach(param ->{
            EmModelParamEntity modelParamEntity = Func.copy(param, EmModelParamEntity.class);
            // modelEntity got its id from the save above, which is why the model row is written
            // before its parameters.
            modelParamEntity.setModelId(modelEntity.getId());
            modelParamEntity.setId(null);
            modelParamEntities.add(modelParamEntity);
        });
        modelParamService.saveBatch(modelParamEntities);
        //保存型号附件
        LambdaQueryWrapper<EmAttachEntity> attachQw = Wrappers.<EmAttachEntity>lambdaQuery()
                .eq(EmAttachEntity::getEmId, em_info.getId());
        List<EmAttachEntity> attachEntities = Lists.newArrayList();
        attachService.list(attachQw) .forEach(attach ->{
            EmAttachEntity attachEntity = Func.copy(attach, EmAttachEntity.class);
            // Attachment copies go into the same attachment table with a cleared id and emId set
            // to the model id, so the device's own attachments stay in place.
            attachEntity.setId(null);
            attachEntity.setEmId(modelEntity.getId());
            attachEntities.add(attachEntity);
        });
        attachService.saveBatch(attachEntities);
        return R.success("操作成功");
    }

    @Override
    public void updateBachEmState(List<String> boot, List<String> shutdown) {
        // Records with codes in boot get state 1 and those in shutdown get state 2; a code in both
        // lists ends at 2 because shutdown is written second.
        boolean refresh = false;
        if (CollectionUtil.isNotEmpty(boot)) {
            baseMapper.updateBachEmState(boot, 1);
            refresh = true;
        }
        if (CollectionUtil.isNotEmpty(shutdown)) {
            baseMapper.updateBachEmState(shutdown, 2);
            refresh = true;
        }

        // The device cache is rebuilt only when at least one list had codes.
        if (!refresh) {
            return;
        }
        // 设备状态变化后刷新设备缓存
        this.loadEmInfo();
    }


    @Override
    public List<CreateTableVO> getEmCreateTable(List<String> tableNames) {
        // Null or empty input returns null, not an empty list.
        if (CollectionUtil.isEmpty(tableNames)) {
            return null;
        }
        String databaseName = this.baseMapper.getCurDataBaseName();
        List<CreateTableVO> list = new ArrayList<>();
        tableNames.forEach(table -> {
            CreateTableVO item = new CreateTableVO();
            // 标识符加反引号并转义，防止拼接注入
            String show_table_sql = "show create table `" + databaseName.replace("`", "``") + "`.`" + table.replace("`", "``") + "`";
            // queryForMap expects exactly one result row and throws otherwise, and that exception
            // ends the whole call instead of skipping the table.
            Map<String, Object> result = jdbcTemplate.queryForMap(show_table_sql);
            if (MapUtils.isEmpty(result)){return;}
            // "Create Table" and "Table" are the column names MySQL returns for SHOW CREATE TABLE;
            // the raw DDL passes through TableJsonUtils before being stored.
            String createTableSql = result.get("Create Table").toString();
            item.setTableName((String) result.get("Table"));
            item.setCreateSql(TableJsonUtils.createTableSqlProcess(createTableSql));
            list.add(item);
        });
        return list;
    }

    @Override
    public List<DeviceVO> listByTenantId(String tenantId) {
        return baseMapper.listByTenantId(tenantId);
    }

    /**
     * Builds the cached device list. It loads devices with their parameters and asks the search
     * client which real ids the home-page signages map to for each device code. It then fills
     * points, ct, pt, capacity and rideCount, and stores the kept devices under em_info_list_path.
     */
    @Override
    public void loadEmInfo() {
        //获取设备编号和信息
        List<EminfoAndEmParamVo> list = this.baseMapper.selectEminfoAndEmParamVoList();
        //获取所有设备的参数
        List<EmParamEntity> paramList = paramService.getParamByParamNameGenerate();
        //获取编号和标签设备标签id
        List<MultiAnalyzeCodePO> multiAnalyzeCodePOList = list.stream().map(o->{
            MultiAnalyzeCodePO multiAnalyzeCodePO = new MultiAnalyzeCodePO();
            multiAnalyzeCodePO.setDeviceCode(o.getEmCode());
            multiAnalyzeCodePO.setSignages(HomePageConstant.SIGNAGES);
            return multiAnalyzeCodePO;
        }).collect(Collectors.toList());
        R<List<AnalyzeCodeBySignagesVO>> result = searchClient.getAnalyzeCodeBySignages(multiAnalyzeCodePOList);
        // If the search call fails or returns no data, the cache is not written and the earlier
        // content stays.
        if(result.isSuccess()){
            if(!CollectionUtil.isEmpty(result.getData())){
                list.forEach(item ->{
                    // The defaults of rideCount 1 and capacity 0 hold for any device lacking the
                    // matching parameters.
                    item.setRideCount(1);
                    item.setInstalledCapacity(0d);
                    // Maps signage to real id for this device, skipping blank entries;
                    // Collectors.toMap throws IllegalStateException when one device has two
                    // entries with the same signage.
                    item.setPoint(result.getData().stream().filter(o->item.getEmCode().equals(o.getDeviceCode())
                            && StringUtil.isNotBlank(o.getSignage())
                            && StringUtil.isNotBlank(o.getRealId()))
                            .collect(Collectors.toMap(AnalyzeCodeBySignagesVO::getSignage,AnalyzeCodeBySignagesVO::getRealId)));
                    List<EmParamEntity> itemParamList = paramList.stream().filter(o->item.getId().equals(o.getInfoId())).collect(Collectors.toList());
                    if(CollectionUtil.isNotEmpty(itemParamList)){
                        for (EmParamEntity param : itemParamList){
                            String param_name = param.getParamName();
                            // Only ct, pt and installedCapacity are read; values that are not
                            // numbers make valueOf throw NumberFormatException.
                            switch(param_name){
                                case "ct":
                                    item.setCt(Integer.valueOf(param.getParamValue()));
                                    break;
                                case "pt":
                                    item.setPt(Integer.valueOf(param.getParamValue()));
                                    break;
                                case "installedCapacity":
                                    item.setInstalledCapacity(Double.valueOf(param.getParamValue()));
                                    break;
                            }
                        }
                        // rideCount becomes ct times pt only when both exist; for example, ct 200
                        // and pt 100 give 20000. Otherwise it stays 1.
                        if(null != item.getCt() && null != item.getPt()){
                            item.setRideCount(item.getCt()*item.getPt());
                        }
                    }

                });
                // A device is cached only if its capacity is nonzero or it has at least one point,
                // so capacity 0 with no points is dropped; Math.abs keeps negative capacities.
                redisTemplate.opsForValue().set(em_info_list_path,JSONObject.toJSONString(list.stream()
                        .filter(o-> Math.abs(o.getInstalledCapacity()) > 0 || MapUtils.isNotEmpty(o.getPoint()))
                        .collect(Collectors.toList())));
            }
        }
    }


}
