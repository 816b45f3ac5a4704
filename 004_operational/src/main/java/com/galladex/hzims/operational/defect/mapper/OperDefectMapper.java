package com.galladex.hzims.operational.defect.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.galladex.hzims.operational.defect.dto.OperDefectStatisticsCodeDTO;
import com.galladex.hzims.operational.defect.dto.OperDefectStatisticsStatusDTO;
import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.vo.OperDefectVO;
import com.galladex.hzims.operational.report.vo.DefectReportsVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * <p>
 * 缺陷表实体类 Mapper 接口
 * </p>
 */
public interface OperDefectMapper extends UserDataScopeBaseMapper<OperDefectEntity> {

	/**
	 * 根据month和创建部门统计缺陷的状态
	 *
	 * @param month      月份
	 * @param createDept 部门
	 * @return
	 */
	List<OperDefectStatisticsStatusDTO> getStatisticByMonth(@Param("month") String month, @Param("createDept") String createDept);
	/**
	 * 多条月份状态统计
	 *
	 * @param firstMonth
	 * @param endMonth
	 * @param createDept
	 * @return
	 */
	List<OperDefectStatisticsStatusDTO> getStatisticBySeveralMonth(@Param("firstMonth") String firstMonth, @Param("endMonth") String endMonth, @Param("createDept") String createDept);
	/**
	 * 重复问题统计
	 *
	 * @param createDept
	 * @return
	 */
	List<OperDefectStatisticsCodeDTO> getRepetStatistics(@Param("createDept") String createDept);
	/**
	 * 月度缺陷检修的不同类型总数
	 *
	 * @param month
	 * @param createDept
	 * @return
	 */
	List<Integer> getManageIndex(@Param("month") String month, @Param("createDept") String createDept);


	/**
	 * 查询缺陷信息列表
	 *
	 * @param emCode
	 * @param faultCodes
	 * @return
	 */
	List<OperDefectEntity> selectDefectList(String emCode, List<String> faultCodes);

	/**
	 * 查询设备下的缺陷
	 * @param emCode
	 * @return
	 */
	List<OperDefectEntity> selectDefectByEmCodeList(String emCode);

	/**
	 * 报表获取缺陷故障
	 *
	 * @param params
	 * @return
	 */
	@InterceptorIgnore(tenantLine = "true")
	List<DefectReportsVO> getFaultByFaultCode(Map<String, Object> params);

	/**
	 * 获取统计数据，用于获取缺陷统计
	 *
	 * @param params
	 * @return
	 */
	@InterceptorIgnore(tenantLine = "true")
	List<Map<String, Object>> getDefectConclusion(Map<String, Object> params);

	/**
	 * 缺陷数据更新
	 *
	 * @param entity
	 * @return
	 */
	Boolean updateDefectInfo(OperDefectEntity entity);

	/**
	 * 获取在此期间的缺陷记录
	 *
	 * @param startDate
	 * @param endDate
	 * @param deptIdList
	 * @return
	 */
	List<OperDefectVO> selectDurationDefect(@Param("startDate") String startDate, @Param("endDate") String endDate, @Param("deptIdList") List<Long> deptIdList);

}
