/*
 * Exposes REST endpoints under /station/attribute for reading and changing station attribute
 * configuration records. The main-page query goes straight to the attribute service. The paged
 * list and the filtered removal first copy the request DTO into an entity, then let Condition
 * build a MyBatis-Plus where-clause from it. Batch save turns the DTOs into entities through a
 * JSON round trip, then hands them to the service's modify. Both removal endpoints delete
 * logically by id: one finds the ids from a filter, the other takes them as a comma-separated
 * string.
 */
package com.galladex.hzims.operational.station.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.station.dto.StationAttributeDto;
import com.galladex.hzims.operational.station.entity.StationAttributeEntity;
import com.galladex.hzims.operational.station.service.IStationAttrConfigService;
import com.galladex.hzims.operational.station.service.IStationAttributeService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description:站点属性配置管理
 */
@RestController
@RequestMapping("/station/attribute")
@Api(value="站点属性配置管理", tags="站点属性配置管理")
@AllArgsConstructor
public class StationAttributeController extends BladeController {
    private static final Logger log = LoggerFactory.getLogger(StationAttributeController.class);

    /**
     * Every endpoint in this controller reads or writes through this service; it is injected by
     * the Lombok-generated constructor.
     */
    private final IStationAttributeService stationAttributeService;
    private final IStationAttrConfigService stationAttrConfigService;
    /**
     * @Description: 某站点属性配置，主页面
     * @param attributeDto
     * @return: org.springblade.core.tool.api.R
     */
    @GetMapping("/getMainList")
    @ApiOperation(value = "查詢某站点属性配置主页面")
    public R<IPage> getMainList(StationAttributeDto attributeDto, Query query) {
        // Paging, filtering and building the response wrapper all happen inside the service, so
        // its R is returned unchanged.
        return stationAttributeService.getMainList(attributeDto,query);
    }

    /**
     * @Description: 分页查询列表
     * @param attributeDto
     * @return: org.springblade.core.tool.api.R
     */
    @GetMapping("/listPage")
    @ApiOperation(value="查詢屬性详情")
    @ApiImplicitParams({
            @ApiImplicitParam(value = "stationId", name = "站点ID", paramType = "path", dataType = "String"),
            @ApiImplicitParam(value = "emCode", name = "设备编码", paramType = "path", dataType = "String"),
            @ApiImplicitParam(value = "emName", name = "设备名称", paramType = "path", dataType = "String"),
    })
    @ApiOperationSupport(order = 1)
    public R<IPage> listPage(StationAttributeDto attributeDto, Query query) {
        // The filter fields arrive in the DTO, so they are copied into an entity that
        // Condition.getQueryWrapper can turn into where conditions.
        StationAttributeEntity entity = BeanUtil.copy(attributeDto, StationAttributeEntity.class);
        LambdaQueryWrapper<StationAttributeEntity> queryWrapper = Condition.getQueryWrapper(new StationAttributeEntity(), entity);
        // Rows come back in ascending sort order, so a page shows records in their configured
        // order rather than insertion order.
        queryWrapper.orderByAsc(StationAttributeEntity::getSort);
        // Condition.getPage turns the request's paging parameters into the IPage that the service
        // fills.
        return R.data(stationAttributeService.page(Condition.getPage(query), queryWrapper));
    }

    /**
     * @Description: 集合新增/修改
     * @param stationAttributeDtoList
     * @return: org.springblade.core.tool.api.R
     */
    @PostMapping("/saveOrUpdateBatch")
    @ApiOperation(value="批量新增/修改")
    @ApiOperationSupport(order = 2)
    public R saveOrUpdateBatch(@RequestBody @Valid List<StationAttributeDto> stationAttributeDtoList) {
        // The list is serialized to a JSON string and parsed back as entities, so fields are
        // matched by JSON property name; an empty request list gives an empty entity list.
        List<StationAttributeEntity> attributeEntityList =
                JSONArray.parseArray(JSON.toJSONString(stationAttributeDtoList), StationAttributeEntity.class);
        // The service's modify decides between insert and update for each entity and builds the
        // response itself.
        return stationAttributeService.modify(attributeEntityList);
    }

    /**
     * @Description: 移除某站点属性配置，主页面
     * @param attributeDto
     * @return: org.springblade.core.tool.api.R
     */
    @GetMapping("/removeList")
    @ApiOperation(value = "移除站点属性配置（主界面）")
    @ApiOperationSupport(order = 3)
    public R removeList(StationAttributeDto attributeDto){
        StationAttributeEntity entity = BeanUtil.copy(attributeDto, StationAttributeEntity.class);
        LambdaQueryWrapper<StationAttributeEntity> queryWrapper = Condition.getQueryWrapper(new StationAttributeEntity(), entity);
        // Without any filter field the wrapper has no where-clause, so the lookup below would
        // match every row; such a request is refused here.
        if (queryWrapper.isEmptyOfWhere()) return R.fail("请指定删除条件");
        List<StationAttributeEntity> stationAttributeEntityList = stationAttributeService.list(queryWrapper);
        // Finding no matching rows counts as success, so repeating the same removal does not
        // report an error.
        if (CollectionUtil.isEmpty(stationAttributeEntityList)) return R.success("暂未找到相关记录删除");
        // Only the ids of the matched rows are passed on, so the logical delete touches exactly
        // what the filter found.
        return R.status(stationAttributeService.deleteLogic(stationAttributeEntityList.stream().map(BaseEntity::getId).collect(Collectors.toList())));
    }

    /**
     * The ids parameter is a comma-separated string; for example "3,7" becomes [3, 7] through
     * Func.toLongList, with no check that the rows exist.
     */
    @GetMapping("/removeByIds")
    @ApiOperation(value = "删除站点属性配置")
    @ApiOperationSupport(order = 4)
    public R removeByIds(@RequestParam String ids){
        return R.status(stationAttributeService.deleteLogic(Func.toLongList(ids)));
    }


}
