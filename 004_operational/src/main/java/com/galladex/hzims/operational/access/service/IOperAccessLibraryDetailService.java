/*
 * Declares the service contract for library detail records on the generic BaseService CRUD: save
 * from a DTO wrapped in an R result, fetch one record by id as a view object, and page view
 * objects filtered by a DTO and a Query.
 */
package com.galladex.hzims.operational.access.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessLibraryDetailDTO;
import com.galladex.hzims.operational.access.entity.OperAccessLibraryDetailEntity;
import com.galladex.hzims.operational.access.vo.OperAccessLibraryDetailVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

public interface IOperAccessLibraryDetailService extends BaseService<OperAccessLibraryDetailEntity> {

    R doSave(OperAccessLibraryDetailDTO req);


    R<OperAccessLibraryDetailVO> detail(Long id);

    R<IPage<OperAccessLibraryDetailVO>> list(OperAccessLibraryDetailDTO req, Query query);

}
