package com.galladex.hzims.ticket.repair.mapper;

import com.galladex.hzims.ticket.repair.entity.RepairEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * <p>
 * 检修信息表 Mapper 接口
 * </p>
 *
 */
public interface OperRepairMapper extends UserDataScopeBaseMapper<RepairEntity> {

}
