/*
 * Declares the service contract for library records: create and update from a DTO, fetch one by id
 * as a view object, page view objects using a separate list DTO, and import records from an
 * uploaded file.
 */
package com.galladex.hzims.operational.access.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessLibraryDTO;
import com.galladex.hzims.operational.access.dto.OperAccessLibraryListDTO;
import com.galladex.hzims.operational.access.entity.OperAccessLibraryEntity;
import com.galladex.hzims.operational.access.vo.OperAccessLibraryVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.web.multipart.MultipartFile;

public interface IOperAccessLibraryService extends BaseService<OperAccessLibraryEntity> {

    R doSave(OperAccessLibraryDTO req);

    R doUpdateById(OperAccessLibraryDTO req);

    R<OperAccessLibraryVO> detail(Long id);

    R<IPage<OperAccessLibraryVO>> list(OperAccessLibraryListDTO req, Query query);

    /**
     * Declared to throw Exception, so callers must handle or pass on any checked failure from
     * reading the upload.
     */
    R importExcel(MultipartFile file) throws Exception;

}
