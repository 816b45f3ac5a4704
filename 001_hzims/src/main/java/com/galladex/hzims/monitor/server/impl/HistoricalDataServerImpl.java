/*
 * Fetches paged historical analysis data. It copies the page position into the search condition,
 * forces paging on and full set to 0, and returns the analysis search client's result as is. The
 * return type narrows the interface's raw R to a page of analysis data lists.
 */
package com.galladex.hzims.monitor.server.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.monitor.server.HistoricalDataServer;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.domain.AnalyzeDataCondition;
import com.galladex.hzinfo.datasearch.analyse.domain.AnalyzeDataList;

import java.util.Map;

import org.springblade.core.mp.support.BladePage;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HistoricalDataServerImpl implements HistoricalDataServer {

    @Autowired
    private IAnalyseDataSearchClient analyseDataSearchClient;

    @Override
    public R<BladePage<AnalyzeDataList>> gethisData(AnalyzeDataCondition analyzeDataCondition, IPage<Map> page) {
        // The long page values pass through a string into Integer.valueOf. For example, current 3
        // and size 20 give page 3 and limit 20, while a value above Integer.MAX_VALUE throws
        // NumberFormatException.
        analyzeDataCondition.setPage(Integer.valueOf(page.getCurrent() + ""));
        analyzeDataCondition.setLimit(Integer.valueOf(page.getSize() + ""));
        // Paging is always enabled here, whatever the caller set on the condition.
        analyzeDataCondition.setNeedPage(true);
        analyzeDataCondition.setFull(0); //0 缺失 1全
        R<BladePage<AnalyzeDataList>> analyzeDataByAnalyzeCode = analyseDataSearchClient.getAnalyzeDataByAnalyzeCode(analyzeDataCondition);
        return analyzeDataByAnalyzeCode;
    }
}
