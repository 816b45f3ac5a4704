/*
 * Feign-facing REST endpoints that let other services change defect records and start a defect
 * check from a phenomenon. Each call goes to a service and its result is wrapped in an R response.
 */
package com.galladex.hzims.operational.defect.feign;

import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.service.IDefectCheckService;
import com.galladex.hzims.operational.defect.service.IOperDefectService;

import lombok.AllArgsConstructor;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
public class OperDefectClient implements IOperDefectClient {

    private final IOperDefectService service;
	private final IDefectCheckService defectCheckService;

    @Override
    @PostMapping("/feign/defect/updateDefectInfo")
    public R updateDefectInfo(@RequestBody OperDefectEntity entity) {
        // The service's update result is returned as the R payload, so callers read success from
        // the data field.
        return R.data(service.updateDefectInfo(entity));
    }

    @Override
    @PostMapping("/feign/defect/updateDefectHandlerState")
    public R updateDefectHanderState(@RequestBody OperDefectEntity entity) {
        return R.data(service.updateDefectHanderState(entity));
    }

    @Override
    public R createDefect(@RequestBody OperPhenomenonEntity entity) {
        // Unlike the phenomenon submit endpoint, the caller receives whatever startCheck returns
        // rather than the entity it sent.
        return R.data(defectCheckService.startCheck(entity));
    }

}
