package com.galladex.hzims.operational.defect.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.vo.OperPhenomenonVO;
import com.galladex.hzims.operational.duty.vo.MainOperPhenomenonVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * <p>
 * 现象表实体类 Mapper 接口
 * </p>
 */
public interface OperPhenomenonMapper extends UserDataScopeBaseMapper<OperPhenomenonEntity> {

	/**
	 * 当日日界数据
	 *
	 * @param emCode
	 * @return
	 */
	@UserDataAuth
	List<OperPhenomenonVO> selectTheDaySunData(String emCode);

	/**
	 * 当日筛选现象的数据
	 *
	 * @param emCode
	 * @return
	 */
	@UserDataAuth
	List<OperPhenomenonVO> selectTheDayScreenedData(String emCode);

	/**
	 * 当日待处置数据
	 *
	 * @param emCode
	 * @return
	 */
	@UserDataAuth
	List<OperPhenomenonVO> selectTheDayUnDisposedData(String emCode);

	/**
	 * 当日筛选现象的数据 可以修改操作
	 *
	 * @param emCode
	 * @return
	 */
	@UserDataAuth
	List<OperPhenomenonVO> selectTheDayScreenedPhenomenonData(String emCode);

	/**
	 * 当日已处置数据
	 *
	 * @param emCode
	 * @return
	 */
	@UserDataAuth
	List<MainOperPhenomenonVo> selectTheDayHandleData(String emCode);

	/**
	 * 当日缺陷数据，已形成缺陷的数据并已处置
	 *
	 * @param emCode
	 * @return
	 */
	@UserDataAuth
	List<OperPhenomenonEntity> selectTheDaySolvedData(String emCode);

	/**
	 * 当日结论数据 发现的缺陷数据
	 *
	 * @param emCode
	 * @return
	 */
	@UserDataAuth
	List<OperPhenomenonVO> selectTheDayConclusion(String emCode);

	/**
	 * 获取统计数据，用于获取缺陷统计
	 * @param params
	 * @return
	 */
	@InterceptorIgnore(tenantLine = "true")
	List<Map<String,Object>> getPhenomenonConclusion(Map<String, Object> params);
	/**
	 * 根据状态查询数据
	 * @param emCode
	 * @return
	 */
	List<MainOperPhenomenonVo> selectListByStatus(@Param("emCode") String emCode, @Param("handleStatus") String handleStatus);

	/**
	 * 通过处置任务的ID 查询现象
	 * @return
	 */
	OperPhenomenonEntity queryPhenomentByHandleTaskId(@Param("handleTaskId") Long handleTaskId);


}
