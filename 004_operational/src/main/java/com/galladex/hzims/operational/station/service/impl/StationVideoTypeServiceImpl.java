/*
 * Serves station video configuration. It lists and pages video rows with station names attached,
 * builds live preview addresses for flagged cameras, and proxies the external video platform's
 * region and monitoring-point endpoints over HTTP. The injected appKey, videoHost and appSecret
 * are shared by getHikVideo, the preview token and the default host in setPreviewAddress. Every
 * platform response passes through getData, which rejects non-200 or blank replies before JSON
 * parsing. getMonitorsByStation makes a second platform call through getHikVisionStations to name
 * each region.
 */
package com.galladex.hzims.operational.station.service.impl;

import cn.hutool.crypto.SecureUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.config.HikPathConfiguration;
import com.galladex.hzims.operational.station.dto.StationVideoTypeDTO;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.entity.StationVideoTypeEntity;
import com.galladex.hzims.operational.station.mapper.StationVideoTypeMapper;
import com.galladex.hzims.operational.station.response.HikDeviceResp;
import com.galladex.hzims.operational.station.response.HikMonitorResp;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.operational.station.service.IStationVideoTypeService;
import com.galladex.hzims.operational.station.vo.StationVideoTypeVO;
import com.galladex.hzims.operational.station.vo.VideoMonitorVO;
import com.galladex.hzims.util.HttpClientUtils;
import com.galladex.hzims.util.pojo.HttpResponse;
import lombok.RequiredArgsConstructor;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import java.util.*;
import java.util.stream.Collectors;

/**
 * 站点视频类型配置 服务实现类
 *
 */
@Service
@RequiredArgsConstructor
public class StationVideoTypeServiceImpl extends BaseServiceImpl<StationVideoTypeMapper, StationVideoTypeEntity> implements IStationVideoTypeService {

	private final IStationService stationService;

	private final HikPathConfiguration hikPathConfiguration;

	@Value("${hzims.videoProperties.appKey}")
	private String appKey;

	@Value("${hzims.videoProperties.videoHost}")
	private String videoHost;

	@Value("${hzims.videoProperties.appSecret}")
	private String appSecret;

	/**
	 * 获取视频监测列表
	 */
	@Override
	public List<VideoMonitorVO> getVideoMonitor() {
		return baseMapper.getVideoMonitor();
	}

	/**
	 * 获取某视频分类的视频监测列表
	 * @param type 视频分类
	 */
	@Override
	public List<VideoMonitorVO> getVideoMonitor(String type) {
		// A blank type means no type filter. Ordering by station and then by sort keeps each
		// station's videos together and in their configured order.
		List<StationVideoTypeEntity> videos = list(Wrappers.<StationVideoTypeEntity>lambdaQuery()
				.eq(StringUtil.isNotBlank(type), StationVideoTypeEntity::getType, type)
				.orderByAsc(StationVideoTypeEntity::getStationId).orderByAsc(StationVideoTypeEntity::getSort));
		if (CollectionUtil.isEmpty(videos)) {
			return new ArrayList<>();
		}
		// Fetches names for all referenced station codes in one query. Duplicate codes keep the
		// first name, and a video whose station code has no match gets a null station name.
		Map<String, String> stationNames = stationService.list(Wrappers.<StationEntity>lambdaQuery()
				.in(StationEntity::getCode, videos.stream().map(StationVideoTypeEntity::getStationId).filter(Objects::nonNull).distinct().collect(Collectors.toList())))
				.stream().collect(Collectors.toMap(StationEntity::getCode, StationEntity::getName, (a, b) -> a));
		return videos.stream().map(video -> {
			VideoMonitorVO vo = BeanUtil.copy(video, VideoMonitorVO.class);
			vo.setStationName(stationNames.get(video.getStationId()));
			return vo;
		}).collect(Collectors.toList());
	}

	/**
	 * 获取视频监测对象：海康视频按码流类型取预览地址
	 * @param id 视频id
	 * @param type 码流类型 0-主码流 1-子码流
	 */
	@Override
	public StationVideoTypeEntity getById(Long id, int type) {
		// Loads the row through the base service; a missing row raises a business error instead of
		// returning null.
		StationVideoTypeEntity entity = super.getById(id);
		if (ObjectUtil.isEmpty(entity)) {
			throw new ServiceException("视频不存在");
		}
		// Passes the stream type number as text, so 1 ends up as streamType=1 in the address.
		return setPreviewAddress(entity, String.valueOf(type));
	}

	/**
	 * 海康视频平台访问信息
	 */
	@Override
	public String getHikVideo() {
		JSONObject hik = new JSONObject();
		hik.put("host", videoHost);
		hik.put("appKey", appKey);
		hik.put("appSecret", appSecret);
		return hik.toJSONString();
	}

	/**
	 * 获取视频对应站点
	 */
	@Override
	public List<StationEntity> getStationsByVideo() {
		return baseMapper.getStationsByVideo();
	}

	/**
	 * 根据站点、视频排序获取视频列表
	 */
	@Override
	public IPage<StationVideoTypeVO> getStationVideoOrderBySort(StationVideoTypeDTO stationVideoTypeDTO, Query query) {
		QueryWrapper<StationVideoTypeEntity> queryWrapper = new QueryWrapper<>();
		// Soft-deleted videos are excluded through an explicit is_deleted condition on the v
		// alias.
		queryWrapper.eq("v.is_deleted", 0);
		// Conditions use the v and s table aliases, so they only work with mapper SQL that defines
		// those aliases. Each optional filter applies only when its value is non-blank or
		// non-empty, and name is a contains match.
		queryWrapper.eq(StringUtil.isNotBlank(stationVideoTypeDTO.getStationId()), "v.station_id", stationVideoTypeDTO.getStationId());
		queryWrapper.like(StringUtil.isNotBlank(stationVideoTypeDTO.getName()), "v.name", stationVideoTypeDTO.getName());
		queryWrapper.eq(StringUtil.isNotBlank(stationVideoTypeDTO.getType()), "v.type", stationVideoTypeDTO.getType());
		queryWrapper.eq(ObjectUtil.isNotEmpty(stationVideoTypeDTO.getDeptId()), "v.dept_id", stationVideoTypeDTO.getDeptId());
		// Sorting by the station's sort, then station ID, then video sort groups videos by station
		// in station display order.
		queryWrapper.orderByAsc("s.sort", "v.station_id", "v.sort");
		return baseMapper.getStationVideoOrderBySort(queryWrapper, Condition.getPage(query));
	}

	/**
	 * 根据视频ID、视频流类型获取视频地址
	 */
	@Override
	public List<StationVideoTypeEntity> getVideoByIdsAndType(String ids, String type) {
		// Func.toLongList splits the comma-separated ID string, and each loaded video gets a
		// preview address for the requested stream type. IDs with no row are simply absent from
		// the result.
		return listByIds(Func.toLongList(ids)).stream().map(video -> setPreviewAddress(video, type)).collect(Collectors.toList());
	}

	/**
	 * 根据视频ID获取视频地址
	 */
	@Override
	public List<StationVideoTypeEntity> getVideoByIds(String ids, String randomCode) {
		// Works like getVideoByIdsAndType but with no stream type, so preview addresses carry no
		// query string.
		return listByIds(Func.toLongList(ids)).stream().map(video -> setPreviewAddress(video, null)).collect(Collectors.toList());
	}

	/**
	 * 视频预览token：appKey、时间戳以appSecret签名
	 */
	@Override
	public String getVideoReviewerToken() {
		long timestamp = System.currentTimeMillis();
		// The token is the Base64 of appKey:timestamp:sign, where sign is the hex HMAC-SHA256 of
		// appKey:timestamp keyed with appSecret. The millisecond timestamp ties each token to the
		// time of the call.
		String sign = SecureUtil.hmacSha256(appSecret).digestHex(appKey + ":" + timestamp);
		return Base64.getEncoder().encodeToString((appKey + ":" + timestamp + ":" + sign).getBytes());
	}

	/**
	 * 获取海康视频区域列表
	 */
	@Override
	public List<JSONObject> getHikVisionStations() {
		// getData throws on a failed reply, so this either returns the full array or fails. Each
		// element is cast to JSONObject.
		HttpResponse response = HttpClientUtils.get(hikPathConfiguration.getStationsPath());
		JSONArray data = getData(response);
		return data.stream().map(o -> (JSONObject) o).collect(Collectors.toList());
	}

	/**
	 * 获取海康威视站点下的检测点
	 * @param stationId 海康区域id
	 * @return key-区域 value-检测点
	 */
	@Override
	public Map<HikDeviceResp, List<HikMonitorResp>> getMonitorsByStation(String stationId) {
		Map<HikDeviceResp, List<HikMonitorResp>> result = new HashMap<>();
		// Requests the monitoring points of one platform region. An empty data array returns an
		// empty map without fetching region names.
		JSONArray monitors = getData(HttpClientUtils.get(hikPathConfiguration.getMonitorsPath(), "stationId", stationId));
		if (monitors.isEmpty()) {
			return result;
		}
		// Maps region id to name for labelling. A missing name becomes an empty string because
		// Collectors.toMap rejects null values, and duplicate ids keep the first name.
		Map<String, String> stationNames = getHikVisionStations().stream().collect(Collectors.toMap(o -> o.getString("id"), o -> Optional.ofNullable(o.getString("name")).orElse(""), (a, b) -> a));
		// Groups points by their stationId field. Each group becomes one device key whose name
		// comes from the region map, and that name is null when the region is unknown.
		monitors.stream().map(o -> (JSONObject) o).collect(Collectors.groupingBy(o -> o.getString("stationId"))).forEach((station, list) -> {
			HikDeviceResp device = new HikDeviceResp();
			device.setIndexCode(station);
			device.setName(stationNames.get(station));
			result.put(device, list.stream().map(o -> {
				HikMonitorResp monitor = new HikMonitorResp();
				// Uses pointCode as the camera index code and falls back to id when pointCode is
				// absent.
				monitor.setCameraIndexCode(Optional.ofNullable(o.getString("pointCode")).orElse(o.getString("id")));
				monitor.setCameraName(o.getString("name"));
				return monitor;
			}).collect(Collectors.toList()));
		});
		return result;
	}

	/**
	 * 海康视频按视频主机、监测点、码流类型生成预览地址
	 */
	private StationVideoTypeEntity setPreviewAddress(StationVideoTypeEntity video, String streamType) {
		// Only rows flagged 1 with a non-blank point code get an address; other rows come back
		// untouched, keeping any stored address. The emptiness check runs first so that a null
		// flag is never unboxed for the == comparison.
		if (ObjectUtil.isNotEmpty(video.getIsHikvideo()) && video.getIsHikvideo() == 1 && StringUtil.isNotBlank(video.getPointCode())) {
			// A per-video host overrides the configured default host.
			String host = StringUtil.isNotBlank(video.getVideoHost()) ? video.getVideoHost() : videoHost;
			// Example: blank video host, configured host h, point P01 and stream 0 give
			// h/P01?streamType=0. The address is set on the passed entity, which is also the
			// returned object.
			video.setLiveSourceAddress(host + "/" + video.getPointCode() + (StringUtil.isNotBlank(streamType) ? "?streamType=" + streamType : ""));
		}
		return video;
	}

	/**
	 * 视频平台返回数据
	 */
	private JSONArray getData(HttpResponse response) {
		// Any non-200 code or blank body raises the same business error. A body without a data
		// array yields an empty array rather than null, so callers can stream it directly.
		if (response.getCode() != 200 || StringUtil.isBlank(response.getData())) {
			throw new ServiceException("视频平台请求失败");
		}
		JSONArray data = JSONObject.parseObject(response.getData()).getJSONArray("data");
		return data == null ? new JSONArray() : data;
	}
}
