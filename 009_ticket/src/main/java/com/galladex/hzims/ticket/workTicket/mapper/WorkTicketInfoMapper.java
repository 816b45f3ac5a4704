/*
 * MyBatis mapper for the work-ticket main table that inherits data-scoped CRUD and adds count and
 * statistic queries keyed by a parameter map or a date range.
 */
package com.galladex.hzims.ticket.workTicket.mapper;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketReportStatisticVO;
import com.galladex.hzims.vo.SafeCheckStatisticVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 工作票总表-Mapper 接口
 *
 **/
@Mapper
public interface WorkTicketInfoMapper extends UserDataScopeBaseMapper<WorkTicketInfoEntity> {

    int countByMap(Map<String, Object> map);

    int qualifiedCount(Integer type, int current, int last);

    SafeCheckStatisticVO getWorkTicketStatistic(@Param("startDate") String startDate, @Param("endDate") String endDate, @Param("dept") Long dept);

    @UserDataAuth
    List<WorkTicketReportStatisticVO> getWorkTicketReportStatistic(@Param("startDate") String startDate, @Param("endDate") String endDate,@Param("deptIdList") List<Long> deptIdList);
}
