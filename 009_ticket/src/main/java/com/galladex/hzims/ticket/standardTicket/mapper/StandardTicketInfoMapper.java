package com.galladex.hzims.ticket.standardTicket.mapper;

import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketInfoEntity;
import com.galladex.hzims.ticket.standardTicket.vo.OperateTicketStatisticVO;
import com.galladex.hzims.vo.SafeCheckStatisticVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * <p>
 * 标准化作业票录入表 Mapper 接口
 * </p>
 */
@Mapper
public interface StandardTicketInfoMapper extends UserDataScopeBaseMapper<StandardTicketInfoEntity> {

    /**
     * 按条件返回
     * @param paramsMap
     * @return
     */
    Integer countByMap(Map<String, Object> paramsMap);

    /**
     * 当前班组是否 存在 不合格 竞品数
     * @param ticketId
     * @param check
     * @param qualified
     * @return
     */
    int qualifiedCount(Integer ticketId, int check, int qualified);

    /**
     * 操作票统计(部室)
     * @param startDate
     * @param endDate
     * @param deptId
     * @return
     */
    SafeCheckStatisticVO getOperateTicketStatistic(@Param("startDate") String startDate, @Param("endDate") String endDate, @Param("dept") Long deptId);

    /**
     * 操作票统计((二级)事业部所有部室)
     * @param startDate
     * @param endDate
     * @return
     */
    @UserDataAuth
    List<OperateTicketStatisticVO> getOperateTicketReportStatistic(@Param("startDate") String startDate, @Param("endDate") String endDate, @Param("deptIdList") List<Long> deptIdList);

}
