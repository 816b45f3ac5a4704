/*
 * Declares a MyBatis-Plus service over monthly run report entities: getByStation yields a
 * String-keyed map, two void fill methods take data lists plus such a map.
 */
package com.galladex.hzims.operational.main.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.galladex.hzims.operational.main.entity.RunMonthReportEntity;
import com.galladex.hzims.operational.main.vo.RunReportViewVO;
import com.galladex.hzims.operational.main.vo.SoeDataVo;

import java.util.List;
import java.util.Map;

import org.springblade.core.tool.api.R;

public interface IRunMonthReportService extends IService<RunMonthReportEntity> {

    Map<String, Object> getByStation(String date, String stationId);

    void fillMonthReportRunData(List<RunReportViewVO> runData, Map<String, Object> reportMap);

    void fillMonthReportSoeData(List<SoeDataVo> soeData, Map<String, Object> reportMap);

    /**
     * Takes station id before date, the reverse of getByStation.
     */
    R doSave(String stationId, String date);
}
