/*
 * Serves HTTP endpoints under /em/info for device records and their components, passing storage,
 * tree building and Redis work to IEmInfoService. Top-level devices carry gpid 0, while a
 * component's GPID holds its parent's id, so list pins gpid to 0 and partList relies on the
 * caller's filter. Before writing, save and update run their own uniqueness queries on name,
 * number or per-department index. Remove refuses while any id still has children, then logically
 * deletes and calls getStationCodeStoreRedis. Several GET endpoints only trigger or read the
 * service's Redis-backed data.
 */
package com.galladex.hzims.equipment.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.service.IEmInfoService;
import com.galladex.hzims.equipment.vo.EmInfoAddVo;
import com.galladex.hzims.equipment.vo.EmInfoVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 设备信息 控制器
 *
 */
@RestController
@RequestMapping("/em/info")
@AllArgsConstructor
@Api(value = "设备", tags = "设备信息管理,包括设备元件管理")
public class EmInfoController extends BladeController {

    /**
     * Sole dependency; every endpoint delegates to it, set through the Lombok-generated
     * constructor.
     */
    private final IEmInfoService em_infoService;


    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入id")
    public R<EmInfoVO> detail(@ApiParam(value = "主键", required = true) @RequestParam String id) {
        // The id comes in as text and is converted to Long before the service builds the view
        // object.
        EmInfoVO detail = em_infoService.getDetail(Func.toLong(id));
        return R.data(detail);
    }

    /**
     * 分页
     */
    @GetMapping("/partList")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "元件分页", notes = "传入em_info，必须传gpid(上级设备ID)")
    @ApiImplicitParams({

    })
    public R<IPage<EmInfoEntity>> partList(@ApiIgnore @RequestParam Map<String, Object> em_info, Query query) {
        // Request parameters become query conditions on EmInfoEntity, and no gpid filter is added
        // here. Without a gpid parameter, the page can hold top-level devices and components
        // alike.
        QueryWrapper<EmInfoEntity> queryWrapper = Condition.getQueryWrapper(em_info, EmInfoEntity.class);
        IPage<EmInfoEntity> pages = em_infoService.page(Condition.getPage(query), queryWrapper);
        return R.data(pages);
    }

    /**
     * 分页
     */
    @RequestMapping(value = "/list", method = {RequestMethod.GET, RequestMethod.POST})
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "设备分页", notes = "传入em_info")
    @ApiImplicitParams({

    })
    public R<IPage<EmInfoEntity>> list(@ApiIgnore @RequestParam Map<String, Object> em_info, Query query) {
        QueryWrapper<EmInfoEntity> queryWrapper = Condition.getQueryWrapper(em_info, EmInfoEntity.class);
        // Keeps only top-level devices; a component whose gpid is 12 is left out, while a row with
        // gpid 0 stays.
        queryWrapper.lambda().eq(EmInfoEntity::getGpid, 0);
        IPage<EmInfoEntity> pages = em_infoService.page(Condition.getPage(query), queryWrapper);
        return R.data(pages);
    }

    /**
     * 新增
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入em_info")
    public R save(@Valid @RequestBody EmInfoAddVo em_info) {
        // The anonymous wrapper subclass adds the NAME condition in its initializer. This name
        // check covers every row, unlike the index check below, which is limited to one
        // department.
        List<EmInfoEntity> name = em_infoService.list(new QueryWrapper<EmInfoEntity>() {
            {
                eq("NAME", em_info.getInfo().getName());
            }
        });
        if (CollectionUtil.isNotEmpty(name)) {
            return R.fail("设备名称已存在");
        }
        // The index check runs only when an index was supplied, and it matches only rows created
        // by the current user's department.
        if (Func.isNotEmpty(em_info.getInfo().getEmIndex())) {
            List<EmInfoEntity> exist = em_infoService.list(Wrappers.<EmInfoEntity>lambdaQuery().eq(EmInfoEntity::getCreateDept, AuthUtil.getDeptId()).eq(EmInfoEntity::getEmIndex, em_info.getInfo().getEmIndex()));
            // When rows exist, Spring's Assert calls the supplier, and the lambda throws
            // ServiceException itself, so the caller sees this message rather than an
            // IllegalArgumentException.
            Assert.isTrue(CollectionUtil.isEmpty(exist), () -> {
                throw new ServiceException("该设备序号已存在，设备新增失败");
            });
        }
        // The service builds the full response for the insert.
        return em_infoService.saveInfo(em_info);
    }


    /**
     * 修改
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "修改", notes = "传入em_info,isModel;其中isModel=0为非母版，=1时保存为母版,modelName,modelType")
    public R update(@Valid @RequestBody EmInfoAddVo em_info) {

        //设备名称唯一
        List<EmInfoEntity> name = em_infoService.list(new QueryWrapper<EmInfoEntity>() {
            {
                eq("NAME", em_info.getInfo().getName());
            }
        });
        // Rows sharing the name pass only if each is the edited record. Editing id 5 to "Pump"
        // fails when row 7 is also "Pump", and passes when only row 5 matches. Both ids are
        // compared as strings, so a null id compares as "null" and matches no stored row.
        if (CollectionUtil.isNotEmpty(name)) {
            for (EmInfoEntity emInfoEntity : name) {
                if (!(em_info.getInfo().getId() + "").equals(emInfoEntity.getId() + "")) {
                    return R.fail("设备名称已存在");
                }
            }
        }

        //设备编号唯一
        List<EmInfoEntity> number = em_infoService.list(new QueryWrapper<EmInfoEntity>() {
            {
                // Number uniqueness follows the same rule as the name check above.
                eq("NUMBER", em_info.getInfo().getNumber());
            }
        });
        if (CollectionUtil.isNotEmpty(number)) {
            for (EmInfoEntity emInfoEntity : number) {
                if (!(em_info.getInfo().getId() + "").equals(emInfoEntity.getId() + "")) {
                    return R.fail("设备编号已存在");
                }
            }
        }


        // isModel, modelName and modelType come from the same body and are handed unchanged to the
        // service, which decides how to use them.
        return em_infoService.updateInfo(em_info, em_info.getIsModel(), em_info.getModelName(), em_info.getModelType());
    }


    /**
     * 删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {

        // Every id is checked before anything is deleted. For "3,4" where 4 still has a child, the
        // call fails and 3 is kept too.
        String[] split = ids.split(",");
        for (String id : split) {
            List<EmInfoEntity> gpids = em_infoService.list(new QueryWrapper<EmInfoEntity>() {
                {
                    eq("GPID", id);
                }
            });
            if (CollectionUtil.isNotEmpty(gpids)) {
                return R.fail("请先删除子设备信息");
            }
        }

        // The same comma-separated string is parsed again, this time into Long ids for the logical
        // delete.
        boolean result = em_infoService.deleteLogic(Func.toLongList(ids));
        // Runs after the delete whatever its result, and is the same call the
        // /StationCodeStoreRedis endpoint makes.
        em_infoService.getStationCodeStoreRedis();
        return R.status(result);
    }

    /**
     * 查询所有
     */
    @GetMapping("/list/all")
    @ApiOperationSupport(order = 10)
    @ApiOperation("查询所有")
    public R listAll(EmInfoEntity fdpDeviceEntity) {
        // Non-null fields of the bound entity act as equality filters, and all matches are
        // returned without paging.
        List<EmInfoEntity> list = em_infoService.list(Condition.getQueryWrapper(fdpDeviceEntity));
        return R.data(list);
    }


    /**
     * 设备树
     */
    @GetMapping("/list/tree")
    @ApiOperationSupport(order = 10)
    @ApiOperation("查询设备树")
    public R listTree() {
        return em_infoService.listTree();
    }

    @GetMapping("/StationCodeStoreRedis")
    @ApiOperationSupport(order = 10)
    @ApiOperation("根据站点及所属设备Code一起存放Redis")
    public R StationCodeStoreRedis() {
        // Replies with success whenever the service call returns without throwing.
        em_infoService.getStationCodeStoreRedis();
        return R.success("操作成功");
    }


    @GetMapping("/redisStationCode")
    @ApiOperationSupport(order = 10)
    @ApiOperation("根据站点及所属设备Code一起存放Redis")
    public R redisStationCode() {
        return R.data(em_infoService.redisStationCode());
    }

    @GetMapping("/redisCode")
    @ApiOperationSupport(order = 10)
    @ApiOperation("根据站点及所属设备Code一起存放Redis")
    public R redisCode() {
        return R.data(em_infoService.redisCode());
    }


    @GetMapping("/emInfoAndParamRedis")
    @ApiOperationSupport(order = 10)
    @ApiOperation("存设备数据")
    public R emInfoAndParamRedis() {
        // Loading is separate from reading; /getEmInfoAndParamRedis returns the data through
        // getEmInfoAndParamRedis.
        em_infoService.loadEmInfo();
        return R.success("操作成功");
    }


    @GetMapping("/getEmInfoAndParamRedis")
    @ApiOperationSupport(order = 10)
    @ApiOperation("取设备数据")
    public R getEmInfoAndParamRedis() {
        return R.data(em_infoService.getEmInfoAndParamRedis());
    }


    /**
     * 根据设备编码获取设备
     */
    @GetMapping("/getEmInfoByCode")
    @ApiOperationSupport(order = 11)
    @ApiOperation("获取所有设备数据")
    public R<EmInfoEntity> getEmInfoByCode(@RequestParam("emCode") String emCode) {
        return em_infoService.getEmInfoByCode(emCode);
    }

    @GetMapping("/getDevices")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "获取设备", notes = "传入设备列表集合")
    public R getDevices(@RequestParam("codes") List<String> codes) {
        // codes binds from repeated or comma-separated "codes" parameters.
        return R.data(em_infoService.listByCodes(codes));
    }

}
