/*
 * Serves maintenance parameter records on top of the inherited CRUD service. detail loads one
 * entity by id and converts it to a view object through the parameter wrapper. list builds a
 * filtered, newest-first query, pages it through the inherited page method, and swaps the page's
 * entity records for view objects before returning the page.
 */
package com.galladex.hzims.operational.maintenance.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceParameterDTO;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceParameterEntity;
import com.galladex.hzims.operational.maintenance.mapper.OperMaintenanceParameterMapper;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceParameterService;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenanceParameterVO;
import com.galladex.hzims.operational.maintenance.wrapper.OperMaintenanceParameterWrapper;

import org.apache.commons.lang.StringUtils;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Service;

@Service
public class OperMaintenanceParameterServiceImpl extends BaseServiceImpl<OperMaintenanceParameterMapper, OperMaintenanceParameterEntity> implements IOperMaintenanceParameterService {

    @Override
    public R<OperMaintenanceParameterVO> detail(Long id) {
        // Loads by primary key through the inherited mapper.
        OperMaintenanceParameterEntity detail = super.getById(id);
        return R.data(OperMaintenanceParameterWrapper.build().entityVO(detail));
    }

    @Override
    public R<IPage<OperMaintenanceParameterVO>> list(OperMaintenanceParameterDTO req, Query query) {
        Wrapper<OperMaintenanceParameterEntity> queryWrapper = new LambdaQueryWrapper<OperMaintenanceParameterEntity>() {
            {
                // Newest records come first, and every filter added below is ANDed onto the query.
                orderByDesc(OperMaintenanceParameterEntity::getCreateTime);
                // The equipment code matches as a substring through LIKE, while the type code must
                // match exactly. A blank string adds no condition, so an empty search field does
                // not filter.
                if (StringUtils.isNotBlank(req.getEmCode())) {
                    like(OperMaintenanceParameterEntity::getEmCode, req.getEmCode());
                }
                if (StringUtils.isNotBlank(req.getTypeCode())) {
                    eq(OperMaintenanceParameterEntity::getTypeCode, req.getTypeCode());
                }
                // Null reference library and disposer ids add no condition.
                if (req.getRefLibraryId() != null) {
                    eq(OperMaintenanceParameterEntity::getRefLibraryId, req.getRefLibraryId());
                }
                if (req.getDisposer() != null) {
                    eq(OperMaintenanceParameterEntity::getDisposer, req.getDisposer());
                }
            }
        };

        // A raw IPage is used because its records change from entity to view-object type.
        // Replacing the records in place keeps the total and page counts from the entity query.
        IPage pages = super.page(Condition.getPage(query), queryWrapper);
        pages.setRecords(OperMaintenanceParameterWrapper.build().listVO(pages.getRecords()));
        return R.data(pages);
    }
}
