package com.galladex.hzims.operational.duty.service;

import com.galladex.hzims.operational.duty.entity.ImsDutyMainTemplateEntity;
import com.galladex.hzims.operational.duty.vo.ImsSchedulingVo;

import java.util.List;

import org.springblade.core.mp.base.BaseService;

/**
 * <p>
 * 服务类
 * </p>
 *
 */
public interface IImsDutyMainTemplateService extends BaseService<ImsDutyMainTemplateEntity> {

    /**
     * doListAll
     *
     * @param IImsDutyMainTemplate
     * @return
     */
    List<ImsSchedulingVo> doListAll(ImsDutyMainTemplateEntity IImsDutyMainTemplate);
}
