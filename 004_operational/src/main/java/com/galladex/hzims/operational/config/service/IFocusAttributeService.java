package com.galladex.hzims.operational.config.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.config.entity.FocusAttributeEntity;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * 关注属性Service
 */
public interface IFocusAttributeService extends BaseService<FocusAttributeEntity> {

    /**
     * 修改保存
     * @param focusAttributeEntityList
     * @return
     */
    R modify(List<FocusAttributeEntity> focusAttributeEntityList);

    /**
     * 分页获取主表
     * @param focusAttributeEntity
     * @param query
     * @return
     */
    R<IPage> getMainList(FocusAttributeEntity focusAttributeEntity, Query query);
}
