/*
 * Declares a contract for saving one analyse data handler record and returning whether it
 * succeeded.
 */
package com.galladex.hzims.monitor.service;

import com.galladex.hzinfo.sdk.v5.analyse.dto.AnalyseDataHandlerDTO;

public interface IModelInstanceService {

    boolean save(AnalyseDataHandlerDTO analyseDataHandlerDTO);

}
