/*
 * Service contract for duty-change records, extending the generic base service with workflow
 * operations (submission, and task completion driven by a BladeFlow) and read operations that
 * build detail and paged list view objects, including filling user names into a detail view.
 */
package com.galladex.hzims.operational.duty.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.duty.entity.ImsDutyChangeEntity;
import com.galladex.hzims.operational.duty.vo.ImsDutyChangeTowVo;
import com.galladex.hzims.operational.duty.vo.ImsDutyChangeVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.flow.core.entity.BladeFlow;

/**
 * <p>
 * 服务类
 * </p>
 *
 */
public interface IImsDutyChangeService extends BaseService<ImsDutyChangeEntity> {

    boolean submit(ImsDutyChangeEntity imsDutyChangeEntity);

    boolean completeTask(BladeFlow bladeFlow, ImsDutyChangeEntity dutyChange);

    ImsDutyChangeVO getDetailTest(ImsDutyChangeEntity dutyChange);

    IPage<ImsDutyChangeTowVo> getList(IPage<ImsDutyChangeTowVo> page);

    void setUserNmae(ImsDutyChangeVO imsDutyChangeVO);
}
