package com.galladex.hzims.operational.main.service;

import com.galladex.hzims.operational.main.vo.AreaMonthReportVo;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springblade.core.tool.api.R;

public interface IAreaMonthReportService {


    /**
     * 加载数据平台区域月报
     *
     * @param month 月份
     * @param type  类型
     */
    void loadMonthReport(String month, int type);

    /**
     * 获取区域月报
     *
     * @param month 月份
     */
    R<List<AreaMonthReportVo>> getReport(String month);

    /**
     * The raw R return leaves the payload type unchecked for callers.
     */
    R export(HttpServletResponse response, String month);
}
