package com.galladex.hzims.operational.fill.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.fill.entity.OverConfigEntity;
import com.galladex.hzims.operational.fill.vo.OverConfigVo;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * 检修卡配置 服务类
 */
public interface OverConfigService extends BaseService<OverConfigEntity> {

    /**
     * 分页查询
     * @param vo 查询条件：overName
     * @param query 分页
     * @return 分页数据
     */
    R<IPage<OverConfigVo>> pageCondition(OverConfigVo vo, Query query);

    /**
     * 获取下一个排序号
     * @return 排序号
     */
    Integer getSort();

    /**
     * 检修卡名称重复检查
     * @param overName 检修卡名称
     * @return true - 通过, false - 不通过
     */
    Boolean checkOverName(String overName);
}
