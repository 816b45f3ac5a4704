/*
 * Implements base material persistence on MyBatis-Plus through BaseServiceImpl. Saves persist the
 * DTO directly, and detail converts one entity to a view object with
 * OperAccessBaseMaterialWrapper. list pages records with the filter built by getQueryWrapperByList
 * and turns each page's records into view objects.
 */
package com.galladex.hzims.operational.access.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessBaseMaterialDTO;
import com.galladex.hzims.operational.access.entity.OperAccessBaseMaterialEntity;
import com.galladex.hzims.operational.access.mapper.OperAccessBaseMaterialMapper;
import com.galladex.hzims.operational.access.service.IOperAccessBaseMaterialService;
import com.galladex.hzims.operational.access.vo.OperAccessBaseMaterialVO;
import com.galladex.hzims.operational.access.wrapper.OperAccessBaseMaterialWrapper;

import org.apache.commons.lang.StringUtils;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Service;

@Service
public class OperAccessBaseMaterialServiceImpl extends BaseServiceImpl<OperAccessBaseMaterialMapper, OperAccessBaseMaterialEntity> implements IOperAccessBaseMaterialService {

    @Override
    public R doSave(OperAccessBaseMaterialDTO req) {
        // The DTO is passed as the entity to save, so it must be a subtype of the entity; R.status
        // turns the boolean outcome into a success or failure result.
        return R.status(super.save(req));
    }

    @Override
    public R<OperAccessBaseMaterialVO> detail(Long id) {
        OperAccessBaseMaterialEntity detail = super.getById(id);
        return R.data(OperAccessBaseMaterialWrapper.build().entityVO(detail));
    }

    @Override
    public R<IPage<OperAccessBaseMaterialVO>> list(OperAccessBaseMaterialDTO req, Query query) {
        // A raw IPage lets the entity records be replaced by view objects in the same page object,
        // so the total and page numbers from the query are kept.
        IPage pages = super.page(Condition.getPage(query), getQueryWrapperByList(req));
        pages.setRecords(OperAccessBaseMaterialWrapper.build().listVO(pages.getRecords()));
        return R.data(pages);
    }

    private Wrapper getQueryWrapperByList(OperAccessBaseMaterialDTO req) {
        // Built as an anonymous subclass whose initializer adds the conditions. Newest records
        // come first, and each filter applies only when its DTO field is not blank, so an empty
        // DTO matches every record.
        return new LambdaQueryWrapper<OperAccessBaseMaterialEntity>(){{
            orderByDesc(BaseEntity::getCreateTime);
            if (StringUtils.isNotBlank(req.getTypeCode())) {
                eq(OperAccessBaseMaterialEntity::getTypeCode, req.getTypeCode());
            }
            if (StringUtils.isNotBlank(req.getModel())) {
                eq(OperAccessBaseMaterialEntity::getModel, req.getModel());
            }
            if (StringUtils.isNotBlank(req.getName())) {
                // Name uses a like match for partial searches, while type code, model and unit
                // need exact equality.
                like(OperAccessBaseMaterialEntity::getName, req.getName());
            }
            if (StringUtils.isNotBlank(req.getUnit())) {
                eq(OperAccessBaseMaterialEntity::getUnit, req.getUnit());
            }

        }};
    }
}
