package com.galladex.hzims.operational.defect.service;

import com.galladex.hzims.operational.defect.entity.OperFaultEntity;
import com.galladex.hzims.operational.defect.vo.FaultVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.system.vo.CreateTableVO;

/**
 * 故障及描述 服务类
 *
 */
public interface IOperFaultService extends BaseService<OperFaultEntity> {

    /**
     * 获取故障表建表语句
     * @param tableNames
     * @return
     */
    List<CreateTableVO> getFaulCreateTable(List<String> tableNames);

    /**
     * 查询单位通用故障
     * @param tenantId
     * @return
     */
    List<FaultVO> listByTenantId(String tenantId);
}
