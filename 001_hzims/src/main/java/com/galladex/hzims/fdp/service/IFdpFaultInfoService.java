package com.galladex.hzims.fdp.service;

import com.galladex.hzims.fdp.entity.FdpFaultInfoEntity;
import com.galladex.hzims.fdp.vo.FdpFaultInfoVo;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.tool.api.R;

/**
 * FDP故障详情表 服务类
 */
public interface IFdpFaultInfoService extends BaseService<FdpFaultInfoEntity> {

    /**
     * 批量保存
     *
     * @param fdpFaultInfoVo
     * @return
     */
    R fdpFaultSaveBatch(FdpFaultInfoVo fdpFaultInfoVo);
}
