/*
 * Fetches statistical analysis data from the remote analysis search client. The caller's function
 * turns its own parameter object into one query object, which is sent as a single-item list.
 */
package com.galladex.hzims.operational.main.service.impl;

import com.galladex.hzims.operational.main.service.IAnalyseDataService;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeCodeBySignagesVO;
import com.galladex.hzinfo.sdk.analyse.po.MultiAnalyzeCodePO;
import lombok.RequiredArgsConstructor;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * 统计分析数据服务实现类
 */
@Service
@RequiredArgsConstructor
public class AnalyseDataServiceImpl implements IAnalyseDataService {

    private final IAnalyseDataSearchClient analyseDataSearchClient;

    /**
     * 获取统计分析数据
     *
     * @param function API 中 getAnalyzeCodeBySignages 参数函数
     * @param dto 参数
     * @param <T> 参数
     * @return 统计分析数据
     */
    @Override
    public <T> List<AnalyzeCodeBySignagesVO> getAnalyzeCodeBySignages(Function<T, MultiAnalyzeCodePO> function, T dto) {
        R<List<AnalyzeCodeBySignagesVO>> result = analyseDataSearchClient.getAnalyzeCodeBySignages(Collections.singletonList(function.apply(dto)));
        // A failed call and an empty or null result both return a new empty list, so callers never
        // receive null from this method.
        if (!result.isSuccess() || CollectionUtil.isEmpty(result.getData())) {
            return new ArrayList<>();
        }
        return result.getData();
    }
}
