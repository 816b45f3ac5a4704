/*
 * Serves REST endpoints under /access/library to manage maintenance library entries: create,
 * update, soft-delete, read one, page, and bulk import from an uploaded Excel file. Each handler
 * delegates to the injected library service. Save, update and import all return the service's own
 * R, and only remove wraps a boolean. Paging uses a separate list DTO, not the one used for
 * saving, so its filter fields can differ.
 */
package com.galladex.hzims.operational.access.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.access.dto.OperAccessLibraryDTO;
import com.galladex.hzims.operational.access.dto.OperAccessLibraryListDTO;
import com.galladex.hzims.operational.access.service.IOperAccessLibraryService;
import com.galladex.hzims.operational.access.vo.OperAccessLibraryVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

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
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/access/library")
@Api(tags = "检修库")
public class OperAccessLibraryController extends BladeController {

    /**
     * Injected through the constructor and shared by all handlers.
     */
    private final IOperAccessLibraryService service;

    @PostMapping("/remove")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "逻辑删除")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // The comma-separated ids, such as "1,2", are turned into longs [1, 2]; R.status reports
        // whether the logical delete succeeded.
        return R.status(service.deleteLogic(Func.toLongList(ids)));
    }

    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "新增")
    public R save(@Valid @RequestBody OperAccessLibraryDTO req) {
        // The service returns the whole response, so any rejection message comes from doSave.
        return service.doSave(req);
    }

    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "修改")
    public R update(@Valid @RequestBody OperAccessLibraryDTO req) {
        // doUpdateById returns an R directly instead of a bare boolean, so update failures carry
        // whatever message the service sets.
        return service.doUpdateById(req);
    }

    @GetMapping("/detail")
    @ApiOperationSupport(order = 40)
    @ApiOperation(value = "详情")
    public R<OperAccessLibraryVO> detail(@RequestParam Long id) {
        return service.detail(id);
    }

    @GetMapping("/list")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页 查询参数:emCode,gradeCode")
    public R<IPage<OperAccessLibraryVO>> list(OperAccessLibraryListDTO req, Query query) {
        // OperAccessLibraryListDTO is bound from query parameters, such as emCode and gradeCode,
        // together with the paging fields in Query.
        return service.list(req, query);
    }

    @ApiOperation("导入Excel")
    @ApiOperationSupport(order = 70)
    @PostMapping("/importExcel")
    public R importExcel(MultipartFile file) throws Exception {
        // The file comes from the multipart part named file. Because the method declares throws
        // Exception, any error from reading the upload leaves the handler without being turned
        // into an R here.
        return service.importExcel(file);
    }

    /**
     * Spring injects the service through this single constructor.
     */
    public OperAccessLibraryController(final IOperAccessLibraryService service) {
        this.service = service;
    }
}
