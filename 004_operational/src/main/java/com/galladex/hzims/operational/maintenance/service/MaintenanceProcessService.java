package com.galladex.hzims.operational.maintenance.service;

import org.springblade.flow.core.vo.ComleteTask;

/**
 * 流程接口
 */
public interface MaintenanceProcessService {
    /**
     * 接单
     * @param task
     */
    void receive(ComleteTask task);

    /**
     * 执行
     * @param task
     */
    void executed(ComleteTask task);

    /**
     * 确认
     * @param task
     */
    void confirm(ComleteTask task);
}
