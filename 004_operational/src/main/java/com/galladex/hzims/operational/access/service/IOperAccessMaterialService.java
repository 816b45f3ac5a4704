/*
 * Declares the service contract for material records: save from a DTO, fetch one as a view object,
 * and page view objects. getList returns an unpaged list of view objects chosen by two string
 * arguments.
 */
package com.galladex.hzims.operational.access.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessMaterialDTO;
import com.galladex.hzims.operational.access.entity.OperAccessMaterialEntity;
import com.galladex.hzims.operational.access.vo.OperAccessMaterialVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

public interface IOperAccessMaterialService extends BaseService<OperAccessMaterialEntity> {

    R doSave(OperAccessMaterialDTO req);


    R<OperAccessMaterialVO> detail(Long id);

    R<IPage<OperAccessMaterialVO>> list(OperAccessMaterialDTO req, Query query);

    List<OperAccessMaterialVO> getList(String id, String approved);

}
