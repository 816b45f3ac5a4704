/*
 * REST endpoints under /defect_statistic that read defect ledger records. There are three of them:
 * a single-record lookup, a paged list filtered by an actual-start-time window, and per-equipment
 * statistics. The list handler builds a query, has statisticsService page it, and converts the
 * entities to view objects through OperDefectStatisticsWrapper. It then fills each record's
 * department name through sysClient. Every handler returns its result wrapped in R.
 */
package com.galladex.hzims.operational.defect.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.defect.dto.OperDefectStatisticsDTO;
import com.galladex.hzims.operational.defect.entity.OperDefectStatisticsEntity;
import com.galladex.hzims.operational.defect.service.IOperDefectStatisticsService;
import com.galladex.hzims.operational.defect.vo.OperDefectStatisticsVO;
import com.galladex.hzims.operational.defect.wrapper.OperDefectStatisticsWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 缺陷台账管理表 控制器
 */
@RestController
@AllArgsConstructor
@RequestMapping("/defect_statistic")
@Api(value = "缺陷台账管理", tags = "缺陷台账管理")
public class OperDefectStatisticsController extends BladeController {

    /**
     * Set through the Lombok-generated constructor together with sysClient; serves all three
     * endpoints.
     */
    private final IOperDefectStatisticsService statisticsService;
    /**
     * Used only by list, which makes one remote department lookup per record on the returned page.
     */
    private final ISysClient sysClient;


    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入statistics")
    public R<OperDefectStatisticsVO> detail(OperDefectStatisticsEntity statistics) {
        // Conditions come from the fields bound from request parameters; getOne expects at most
        // one matching row.
        OperDefectStatisticsEntity detail = statisticsService.getOne(Condition.getQueryWrapper(statistics));
        OperDefectStatisticsVO vo = OperDefectStatisticsWrapper.build().entityVO(detail);
        return R.data(vo);
    }

    /**
     * 分页
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入statistics")
    @ApiImplicitParams({

    })
    public R<IPage<OperDefectStatisticsVO>> list(OperDefectStatisticsEntity entity, Query query) {
        // Base conditions come from the bound entity; the time window is added explicitly below.
        LambdaQueryWrapper<OperDefectStatisticsEntity> queryWrapper = Condition.getQueryWrapper(new OperDefectStatisticsEntity(), entity);
        if (entity.getActStartTime() != null) {
            // Inclusive lower bound on the record's actual start time.
            queryWrapper.ge(OperDefectStatisticsEntity::getActStartTime, entity.getActStartTime());
        }
        if (entity.getActEndTime() != null) {
            // The end parameter is compared against actStartTime too, so a record matches only
            // when its start falls inside the inclusive range from actStartTime to actEndTime.
            queryWrapper.le(OperDefectStatisticsEntity::getActStartTime, entity.getActEndTime());
        }
        // Latest start time first, applied before paging so each page follows this order.
        queryWrapper.orderByDesc(OperDefectStatisticsEntity::getActStartTime);
        IPage<OperDefectStatisticsEntity> pages = statisticsService.page(Condition.getPage(query), queryWrapper);
        IPage<OperDefectStatisticsVO> vos = OperDefectStatisticsWrapper.build().pageVO(pages);
        // Skips the remote lookups entirely when the page is empty.
        if (CollectionUtil.isNotEmpty(vos.getRecords())) {
            vos.setRecords(vos.getRecords().stream().map(vo ->{
                // The dept lookup uses the record's createDept; a failed call or empty data leaves
                // deptName unset, and the record is still returned.
                R<Dept> result = sysClient.getDept(vo.getCreateDept());
                if (result.isSuccess() && ObjectUtil.isNotEmpty(result.getData())) {
                    vo.setDeptName(result.getData().getDeptName());
                }
                return vo;
            }).collect(Collectors.toList()));
        }
        return R.data(vos);
    }


    /**
     * 根据设备编号查询设备缺陷统计数据
     * @param emCode 设备编号
     * @return 设备缺陷统计数据
     */
    @GetMapping("/getEMStaticstic")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "获取设备缺陷统计数据", notes = "传入statistics")
    public R<List<OperDefectStatisticsDTO>> getEMStaticstic(@ApiParam(value = "设备编码", required = true) @RequestParam String emCode) {
        // emCode is required by @RequestParam and is passed unchanged to the service.
        return R.data(statisticsService.getEMStaticstic(emCode));
    }


}
