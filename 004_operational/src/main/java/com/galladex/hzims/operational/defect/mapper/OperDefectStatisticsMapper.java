package com.galladex.hzims.operational.defect.mapper;

import com.galladex.hzims.operational.defect.dto.OperDefectStatisticsDTO;
import com.galladex.hzims.operational.defect.entity.OperDefectStatisticsEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * <p>
 * 缺陷统计表实体类 Mapper 接口
 * </p>
 */
public interface OperDefectStatisticsMapper extends UserDataScopeBaseMapper<OperDefectStatisticsEntity> {

	/**
	 * 获取设备分类的缺陷记录
	 *
	 * @param emCode
	 * @return
	 */
	@UserDataAuth
	List<OperDefectStatisticsDTO> getEMStaticstic(@Param("emCode") String emCode);


}
