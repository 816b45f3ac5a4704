/*
 * Declares the service contract for base material records on top of the generic BaseService CRUD:
 * save from a DTO, fetch one record by id as a view object, and page view objects filtered by a
 * DTO.
 */
package com.galladex.hzims.operational.access.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessBaseMaterialDTO;
import com.galladex.hzims.operational.access.entity.OperAccessBaseMaterialEntity;
import com.galladex.hzims.operational.access.vo.OperAccessBaseMaterialVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

public interface IOperAccessBaseMaterialService extends BaseService<OperAccessBaseMaterialEntity> {

    R doSave(OperAccessBaseMaterialDTO req);


    R<OperAccessBaseMaterialVO> detail(Long id);

    R<IPage<OperAccessBaseMaterialVO>> list(OperAccessBaseMaterialDTO req, Query query);

}
