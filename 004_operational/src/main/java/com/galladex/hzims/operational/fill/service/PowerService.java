package com.galladex.hzims.operational.fill.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.fill.entity.PowerEntity;
import com.galladex.hzims.operational.fill.vo.PowerVo;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * 电站填报 服务类
 */
public interface PowerService extends BaseService<PowerEntity> {

    /**
     * 新增，同一机构同一月份同一类型只能填报一次
     * @param entity 填报记录
     * @return 结果
     */
    R add(PowerEntity entity);

    /**
     * 修改
     * @param entity 填报记录
     * @return 结果
     */
    R upd(PowerEntity entity);

    /**
     * 分页查询
     * @param vo 查询条件：createDept,type,startTime,endTime（月份）
     * @param query 分页
     * @return 分页数据
     */
    R<IPage<PowerVo>> pageCondition(PowerVo vo, Query query);
}
