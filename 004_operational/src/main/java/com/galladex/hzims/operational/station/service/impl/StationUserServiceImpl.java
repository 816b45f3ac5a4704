/*
 * Queries station-user links through MyBatis-Plus, either paged or as a full list. Both paths
 * share one condition builder, so their filters and ordering are always identical.
 */
package com.galladex.hzims.operational.station.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.station.dto.StationUserDto;
import com.galladex.hzims.operational.station.entity.StationUserEntity;
import com.galladex.hzims.operational.station.mapper.StationUserMapper;
import com.galladex.hzims.operational.station.service.IStationUserService;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * 站点用户 服务实现类
 *
 */
@Service
public class StationUserServiceImpl extends BaseServiceImpl<StationUserMapper, StationUserEntity> implements IStationUserService {

	/**
	 * 分页
	 * @param page
	 * @param dto
	 * @return
	 */
	@Override
	public IPage listPage(Query page, StationUserDto dto) {
		return this.page(Condition.getPage(page), getQueryWrapper(dto));
	}

	/**
	 * list
	 * @param dto
	 * @return
	 */
	@Override
	public List<StationUserEntity> list(StationUserDto dto) {
		return this.list(getQueryWrapper(dto));
	}

	/**
	 * Adds the station ID equality filter only when it is non-blank, and the user ID filter only
	 * when it is non-empty; with neither set, every row matches. Results are always ordered newest
	 * first by create time. dto must not be null, because its getters are called directly.
	 */
	private LambdaQueryWrapper<StationUserEntity> getQueryWrapper(StationUserDto dto) {
		LambdaQueryWrapper<StationUserEntity> queryWrapper = new LambdaQueryWrapper<>();
		if (StringUtil.isNotBlank(dto.getStationId())) {
			queryWrapper.eq(StationUserEntity::getStationId, dto.getStationId());
		}
		if (ObjectUtil.isNotEmpty(dto.getUserId())) {
			queryWrapper.eq(StationUserEntity::getUserId, dto.getUserId());
		}
		queryWrapper.orderByDesc(StationUserEntity::getCreateTime);
		return queryWrapper;
	}
}
