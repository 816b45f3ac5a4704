package com.galladex.hzims.operational.screen.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.operational.screen.entity.MainPageConfEntity;

/**
 * <p>
 * 大屏首页菜单模块配置表 Mapper 接口
 * </p>
 *
 */
public interface MainPageConfMapper extends BaseMapper<MainPageConfEntity> {

}
