package com.galladex.hzims.operational.main.service;

import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeCodeBySignagesVO;
import com.galladex.hzinfo.sdk.analyse.po.MultiAnalyzeCodePO;

import java.util.List;
import java.util.function.Function;

/**
 * Generic over the request type: the caller supplies both its own dto and the function that turns
 * it into a MultiAnalyzeCodePO.
 */
public interface IAnalyseDataService {
    /**
     * 获取统计分析数据
     *
     * @param function API 中 getAnalyzeCodeBySignages 参数函数
     * @param dto 参数
     * @param <T> 参数
     * @return 统计分析数据
     */
    <T> List<AnalyzeCodeBySignagesVO> getAnalyzeCodeBySignages(Function<T, MultiAnalyzeCodePO> function, T dto);
}
