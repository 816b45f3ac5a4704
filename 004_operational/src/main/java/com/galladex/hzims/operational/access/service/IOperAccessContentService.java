/*
 * Declares the service contract for access content records, each owning detail rows. doSave and
 * doUpdateById persist the record and then bring its details in line. detail returns a view
 * object, and list pages filtered view objects.
 */
package com.galladex.hzims.operational.access.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessContentDTO;
import com.galladex.hzims.operational.access.entity.OperAccessContentEntity;
import com.galladex.hzims.operational.access.vo.OperAccessContentVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

public interface IOperAccessContentService extends BaseService<OperAccessContentEntity> {

    R doSave(OperAccessContentDTO req);

    R doUpdateById(OperAccessContentDTO req);

    R<OperAccessContentVO> detail(Long id);

    R<IPage<OperAccessContentVO>> list(OperAccessContentDTO req, Query query);

}
