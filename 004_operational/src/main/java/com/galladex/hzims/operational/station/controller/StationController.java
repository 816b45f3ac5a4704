/*
 * REST endpoints under /station that read and maintain station records: paging, detail, lookup by
 * code or by type, create and update, batch update and logical delete. Most handlers pass their
 * parameters straight to the station service and wrap the result in R. The batch update first
 * checks each entry against other stored rows for a clashing code or name before writing. Removal
 * also starts a background call on the data service alongside the logical delete.
 */
package com.galladex.hzims.operational.station.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.data.service.HzimsDataService;
import com.galladex.hzims.operational.main.service.IMainSystemMonitoringService;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.operational.station.vo.StationVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/station")
@Api(value = "站点", tags = "站点管理")
@AllArgsConstructor
public class StationController extends BladeController {

    private static final Logger log = LoggerFactory.getLogger(StationController.class);

    private final IStationService stationService;
    /**
     * Used only by remove, which runs its saveStation call on a separate thread.
     */
    private final HzimsDataService dataServicel;
    private final IMainSystemMonitoringService mainSystemMonitoringService;

    @RequestMapping(value = "/list", method = {RequestMethod.GET, RequestMethod.POST})
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "分页", notes = "传入StationEntity")
    public R<IPage<StationVO>> list(StationEntity entity, Query query) {
        IPage<StationVO> vos = stationService.list(entity, query);
        return R.data(vos);
    }

    @GetMapping("/detail/{id}")
    @ApiOperationSupport(order = 60)
    @ApiOperation(value = "查看详情", notes = "查看详情")
    public R<StationEntity> detail(@PathVariable @ApiParam("主键ID") Long id) {
        return R.data(stationService.getById(id));
    }

    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation("新增")
    public R save(@Valid @RequestBody StationEntity req) {
        // Same service call as update, so this handler does not itself choose between inserting
        // and updating; only the response message differs.
        stationService.buildStation(req);
        return R.success("保存成功！");
    }

    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "修改", notes = "传入StationEntity")
    public R update(@Valid @RequestBody StationEntity req) {
        stationService.buildStation(req);
        return R.success("修改成功！");
    }

    @PostMapping("/instanceProject")
    @ApiOperationSupport(order = 60)
    @ApiOperation(value = "实例化实时画面项目", notes = "站点信息")
    public R<Boolean> instanceProject(@RequestBody StationEntity req) {
        return R.status(stationService.instanceProject(req));
    }

    @PostMapping("/updateBatch")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "批量修改", notes = "传入站点列表")
    public R updateBatch( @RequestBody List<StationEntity> req) {
        // Each entry is checked in turn, and every check runs before any write, so one conflict
        // rejects the whole batch.
        for (StationEntity stationEntity : req) {
            // An entry is skipped only when both code and name are blank; if either one is
            // present, the duplicate check runs.
            if (!StringUtil.isNotBlank(stationEntity.getCode()) && !StringUtil.isNotBlank(stationEntity.getName())) continue;
            // Finds other rows, those with a different id, whose code or name matches this
            // entry's. Because the OR is grouped inside and(), the id exclusion applies to both
            // matches. For example, entry id 5 with code "A1" is rejected if row 7 already has
            // code "A1".
            List<StationEntity> list = stationService.list(new LambdaQueryWrapper<StationEntity>() {{
                ne(StationEntity::getId, stationEntity.getId()).and(wrapper -> wrapper.eq(StationEntity::getCode, stationEntity.getCode()).or().eq(StationEntity::getName, stationEntity.getName()));
            }});
            // When the list is not empty, Spring's Assert calls the message supplier, and the
            // supplier throws ServiceException itself, so that exception reaches the caller
            // instead of IllegalArgumentException.
            Assert.isTrue(CollectionUtil.isEmpty(list), () -> {
                throw new ServiceException(stationEntity.getId() + "下站点名/编码已有对应记录，请找到相应记录做修改处理");
            });
        }

        // Reached only after every entry passes the check.
        return R.status(stationService.updateBatchById(req));
    }


    @PostMapping("/remove")
    @ApiOperationSupport(order = 40)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // A new single-thread executor is created for each request. After shutdown() it still runs
        // the submitted task but accepts no new ones.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The returned future is not kept, so the response does not wait for saveStation. Its
        // result or failure is never seen here, and it may finish before or after deleteLogic.
        executor.submit(() -> {
            dataServicel.saveStation();
            return "success";
        });
        executor.shutdown();
        // ids is a comma-separated string, for example "3,5" becomes [3, 5] before the logical
        // delete.
        return R.status(stationService.deleteLogic(Func.toLongList(ids)));
    }

    @GetMapping("/getStationByCode")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "通过站点编码获取站点", notes = "传入站点code")
    public R<StationVO> getStationByCode(@RequestParam("code") String code) {
        return R.data(stationService.getStationByCode(code));
    }

    @GetMapping("/list/all")
    @ApiOperationSupport(order = 80)
    @ApiOperation(value = "查询所有", notes = "")
    public R<List<StationEntity>> listAll() {
        return R.data(stationService.getAll());
    }

    @GetMapping("/listByServeType")
    @ApiOperationSupport(order = 90)
    @ApiOperation(value = "根据服务类型查询站点", notes = "")
    public R<List<StationEntity>> listByServeType(@RequestParam("serveType") Integer serveType) {
        return R.data(stationService.doListByServeType(serveType));
    }

    @GetMapping("/listByType")
    @ApiOperationSupport(order = 90)
    @ApiOperation(value = "根据服务类型查询站点", notes = "")
    public R<List<StationEntity>> listByType() {
        // Func.toStrList splits "0,2" into ["0", "2"], so the in() condition returns stations
        // whose type is 0 or 2.
        String type = "0,2";
        List<StationEntity> list = stationService.list(new LambdaQueryWrapper<StationEntity>() {{
            in(StationEntity::getType,Func.toStrList(type));
        }});
        return  R.data(list);
    }

    @GetMapping("/getHomeStationList")
    @ApiOperationSupport(order = 91)
    @ApiOperation(value = "获取首页站点列表", notes = "")
    public R<List<StationEntity>> getHomeStationList(@RequestParam(value = "deptId", required = false) Long deptId,
                                                     @RequestParam(value = "types", required = false) List<Integer> types,
                                                     @RequestParam(value = "serveType", required = false) Integer serveType) {
        // All three filters are optional and are passed on as null when absent.
        return R.data(stationService.getHomeStationList(deptId,types,serveType));
    }

    @GetMapping("/select")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "下拉站点列表", notes = "")
    public R<List<StationEntity>> select(@RequestParam(value = "type", required = false) Integer type,
                                         @RequestParam(value = "serveType", required = false) Integer serveType) {
        // Both filters are optional and are passed on as null when absent.
        return R.data(stationService.select(type,serveType));
    }
}
