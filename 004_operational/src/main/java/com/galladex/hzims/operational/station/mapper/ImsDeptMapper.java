package com.galladex.hzims.operational.station.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.operational.station.entity.ImsDeptEntity;

/**
 * <p>
 * 水电部门表 Mapper 接口
 * </p>
 *
 *
 */
public interface ImsDeptMapper extends BaseMapper<ImsDeptEntity> {

}
