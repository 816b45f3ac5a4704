package com.galladex.hzims.operational.station.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.station.dto.StationUserDto;
import com.galladex.hzims.operational.station.entity.StationUserEntity;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;

/**
 * 服务类
 *
 *
 */
public interface IStationUserService extends BaseService<StationUserEntity> {

	/**
	 * 分页
	 * @param page
	 * @param dto
	 * @return
	 */
	IPage listPage(Query page, StationUserDto dto);

	/**
	 * list
	 * @param dto
	 * @return
	 */
	List<StationUserEntity> list(StationUserDto dto);

}
