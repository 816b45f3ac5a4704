package com.galladex.hzims.operational.fill.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.fill.entity.SolveEntity;
import com.galladex.hzims.operational.fill.vo.SolveVo;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * 消缺填报 服务类
 */
public interface SolveService extends BaseService<SolveEntity> {

    /**
     * 分页查询
     * @param vo 查询条件：startDate,endDate,createDept
     * @param query 分页
     * @return 分页数据
     */
    R<IPage<SolveVo>> pageCondition(SolveVo vo, Query query);
}
