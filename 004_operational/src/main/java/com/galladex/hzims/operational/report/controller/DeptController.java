/*
 * Exposes two department lookups under /dept; each hands its request straight to IDeptService and
 * wraps whatever comes back in R.data.
 */
package com.galladex.hzims.operational.report.controller;

import com.galladex.hzims.operational.report.service.IDeptService;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springblade.system.entity.Dept;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
@RequestMapping("/dept")
@Slf4j
public class DeptController extends BladeController {


    private final IDeptService deptService;

    @RequestMapping("/getDeptLeafNode")
    public R getDeptLeafNode(){
        return R.data(deptService.getDeptList());
    }


    @GetMapping("/getCurrentUserDept")
    public R<List<Dept>> getCurrentUserDept(@RequestParam(required = false)String name,
                                        @RequestParam(required = false)String type){

        // Both filters are optional and may reach the service as null.
        return R.data(deptService.getCurrentUserDept(name,type));
    }
}
