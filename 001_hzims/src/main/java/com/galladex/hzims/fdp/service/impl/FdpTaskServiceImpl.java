/*
 * Manages intelligent-diagnosis task records through the MyBatis-Plus base service. When a save
 * succeeds, it pushes the new task's state to the diagnosis side through IDiagnoseProxy. Other
 * methods read one task, set a task's status to 1, page through tasks with optional filters, and
 * pass phenomenon lookups to a Feign client. Results are mostly wrapped in R, with entities turned
 * into view objects by FdpTaskWrapper.
 */
package com.galladex.hzims.fdp.service.impl;

import org.springblade.core.log.exception.ServiceException;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.fdp.dto.FdpTaskDTO;
import com.galladex.hzims.fdp.entity.FdpTaskEntity;
import com.galladex.hzims.fdp.mapper.FdpTaskMapper;
import com.galladex.hzims.fdp.proxy.IDiagnoseProxy;
import com.galladex.hzims.fdp.request.DiagnoseFaultReq;
import com.galladex.hzims.fdp.service.IFdpTaskService;
import com.galladex.hzims.fdp.vo.FdpTaskVO;
import com.galladex.hzims.fdp.wrapper.FdpTaskWrapper;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.feign.IOperPhenomenonClient;
import com.galladex.hzims.operational.defect.vo.OperPhenomenonVO;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.feign.ISysClient;
import org.springframework.stereotype.Service;

/**
 * 诊断相关接口
 *
 */
@Slf4j
@Service
@AllArgsConstructor
public class FdpTaskServiceImpl extends BaseServiceImpl<FdpTaskMapper, FdpTaskEntity> implements IFdpTaskService {

    private final IOperPhenomenonClient operPhenomenonClient;
    private final ISysClient sysClient;
    private IDiagnoseProxy diagnoseProxy;

    @Override
    public R doSave(FdpTaskDTO req) {
        // On a successful insert MyBatis-Plus writes the generated key back into req, which is why
        // req.getId() can be read below.
        boolean flag = super.save(req);
        if(flag){
            DiagnoseFaultReq diagnoseFaultReq = new DiagnoseFaultReq();
            diagnoseFaultReq.setTaskId(req.getId().toString());
            log.info("存入taskId为：{}",req.getId().toString());
            diagnoseFaultReq.setFaultId(req.getFaultId());
            // The status, lifetime and priority are fixed values on every new task: 1.0, 1 and 2.
            diagnoseFaultReq.setStatus(1d);
            diagnoseFaultReq.setLifeTime(1);
            diagnoseFaultReq.setPriority(2);
            //推送任务状态
            diagnoseProxy.updateFaultState(diagnoseFaultReq);
        }
        // On success the caller gets back the new task's id rather than the entity.
        return flag ? R.data(req.getId()) : R.fail("FAIL");
    }

    @Override
    public R<FdpTaskVO> detail(Long id) {
        FdpTaskEntity detail = super.getById(id);
        // A missing record is reported as R.fail instead of an exception, unlike updateTaskStatus.
        if (detail == null) {
            return R.fail("该id无法获取到智能诊断任务记录！");
        }
        return R.data(FdpTaskWrapper.build().entityVO(detail));
    }

    @Override
    public boolean updateTaskStatus(Long id) {
        // getById returns null for an unknown id. The setStatus call then raises a
        // NullPointerException, which the catch turns into a ServiceException. The catch also
        // covers any NullPointerException thrown inside saveOrUpdate.
        FdpTaskEntity detail = super.getById(id);
        try{
            // The status is set to 1 whatever its current value is, so repeated calls have the
            // same effect.
            detail.setStatus(1);
            boolean flag = super.saveOrUpdate(detail);
            return flag;
        } catch (NullPointerException e) {
            throw new ServiceException("该id无法获取到智能诊断任务记录！");
        }
    }

    @Override
    public R<IPage<FdpTaskVO>> list(FdpTaskDTO req, Query query) {
        // The anonymous LambdaQueryWrapper subclass adds a condition only for filters that are
        // set. Name and device name use LIKE and the other filters use equality, and results are
        // ordered by id with the newest first.
        Wrapper<FdpTaskEntity> queryWrapper = new LambdaQueryWrapper<FdpTaskEntity>() {{
            orderByDesc(FdpTaskEntity::getId);
            if (StringUtil.isNotBlank(req.getName())) {
                like(FdpTaskEntity::getName, req.getName());
            }
            if (req.getEmCode() != null) {
                eq(FdpTaskEntity::getEmCode, req.getEmCode());
            }
            if (StringUtil.isNotBlank(req.getFaultId())) {
                eq(FdpTaskEntity::getFaultId, req.getFaultId());
            }
            if (StringUtil.isNotBlank(req.getReasonId())) {
                eq(FdpTaskEntity::getReasonId, req.getReasonId());
            }
            if (req.getSatisfaction() != null) {
                eq(FdpTaskEntity::getSatisfaction, req.getSatisfaction());
            }
            if (ObjectUtil.isNotEmpty(req.getStatus())){
                eq(FdpTaskEntity::getStatus, req.getStatus());
            }
            if (StringUtil.isNotBlank(req.getFdpDeviceName())) {
                like(FdpTaskEntity::getFdpDeviceName, req.getFdpDeviceName());
            }
        }};
        // A raw IPage is used so the entity records can be replaced in place by the VO list that
        // the wrapper builds.
        IPage pages = super.page(Condition.getPage(query), queryWrapper);
        pages.setRecords(FdpTaskWrapper.build().listVO(pages.getRecords()));
        return R.data(pages);
    }

    @Override
    public R<OperPhenomenonVO> getOperPhenomenon(OperPhenomenonEntity phenomenon) {
        // This delegates directly, and the client's R result, success or failure, is returned
        // unchanged.
        return operPhenomenonClient.detail(phenomenon);
    }

}
