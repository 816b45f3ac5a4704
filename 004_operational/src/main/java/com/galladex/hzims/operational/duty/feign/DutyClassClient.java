/*
 * Serves a duty class's name over HTTP by looking up one class record by its id through the duty
 * class service and returning its name field.
 */
package com.galladex.hzims.operational.duty.feign;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.operational.duty.entity.ImsDutyClassEntity;
import com.galladex.hzims.operational.duty.service.IImsDutyClassService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DutyClassClient implements IDutyClassClient {

	@Autowired
	private IImsDutyClassService classService;

	@Override
	@PostMapping("/ims_duty_class/className")
	public String getClassName(Long classId) {
		LambdaQueryWrapper<ImsDutyClassEntity> queryWrapper = new LambdaQueryWrapper<>();
		queryWrapper.eq(ImsDutyClassEntity::getId, classId);
		// getOne with an id equality filter expects at most one matching row.
		ImsDutyClassEntity dutyClassEntity = classService.getOne(queryWrapper);
		return dutyClassEntity.getClassName();
	}
}
