/*
 * Reads equipment parameter rows through the base mapper. For each device id, it builds a map
 * holding the installed capacity and the product of its ct and pt values. The two count and list
 * methods simply pass their calls to mapper queries.
 */
package com.galladex.hzims.equipment.service.impl;

import com.galladex.hzims.equipment.entity.EmParamEntity;
import com.galladex.hzims.equipment.mapper.EmParamMapper;
import com.galladex.hzims.equipment.service.IEmParamService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springframework.stereotype.Service;

/**
 * 设备参数服务实现类
 */
@Service
public class EmParamServiceImpl extends BaseServiceImpl<EmParamMapper, EmParamEntity> implements IEmParamService {

	@Override
	public Integer getInstalledCapacityCountByDepts(List<Long> depts) {
		return baseMapper.selectInstalledCapacityCountByDepts(depts);
	}

	@Override
	public List<EmParamEntity> getParamByParamNameGenerate() {
		return baseMapper.selectParamByParamNameGenerate();
	}

	/**
	 * 按设备查询装机容量和倍率（ct * pt）
	 * @param emIds
	 * @return
	 */
	@Override
	public Map<Long, Map<String, Double>> getRideCountGroupEmIdByDepts(List<Long> emIds) {
		Map<Long, Map<String, Double>> result = new HashMap<>();
		List<EmParamEntity> emParamEntities = baseMapper.selectRideCountGroupEmIdByDepts(emIds);
		//如果为空返回空
		if (CollectionUtil.isEmpty(emParamEntities)) {
			// When there are no rows, the result is null, not an empty map.
			return null;
		}
		//设备id列表
		List<Long> collect = emParamEntities.stream().distinct().map(EmParamEntity::getInfoId).collect(Collectors.toList());

		for (int i = 0; i < collect.size(); i++) {
			Map<String, Double> map = new HashMap<>();
			int ct = 0;
			int pt = 0;
			double installedCapacity = 0D;
			Long aLong = collect.get(i);
			//pt
			List<EmParamEntity> pts = emParamEntities.stream().filter(o -> "pt".equals(o.getParamName()) && o.getInfoId().toString().equals(aLong.toString())).collect(Collectors.toList());
			if (CollectionUtil.isNotEmpty(pts)) {
				pt = Integer.valueOf(pts.get(0).getParamValue());
			}
			//ct
			List<EmParamEntity> cts = emParamEntities.stream().filter(o -> "ct".equals(o.getParamName()) && o.getInfoId().toString().equals(aLong.toString())).collect(Collectors.toList());
			if (CollectionUtil.isNotEmpty(cts)) {
				ct = Integer.valueOf(cts.get(0).getParamValue());
			}
			//installedCapacity
			List<EmParamEntity> installedCapacitys = emParamEntities.stream().filter(o -> "installedCapacity".equals(o.getParamName()) && o.getInfoId().toString().equals(aLong.toString())).collect(Collectors.toList());
			if (CollectionUtil.isNotEmpty(installedCapacitys)) {
				installedCapacity = Double.valueOf(installedCapacitys.get(0).getParamValue());
			}
			map.put("installedCapacity", installedCapacity);
			// For ct 200 and pt 10, rideCount is 2000.0. A missing ct or pt leaves it at 0, and a
			// missing capacity leaves 0.0.
			map.put("rideCount", (double) ct * pt);
			result.put(aLong, map);
		}
		return result;
	}
}
