/*
 * Builds a duty group view for a remote caller. The group row is loaded and wrapped into a view
 * object. Its member rows are then read, the person whose id equals the charge argument is
 * dropped, and each remaining member's name is taken from the user cache. The count and the
 * comma-joined names of those members are written onto the view.
 */
package com.galladex.hzims.operational.duty.feign;

import com.galladex.hzims.operational.duty.entity.ImsDutyGroupEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyGroupPEntity;
import com.galladex.hzims.operational.duty.service.IImsDutyGroupPService;
import com.galladex.hzims.operational.duty.service.IImsDutyGroupService;
import com.galladex.hzims.operational.duty.vo.ImsDutyGroupVO;
import com.galladex.hzims.operational.duty.wrapper.ImsDutyGroupWrapper;

import java.util.List;
import java.util.stream.Collectors;

import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.user.cache.UserCache;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DutyGroupClient implements IDutyGroupClient {

	@Autowired
	private IImsDutyGroupService dutyGroupService;
	@Autowired
	private IImsDutyGroupPService personsService;

	@Override
	public ImsDutyGroupVO getDutyGroup(Long groupId, Long charge) {
		ImsDutyGroupEntity dutyGroupEntity = dutyGroupService.getById(groupId);
		// An unknown group id yields null rather than an empty view, so callers must check for
		// null.
		if (ObjectUtil.isEmpty(dutyGroupEntity)) {
			return null;
		}
		ImsDutyGroupVO group = ImsDutyGroupWrapper.build().entityVO(dutyGroupEntity);
		List<ImsDutyGroupPEntity> groupPEntities = personsService.selectByGroupId(groupId);
		// A group with no member rows is returned without a count or names being set.
		if (CollectionUtil.isEmpty(groupPEntities)) {
			return group;
		}
		// The charge person is excluded. For example, members 1, 2 and 3 with charge 2 give the
		// names of users 1 and 3.
		List<String> persons = groupPEntities.stream()
			.filter(o -> !charge.equals(o.getPersonId()))
			.map(o -> UserCache.getUser(o.getPersonId()).getName())
			.collect(Collectors.toList());
		// The list is empty when the only members are the charge person; the count is then set to
		// zero and no name string is set.
		if (CollectionUtil.isEmpty(persons)) {
			group.setRepairPersonnelSum(0);
		} else {
			group.setRepairPersonnelSum(persons.size());
			// Names are joined by commas, e.g. "Li,Wang", so the count and the string describe the
			// same people.
			group.setPersonName(persons.stream().collect(Collectors.joining(",")));
		}
		return group;
	}
}
