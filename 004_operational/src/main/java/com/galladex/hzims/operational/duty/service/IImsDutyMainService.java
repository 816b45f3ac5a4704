package com.galladex.hzims.operational.duty.service;

import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyRecEntity;
import com.galladex.hzims.operational.duty.vo.DutyInfoVo;
import com.galladex.hzims.operational.duty.vo.DutyMainInfoVo;
import com.galladex.hzims.operational.duty.vo.HomePageDutyMainInfoVo;
import com.galladex.hzims.operational.duty.vo.ImsDutyGroupGenerationVo;
import com.galladex.hzims.operational.duty.vo.ImsDutyMainMergeVo;
import com.galladex.hzims.operational.duty.vo.ImsSchedulingVo;
import com.galladex.hzims.operational.main.vo.DutyPersonalReportVO;
import com.galladex.hzims.operational.report.vo.DutyReportVO;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.tool.api.R;

/**
 * Duty schedule service covering scheduling, statistics and reports over duty records. getDutyData
 * has two overloads: one takes a department id and one takes a list of duty class ids. A bare null
 * argument matches both, so callers must cast it to pick one. The two
 * getDutyMainStatisticsByClassId overloads differ in argument count, so a null argument is not
 * ambiguous there.
 */
public interface IImsDutyMainService extends BaseService<ImsDutyMainEntity> {

    /**
     * @param imsDutyMain
     * @return R
     * @Description: doSaveOrUpdateImsDutyMain
     */
    R saveOrUpdateImsDutyMain(ImsDutyMainEntity imsDutyMain);

    /**
     * @param ids
     * @return R
     * @description: delete ids
     */
    R delete(List<Long> ids);

    /**
     * @param date
     * @param id
     * @return R
     * @description: getByCycleAll
     */
    R getByDateListAll(String date, Long id);

    /**
     * @param id:
     * @return ImsSchedulingVo
     */
    ImsSchedulingVo getByIdOne(Long id);

    /**
     * @param id
     * @return R
     * @Description: getMainById
     * @Param: [id]
     */
    ImsDutyMainEntity getMainEntity(Long id);

    /**
     * @param imsDutyMainVo:
     * @return R
     */
    R getScheduling(ImsSchedulingVo imsDutyMainVo);

    /**
     * @param pageNumber
     * @param pageSize
     * @param id
     * @return R
     * @description: getMainByCycleAll
     */
    R getSchedulingList(int pageNumber, int pageSize, Long id);

    /**
     * userScheduling
     *
     * @param id
     * @return
     */
    R getMainIdByPerson(Long id);

    /**
     * getTheManinGroup
     *
     * @return
     */
    ImsSchedulingVo getTheManinGroup();

    /**
     * 根据班次id查询对应的班组统计值班时间
     *
     * @param startDate
     * @param endDate
     * @param deptIds
     * @return
     */
    List<DutyReportVO> getDutyMainStatisticsByClassId(LocalDate startDate, LocalDate endDate, List<Long> deptIds);

    /**
     * 根据班次id查询对应的班组统计值班时间
     *
     * @param params
     * @return
     */
    List<DutyReportVO> getDutyMainStatisticsByClassId(Map<String, Object> params);

    /**
     * 获取休假人员数据以及正常值班人员的休假，加班统计数量
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> getDutyConclusion(Map<String, Object> params);

    /**
     * 获取值班统计数据 根据值班人员id
     *
     * @param params
     * @return
     */
    DutyPersonalReportVO getPersonalDutyMain(Map<String, Object> params);

    /**
     * getMainJoinGroupId
     *
     * @param groupIds
     * @return
     */
    Integer getMainJoinGroupId(List<Long> groupIds);

    /**
     * doGetDutyMainByDept
     *
     * @param deptIds
     * @return
     */
    List<ImsDutyMainMergeVo> getDutyMainByDept(List<Long> deptIds);

    /**
     * doSave
     *
     * @param imsDuties
     */
    void doSaveBasch(List<ImsDutyMainEntity> imsDuties);

    /**
     * 获取个人值班记录
     *
     * @param result
     * @return
     */
    ImsDutyRecEntity dutyRec(List<Long> result);

    /**
     * dataDelete
     *
     * @param deptId
     * @param startTime
     * @param endTime
     * @return
     */
    R dataDelete(Long deptId, String startTime, String endTime);

    /**
     * doGetByDateListAll
     *
     * @param startDate
     * @param endDate
     * @return
     */
    List<ImsDutyGroupGenerationVo> getSchedulingVoByDateList(String startDate, String endDate);

    /**
     * getHomePageDutyInfo
     *
     * @param deptId
     * @return
     */
    List<HomePageDutyMainInfoVo> getHomePageDutyInfo(Long deptId);

    /**
     * 获取值班时间
     * @return
     */
    List<DutyMainInfoVo> getDutyDurationDate();

    /**
     * 获取值班信息
     * @param deptId
     * @return
     */
    List<DutyMainInfoVo> getDutyData(Long deptId);

    /**
     * The argument is a record id. The getDutyData overload next to it takes a department id
     * instead.
     */
    DutyMainInfoVo getNextDutyData(Long recId);


    /**
     * This overload takes duty class ids and returns DutyInfoVo, not DutyMainInfoVo, so the two
     * getDutyData forms cannot replace each other. Cast a null argument to List to select this
     * one.
     */
    List<DutyInfoVo> getDutyData(List<Long> dutyClassId);
}
