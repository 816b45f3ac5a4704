package com.galladex.hzims.operational.defect.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.galladex.hzims.operational.defect.entity.OperFaultEntity;
import com.galladex.hzims.operational.defect.vo.FaultVO;

import java.util.List;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * <p>
 * 故障表实体类 Mapper 接口
 * </p>
 */
public interface OperFaultMapper extends UserDataScopeBaseMapper<OperFaultEntity> {


	/**
	 * 当前现场端数据库名称
	 * @return
	 */
	@InterceptorIgnore(tenantLine = "true")
	String getCurDataBaseName();

	/**
	 * 当前现场端故障信息
	 * @param tenantId
	 * @return
	 */
	List<FaultVO> listByTenantId(String tenantId);






}
