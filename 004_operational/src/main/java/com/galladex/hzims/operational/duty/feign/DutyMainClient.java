/*
 * Exposes duty main (shift) records to remote callers. One endpoint lists records that match an
 * example entity. The other finds the single record for a class on a date and returns its id with
 * the parsed list of on-duty person ids. When no record matches, it returns an empty view object
 * instead of null.
 */
package com.galladex.hzims.operational.duty.feign;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.duty.vo.ImsDutyMainFeignVO;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springblade.core.mp.support.Condition;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DutyMainClient implements IDutyMainClient {

	@Autowired
	private IImsDutyMainService mainService;

	@Override
	@PostMapping("/ims_duty_main/list")
	public R<List<ImsDutyMainEntity>> list(@RequestBody ImsDutyMainEntity dutyMain) {
		// The request body entity is turned into a query condition by the Blade Condition helper,
		// and the matching rows are wrapped in an R result.
		return R.data(mainService.list(Condition.getQueryWrapper(dutyMain)));
	}

	@RequestMapping("/ims_duty_main/getMainPerson")
	@Override
	public ImsDutyMainFeignVO getMainPerson(Long classId, String date) {
		// The anonymous wrapper subclass adds both equality filters in its instance initializer,
		// so the query matches on the date and the class together.
		ImsDutyMainEntity mainEntity = mainService.getOne(new LambdaQueryWrapper<ImsDutyMainEntity>() {{
			eq(ImsDutyMainEntity::getDutyDate, date);
			eq(ImsDutyMainEntity::getClassId, classId);
		}});
		ImsDutyMainFeignVO dutyMainFeignVO = new ImsDutyMainFeignVO();
		// With no match, the returned object has neither a main id nor a person list set.
		if(ObjectUtil.isNotEmpty(mainEntity)) {
			dutyMainFeignVO.setMainId(mainEntity.getId());
			// person ids are joined by '^'
			String dutyPersonIds = mainEntity.getDutyPersonIds();
			// The caret is escaped because split takes a regular expression, in which a bare caret
			// means start of input. For example, "12^ 34" splits into "12" and " 34".
			String[] split = dutyPersonIds.split("\\^");
			// Trimming lets spaced values parse, so "12^ 34" gives [12, 34]; any non-numeric part
			// throws NumberFormatException.
			List<Long> persons = Arrays.stream(split).map(s -> Long.parseLong(s.trim())).collect(Collectors.toList());
			dutyMainFeignVO.setPersons(persons);
		}
		return dutyMainFeignVO;
	}
}
