package com.galladex.hzims.operational.duty.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.duty.dto.ChangeShiftsReqDTO;
import com.galladex.hzims.operational.duty.dto.ChangeShiftsRspDTO;
import com.galladex.hzims.operational.duty.entity.ImsDutyClassEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyRecEntity;
import com.galladex.hzims.operational.duty.vo.ImsDutyRecVO;
import com.galladex.hzims.operational.duty.vo.ImsRecVo;
import com.galladex.hzinfo.inspect.plan.vo.PlanVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.tool.api.R;
import org.springblade.flow.core.entity.BladeFlow;

/**
 * <p>
 * 服务类
 * </p>
 *
 */
public interface IImsDutyRecService extends BaseService<ImsDutyRecEntity> {


    /**
     * 提交值班记录（出勤登记和请假登记）
     *
     * @param impistenDutyRec
     * @param planVO
     * @return
     */
    R submit(ImsDutyRecEntity impistenDutyRec, PlanVO planVO);

    /**
     * completeTask
     *
     * @param bladeFlow
     * @return
     */
    boolean completeTask(BladeFlow bladeFlow);

    /**
     * doGetDetail
     *
     * @param imsDutyRec
     * @return
     */
    ImsDutyRecVO getDdetail(ImsDutyRecVO imsDutyRec);

    /**
     * doGetRecList
     *
     * @param ipage
     * @param imsDutyRecVo
     * @return
     */
    IPage<ImsDutyRecVO> getRecVoPage(IPage<ImsDutyRecEntity> ipage, ImsDutyRecVO imsDutyRecVo);

    /**
     * doGetMainTaskList
     *
     * @param recId
     * @return
     */
    R<ImsDutyRecVO> getTheManinGroupRec(Long recId);

    /**
     * doGetQRCode
     *
     * @return
     */
    String getQRCode();

    /**
     * doTaskMessageRemonding
     */
    void messageRemonding();


    /**
     * doTaskRecMRTest
     */
    void messageRemondingTest();

    /**
     * judgeDelayedCarry
     *
     * @param dutyMain
     * @param imsDutyRec
     */
    void judgeDelayedCarry(ImsDutyMainEntity dutyMain, ImsDutyRecEntity imsDutyRec);

    /**
     * judgeDelayedHand
     *
     * @param dutyMain
     * @param imsDutyRec
     */
    void judgeDelayedHand(ImsDutyMainEntity dutyMain, ImsDutyRecEntity imsDutyRec);

    /**
     * testClassDate
     *
     * @param id
     * @param integer
     */
    String testClassDate(Long id, Integer integer);

    /**
     * doUpdate
     *
     * @param s
     * @param id
     * @return
     */
    R doUpdate(String s, Long id);


    /**
     * doBatchUpdateTest
     * @return
     */
    R batchUpdateTest();

    /**
     * calculateDate
     *
     * @param main
     * @param dutyClass
     * @param i
     * @return
     */
    String calculateDate(ImsDutyMainEntity main, ImsDutyClassEntity dutyClass, int i);

    /**
     * doGetRecInfoByDept
     *
     * @param deptId
     * @param startDate
     * @return
     */
    List<ImsRecVo> getRecInfoByDepts(List<Long> deptId, String startDate);

    /**
     * doDelProcessInstanceIds
     *
     * @param ids
     */
    R delProcessInstanceIds(String ids);

    /**
     * 获取值班交接班信息
     * @param req
     * @return
     */
    ChangeShiftsRspDTO getChangeShifts(ChangeShiftsReqDTO req);
}
