/*
 * Mapper for duty change records that adds a detail query returning the change view type.
 */
package com.galladex.hzims.operational.duty.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.duty.entity.ImsDutyChangeEntity;
import com.galladex.hzims.operational.duty.vo.ImsDutyChangeTowVo;

import java.util.List;

import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface ImsDutyChangeMapper extends UserDataScopeBaseMapper<ImsDutyChangeEntity> {


	/**
	 * The data-scope annotation applies to this query, and the IPage argument carries paging for
	 * MyBatis-Plus.
	 */
	@UserDataAuth
	List<ImsDutyChangeTowVo> selectListDetails(IPage iPage);
	
}
