package com.galladex.hzims.operational.main.service;

import com.galladex.hzims.operational.main.dto.ScanDto;

/**
 * 扫码Service接口
 */
public interface IScanService {
    /**
     * 实时数据、设备档案、业务记录
     *
     * @param refCode 设施码
     * @return ScanDto
     */
    ScanDto getData(String refCode);
    /**
     * 获取实时数据和设备档案
     * @param refCode
     * @return
     */
    public ScanDto getRealDataTimeAndDeviceFile(String refCode);
    /**
     * 获取业务记录
     * @param refCode
     * @return
     */
    public ScanDto getBusinessRecords(String refCode);
}
