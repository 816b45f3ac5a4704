/*
 * Declares MyBatis queries for station video rows; most carry @UserDataAuth for user data-scope
 * handling, while the paged sort query takes its filters from a wrapper instead.
 */
package com.galladex.hzims.operational.station.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.entity.StationVideoTypeEntity;
import com.galladex.hzims.operational.station.vo.StationVideoTypeVO;
import com.galladex.hzims.operational.station.vo.VideoMonitorVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * <p>
 * 站点视频 Mapper 接口
 * </p>
 *
 *
 */
public interface StationVideoTypeMapper extends UserDataScopeBaseMapper<StationVideoTypeEntity> {

	/**
	 * 根据站点查询视频
	 * @return
	 */
	@UserDataAuth
	List<StationEntity> getStationsByVideo();

	/**
	 * 视频列表
	 * @return
	 */
	@UserDataAuth
	List<VideoMonitorVO> getVideoMonitor();

	@UserDataAuth
	List<StationVideoTypeVO> getStationVideoByStationCode(@Param("stationCode") String stateId);

	@UserDataAuth
	List<StationVideoTypeVO> getStationVideoByCleanMachine(@Param("stationCode") String stateId);

	IPage<StationVideoTypeVO> getStationVideoOrderBySort(@Param("ew")QueryWrapper<StationVideoTypeEntity> ew, IPage iPage);

	@UserDataAuth
	List<StationEntity> getAgencyStationsByVideo(@Param("type") String type);
}
