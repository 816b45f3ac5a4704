/*
 * Contract for paged historical data lookups. It takes a search condition and a page and returns a
 * raw result wrapper.
 */
package com.galladex.hzims.monitor.server;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzinfo.datasearch.analyse.domain.AnalyzeDataCondition;

import java.util.Map;

import org.springblade.core.tool.api.R;

public interface HistoricalDataServer {
        R gethisData(AnalyzeDataCondition analyzeDataCondition, IPage<Map> page);
}
