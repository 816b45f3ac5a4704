/*
 * Focus property service adding three lookups to BaseService; getStationRealIds is run by the
 * realIdData scheduled job with a period string.
 */
package com.galladex.hzims.operational.config.service;

import com.galladex.hzims.operational.config.entity.StFocusPropertiesEntity;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeCodeBySignagesVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;

/**
 * <p>
 *  服务类
 * </p>
 *
 */
public interface StFocusPropertiesService extends BaseService<StFocusPropertiesEntity> {

    String getRealIds();

    void getStationRealIds(String param);

    List<AnalyzeCodeBySignagesVO> getRealIdByEmCodeAndSign();
}
