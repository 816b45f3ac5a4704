/*
 * Serves monthly station and personal reports, choosing between live computation and stored
 * snapshots. For the current month both methods delegate to the station or personal report
 * service. For earlier months they read a stored OperMonthReportEntity row and turn its object
 * column back into a report through ObjectHelper.byte2obj. The station path falls back to live
 * computation when no row exists, whereas the personal path returns null.
 */
package com.galladex.hzims.operational.report.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.operational.report.entity.OperMonthReportEntity;
import com.galladex.hzims.operational.report.mapper.MonthReportMapper;
import com.galladex.hzims.operational.report.service.IMonthReportService;
import com.galladex.hzims.operational.report.service.IOperPersonalMonthReportService;
import com.galladex.hzims.operational.report.service.IOperStationMonthReportService;
import com.galladex.hzims.operational.report.utils.ObjectHelper;
import com.galladex.hzims.operational.report.vo.PersonalMonthReportVO;
import com.galladex.hzims.operational.report.vo.StationReportAllVO;

import java.time.YearMonth;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springblade.system.vo.DeptVO;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@AllArgsConstructor
public class MonthReportServiceImpl extends BaseServiceImpl<MonthReportMapper, OperMonthReportEntity> implements IMonthReportService {

    private final IOperPersonalMonthReportService operPersonalMonthReportService;
    private final IOperStationMonthReportService operStationMonthReportService;
    private final ISysClient sysClient;

    /**
     * 获取站室月报数据
     * @param deptId
     * @param month
     * @return
     * @throws Exception
     */
    @Override
    public StationReportAllVO getStationMonthReportByStationCode(Long deptId, String month) throws Exception {
        StationReportAllVO stationReportAllVO = new StationReportAllVO();
        Dept dept = sysClient.getDept(deptId).getData();
        // YearMonth.toString gives the yyyy-MM form, so month must use exactly that form to count
        // as current. Any other string, including a later month, takes the stored-report path.
        if (month.equals(YearMonth.now().toString())) {
            // 如果是本月数据的话，实时计算
            stationReportAllVO = operStationMonthReportService.getStationMonthReport(month, BeanUtil.copy(dept, DeptVO.class));
        } else {
            // 如果是之前的月份，从表查询，查不到则实时计算
            OperMonthReportEntity operMonthReportEntity = this.getOne(new LambdaQueryWrapper<OperMonthReportEntity>(){{
                // The query is built in an anonymous subclass's initializer, and the department id
                // is matched against the station code column.
                eq(OperMonthReportEntity::getMonth, month);
                eq(OperMonthReportEntity::getStationCode, dept.getId());
                orderByDesc(OperMonthReportEntity::getObject);
                // last appends limit 1 so getOne sees at most one row: the one with the greatest
                // object value after the descending order.
                last("limit 1;");
            }});
            // A found row is cast to StationReportAllVO, so it must have been stored as that type;
            // without a row the report is computed live for the department.
            stationReportAllVO = ObjectUtil.isNotEmpty(operMonthReportEntity) ?  (StationReportAllVO)ObjectHelper.byte2obj(operMonthReportEntity.getObject()) : operStationMonthReportService.getStationMonthReport(month, BeanUtil.copy(dept, DeptVO.class));
        }

        return stationReportAllVO;
    }

    /**
     * 获取个人月报
     *
     * @param month
     * @return
     */
    @Override
    public PersonalMonthReportVO getPersonalMonthReport(String month) throws Exception {
        PersonalMonthReportVO personalMonthReportVO = new PersonalMonthReportVO();
        // The report is always for the caller taken from the authentication context, in both
        // branches.
        BladeUser user = AuthUtil.getUser();
        if (month.equals(YearMonth.now().toString())) {
            // 当前月取实时数据,需要实时计算
            personalMonthReportVO = operPersonalMonthReportService.getPersonalMonthReport(month, user.getUserId());
        } else {
            // 历史数据,从月报列表取数
            OperMonthReportEntity operMonthReportEntity=this.getOne(new LambdaQueryWrapper<OperMonthReportEntity>() {{
                eq(OperMonthReportEntity::getMonth,month);
                eq(OperMonthReportEntity::getUserId,user.getUserId());
            }});

            // Unlike the station report, past months have no live fallback, so a missing row
            // yields null.
            personalMonthReportVO = ObjectUtil.isNotEmpty(operMonthReportEntity) ? (PersonalMonthReportVO)ObjectHelper.byte2obj(operMonthReportEntity.getObject()) : null;
        }
        return personalMonthReportVO;
    }
}
