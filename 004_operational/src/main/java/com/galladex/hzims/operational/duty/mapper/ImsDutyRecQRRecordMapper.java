/*
 * Mapper for duty record QR records that adds a paged list query returning view objects.
 */
package com.galladex.hzims.operational.duty.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.duty.entity.ImsDutyRecQRRecordEntity;
import com.galladex.hzims.operational.main.vo.ImsDutyRecQRRecordVo;

import java.util.List;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface ImsDutyRecQRRecordMapper extends UserDataScopeBaseMapper<ImsDutyRecQRRecordEntity> {
	
	/**
	 * The IPage argument carries paging for MyBatis-Plus, and the view argument supplies the
	 * filter values.
	 */
	List<ImsDutyRecQRRecordVo> selectPageList(IPage page, ImsDutyRecQRRecordVo imsDutyRecQRRecordVOS);
}
