/*
 * Exposes HTTP endpoints for focus property records, each passing its work to
 * StFocusPropertiesService and wrapping the outcome in an R response. Paging builds a MyBatis-Plus
 * lambda query from whichever filter fields the request supplies. Listing, saving, updating and
 * removing pass their data through unchanged.
 */
package com.galladex.hzims.operational.config.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.config.entity.StFocusPropertiesEntity;
import com.galladex.hzims.operational.config.service.StFocusPropertiesService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 重点关注属性
 *
 **/
@Api(tags = "重点关注属性")
@RestController
@RequestMapping("/stFocusProperties")
public class StFocusPropertiesController {

    @Autowired
    private StFocusPropertiesService stFocusPropertiesService;

    @ApiOperation(value = "分页查询")
    @RequestMapping(value = "/pageList", method = RequestMethod.GET)
    public R<IPage<StFocusPropertiesEntity>> pageList(StFocusPropertiesEntity entity, Query query) {
        LambdaQueryWrapper<StFocusPropertiesEntity> queryWrapper = new LambdaQueryWrapper<>();
        // Blank names add no filter; a non-blank name becomes a LIKE match, so part of a name
        // still finds records.
        if(StringUtil.isNotBlank(entity.getPropertyName())){
            queryWrapper.like(StFocusPropertiesEntity::getPropertyName, entity.getPropertyName());
        }
        // Property type is checked against null rather than blank, so any value that was sent
        // becomes an equality filter.
        if(null != entity.getPropertyType()){
            queryWrapper.eq(StFocusPropertiesEntity::getPropertyType, entity.getPropertyType());
        }
        if(StringUtil.isNotBlank(entity.getStationId())){
            queryWrapper.eq(StFocusPropertiesEntity::getStationId, entity.getStationId());
        }
        // Rows are sorted by the creating department in descending order whatever filters apply.
        queryWrapper.orderByDesc(StFocusPropertiesEntity::getCreateDept);
        // Condition.getPage turns the Query's paging parameters into the page object that the
        // service fills.
        IPage<StFocusPropertiesEntity> page = stFocusPropertiesService.page(Condition.getPage(query), queryWrapper);
        return R.data(page);
    }

    @RequestMapping(value = "/getList", method = RequestMethod.GET)
    public R<List<StFocusPropertiesEntity>> getList() {
        // Returns every record, with no filter or paging.
        return R.data(stFocusPropertiesService.list());
    }

    @ApiOperation(value = "保存重点关注属性")
    @RequestMapping(value = "/saveFocusProperties", method = RequestMethod.POST)
    public R saveFocusProperties(@RequestBody StFocusPropertiesEntity stFocusProperties) {
        return R.status(stFocusPropertiesService.save(stFocusProperties));
    }

    @ApiOperation(value = "修改重点关注属性")
    @RequestMapping(value = "/updateFocusProperties", method = RequestMethod.POST)
    public R updateFocusProperties(@RequestBody StFocusPropertiesEntity entity) {
        // The response carries the boolean from the by-id update, so the request body has to hold
        // the record id for a row to match.
        return R.data(stFocusPropertiesService.updateById(entity));
    }

    @ApiOperation(value = "逻辑删除重点关注属性")
    @PostMapping("/deleteFocusProperties")
    public R remove(@RequestParam("ids") String ids) {
        // ids arrives as a comma-separated string that Func.toLongList splits into Long ids, for
        // example "3,5" gives 3 and 5.
        return R.data(stFocusPropertiesService.removeByIds(Func.toLongList(ids)));
    }
}
