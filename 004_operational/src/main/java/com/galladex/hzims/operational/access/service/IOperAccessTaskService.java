/*
 * Declares the service contract for access task records: save, a workflow-aware update, detail and
 * paged list. It also declares report queries that return task entities, per-disposer report rows,
 * conclusion maps and a safety-check statistic, plus finishAccessTask.
 */
package com.galladex.hzims.operational.access.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessTaskDTO;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.vo.OperAccessTaskVO;
import com.galladex.hzims.operational.report.vo.AccessReportVO;
import com.galladex.hzims.vo.SafeCheckStatisticVO;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.flow.core.vo.ComleteTask;

public interface IOperAccessTaskService extends BaseService<OperAccessTaskEntity> {

    R doSave(OperAccessTaskDTO req);
    /**
     * Unlike doSave, update receives the completed workflow task and a Long operation type
     * alongside the DTO.
     */
    R doUpdateById(OperAccessTaskDTO req, ComleteTask task, Long optype);

    R<OperAccessTaskVO> detail(Long id);

    R<IPage<OperAccessTaskVO>> list(OperAccessTaskDTO req, Query query);

    List<OperAccessTaskEntity> getByEmCode(String emCode, List<String> status);

    List<AccessReportVO> getAccessTaskByDisposer(LocalDate startTime, LocalDate endTime, List<Long> userIds);

    /**
     * This overload takes a loose key-value map instead of typed dates and user ids, so the
     * accepted keys are set by the implementation.
     */
    List<AccessReportVO> getAccessTaskByDisposer(Map<String, Object> map);

    List<Map<String, Object>> getAccessConclusion(Map<String, Object> map);

    /**
     * Takes its dates as strings, unlike the LocalDate overload of getAccessTaskByDisposer.
     */
    List<OperAccessTaskEntity> getAccessTask(String startTime, String endTime, List<Long> userIds);

    R finishAccessTask(OperAccessTaskDTO req);

    SafeCheckStatisticVO getAccessTaskCheck(String startTime, String endTime, Long userId);
}
