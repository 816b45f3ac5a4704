/*
 * Stores a show or hide flag for each monitored attribute of a station and reports which
 * attributes are hidden. Each record is keyed by station, domain, group, emCode and emName, and a
 * null emCode or emName must match a NULL column, not be left out of the filter.
 * getStationAttrConfig and update build that same key filter. save checks the key first, updating
 * only enableShow on an existing row and inserting a new row otherwise.
 */
package com.galladex.hzims.operational.station.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.station.entity.StationAttrConfigEntity;
import com.galladex.hzims.operational.station.mapper.StationAttrConfigMapper;
import com.galladex.hzims.operational.station.service.IStationAttrConfigService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * 站点集中监控属性操作【显示/隐藏】按钮实现类
 */
@Slf4j
@Service
public class StationAttrConfigServiceImpl extends BaseServiceImpl<StationAttrConfigMapper, StationAttrConfigEntity> implements IStationAttrConfigService {

	/**
	 * Returns the stored row with isOrigin set to true, or, if none exists, an unsaved default
	 * that is shown with isOrigin false; callers use isOrigin to tell the two cases apart.
	 */
	@Override
	public StationAttrConfigEntity getStationAttrConfig(StationAttrConfigEntity req) {
		this.invalid(req);
		LambdaQueryWrapper<StationAttrConfigEntity> eq = Wrappers.<StationAttrConfigEntity>lambdaQuery()
			.eq(StationAttrConfigEntity::getGroupId, req.getGroupId())
			.eq(StationAttrConfigEntity::getDomainId, req.getDomainId())
			.eq(StationAttrConfigEntity::getStationId, req.getStationId());
		// A null emCode is matched with IS NULL, so a record keyed only by emName never matches a
		// request that carries an emCode.
		if (req.getEmCode() == null) {
			eq.isNull(StationAttrConfigEntity::getEmCode);
		}
		else {
			eq.eq(StationAttrConfigEntity::getEmCode, req.getEmCode());
		}
		if (req.getEmName() == null) {
			eq.isNull(StationAttrConfigEntity::getEmName);
		}
		else {
			eq.eq(StationAttrConfigEntity::getEmName, req.getEmName());
		}
		StationAttrConfigEntity stationAttrConfigEntity = this.getOne(eq);
		if (ObjectUtil.isEmpty(stationAttrConfigEntity)) {
			return StationAttrConfigEntity.builder()
				.stationId(req.getStationId())
				.groupId(req.getGroupId())
				.domainId(req.getDomainId())
				.emCode(req.getEmCode())
				.emName(req.getEmName())
				.enableShow(Boolean.TRUE)
				.isOrigin(Boolean.FALSE)
				.build();
		} else {
			stationAttrConfigEntity.setIsOrigin(Boolean.TRUE);
			return stationAttrConfigEntity;
		}
	}

	@Override
	public boolean update(StationAttrConfigEntity req) {
		this.invalid(req);
		LambdaUpdateWrapper<StationAttrConfigEntity> luw = Wrappers.<StationAttrConfigEntity>lambdaUpdate()
			.set(StationAttrConfigEntity::getEnableShow, req.getEnableShow())
			.eq(StationAttrConfigEntity::getGroupId, req.getGroupId())
			.eq(StationAttrConfigEntity::getDomainId, req.getDomainId())
			.eq(StationAttrConfigEntity::getStationId, req.getStationId());
		if (req.getEmCode() == null) {
			luw.isNull(StationAttrConfigEntity::getEmCode);
		}
		else {
			luw.eq(StationAttrConfigEntity::getEmCode, req.getEmCode());
		}
		if (req.getEmName() == null) {
			luw.isNull(StationAttrConfigEntity::getEmName);
		}
		else {
			luw.eq(StationAttrConfigEntity::getEmName, req.getEmName());
		}
		return super.update(luw);
	}

	@Override
	public boolean save(StationAttrConfigEntity req) {
		// Validation runs inside getStationAttrConfig, and isOrigin is taken from that lookup, not
		// from the request.
		StationAttrConfigEntity stationAttrConfig = this.getStationAttrConfig(req);
		if (stationAttrConfig.getIsOrigin()) {
			return this.update(req);
		}
		return super.save(req);
	}

	@Override
	public List<String> getHideList() {
		// Filters by raw column names: rows with showing off that are not marked deleted.
		List<StationAttrConfigEntity> list = this.list(new QueryWrapper<StationAttrConfigEntity>() {{
			eq("ENABLE_SHOW", Boolean.FALSE);
			eq("IS_DELETED", 0);
		}});
		if (CollectionUtil.isEmpty(list)) {
			return new ArrayList<>();
		}
		// Only emName is returned, so a row keyed by emCode alone adds a null entry.
		return list.stream().map(StationAttrConfigEntity::getEmName).collect(Collectors.toList());
	}

	/**
	 * 站点集中监控属性操作【显示/隐藏】按钮，入参校验
	 *
	 * @param req StationAttrConfigEntity
	 */
	private void invalid(StationAttrConfigEntity req) {
		// Each supplier throws ServiceException itself, so that exception reaches the caller
		// instead of Spring's IllegalArgumentException; the last check needs at least one of
		// emCode or emName.
		Assert.isTrue(Func.isNotEmpty(req.getStationId()), () -> {
			throw new ServiceException("站点集中监控属性操作【显示/隐藏】按钮，站点编码不能为空");
		});
		Assert.isTrue(Func.isNotEmpty(req.getDomainId()), () -> {
			throw new ServiceException("站点集中监控属性操作【显示/隐藏】按钮，厂站类型ID不能为空");
		});
		Assert.isTrue(Func.isNotEmpty(req.getGroupId()), () -> {
			throw new ServiceException("站点集中监控属性操作【显示/隐藏】按钮，分组ID不能为空");
		});
		Assert.isTrue(Func.isNotEmpty(req.getEmCode()) || Func.isNotEmpty(req.getEmName()), () -> {
			throw new ServiceException("站点集中监控属性操作【显示/隐藏】按钮，设备编码或设备名称不能为空");
		});
	}
}
