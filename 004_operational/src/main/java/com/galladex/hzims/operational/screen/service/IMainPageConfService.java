/*
 * Declares the configuration service: on top of the CRUD inherited from BaseService, it adds paged
 * and filtered listing and a check that a department and path pair is used by no other record.
 */
package com.galladex.hzims.operational.screen.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.screen.dto.MainPageConfDto;
import com.galladex.hzims.operational.screen.entity.MainPageConfEntity;
import com.galladex.hzims.operational.screen.vo.MainPageConfVo;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;

/**
 * <p>
 *  服务类
 * </p>
 *
 */
public interface IMainPageConfService extends BaseService<MainPageConfEntity> {

    IPage<MainPageConfVo> listPage(Query query, MainPageConfDto req);

    List<MainPageConfEntity> list(MainPageConfDto req);

    Boolean invalid(MainPageConfDto req);

}
