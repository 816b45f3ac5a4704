/*
 * Exposes HTTP endpoints under /alarm/handle for processing an alarm, paging through alarm
 * handling records and listing the users to notify of alarms; every call is delegated to
 * AlarmHandleService and wrapped in an R response.
 */
package com.galladex.hzims.operational.alert.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.alert.service.AlarmHandleService;
import com.galladex.hzims.operational.alert.vo.AlarmHandleVo;
import com.galladex.hzims.operational.alert.vo.HandleQueryVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.system.user.entity.User;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description : 告警处理控制器
 */
@Api(tags = "告警处理")
@RestController
@AllArgsConstructor
@RequestMapping("/alarm/handle")
public class AlarmHandleController extends BladeController {


    private final AlarmHandleService service;



    @PostMapping("/execute")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "告警处理", notes = "传入AlarmHandleEntity")
    public R execute(@RequestBody AlarmHandleVo param) {
        // The handling request arrives as a JSON body; the service's boolean result becomes a
        // success or failure response.
        return R.status(service.execute(param));
    }



    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入AlarmHandleEntity")
    public R<IPage<AlarmHandleVo>> list(HandleQueryVo param, Query query) {
        // Paging values come from Query and the filters from HandleQueryVo, both bound from
        // request parameters.
        IPage<AlarmHandleVo> pages = service.pageCondition(query,param);
        return R.data(pages);
    }
    @GetMapping("/handleUser")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "告警通知人", notes = "告警通知人")
    public R<List<User>> handleUser() {
        // Returns the user list without paging.
        return R.data( service.handleUser());
    }
}
