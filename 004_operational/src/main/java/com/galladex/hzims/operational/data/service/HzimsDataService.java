package com.galladex.hzims.operational.data.service;

/**
 * @ClassName HzimsDataService
 */
public interface HzimsDataService {

    /**
     * 向外部平台推送区域列表数据
     *
     * @return 是否成功
     */
    boolean saveArea();

    /**
     * 向外部平台推送站点统计数据
     *
     * @return 是否成功
     */
    boolean saveStation();
}
