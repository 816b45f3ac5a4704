package com.galladex.hzims.operational.fill.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.fill.entity.RainfallEntity;
import com.galladex.hzims.operational.fill.vo.RainfallVo;
import com.galladex.hzims.operational.fill.vo.QueryVo;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * 水利降雨量填报 服务类
 */
public interface RainfallService extends BaseService<RainfallEntity> {

    /**
     * 新增或修改，同一站点同一填报日期只保留一条
     * @param entity 填报记录
     * @return 是否成功
     */
    boolean saveUpdate(RainfallEntity entity);

    /**
     * 分页查询
     * @param filter 查询条件：startTime,endTime,stationCode
     * @param query 分页
     * @return 分页数据
     */
    R<IPage<RainfallVo>> pageCondition(QueryVo filter, Query query);
}
