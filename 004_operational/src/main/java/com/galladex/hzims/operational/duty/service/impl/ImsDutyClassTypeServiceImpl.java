/*
 * Maintains duty class types. A name must be unique within the creating department. The type list
 * for a department drops the types named in a string from the class mapper. Logical deletion is
 * refused while the class mapper counts any join to the selected types.
 */
package com.galladex.hzims.operational.duty.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.operational.duty.entity.ImsDutyClassTypeEntity;
import com.galladex.hzims.operational.duty.mapper.ImsDutyClassMapper;
import com.galladex.hzims.operational.duty.mapper.ImsDutyClassTypeMapper;
import com.galladex.hzims.operational.duty.service.IImsDutyClassTypeService;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImsDutyClassTypeServiceImpl extends BaseServiceImpl<ImsDutyClassTypeMapper, ImsDutyClassTypeEntity>  implements IImsDutyClassTypeService {

    /**
     * The class mapper is used to find which types are bound to classes, for both listing and
     * deletion.
     */
    @Autowired
    private ImsDutyClassMapper classMapper;

    @Override
    public R saveOrUpdateImsDutyClassType(ImsDutyClassTypeEntity imsDutyClassType) {
        if (StringUtils.isEmpty(imsDutyClassType.getClassTypeName())) {
            return R.fail("班次类型名称不能为空");
        }
        // On edit, the record's own id is excluded. The name check is scoped by the createDept on
        // the passed entity, so the same name may exist in other departments.
        List<ImsDutyClassTypeEntity> imsDutyClassTypeEntities = baseMapper.selectList(new LambdaQueryWrapper<ImsDutyClassTypeEntity>() {{
            //编辑名称不可相同
            if (null != imsDutyClassType.getId()) {
                ne(ImsDutyClassTypeEntity::getId, imsDutyClassType.getId());
            }
            eq(ImsDutyClassTypeEntity::getClassTypeName, imsDutyClassType.getClassTypeName());
            //同机构下不可重复
            eq(ImsDutyClassTypeEntity::getCreateDept, imsDutyClassType.getCreateDept());
        }});
        if (CollectionUtil.isNotEmpty(imsDutyClassTypeEntities)) {
            return R.fail("同一机构下,班次类型名称不可重复");
        }
        return R.status(this.saveOrUpdate(imsDutyClassType));
    }

    @Override
    public List<ImsDutyClassTypeEntity> getClassTypeList(Long createDept,Long classTypeId) {
        //存在绑定值班的班次类型
        String classTypeIds = classMapper.getClassTypeIds(createDept,classTypeId);
        // classTypeIds is one string from the class mapper. Types are filtered only when both that
        // string and the department's type list are non-empty; otherwise every type of the
        // department is returned.
        List<ImsDutyClassTypeEntity> imsDutyClassTypeEntities = this.baseMapper.selectList(new LambdaQueryWrapper<ImsDutyClassTypeEntity>() {{
            eq(ImsDutyClassTypeEntity::getCreateDept, createDept);
        }});
        if(CollectionUtil.isNotEmpty(imsDutyClassTypeEntities)&&Func.isNotBlank(classTypeIds)){
            // The filter is a String.contains test on the id's decimal text, so a type is dropped
            // wherever that text appears in the string. For example, with "12,15" the ids 12, 1
            // and 5 are all dropped.
            imsDutyClassTypeEntities = imsDutyClassTypeEntities.stream().filter(o-> !classTypeIds.contains(o.getId().toString())).collect(Collectors.toList());
        }
        return imsDutyClassTypeEntities;
    }

    @Override
    public R<Boolean> doDeleteLogic(List<Long> list) {
        // A null or zero count from the join query lets deleteLogic soft-delete the whole list.
        // Any positive count rejects the request, and nothing in the list is deleted.
        Integer integer = classMapper.selectJoinClassTypeId(list);
        if(null != integer && integer>0 ){
            return R.fail("所选列表存在绑定班次选项,不可删除!");
        }else {
            return R.status(this.deleteLogic(list));
        }
    }
}
