package com.galladex.hzims.topvision.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.topvision.entity.ImsTopvisionUserEntity;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 鼎视用户关联表 Mapper 接口
 * </p>
 */
public interface ImsTopvisionUserMapper extends BaseMapper<ImsTopvisionUserEntity> {

    /**
     * 清除指定用户与鼎视用户的关联关系
     * @param userId 用户id
     */
    void deleteByUserId(@Param("userId") Long userId);
}
