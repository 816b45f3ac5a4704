package com.galladex.hzims.topvision.service;

import com.galladex.hzims.topvision.entity.TopvisionVideoEntity;

import java.util.List;

import org.springblade.core.mp.base.BaseService;

/**
 * <p>
 * 鼎视会议录像 服务类
 * </p>
 */
public interface ITopvisionVideoService extends BaseService<TopvisionVideoEntity> {

    /**
     * 获取用于编辑的数据列表
     * @param topvisionCompanyId 鼎视企业id
     * @return 编辑列表
     */
    List<TopvisionVideoEntity> getEditList(Integer topvisionCompanyId);
}
