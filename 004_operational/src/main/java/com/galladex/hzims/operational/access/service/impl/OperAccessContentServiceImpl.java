/*
 * Keeps access content records and their detail rows in step. doSave and doUpdateById write the
 * content record, then updateContentDetails makes the stored details match the submitted list
 * within the same transaction. detail builds a view object with danger sources fetched through a
 * remote client and with the record's detail rows. list pages filtered records as view objects.
 */
package com.galladex.hzims.operational.access.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.operational.access.dto.OperAccessContentDTO;
import com.galladex.hzims.operational.access.dto.OperAccessContentDetailDTO;
import com.galladex.hzims.operational.access.entity.OperAccessContentDetailEntity;
import com.galladex.hzims.operational.access.entity.OperAccessContentEntity;
import com.galladex.hzims.operational.access.mapper.OperAccessContentMapper;
import com.galladex.hzims.operational.access.service.IOperAccessContentDetailService;
import com.galladex.hzims.operational.access.service.IOperAccessContentService;
import com.galladex.hzims.operational.access.vo.OperAccessContentVO;
import com.galladex.hzims.operational.access.wrapper.OperAccessContentDetailWrapper;
import com.galladex.hzims.operational.access.wrapper.OperAccessContentWrapper;
import com.galladex.hzims.safeproduct.feign.IDangerSourceClient;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class OperAccessContentServiceImpl
        extends
            BaseServiceImpl<OperAccessContentMapper, OperAccessContentEntity>
        implements
            IOperAccessContentService {

    @Autowired
    private IEmInfoClient emInfoClient;

    @Autowired
    private IDangerSourceClient dangerSourceClient;

    @Autowired
    private IOperAccessContentDetailService contentDetailService;

    @Autowired
    private OperAccessContentMapper mapper;

    @Override
    @Transactional
    public R doSave(OperAccessContentDTO req) {
        // Must run before updateContentDetails, because save assigns the id on req, which is
        // unboxed to long and becomes each detail's content id.
        super.save(req);
        updateContentDetails(req.getId(),req.getAccessContentDetails());
        return R.success("OK");
    }

    @Override
    @Transactional
    public R doUpdateById(OperAccessContentDTO req) {
        // Being transactional, a runtime exception while syncing the details also rolls back this
        // update.
        super.updateById(req);
        updateContentDetails(req.getId(),req.getAccessContentDetails());
        return R.success("OK");
    }


    @Override
    public R<OperAccessContentVO> detail(Long id){
        OperAccessContentVO detail = OperAccessContentWrapper.build(emInfoClient).entityVO(super.getById(id));

        //查询危险源
        if (StringUtils.isNotBlank(detail.getSafeInfos())) {
            // safeInfos holds comma-separated values; for example "a,b" is split into two values
            // passed in one client call.
            detail.setDangerSources(dangerSourceClient.details(detail.getSafeInfos().split(",")));
        }

        // 查询内容
        detail.setAccessContentDetails(OperAccessContentDetailWrapper.build().listVO(
                contentDetailService.list(new LambdaQueryWrapper<OperAccessContentDetailEntity>(){{
                    // Detail rows are matched on this content id alone and converted with their
                    // own wrapper before being attached.
                    eq(OperAccessContentDetailEntity::getContentId,id);
                }})
        ));
        return R.data(detail);
    }

    @Override
    public R<IPage<OperAccessContentVO>> list(OperAccessContentDTO req,Query query) {
        Wrapper<OperAccessContentEntity> queryWrapper = new LambdaQueryWrapper<OperAccessContentEntity>(){{
            orderByDesc(BaseEntity::getCreateTime);
            // Name and emCode use like matches, and manager filters only when it is non-null.
            // gradeCode accepts a comma-separated list, so "A,B" gives an in-condition over A and
            // B.
            if (StringUtils.isNotBlank(req.getName())){
                like(OperAccessContentEntity::getName,req.getName());
            }
            if (StringUtils.isNotBlank(req.getEmCode())){
                like(OperAccessContentEntity::getEmCode,req.getEmCode());
            }
            if (StringUtils.isNotBlank(req.getGradeCode())){
                in(OperAccessContentEntity::getGradeCode,req.getGradeCode().split(","));
            }
            if (req.getManager() != null){
                eq(OperAccessContentEntity::getManager,req.getManager());
            }
        }};
        IPage pages = super.page(Condition.getPage(query), queryWrapper);
        pages.setRecords(OperAccessContentWrapper.build(emInfoClient).listVO(pages.getRecords()));
        return R.data(pages);

    }

    private void updateContentDetails(long contentId, List<OperAccessContentDetailDTO> details) {
        // A null list means no details were sent, so stored details stay unchanged; an empty list
        // instead deletes every stored detail.
        if (details == null) {
            return;
        }

        List<OperAccessContentDetailEntity> existsDetails = contentDetailService.list(new LambdaQueryWrapper<OperAccessContentDetailEntity>(){{
            eq(OperAccessContentDetailEntity::getContentId,contentId);
            eq(BaseEntity::getIsDeleted,0L);
        }});

        // Submitted rows without an id are new and cannot match a stored row, so they are left out
        // of the set of ids to keep.
        Set<Long> detailIds = details.stream().filter(o -> o.getId() != null).map(BaseEntity::getId).collect(Collectors.toSet());
        // Example: stored non-deleted ids {1,2,3} and submitted ids {2,3} plus one row without an
        // id. Row 1 is logically deleted, rows 2 and 3 are updated, and the new row is inserted.
        List<Long> ids = existsDetails.stream().filter(o -> !detailIds.contains(o.getId())).map(BaseEntity::getId).collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(ids)) {
            contentDetailService.deleteLogic(ids);
        }

        for (OperAccessContentDetailDTO detail : details) {
            // Every submitted row is reassigned to this content id, so any content id already on
            // the row is overwritten.
            detail.setContentId(contentId);
            if (detail.getId() == null) {
                // New rows go through doSave; existing rows use the inherited updateById, which
                // matches on the row's own id.
                contentDetailService.doSave(detail);
            } else {
                contentDetailService.updateById(detail);
            }
        }
    }

}
