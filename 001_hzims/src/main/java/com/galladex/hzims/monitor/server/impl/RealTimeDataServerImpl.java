/*
 * Answers real-time data, analysis model and device structure queries by combining local equipment
 * rows with remote analysis, device and system clients. getData and getRealTimeData deal with
 * real-time values, getReleasedModel and getModelIdByDeviceInstance deal with models and
 * instances, and doCreate registers a new analysis instance. The remaining methods pass device
 * client results straight through. All collaborators are final and are set once in the
 * constructor.
 */
package com.galladex.hzims.monitor.server.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.mapper.EmInfoMapper;
import com.galladex.hzims.monitor.server.RealTimeDataServer;
import com.galladex.hzinfo.dataconfig.entity.AnalyzeInstance;
import com.galladex.hzinfo.dataconfig.entity.AnalyzeModel;
import com.galladex.hzinfo.dataconfig.entity.Device;
import com.galladex.hzinfo.dataconfig.entity.DeviceField;
import com.galladex.hzinfo.dataconfig.entity.DeviceGroup;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseInstanceClient;
import com.galladex.hzinfo.datasearch.analyse.domain.FieldsData;
import com.galladex.hzinfo.datasearch.device.IDeviceClient;
import com.galladex.hzinfo.datasearch.real.po.RealDataSearchPO;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springframework.stereotype.Service;

@Service
public class RealTimeDataServerImpl implements RealTimeDataServer {

	private static final Logger log = LoggerFactory.getLogger(RealTimeDataServerImpl.class);
	private final EmInfoMapper emInfoMapper;
	private final ISysClient sysClient;
	private final IAnalyseInstanceClient analyseInstanceClient;
	private final IDeviceClient deviceClient;
	private final IAnalyseDataSearchClient analyseDataSearchClient;


	/**
	 * 根据监测点查询实时值数据
	 * @param po
	 * @return
	 */
	@Override
	public R<List<FieldsData>> getData(RealDataSearchPO po) {
		// Starts as null so that a missing result and an empty result end up the same below.
		List<FieldsData> data =null;
		try {
			data = analyseDataSearchClient.getRealDataByAnalyzeCode(po).getData();

		}catch (Exception e){
			// Any exception from the remote call is rethrown unchecked and keeps only its message.
			throw new RuntimeException(e.getMessage());
		}
		// Both an empty list and null produce R.data(null), so callers never receive an empty
		// list.
		if(CollectionUtil.isNotEmpty(data)){
			return R.data(data);
		}
		return R.data(null);
	}

	@Override
	public R<List<FieldsData>> getRealTimeData(String emCode) {
		//获取设备
		EmInfoEntity emInfoEntity = emInfoMapper.selectOne(new LambdaQueryWrapper<EmInfoEntity>(){
			{
				// Anonymous subclass whose initializer adds the condition that number equals
				// emCode.
				eq(EmInfoEntity::getNumber, emCode);
			}

		});
		if(ObjectUtil.isNotEmpty(emInfoEntity)){
			R<Dept> dept = sysClient.getDept(emInfoEntity.getCreateDept());
			if(ObjectUtil.isNotEmpty(dept.getData())){
				return null;
			}
		}
		// Reached when no equipment row has this number, or when the department lookup returns no
		// data.
		return R.fail("远程调用失败");
	}

	@Override
	public R<List<AnalyzeModel>> getReleasedModel(String keyword) {
		// Only the remote data is kept and rewrapped as a success. The remote status and message
		// are not carried over.
		List<AnalyzeModel> data = analyseInstanceClient.getReleasedModel(keyword).getData();
		return R.data(data);
	}

	@Override
	public R<List<AnalyzeInstance>> getModelIdByDeviceInstance(String modelId) {
		// Codes already bound to equipment rows, held in a set for constant-time membership checks
		// in the filter below.
		Set<String> classTypeIds = new HashSet<>(emInfoMapper.selectInstenceIdGroup());

		List<AnalyzeInstance> data = analyseInstanceClient.getAnalyseInstanceByModelId(modelId).getData();
		if(CollectionUtil.isNotEmpty(data) && ObjectUtil.isNotEmpty(classTypeIds)){
			// Drops instances whose code is already bound. For example, instances A, B and C with
			// bound codes {B} leave A and C. If either side is empty, the list is returned
			// unfiltered, and null stays null.
			data = data.stream().filter(o -> !classTypeIds.contains(o.getCode())).collect(Collectors.toList());
		}
		return R.data(data);
	}

	@Override
	public R doCreate(String deviceCode, String name, Long modelId) {
		AnalyzeInstance instance = new AnalyzeInstance();
		instance.setCode(deviceCode);
		instance.setName(name);
		// The third parameter is stored as the new instance's model id.
		instance.setModelId(modelId);
		// The remote create result is returned unchanged, including any failure.
		return analyseInstanceClient.create(instance);
	}

	public R<List<DeviceGroup>> doGroup(List<String> ids){
		// Pass-through; the device client's R, success or failure, reaches the caller untouched.
		return deviceClient.getIdByGroups(ids);
	}

	public R<List<Device>> doPidByinstance(String pid) {
		return deviceClient.getPidByinstance(pid);
	}
	public R<List<DeviceField>> doDeviceIdByPoint(List<String> deviceIds) {
		return deviceClient.getDeviceIdByPoint(deviceIds);
	}

	/**
	 * The constructor injects all five collaborators. Because the fields are final, they cannot be
	 * swapped after construction.
	 */
	public RealTimeDataServerImpl(EmInfoMapper emInfoMapper, ISysClient sysClient, IAnalyseInstanceClient analyseInstanceClient, IDeviceClient deviceClient, IAnalyseDataSearchClient analyseDataSearchClient) {
		this.emInfoMapper = emInfoMapper;
		this.sysClient = sysClient;
		this.analyseInstanceClient = analyseInstanceClient;
		this.deviceClient = deviceClient;
		this.analyseDataSearchClient = analyseDataSearchClient;
	}
}
