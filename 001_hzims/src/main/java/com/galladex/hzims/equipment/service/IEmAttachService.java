package com.galladex.hzims.equipment.service;

import com.galladex.hzims.equipment.entity.EmAttachEntity;

import org.springblade.core.mp.base.BaseService;

/**
 * 设备附件 服务类
 *
 */
public interface IEmAttachService extends BaseService<EmAttachEntity> {


}
