package com.galladex.hzims.spare.service;

/**
 * 备品备件-推送业务
 */
public interface IStockAlertService {

    /**
     * 推送备品备件库存预警数据
     *
     * @param param 时间参数
     */
    void stockAlertPushMessage(String param);

}
