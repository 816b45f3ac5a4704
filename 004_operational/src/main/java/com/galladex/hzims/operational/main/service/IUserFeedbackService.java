/*
 * Declares a BaseService for user feedback entities, adding one paging query that takes a page and
 * a UserFeedbackDTO and returns a page of entities.
 */
package com.galladex.hzims.operational.main.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.main.dto.UserFeedbackDTO;
import com.galladex.hzims.operational.main.entity.UserFeedbackEntity;

import org.springblade.core.mp.base.BaseService;

/**
 * <p>
 * 服务类
 *
 */
public interface IUserFeedbackService extends BaseService<UserFeedbackEntity> {

    IPage<UserFeedbackEntity> pageNotDataScope(IPage page, UserFeedbackDTO userFeedbackDTO);
}
