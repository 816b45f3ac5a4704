/*
 * Maintains duty class records. Saving requires a class type and a name and keeps class names
 * unique. Listing delegates to a custom mapper query. typeRemove deletes every class of a class
 * type, unless a lookup by that type returns any class.
 */
package com.galladex.hzims.operational.duty.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.operational.duty.entity.ImsDutyClassEntity;
import com.galladex.hzims.operational.duty.mapper.ImsDutyClassMapper;
import com.galladex.hzims.operational.duty.service.IImsDutyClassService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springframework.stereotype.Service;

@Service
public class ImsDutyClassServiceImpl extends BaseServiceImpl<ImsDutyClassMapper, ImsDutyClassEntity> implements IImsDutyClassService {

    @Override
    public R saveOrUpdateImsDutyClass(ImsDutyClassEntity imsDutyClass) {
        if (null == imsDutyClass.getClassTypeId()) {
            return R.fail("班次类型不能为空");
        }
        if (StringUtils.isEmpty(imsDutyClass.getClassName())) {
            return R.fail("班次名称不能为空");
        }
        // The anonymous wrapper subclass adds its conditions in an initializer block. Name
        // uniqueness is checked across all classes, with no department filter. On edit, the
        // record's own id is excluded, so keeping the same name passes.
        List<ImsDutyClassEntity> classEntity = this.list(new LambdaQueryWrapper<ImsDutyClassEntity>() {
            {
                eq(ImsDutyClassEntity::getClassName, imsDutyClass.getClassName());
                //编辑名称不可相同
                if (null != imsDutyClass.getId()) {
                    ne(ImsDutyClassEntity::getId, imsDutyClass.getId());
                }
            }
        });
        if (CollectionUtil.isNotEmpty(classEntity)) {
            return R.fail("班次名称已存在");
        }
        // saveOrUpdate inserts when the id is null and updates otherwise; R.status turns its
        // boolean into the response.
        return R.status(this.saveOrUpdate(imsDutyClass));
    }

    @Override
    public List<ImsDutyClassEntity> getList(ImsDutyClassEntity imsDutyClass) {
        return baseMapper.getList(imsDutyClass);
    }

    @Override
    public R typeRemove(Long classTypeId) {
        // If this lookup by class type returns any row, the method fails before anything is
        // deleted.
        List<ImsDutyClassEntity> imsDutyClassEntities = baseMapper.selectListByClassTypeId(classTypeId);
        if (CollectionUtil.isNotEmpty(imsDutyClassEntities)) {
            return R.fail("该班次已绑定值班，不可删除!");
        }
        int delete;
        boolean bool = false;
        // Removes all classes with this class type id. The result is a success only when at least
        // one row was deleted, so a type with no classes reports failure.
        delete = baseMapper.delete(new LambdaQueryWrapper<ImsDutyClassEntity>() {{
            eq(ImsDutyClassEntity::getClassTypeId, classTypeId);
        }});
        if (delete > 0) {
            bool = true;
        }
        return R.status(bool);
    }
}
