/*
 * Lets remote callers fetch shift-change data by passing the request DTO to the duty record
 * service and wrapping its result in an R response.
 */
package com.galladex.hzims.operational.duty.feign;

import com.galladex.hzims.operational.duty.dto.ChangeShiftsReqDTO;
import com.galladex.hzims.operational.duty.dto.ChangeShiftsRspDTO;
import com.galladex.hzims.operational.duty.service.IImsDutyRecService;

import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DutyRecClient implements IDutyRecClient {

	@Autowired
	private IImsDutyRecService service;

	@Override
	public R<ChangeShiftsRspDTO> getChangeShifts(ChangeShiftsReqDTO reqDTO) {
		return R.data(service.getChangeShifts(reqDTO));
	}
}
