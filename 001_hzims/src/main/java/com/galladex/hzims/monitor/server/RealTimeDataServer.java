/*
 * Contract for real-time data and analysis-model lookups, device group, device and field queries,
 * and analysis-instance creation. Every method returns the framework's R wrapper, so callers check
 * success and message instead of catching exceptions for remote failures.
 */
package com.galladex.hzims.monitor.server;

import com.galladex.hzinfo.dataconfig.entity.AnalyzeInstance;
import com.galladex.hzinfo.dataconfig.entity.AnalyzeModel;
import com.galladex.hzinfo.dataconfig.entity.Device;
import com.galladex.hzinfo.dataconfig.entity.DeviceField;
import com.galladex.hzinfo.dataconfig.entity.DeviceGroup;
import com.galladex.hzinfo.datasearch.analyse.domain.FieldsData;
import com.galladex.hzinfo.datasearch.real.po.RealDataSearchPO;

import java.util.List;

import org.springblade.core.tool.api.R;

public interface RealTimeDataServer {

	/**
	 * Takes a prepared search object, while getRealTimeData below takes only an equipment code.
	 */
	R<List<FieldsData>> getData(RealDataSearchPO po);

	R<List<FieldsData>> getRealTimeData(String emCode);

	/**
	 * 获取模型信息
	 *
	 * @param keyword 模型关键字
	 * @return 模型分析实例
	 */
	R<List<AnalyzeModel>> getReleasedModel(String keyword);

	/**
	 * 获取模型信息
	 *
	 * @param modelId 模型id
	 */
    R<List<AnalyzeInstance>> getModelIdByDeviceInstance(String modelId);

    /**
     * 获取组数据
     */
    R<List<DeviceGroup>> doGroup(List<String> ids);

    /**
     * 获取字段列表
     */
    R<List<Device>> doPidByinstance(String pid);
    /**
     * 获取字段列表
     */
    R<List<DeviceField>> doDeviceIdByPoint(List<String> pid);

    /**
     * 生成三个的编码
     *
     * @return 调用返回
     */
    R doCreate(String deviceCode, String name, Long projectId);

}
