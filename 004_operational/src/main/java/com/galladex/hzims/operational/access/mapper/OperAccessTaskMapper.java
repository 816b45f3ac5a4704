/*
 * Mapper for task entities that adds lookups by id, paged conditions, equipment code and time
 * range, plus report queries; two lookups run under user data scope and two across tenants.
 */
package com.galladex.hzims.operational.access.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessTaskDTO;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.vo.OperAccessTaskVO;
import com.galladex.hzims.operational.report.vo.AccessReportVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface OperAccessTaskMapper extends UserDataScopeBaseMapper<OperAccessTaskEntity> {

    @UserDataAuth
    OperAccessTaskVO getAccessPlanByTaskId(String id);

    /**
     * The IPage argument drives pagination, while the DTO is reachable in the SQL as req.
     */
    @UserDataAuth
    List<OperAccessTaskVO> pageCondition(IPage page, @Param("req") OperAccessTaskDTO req);

    List<OperAccessTaskEntity> selectByEmCode(String emCode, List<String> idList);

    /**
     * Ignoring tenantLine turns off MyBatis-Plus tenant filtering, so this and the conclusion
     * query read rows of every tenant.
     */
    @InterceptorIgnore(tenantLine = "true")
    List<AccessReportVO> getAccessTaskByDisposer(Map<String, Object> param1);

    @InterceptorIgnore(tenantLine = "true")
    List<Map<String, Object>> getAccessConclusion(Map<String, Object> param1);

    /**
     * 根据输入时间范围及ID列表获取检修任务
     * @param startDate 开始时间
     * @param endDate  结束时间
     * @param emInfoIds  ID列表
     */
    List<OperAccessTaskEntity> selectAccessTask(@Param("startTime") String startDate,
                                                 @Param("endTime") String endDate,
                                                 @Param("list") List<Long> emInfoIds);
}
