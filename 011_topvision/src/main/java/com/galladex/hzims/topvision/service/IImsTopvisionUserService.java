package com.galladex.hzims.topvision.service;

import com.galladex.hzims.topvision.dto.TopvisionUserInfo;
import com.galladex.hzims.topvision.entity.ImsTopvisionUserEntity;
import com.galladex.hzims.topvision.vo.UserVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.system.user.entity.User;

/**
 * <p>
 * 鼎视用户关联表 服务类
 * </p>
 */
public interface IImsTopvisionUserService extends BaseService<ImsTopvisionUserEntity> {

    /**
     * 查询指定企业中尚未设置鼎视账号的用户
     *
     * @param topvisionCompanyId 企业ID
     * @return 未设置鼎视关联关系的用户
     */
    List<TopvisionUserInfo> getUnSelectedUsers(Integer topvisionCompanyId);

    /**
     * 鼎视账号分页查询用户
     */
    List<UserVO> getUsersByPage(User quser, Query q);

    /**
     * 根据用户id更新关系信息
     *
     * @param topvisionUser 用户鼎视关联关系
     * @return 更新结果标识
     */
    boolean updateByUserId(ImsTopvisionUserEntity topvisionUser);

    /**
     * 删除用户与鼎视用户的关联
     * @param userId 用户id
     */
    void deleteByUserId(Long userId);
}
