package com.galladex.hzims.operational.duty.service;

import com.galladex.hzims.operational.duty.entity.ImsDutyClassTypeEntity;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.tool.api.R;

/**
 * <p>
 * 班次人员表;	服务类
 * </p>
 *
 */
public interface IImsDutyClassTypeService extends BaseService<ImsDutyClassTypeEntity> {
    /**
     * doSaveOrUpdateImsDutyClassType
     *
     * @param entity
     * @return
     */
    R saveOrUpdateImsDutyClassType(ImsDutyClassTypeEntity entity);


    /**
     * getClassTypeIds
     *
     * @param classTypeId
     * @param classId
     * @return
     */
    List<ImsDutyClassTypeEntity> getClassTypeList(Long classTypeId, Long classId);

    /**
     * doDelete
     *
     * @param ids
     * @return
     */
    R<Boolean> doDeleteLogic(List<Long> ids);

}
