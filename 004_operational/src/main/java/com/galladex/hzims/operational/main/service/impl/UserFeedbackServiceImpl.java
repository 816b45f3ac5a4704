/*
 * Pages user feedback through the mapper's pageNotDataScope statement, passing the page and the
 * DTO conditions unchanged. The other entity operations come from BaseServiceImpl.
 */
package com.galladex.hzims.operational.main.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.main.dto.UserFeedbackDTO;
import com.galladex.hzims.operational.main.entity.UserFeedbackEntity;
import com.galladex.hzims.operational.main.mapper.UserFeedbackMapper;
import com.galladex.hzims.operational.main.service.IUserFeedbackService;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

/**
 * 意见反馈 服务实现类
 */
@Service
public class UserFeedbackServiceImpl extends BaseServiceImpl<UserFeedbackMapper, UserFeedbackEntity> implements IUserFeedbackService {

    /**
     * 分页-无数据权限控制
     * @param page 分页
     * @param userFeedbackDTO 查询条件：startTime,endTime,content,createUser,status
     * @return 分页
     */
    @Override
    public IPage<UserFeedbackEntity> pageNotDataScope(IPage page, UserFeedbackDTO userFeedbackDTO) {
        return baseMapper.pageNotDataScope(page, userFeedbackDTO);
    }
}
