/*
 * Exposes equipment parameter lookups over HTTP under /feign/em/param for the IEmParamClient
 * contract and delegates to the injected IEmParamService. One lookup builds its own query, and
 * most replies are wrapped in R while the grouped map is returned bare.
 */
package com.galladex.hzims.equipment.feign;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.equipment.entity.EmParamEntity;
import com.galladex.hzims.equipment.service.IEmParamService;

import java.util.List;
import java.util.Map;

import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 设备参数feign类
 **/
@RestController
public class EmParamClient implements IEmParamClient {


    @Autowired
    private IEmParamService service;

    @Override
    @RequestMapping("/feign/em/param/detail")
    public R<EmParamEntity> getParamByEmId(Long emId, String paramName) {
        return R.data(this.service.getOne(new LambdaQueryWrapper<EmParamEntity>() {
            {
                eq(EmParamEntity::getInfoId, emId);
                // last appends raw SQL to the end of the statement, hence the leading space; the
                // limit keeps getOne to one row even when an equipment has several parameters with
                // the same name.
                eq(EmParamEntity::getParamName, paramName).last(" limit 1");
            }
        }));
    }

    @Override
    @PostMapping("/feign/em/param/getInstalledCapacityCountByDepts")
    public R<Integer> getInstalledCapacityCountByDepts(List<Long> depts) {
        return R.data(this.service.getInstalledCapacityCountByDepts(depts));
    }

    @Override
    @GetMapping("/feign/em/param/getParamByParamNameGenerate")
    public R<List<EmParamEntity>> getParamByParamNameGenerate() {
        return R.data(this.service.getParamByParamNameGenerate());
    }

    @Override
    @GetMapping("/feign/em/param/getRideCountGroupEmIdByDepts")
    public Map<Long, Map<String,Double>> getRideCountGroupEmIdByDepts(List<Long> depts) {
        // Returned unwrapped, so callers get the service's map directly with no R code or message
        // around it.
        return this.service.getRideCountGroupEmIdByDepts(depts);
    }

}
