package com.galladex.hzims.operational.duty.service;

import com.galladex.hzims.operational.duty.entity.ImsDutyClassEntity;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.tool.api.R;

/**
 * <p>
 * 服务类
 * </p>
 *
 */
public interface IImsDutyClassService extends BaseService<ImsDutyClassEntity> {

    /**
     * doSaveOrUpdateImsDutyClass
     *
     * @param imsDuty
     * @return
     */
    R saveOrUpdateImsDutyClass(ImsDutyClassEntity imsDuty);

    /**
     * doList
     *
     * @param imsDutyClass
     * @return
     */
    List<ImsDutyClassEntity> getList(ImsDutyClassEntity imsDutyClass);

    /**
     * 类型删除
     *
     * @param ids
     * @return
     */
    R typeRemove(Long ids);


}
