/*
 * Lists workshop records over HTTP for the IWorkshopInfoClient contract and uses
 * IWorkshopInfoService both to build the filter and to run the query.
 */
package com.galladex.hzims.equipment.feign;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.equipment.dto.WorkshopInfoDTO;
import com.galladex.hzims.equipment.entity.WorkshopInfoEntity;
import com.galladex.hzims.equipment.service.IWorkshopInfoService;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
public class WorkshopInfoClient implements IWorkshopInfoClient {
    private final IWorkshopInfoService service;

    @Override
    @GetMapping("/feign/workshopInfo/list")
    public R<List<WorkshopInfoEntity>> list(WorkshopInfoEntity req) {
        // The request is copied into a WorkshopInfoDTO because the service's getLambdaQuery takes
        // that type.
        LambdaQueryWrapper<WorkshopInfoEntity> lambdaQuery = service.getLambdaQuery(BeanUtil.copy(req, WorkshopInfoDTO.class));
        // The creator department is added as an extra equality condition only when set; a null or
        // empty value leaves the service's wrapper unchanged.
        if(Func.isNotEmpty(req.getCreateDept())){
            lambdaQuery.eq(WorkshopInfoEntity::getCreateDept,req.getCreateDept());
        }
        return R.data(this.service.list(lambdaQuery));
    }

    @Override
    @GetMapping("/feign/workshopInfo/getAllWorkshop")
    public R<List<WorkshopInfoEntity>> getAllWorkshop() {
        // An empty lambda query carries no conditions, so every workshop row is returned.
        List<WorkshopInfoEntity> result = service.list(Wrappers.<WorkshopInfoEntity>lambdaQuery());
        return R.data(result);
    }
}
