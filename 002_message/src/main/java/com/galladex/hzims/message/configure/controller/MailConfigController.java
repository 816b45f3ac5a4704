/*
 * Serves REST endpoints under /mail/config that page, create, read, delete, update and push mail
 * configuration records, each handing off to IMailConfigService. Read results are turned into
 * MailConfigVO objects by MailConfigWrapper before they are returned. Save wraps the service's
 * boolean with R.data, while delete and update turn it into a success or failure status with
 * R.status. Unlike the other configuration controllers' push handlers, push here does not load the
 * row first; it hands the service a fresh entity that carries only the id.
 */
package com.galladex.hzims.message.configure.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.message.configure.service.IMailConfigService;
import com.galladex.hzims.message.configure.wrapper.MailConfigWrapper;
import com.galladex.hzims.message.entity.config.MailConfigEntity;
import com.galladex.hzims.message.vo.config.MailConfigVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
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
@RequestMapping("/mail/config")
@Validated
@Api(value = "邮箱推送配置管理",tags = "邮箱推送配置管理")
@Slf4j
public class MailConfigController {

	/**
	 * Filled by the Lombok-generated constructor; every endpoint delegates to this service.
	 */
	private final IMailConfigService mailConfigService;

	  /**
     * 分页
     */
    @GetMapping("/queryPage")
    @ApiOperation(value = "分页查询")
    @ApiOperationSupport(order = 1)
    public R<IPage> queryPage(MailConfigEntity entity, Query query) {
        // The bound entity acts as the filter template for the query wrapper, and Query supplies
        // the page number and size.
        IPage page = mailConfigService.page(Condition.getPage(query), Condition.getQueryWrapper(MailConfigEntity.class, entity));
        // The records are replaced in place, so the page keeps its total and paging values but now
        // holds MailConfigVO items.
        page.setRecords(MailConfigWrapper.build().listVO(page.getRecords()));
        return R.data(page);
    }


    /**
     * 新增
     */
    @PostMapping("/save")
    @ApiOperation(value = "新增")
    @ApiOperationSupport(order = 2)
    public R<Boolean> save(@Validated @RequestBody  MailConfigEntity entity) {
        // The boolean from save is returned as data, not as a status.
        return R.data(mailConfigService.save(entity));
    }


    /**
     * 查询详情
     */
    @GetMapping("/detail/{id}")
    @ApiOperation(value = "查询详情")
    @ApiOperationSupport(order = 3)
    public R<MailConfigVO> detail(@PathVariable @ApiParam(value = "主键Id", required = true)
                                      @Valid @NotNull(message = "主键ID不能为空") Long id) {
        // getById yields null when no row has this id, and that value goes to entityVO as is.
        MailConfigEntity mailConfigEntity = mailConfigService.getById(id);
        return R.data(MailConfigWrapper.build().entityVO(mailConfigEntity));
    }


    /**
     * 删除详情
     */
    @DeleteMapping("/delete/{ids}")
    @ApiOperation(value = "删除详情")
    @ApiOperationSupport(order = 4)
    public R<Boolean> delete(@PathVariable @ApiParam(value = "主键Id，多个按逗号分隔", required = true)
                                     @Valid @NotNull(message = "主键ID不能为空") String ids) {
        // The path value is split on commas, so "3,7" asks removeByIds to delete the string ids
        // "3" and "7".
        return R.status(mailConfigService.removeByIds(Arrays.asList(ids.split(","))));
    }


    /**
     * 更新
     */
    @PutMapping("/update")
    @ApiOperation(value = "更新")
    @ApiOperationSupport(order = 5)
    public R<Boolean> update(@RequestBody @Validated MailConfigEntity entity) {
        // Which row changes is decided by the id inside the request body; R.status turns the
        // boolean into a success or failure response.
        return R.status(mailConfigService.updateById(entity));
    }

    @GetMapping("/push/{id}")
    @ApiOperation(value = "推送")
    @ApiOperationSupport(order = 6)
    public R<Boolean> push(@PathVariable @ApiParam(value = "主键Id", required = true) @Valid @NotNull(message = "主键ID不能为空") Long id){
        // Only the id is set here, so push receives no other stored fields unless the service
        // loads them itself.
        MailConfigEntity mailConfigEntity = new MailConfigEntity();
        mailConfigEntity.setId(id);
        // The service's R is returned unchanged, so its message and status reach the caller
        // directly.
        return mailConfigService.push(mailConfigEntity);
    }


}
