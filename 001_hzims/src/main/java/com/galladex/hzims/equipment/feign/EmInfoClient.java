/*
 * Serves equipment records over HTTP to other services through the IEmInfoClient contract, with
 * every endpoint under /feign/em/info. Most methods pass their arguments straight to the injected
 * IEmInfoService and wrap the result in R. A few build MyBatis-Plus wrappers inline and query or
 * update the table themselves. The injected service is the only state, so the endpoints are
 * independent and need no call order.
 */
package com.galladex.hzims.equipment.feign;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.service.IEmInfoService;
import com.galladex.hzims.equipment.vo.DeviceVO;

import java.util.List;

import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.vo.CreateTableVO;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 设备feign管理
 *
 */
@RestController
public class EmInfoClient implements IEmInfoClient {

    @Autowired
    private IEmInfoService service;

    @Override
    @RequestMapping("/feign/em/info/detail")
    public EmInfoEntity getByCode(String code) {
        // The double-brace anonymous subclass runs eq in its initializer and matches the raw
        // column name NUMBER rather than a lambda reference; MyBatis-Plus getOne throws when more
        // than one row matches.
        EmInfoEntity emInfoEntity =
                this.service.getOne(new QueryWrapper<EmInfoEntity>() {
                    {
                        eq("NUMBER", code);
                    }
                });
        // A missing row yields a new empty entity instead of null, so callers can read fields
        // without a null check but must recognise an empty result by its unset fields.
        return ObjectUtil.isNotEmpty(emInfoEntity) ? emInfoEntity : new EmInfoEntity();
    }

    @Override
    @GetMapping("/feign/em/info/listByTenantId")
    public List<DeviceVO> listByTenantId(String tenantId) {
        return this.service.listByTenantId(tenantId);
    }

    @Override
    @GetMapping("/feign/em/info/list")
    public R<List<EmInfoEntity>> list(String emCode) {
        return R.data(this.service.list(new LambdaQueryWrapper<EmInfoEntity>() {
            {
                eq(EmInfoEntity::getNumber, emCode);
                // Besides the code, only rows whose gpid is zero are returned; if a code is shared
                // by a gpid 0 row and a gpid 5 row, only the first comes back.
                eq(EmInfoEntity::getGpid, 0);
            }
        }));
    }

    @Override
    @GetMapping("/feign/em/info/listByDeptId")
    public List<EmInfoEntity> list() {
        // No department filter is applied despite the path: the no-argument list returns every row
        // of the table.
        return this.service.list();
    }

    @GetMapping("/feign/em/info/getEmCodeByDeptId")
    @Override
    public R<List<String>> getEmCodeByDeptId(Long deptId) {
        return R.data(this.service.getEmCodeByDept(deptId));
    }

    @GetMapping("/feign/em/info/getEmCodeList")
    @Override
    public R<List<String>> getEmCodeList() {
        // Passes null as the department to the same service method that
        // getEmCodeByDeptIdAndHomePage uses, so how null is treated is decided there.
        return R.data(this.service.getEmCodeByDeptIdAndHomePage(null));
    }

    @GetMapping("/feign/em/info/getEmCodeByDeptIdAndHomePage")
    @Override
    public R<List<String>> getEmCodeByDeptIdAndHomePage(Long deptId) {
        return R.data(this.service.getEmCodeByDeptIdAndHomePage(deptId));
    }

    @GetMapping("/feign/em/info/getEmInfoByEmCodes")
    @Override
    public R<List<EmInfoEntity>> getEmInfoByEmCodes(List<String> emCodes) {
        return R.data(this.service.listByCodes(emCodes));
    }

    @PostMapping("/feign/em/info/getEmInfoUnitCountByDept")
    @Override
    public R<Integer> getEmInfoUnitCountByDept(List<Long> depts) {
        return R.data(this.service.getUnitCountByDepts(depts));
    }

    @PostMapping("/feign/em/info/getEmInfoCodeByDept")
    @Override
    public R<List<String>> getEmInfoCodeByDept(List<Long> depts) {
        return R.data(this.service.getCodeByDepts(depts));
    }

    @PostMapping("/feign/em/info/getEmInfoByDept")
    @Override
    public R<List<EmInfoEntity>> getEmInfoByDept(List<Long> depts) {
        return R.data(this.service.getEmInfoByDepts(depts));
    }

    @GetMapping("/feign/em/info/getEmInfoByName")
    @Override
    public R<EmInfoEntity> getEmInfoByName(String emInfoName) {
        // Unlike getByCode, a name with no match gives R with null data rather than an empty
        // entity.
        EmInfoEntity infoEntity = this.service.getOne(new LambdaQueryWrapper<EmInfoEntity>(){{
            eq(EmInfoEntity::getName, emInfoName);
        }});
        return R.data(infoEntity);
    }

    @Override
    @PostMapping("/feign/em/info/updateByEmCode")
    public R updateByEmCode(EmInfoEntity emInfoEntity) {
        // Only the run status column is written, on every row whose number equals the given
        // entity's number; the boolean from update is not read, so the reply is the same when no
        // row matched.
        this.service.update(new LambdaUpdateWrapper<EmInfoEntity>().set(EmInfoEntity::getRunStatus,emInfoEntity.getRunStatus()).eq(EmInfoEntity::getNumber,emInfoEntity.getNumber()));
        return R.success("保存成功");
    }

    @Override
    @GetMapping("/feign/em/info/getEmInfoByEmCode")
    public R<EmInfoEntity> getEmInfoByEmCode(String emCode) {
        return R.data(this.service.getEmInfoByEmCode(emCode));
    }

    @Override
    @PostMapping("/feign/em/info/updateBachEmState")
    public R updateBachEmState(List<String> boot, List<String> shutdown) {
        // Both lists go to the service in one call; any exception from the service propagates
        // instead of reaching the success reply.
        this.service.updateBachEmState(boot,shutdown);
        return R.success("修改成功");
    }

    @Override
    @PostMapping("/feign/em/info/getEmCreateTable")
    public List<CreateTableVO> getEmCreateTable(List<String> tableNames) {
        return this.service.getEmCreateTable(tableNames);
    }
}
