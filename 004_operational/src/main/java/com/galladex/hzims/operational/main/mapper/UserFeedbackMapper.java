/*
 * Declares the feedback mapper, which adds one paged query to the inherited base methods.
 */
package com.galladex.hzims.operational.main.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.main.dto.UserFeedbackDTO;
import com.galladex.hzims.operational.main.entity.UserFeedbackEntity;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 意见反馈 Mapper 接口
 *
 */
public interface UserFeedbackMapper  extends UserDataScopeBaseMapper<UserFeedbackEntity>   {

	/**
	 * Fills and returns the page p; the statement reaches the filter DTO's properties through the
	 * prefix req.
	 */
	IPage<UserFeedbackEntity> pageNotDataScope(IPage p,@Param("req") UserFeedbackDTO userFeedback);
}
