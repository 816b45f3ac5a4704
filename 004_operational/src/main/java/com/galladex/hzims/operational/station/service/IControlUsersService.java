/*
 * Declares paged listing, create, detail, update and removal by an ids string for control-user
 * records. ControlUsersServiceImpl rejects a second record for the same station.
 */
package com.galladex.hzims.operational.station.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.station.entity.ControlUsersEntity;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;

/**
 * @Classname IControlUsersService
 */
public interface IControlUsersService extends BaseService<ControlUsersEntity> {

    IPage<ControlUsersEntity> listPage(ControlUsersEntity req, Query query);

    boolean save(ControlUsersEntity req);

    ControlUsersEntity detail(Long id);

    boolean update(ControlUsersEntity req);

    boolean remove(String ids);

}
