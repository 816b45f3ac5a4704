/*
 * Exposes REST endpoints under /station/user for station-user binding records. Each one passes its
 * input to IStationUserService and wraps the result in R. Save and update persist the request DTO
 * directly, remove takes comma-separated ids, and the same DTO filter drives both the paged and
 * the plain list.
 */
package com.galladex.hzims.operational.station.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.station.dto.StationUserDto;
import com.galladex.hzims.operational.station.entity.StationUserEntity;
import com.galladex.hzims.operational.station.service.IStationUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/station/user")
@Api(value = "站点-用户绑定关系管理", tags = "站点-用户绑定关系管理")
@AllArgsConstructor
public class StationUserController extends BladeController {
    private final IStationUserService stationUserService;

    @PostMapping("/save")
    @ApiOperation("保存")
    @ApiOperationSupport(order = 1)
    public R<Boolean> save(@RequestBody StationUserDto req) {
        // The DTO is passed to save as the entity itself, so every field it carries is written.
        return R.status(stationUserService.save(req));
    }


    @PostMapping("/update")
    @ApiOperation("更新")
    @ApiOperationSupport(order = 2)
    public R<Boolean> update(@RequestBody StationUserDto req) {
        // The row to update is found by the id carried in the request body.
        return R.status(stationUserService.updateById(req));
    }

    @GetMapping("/remove")
    @ApiOperation("删除")
    @ApiOperationSupport(order = 3)
    public R<Boolean> remove(@ApiParam("id，按，分隔") @RequestParam String ids) {
        // The separator is given explicitly: "4,9" becomes [4, 9]. This calls removeByIds, whereas
        // the station controllers call deleteLogic.
        return R.status(stationUserService.removeByIds(Func.toLongList(",", ids)));
    }

    @GetMapping("/listPage")
    @ApiOperation("分页")
    @ApiOperationSupport(order = 4)
    public R<IPage> listPage(Query query, StationUserDto req) {
        // The service applies the DTO's fields as the filter and the query's page number and size.
        return R.data(stationUserService.listPage(query, req));
    }

    @GetMapping("/list")
    @ApiOperation("查询列表")
    @ApiOperationSupport(order = 5)
    public R<List<StationUserEntity>> list(StationUserDto req) {
        // Same DTO filter as the paged list, but every match comes back without paging.
        return R.data(stationUserService.list(req));
    }
}
