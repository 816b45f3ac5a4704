package com.galladex.hzims.topvision.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.topvision.entity.TopvisionVideoEntity;

/**
 * <p>
 * 鼎视会议录像 Mapper 接口
 * </p>
 */
public interface TopvisionVideoMapper extends BaseMapper<TopvisionVideoEntity> {

}
