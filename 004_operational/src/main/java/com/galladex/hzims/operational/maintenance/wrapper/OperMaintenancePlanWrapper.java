/*
 * Converts a maintenance plan entity into its view object. After copying properties, it resolves
 * creator, updater and disposer names from the user cache, type and status labels from
 * dictionaries, and the maintenance model description. For the class-based model it also loads the
 * duty class name, and it flags plans whose task was created today.
 */
package com.galladex.hzims.operational.maintenance.wrapper;

import com.galladex.hzims.common.utils.DateUtil;
import com.galladex.hzims.operational.duty.entity.ImsDutyClassEntity;
import com.galladex.hzims.operational.duty.service.IImsDutyClassService;
import com.galladex.hzims.operational.maintenance.OperationalContants;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenancePlanEntity;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenancePlanVO;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.system.cache.DictCache;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * @ClassName : OperMaintenancePlanWrapper
 */
public class OperMaintenancePlanWrapper extends BaseEntityWrapper<OperMaintenancePlanEntity, OperMaintenancePlanVO> {

	public static OperMaintenancePlanWrapper build() {
		return new OperMaintenancePlanWrapper();
	}

	@Override
	public OperMaintenancePlanVO entityVO(OperMaintenancePlanEntity entity) {
		OperMaintenancePlanVO vo = BeanUtil.copy(entity, OperMaintenancePlanVO.class);
		User createUser = UserCache.getUser(entity.getCreateUser());
		User updateUser = UserCache.getUser(entity.getUpdateUser());
		User disposer = UserCache.getUser(entity.getDisposer());
		vo.setCreateUserName(Optional.ofNullable(createUser)
			.map(User::getName).orElse(null));
		vo.setUpdateUserName(Optional.ofNullable(updateUser)
			.map(User::getName).orElse(null));
		// Here the disposer is read as a single user id, whereas the task wrapper splits it as a
		// comma-separated list.
		vo.setDisposerName(Optional.ofNullable(disposer)
			.map(User::getName).orElse(null));
		vo.setTypeCodeValue(DictCache.getValue("maintenance_type_code", vo.getTypeCode()));
		vo.setStatusValue(DictCache.getValue("maintenance_task_status", vo.getStatus()));

		Optional<OperationalContants.ModelEnum> optional = Arrays.stream(OperationalContants.ModelEnum
			.values())
			.filter(p -> p.getCode().equals(entity.getMaintenanceModel())).findFirst();
		if (optional.isPresent()) {
			vo.setMaintenanceModelName(optional.get().getDesc());
		}
		// Only the class model triggers this lookup. The service is fetched from the Spring
		// context on every call and queried once for each converted plan, and a missing class
		// leaves dutyClassName null.
		if (OperationalContants.ModelEnum.Class.getCode().equals(entity.getMaintenanceModel())) {
			IImsDutyClassService dutyClassService = SpringUtil.getBean(IImsDutyClassService.class);
			ImsDutyClassEntity classEntity = dutyClassService.getById(entity.getImsDutyClassId());
			vo.setDutyClassName(Optional.ofNullable(classEntity)
				.map(ImsDutyClassEntity::getClassName).orElse(null));
		}
		LocalDateTime createTaskTime = DateUtil.DateToLocalDateTime(entity.getCreateTaskTime());
		if (ObjectUtil.isNotEmpty(createTaskTime)) {
			// Checks the task-creation time against today through DateUtil.judgeSameDay. A null
			// time skips the check, and generateSign is never set to false here.
			if(DateUtil.judgeSameDay(createTaskTime, LocalDate.now())){
				vo.setGenerateSign(true);
			}
		}
		return vo;
	}

}
