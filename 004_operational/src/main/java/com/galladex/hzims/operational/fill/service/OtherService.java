package com.galladex.hzims.operational.fill.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.fill.entity.OtherEntity;
import com.galladex.hzims.operational.fill.vo.OtherVo;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * 其他填报 服务类
 */
public interface OtherService extends BaseService<OtherEntity> {

    /**
     * 分页查询
     * @param vo 查询条件：createDept,startTime,endTime
     * @param query 分页
     * @return 分页数据
     */
    R<IPage<OtherVo>> pageCondition(OtherVo vo, Query query);
}
