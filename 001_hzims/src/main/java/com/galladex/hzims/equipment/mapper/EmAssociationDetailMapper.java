/*
 * Mapper for association detail rows that inherits SpringBlade's data-scope base CRUD and adds one
 * tenant-filtered grouped query.
 */
package com.galladex.hzims.equipment.mapper;

import com.galladex.hzims.equipment.entity.EmAssociationDetailEntity;
import com.galladex.hzims.equipment.vo.EmAssociationDetailVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 关联关系组明细表 Mapper 接口
 *
 */
public interface EmAssociationDetailMapper extends UserDataScopeBaseMapper<EmAssociationDetailEntity> {

	@UserDataAuth
	List<EmAssociationDetailVo> selectGroup(@Param("tenantId") String tenantId);

}
