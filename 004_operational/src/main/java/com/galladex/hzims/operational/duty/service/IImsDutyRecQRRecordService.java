/*
 * Service contract for duty-record QR records, extending the generic base service with a paged
 * query that fills a caller-supplied page of view objects filtered by a view-object template, and
 * a save operation that returns a result wrapper.
 */
package com.galladex.hzims.operational.duty.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.duty.entity.ImsDutyRecQRRecordEntity;
import com.galladex.hzims.operational.main.vo.ImsDutyRecQRRecordVo;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.tool.api.R;

public interface IImsDutyRecQRRecordService extends BaseService<ImsDutyRecQRRecordEntity> {

    /**
     * doGetForPageList
     *
     * @param qrRecordIPage
     * @param imsDutyRecQrRecord
     * @return
     */
    IPage<ImsDutyRecQRRecordVo> doPageList(IPage<ImsDutyRecQRRecordVo> qrRecordIPage, ImsDutyRecQRRecordVo imsDutyRecQrRecord);

    /**
     * doSave
     *
     * @param imsDutyRecQrRecord
     * @return
     */
    R doSave(ImsDutyRecQRRecordEntity imsDutyRecQrRecord);

}
