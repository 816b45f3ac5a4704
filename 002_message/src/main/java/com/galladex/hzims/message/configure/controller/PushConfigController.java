/*
 * Serves REST endpoints under /push/config that page, create, read, delete, update and push app
 * push configuration records, all through IPushConfigService. Paged and single reads go through
 * PushConfigWrapper so callers get PushConfigVO objects. Push loads the stored row by id first and
 * passes the full entity to the service. Unlike the mail, SMS and web controllers, this class has
 * no @Validated, so the method-level @NotNull on path ids is not enforced by method validation.
 * The @Validated on request bodies still applies.
 */
package com.galladex.hzims.message.configure.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.message.configure.service.IPushConfigService;
import com.galladex.hzims.message.configure.wrapper.PushConfigWrapper;
import com.galladex.hzims.message.entity.config.PushConfigEntity;
import com.galladex.hzims.message.vo.config.PushConfigVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
@RequestMapping("/push/config")
@Api(value = "app推送配置", tags = "app推送配置")
@Slf4j
public class PushConfigController extends BladeController {

    /**
     * Injected through the Lombok constructor; it is the only collaborator the endpoints use.
     */
    private final IPushConfigService pushConfigService;


    /**
     * 分页
     */
    @GetMapping("/queryPage")
    @ApiOperation(value = "分页查询")
    @ApiOperationSupport(order = 1)
    public R<IPage> queryPage(PushConfigEntity entity, Query query) {
        // Filtering follows the fields set on the bound entity, applied against a fresh
        // PushConfigEntity template, and Query supplies the paging.
        IPage page = pushConfigService.page(Condition.getPage(query), Condition.getQueryWrapper(new PushConfigEntity(), entity));
        // Swaps entities for PushConfigVO objects within the same page, leaving the total and
        // paging values unchanged.
        page.setRecords(PushConfigWrapper.build().listVO(page.getRecords()));
        return R.data(page);
    }


    /**
     * 新增
     */
    @PostMapping("/save")
    @ApiOperation(value = "新增")
    @ApiOperationSupport(order = 2)
    public R<Boolean> save(@Validated @RequestBody PushConfigEntity entity) {
        // Returns the save result as data rather than as a status.
        return R.data(pushConfigService.save(entity));
    }


    /**
     * 查询详情
     */
    @GetMapping("/detail/{id}")
    @ApiOperation(value = "查询详情")
    @ApiOperationSupport(order = 3)
    public R<PushConfigVO> detail(@PathVariable @ApiParam(value = "主键Id", required = true)
                                      @Valid @NotNull(message = "主键ID不能为空") Long id) {
        // A missing id gives null here, which is then passed to entityVO.
        PushConfigEntity pushConfigEntity = pushConfigService.getById(id);
        return R.data(PushConfigWrapper.build().entityVO(pushConfigEntity));
    }


    /**
     * 删除详情
     */
    @DeleteMapping("/delete/{ids}")
    @ApiOperation(value = "删除详情")
    @ApiOperationSupport(order = 4)
    public R<Boolean> delete(@PathVariable @ApiParam(value = "主键Id，多个按逗号分隔", required = true)
                                     @Valid @NotNull(message = "主键ID不能为空") String ids) {
        // A comma list such as "5,9" becomes the string ids "5" and "9" for a batch delete.
        return R.status(pushConfigService.removeByIds(Arrays.asList(ids.split(","))));
    }


    /**
     * 更新
     */
    @PutMapping("/update")
    @ApiOperation(value = "更新")
    @ApiOperationSupport(order = 5)
    public R<Boolean> update(@RequestBody @Validated PushConfigEntity entity) {
        // The id in the body picks the row to update; fields follow the service's update rules.
        return R.status(pushConfigService.updateById(entity));
    }


    @GetMapping("/push/{id}")
    @ApiOperation(value = "推送")
    @ApiOperationSupport(order = 6)
    public R<Boolean> push(@PathVariable @ApiParam(value = "主键Id", required = true)
                           @Valid @NotNull(message = "主键ID不能为空") Long id){
        // Unlike the mail controller, the row is read first, so push gets every stored field; for
        // an unknown id it gets null.
        PushConfigEntity pushConfigEntity = pushConfigService.getById(id);
        // The service builds the whole response, so its message and status reach the caller
        // directly.
        return pushConfigService.push(pushConfigEntity);
    }
}
