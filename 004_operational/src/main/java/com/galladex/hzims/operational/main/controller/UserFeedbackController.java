/*
 * Manages user feedback records under /feedback: creation, editing, replying, logical removal,
 * single lookup and two paged listings. The write handlers pass the UserFeedbackDTO body straight
 * to IUserFeedbackService and report only success or failure through R.status. The read handlers
 * turn entities into UserFeedbackVo objects with UserFeedbackWrapper before returning them. The
 * two listings differ in where filtering is built: list assembles its conditions here, while
 * listNotDataScope leaves that to the service.
 */
package com.galladex.hzims.operational.main.controller;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.main.dto.UserFeedbackDTO;
import com.galladex.hzims.operational.main.entity.UserFeedbackEntity;
import com.galladex.hzims.operational.main.service.IUserFeedbackService;
import com.galladex.hzims.operational.main.vo.UserFeedbackVo;
import com.galladex.hzims.operational.main.wrapper.UserFeedbackWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/feedback")
@Api(value = "用户反馈", tags = "用户反馈管理")
public class UserFeedbackController extends BladeController {

    private final IUserFeedbackService userFeedbackService;
    private final IUserClient userClient;

    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "新增", notes = "传入UserFeedbackDTO")
    public R save(@RequestBody UserFeedbackDTO req){
        return R.status(userFeedbackService.save(req));
    }

    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "修改", notes = "传入UserFeedbackDTO")
    public R update(@RequestBody UserFeedbackDTO req){
        return R.status(userFeedbackService.updateById(req));
    }

    @PostMapping("/reply")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "回复", notes = "传入UserFeedbackDTO")
    public R reply(@RequestBody UserFeedbackDTO req){
        // The replier comes from the logged-in user and the status is forced to 2 before the
        // update, so any values the client sent for these two fields are overwritten.
        req.setReplyUser(AuthUtil.getUserId());
        req.setStatus(2);
        return R.status(userFeedbackService.updateById(req));
    }

    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids is a comma-separated string such as "5,9", converted to [5, 9] before the service
        // performs the logical delete.
        return R.status(userFeedbackService.deleteLogic(Func.toLongList(ids)));
    }

    @GetMapping("/detail")
    @ApiOperationSupport(order = 40)
    @ApiOperation(value = "详情", notes = "传入id")
    public R<UserFeedbackVo> detail(@RequestParam Long id){
        UserFeedbackEntity detail = userFeedbackService.getById(id);
        // id is a required query parameter, so a request without it is rejected before getById
        // runs, and the wrapper converts the entity to a VO.
        UserFeedbackVo vo = UserFeedbackWrapper.build().entityVO(detail);
        return R.data(vo);
    }

    @GetMapping("/list")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页", notes = "查询条件：startTime,endTime,content,createUser,status")
    public R<IPage<UserFeedbackVo>> list(UserFeedbackDTO req, Query query){
        // The double-brace form builds an anonymous subclass whose initializer adds conditions
        // while the wrapper is constructed. Results are always ordered newest first, and each
        // filter is added only when its request field is present. For example, with only startTime
        // and status set, the query becomes createTime >= startTime AND status = value.
        Wrapper<UserFeedbackEntity> queryWrapper = new LambdaQueryWrapper<UserFeedbackEntity>(){{
            orderByDesc(UserFeedbackEntity::getCreateTime);
            if(ObjectUtil.isNotEmpty(req.getStartTime()))
                ge(UserFeedbackEntity::getCreateTime, req.getStartTime());
            // The end time is tested with isNotBlank, so an end time of only spaces adds no upper
            // bound; the other fields use isNotEmpty.
            if(StringUtil.isNotBlank(req.getEndTime()))
                le(UserFeedbackEntity::getCreateTime, req.getEndTime());
            // like matches the given text anywhere inside the content.
            if(ObjectUtil.isNotEmpty(req.getContent()))
                like(UserFeedbackEntity::getContent, req.getContent());
            if(ObjectUtil.isNotEmpty(req.getCreateUser()))
                eq(UserFeedbackEntity::getCreateUser, req.getCreateUser());
            if(ObjectUtil.isNotEmpty(req.getStatus()))
                eq(UserFeedbackEntity::getStatus, req.getStatus());
        }};
        IPage page = userFeedbackService.page(Condition.getPage(query), queryWrapper);
        // Records are converted after paging, so the totals still come from the entity query. The
        // raw IPage type is used because the record type changes from entity to VO.
        page.setRecords(UserFeedbackWrapper.build().listVO(page.getRecords()));
        return R.data(page);
    }

    @GetMapping("/listNotDataScope")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页-无数据权限控制", notes = "查询条件：startTime,endTime,content,createUser,status")
    public R<IPage<UserFeedbackVo>> listNotDataScope(UserFeedbackDTO req, Query query){
        // Filtering is built inside the service from the whole DTO rather than here, and the same
        // after-paging VO conversion follows.
        IPage iPage = userFeedbackService.pageNotDataScope(Condition.getPage(query), req);
        iPage.setRecords(UserFeedbackWrapper.build().listVO(iPage.getRecords()));
        return R.data(iPage);
    }

    public UserFeedbackController(final IUserFeedbackService userFeedbackService, final IUserClient userClient) {
        this.userFeedbackService = userFeedbackService;
        this.userClient = userClient;
    }
}
