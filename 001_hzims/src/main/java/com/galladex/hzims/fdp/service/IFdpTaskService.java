package com.galladex.hzims.fdp.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.fdp.dto.FdpTaskDTO;
import com.galladex.hzims.fdp.entity.FdpTaskEntity;
import com.galladex.hzims.fdp.vo.FdpTaskVO;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.vo.OperPhenomenonVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * FDP诊断任务表 服务类
 */
public interface IFdpTaskService extends BaseService<FdpTaskEntity> {

    /**
     * 保存或更新诊断任务添加的抽象方法
     *
     * @param fdpTaskDTO
     * @return
     */
    R doSave(FdpTaskDTO fdpTaskDTO);

    /**
     * 诊断任务详情查看
     *
     * @param id
     * @return
     */
    R<FdpTaskVO> detail(Long id);

    /**
     * 调用流程接口后修改任务状态
     *
     * @param id
     * @return
     */
    boolean updateTaskStatus(Long id);

    /**
     * 条件查询诊断任务列表
     *
     * @param entity
     * @param query
     * @return
     */
    R<IPage<FdpTaskVO>> list(FdpTaskDTO entity, Query query);

    /**
     * 从运检工单回调新建故障诊断
     *
     * @param block
     * @return
     */
    R<OperPhenomenonVO> getOperPhenomenon(OperPhenomenonEntity block);
}
