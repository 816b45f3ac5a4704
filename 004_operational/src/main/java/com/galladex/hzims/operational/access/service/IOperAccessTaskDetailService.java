/*
 * Declares the service contract for task detail records on BaseService CRUD: save from a DTO,
 * fetch one by id as a view object, and page view objects filtered by a DTO and a Query.
 */
package com.galladex.hzims.operational.access.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessTaskDetailDTO;
import com.galladex.hzims.operational.access.entity.OperAccessTaskDetailEntity;
import com.galladex.hzims.operational.access.vo.OperAccessTaskDetailVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

public interface IOperAccessTaskDetailService extends BaseService<OperAccessTaskDetailEntity> {

    R doSave(OperAccessTaskDetailDTO req);


    R<OperAccessTaskDetailVO> detail(Long id);

    R<IPage<OperAccessTaskDetailVO>> list(OperAccessTaskDetailDTO req, Query query);

}
