/*
 * Focus attribute service whose paging is restricted by the current user's data scope and whose
 * batch save replaces one group's attributes inside a single transaction.
 */
package com.galladex.hzims.operational.config.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.common.service.UserAuthDataService;
import com.galladex.hzims.operational.config.entity.FocusAttributeEntity;
import com.galladex.hzims.operational.config.mapper.FocusAttributeMapper;
import com.galladex.hzims.operational.config.service.IFocusAttributeService;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FocusAttributeServiceImpl extends BaseServiceImpl<FocusAttributeMapper, FocusAttributeEntity> implements IFocusAttributeService {


    private  final UserAuthDataService userAuthDataService;

    @Override
    public R<IPage> getMainList(FocusAttributeEntity focusAttributeEntity, Query query) {
        // The scope SQL built for the current user id is passed to the mapper as userScope.
        String userAuthDataSQL = userAuthDataService.getUserAuthDataSQL(AuthUtil.getUserId());
        return R.data(baseMapper.getMainList(Condition.getPage(query),focusAttributeEntity,userAuthDataSQL));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public R modify(List<FocusAttributeEntity> focusAttributeEntityList) {
        // The distinct group ids decide the mode: more than one is rejected, exactly one triggers
        // a group replace, and an empty input skips the removal step.
        List<Long>  groupIdList = focusAttributeEntityList.stream().map(FocusAttributeEntity::getGroupId).distinct().collect(Collectors.toList());
        if (groupIdList.size() > 1) throw new ServiceException("编辑保存只能传入一个分组");
        if (groupIdList.size() == 1) {
            // 编辑
            List<Long> idList = focusAttributeEntityList.stream().map(FocusAttributeEntity::getId).filter(Objects::nonNull).collect(Collectors.toList());
            // Lists the group's rows whose ids are absent from the input. The notIn condition is
            // dropped when no incoming item has an id, so every row in the group is then selected
            // for removal.
            List<FocusAttributeEntity> removeEntityList = list(Wrappers.<FocusAttributeEntity>lambdaQuery().eq(FocusAttributeEntity::getGroupId,groupIdList.get(0)).notIn(CollectionUtil.isNotEmpty(idList),FocusAttributeEntity::getId,idList));
            if ( CollectionUtil.isNotEmpty(removeEntityList)) {
                removeByIds(removeEntityList.stream().map(FocusAttributeEntity::getId).distinct().collect(Collectors.toList()));
            }
        }
        // Items without an id are inserted and the others are saved by id. For example, group rows
        // 1, 2 and 3 with input ids 2 and 3 plus one new item remove row 1, save rows 2 and 3 and
        // insert the new item; an exception rolls back the removal as well.
        return R.status(saveOrUpdateBatch(focusAttributeEntityList));
    }

    public FocusAttributeServiceImpl(final UserAuthDataService userAuthDataService) {
        this.userAuthDataService = userAuthDataService;
    }
}
