package com.galladex.hzims.operational.station.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.operational.station.entity.StationUserEntity;

import java.util.List;

/**
 * <p>
 * 站点用户表 Mapper 接口
 * </p>
 *
 *
 */
public interface StationUserMapper extends BaseMapper<StationUserEntity> {

    /**
     * 根据人员ID获取站点列表
     *
     * @param userId 人员ID
     * @return 站点ID列表
     */
    List<String> getStationsByUserId(Long userId);

}
