/*
 * Serves CRUD endpoints for the stations attached to data-analysis models, backed by
 * IHzimsAnalyzeModelStationService. List and detail turn the filled fields of the bound entity
 * into query conditions; submit gives new rows an instance code and refuses a second row for the
 * same station before saving; remove deletes by a comma-separated id string.
 */
package com.galladex.hzims.operational.station.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.station.entity.HzimsAnalyzeModelStationEntity;
import com.galladex.hzims.operational.station.service.IHzimsAnalyzeModelStationService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;

import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 数据分析模型-站点信息
 */
@Api(tags = "分析模型站点")
@RestController
@RequestMapping("/analyze/model/station")
public class HzimsAnalyzeModelStationController extends BladeController {
    @Autowired
    private IHzimsAnalyzeModelStationService analyzeModelStationService;

    /**
     * 分页列表
     *
     * @param query
     * @return
     */
    @ApiOperation(value = "查询分页数据")
    @GetMapping(value = "/list")
    public R<IPage<HzimsAnalyzeModelStationEntity>> list(HzimsAnalyzeModelStationEntity entity, Query query) {
        // Condition.getPage reads paging from query, and Condition.getQueryWrapper uses the
        // entity's filled fields as match conditions, so an empty entity pages through every row.
        IPage<HzimsAnalyzeModelStationEntity> page = analyzeModelStationService.page(Condition.getPage(query), Condition.getQueryWrapper(entity));
        return R.data(page);
    }

    /**
     * 查询数据
     *
     * @param entity
     * @return
     */
    @GetMapping(value = "/detail")
    @ApiOperation(value = "详情")
    public R<HzimsAnalyzeModelStationEntity> detail(HzimsAnalyzeModelStationEntity entity) {
        // Uses the same entity-derived conditions as list but returns a single row; with no match
        // the response data is null.
        HzimsAnalyzeModelStationEntity hzimsAnalyzeModelStationEntity = analyzeModelStationService.getOne(Condition.getQueryWrapper(entity));
        return R.data(hzimsAnalyzeModelStationEntity);
    }


    /**
     * 新增/修改
     *
     * @param entity
     * @return
     */
    @ApiOperation(value = "新增或修改")
    @PostMapping(value = "/submit")
    public R submit(@Valid @RequestBody HzimsAnalyzeModelStationEntity entity) {
        // A missing id marks a new row, which gets an instance code of sta_ followed by the
        // current time in milliseconds; an edit keeps instanceCode as sent.
        if (null == entity.getId()) {
            entity.setInstanceCode("sta_" + new Date().getTime());
        }
        // Looks for other rows with the same stationId; on edit the row's own id is excluded, so
        // editing id 7 for station 3 fails only if another row also holds station 3.
        List<HzimsAnalyzeModelStationEntity> classEntity = analyzeModelStationService.list(new LambdaQueryWrapper<HzimsAnalyzeModelStationEntity>() {{
            eq(HzimsAnalyzeModelStationEntity::getStationId, entity.getStationId());
            if (null != entity.getId()) {
                ne(HzimsAnalyzeModelStationEntity::getId, entity.getId());
            }
        }});
        if (CollectionUtil.isNotEmpty(classEntity)) {
            return R.fail("站点已存在");
        }
        // saveOrUpdate inserts when id is null and updates otherwise, returning whether a row was
        // written.
        return R.data(analyzeModelStationService.saveOrUpdate(entity));
    }

    /**
     * 删除
     *
     * @param ids
     * @return
     */
    @ApiOperation(value = "逻辑删除")
    @PostMapping(value = "/remove")
    public R remove(@RequestParam(value = "ids") String ids) {
        // Func.toLongList splits ids on commas, so 1,2,3 removes three rows in one call.
        return R.data(analyzeModelStationService.removeByIds(Func.toLongList(ids)));
    }

}
