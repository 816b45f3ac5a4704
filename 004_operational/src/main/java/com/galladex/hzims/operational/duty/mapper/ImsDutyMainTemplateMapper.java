/*
 * Mapper for duty main template rows, using only the data-scope base mapper's inherited
 * operations.
 */
package com.galladex.hzims.operational.duty.mapper;

import com.galladex.hzims.operational.duty.entity.ImsDutyMainTemplateEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface ImsDutyMainTemplateMapper extends UserDataScopeBaseMapper<ImsDutyMainTemplateEntity> {
	
}
