package com.galladex.hzims.operational.fill.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.fill.dto.OverReqDTO;
import com.galladex.hzims.operational.fill.entity.OverEntity;
import com.galladex.hzims.operational.fill.vo.OverVo;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * 检修卡填报 服务类
 */
public interface OverService extends BaseService<OverEntity> {

    /**
     * 新增检修卡填报及其明细，按检修卡配置单价计算总价
     * @param dto 填报记录及明细
     * @return 是否成功
     */
    boolean add(OverReqDTO dto);

    /**
     * 修改检修卡填报，明细整体替换
     * @param dto 填报记录及明细
     * @return 是否成功
     */
    boolean update(OverReqDTO dto);

    /**
     * 逻辑删除检修卡填报及其明细
     * @param ids 主键集合
     * @return 是否成功
     */
    boolean del(List<Long> ids);

    /**
     * 分页查询
     * @param vo 查询条件：createDept,startTime,endTime
     * @param query 分页
     * @return 分页数据
     */
    R<IPage<OverVo>> pageCondition(OverVo vo, Query query);
}
