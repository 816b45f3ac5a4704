/*
 * Exposes repair-ticket service calls as HTTP endpoints behind the IRepairClient interface.
 * Starting a repair hands the posted entity to the service and wraps the result. Fetching a repair
 * loads its view object, then turns its two stored JSON measure lists into newline-separated plain
 * text.
 */
package com.galladex.hzims.ticket.repair.fegin;

import com.alibaba.fastjson.JSON;
import com.galladex.hzims.ticket.repair.entity.RepairEntity;
import com.galladex.hzims.ticket.repair.service.IOperRepairService;
import com.galladex.hzims.ticket.repair.vo.MeasuresVO;
import com.galladex.hzims.ticket.repair.vo.RepairVO;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@AllArgsConstructor
public class RepairClient implements IRepairClient {

	private final IOperRepairService service;

	@Override
	@PostMapping("/feign/repair/info/start_Repair")
	public R<RepairEntity> startRepair(@RequestBody RepairEntity entity) {
		return R.data(service.startRepair(entity));
	}

	@Override
	@GetMapping("/feign/repair/info/getRepair")
	public R<RepairVO> getRepair(Long id) {
		RepairVO vo = service.getRepair(null, id);
		// A missing repair still returns a success wrapper, with null data rather than an error.
		if (ObjectUtil.isEmpty(vo)) {
			return R.data(null);
		}
		if (StringUtil.isNotBlank(vo.getSafetyMeasures())) {
			// For example, [{"measure":"A"},{"measure":"B"}] becomes "A\nB\n", with a trailing
			// newline after each measure.
			List<MeasuresVO> dat = JSON.parseArray(vo.getSafetyMeasures(), MeasuresVO.class);
			// An empty JSON array leaves the field as its original JSON text.
			if(CollectionUtil.isNotEmpty(dat)){
				StringBuilder measures = new StringBuilder();
				dat.forEach(me -> {
					measures.append(me.getMeasure()).append("\n");
				});
				vo.setSafetyMeasures(measures.toString());
			}
		}
		// Licensor measures get the same conversion, independently of the safety measures.
		if (StringUtil.isNotBlank(vo.getLicensorMeasures())) {
			List<MeasuresVO> dat = JSON.parseArray(vo.getLicensorMeasures(), MeasuresVO.class);
			if(CollectionUtil.isNotEmpty(dat)){
				StringBuilder measures = new StringBuilder();
				dat.forEach(me -> {
					measures.append(me.getMeasure()).append("\n");
				});
				vo.setLicensorMeasures(measures.toString());
			}
		}
		return R.data(vo);
	}

}
