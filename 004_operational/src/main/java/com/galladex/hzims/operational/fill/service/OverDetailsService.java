package com.galladex.hzims.operational.fill.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.fill.entity.OverDetailsEntity;
import com.galladex.hzims.operational.fill.vo.OverDetailsVo;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * 检修卡填报明细 服务类
 */
public interface OverDetailsService extends BaseService<OverDetailsEntity> {

    /**
     * 分页查询
     * @param vo 查询条件：overId
     * @param query 分页
     * @return 分页数据
     */
    R<IPage<OverDetailsVo>> pageCondition(OverDetailsVo vo, Query query);
}
