/*
 * Declares the service contract for content detail rows: save from a DTO, fetch one as a view
 * object, and page view objects. The content service calls doSave for new detail rows and
 * inherited methods for the rest.
 */
package com.galladex.hzims.operational.access.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessContentDetailDTO;
import com.galladex.hzims.operational.access.entity.OperAccessContentDetailEntity;
import com.galladex.hzims.operational.access.vo.OperAccessContentDetailVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

public interface IOperAccessContentDetailService extends BaseService<OperAccessContentDetailEntity> {

    R doSave(OperAccessContentDetailDTO req);


    R<OperAccessContentDetailVO> detail(Long id);

    R<IPage<OperAccessContentDetailVO>> list(OperAccessContentDetailDTO req, Query query);

}
