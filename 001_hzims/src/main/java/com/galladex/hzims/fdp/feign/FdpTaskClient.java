/*
 * Serves the diagnosis-task Feign contract under /feign/fdp/task, finding a task by its defect
 * code and marking that task finished. The update path calls the lookup first and uses the id it
 * finds, so only that one row is changed.
 */
package com.galladex.hzims.fdp.feign;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.fdp.constants.FdpConstant;
import com.galladex.hzims.fdp.entity.FdpTaskEntity;
import com.galladex.hzims.fdp.service.IFdpTaskService;

import lombok.AllArgsConstructor;

import org.springblade.core.mp.base.BaseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 故障诊断任务表 Feign实现类
 *
 */
@RestController
@AllArgsConstructor
@RequestMapping("/feign/fdp/task")
public class FdpTaskClient implements IFdpTaskClient {
    /**
     * The task service that backs both the lookup and the status update.
     */
    private final IFdpTaskService fdpTaskService;

    @RequestMapping("/updateFinishStatusByDefectCode")
    @Override
    public boolean updateFinishStatusByDefectCode(String defectCode) {
        // When no task carries the defect code, false is returned and nothing is written.
        FdpTaskEntity fdpTaskEntity = getFdpTaskByDefectCode(defectCode);
        if (fdpTaskEntity == null) {
            return false;
        }
        // The status is set to the finish value only on the row whose id the lookup found, so when
        // several tasks share the defect code, just the one returned by the limited query is
        // updated.
        return fdpTaskService.update(Wrappers.<FdpTaskEntity>lambdaUpdate()
                .set(FdpTaskEntity::getStatus,FdpConstant.FdpTaskStatusEnum.FINISH_STATUS.getStatus())
                .eq(BaseEntity::getId,fdpTaskEntity.getId()));
    }

    @RequestMapping("/getFdpTaskByDefectCode")
    @Override
    public FdpTaskEntity getFdpTaskByDefectCode(String defectCode) {
        // Appending limit 1 keeps the result to at most one row, so getOne returns the first
        // match, or null when none exists, even if the defect code repeats.
        FdpTaskEntity fdpTaskEntity = fdpTaskService.getOne(new LambdaQueryWrapper<FdpTaskEntity>(){{
            eq(FdpTaskEntity::getDefectCode,defectCode);
        }}.last(" limit 1"));
        return fdpTaskEntity;
    }
}
