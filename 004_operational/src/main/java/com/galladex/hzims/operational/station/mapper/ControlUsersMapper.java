package com.galladex.hzims.operational.station.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.station.entity.ControlUsersEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 描述： 控制用户mapper
 * </p>
 */
@Mapper
public interface ControlUsersMapper extends BaseMapper<ControlUsersEntity> {


    /**
     * 描述： 分页查询控制用户数据
     *
     * @param request 查询条件
     * @param page    分页信息
     * @return IPage<ControlUsersEntity>
     */
    IPage<ControlUsersEntity> listPage(@Param("req") ControlUsersEntity request, IPage page);

}
