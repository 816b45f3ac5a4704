/*
 * Saves an analyse data handler record by passing it to the injected client, then turning the
 * client's Result into a boolean.
 */
package com.galladex.hzims.monitor.service.impl;

import com.galladex.hzims.monitor.service.IModelInstanceService;
import com.galladex.hzinfo.sdk.core.response.Result;
import com.galladex.hzinfo.sdk.core.response.ResultCode;
import com.galladex.hzinfo.sdk.v5.analyse.AnalyseDataHandlerClient;
import com.galladex.hzinfo.sdk.v5.analyse.dto.AnalyseDataHandlerDTO;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class ModelInstanceServiceImpl implements IModelInstanceService {


    private static final Logger log = LoggerFactory.getLogger(ModelInstanceServiceImpl.class);

    /**
     * Set through the constructor that Lombok generates for final fields.
     */
    private final AnalyseDataHandlerClient analyseDataHandlerClient;

    @Override
    public boolean save(AnalyseDataHandlerDTO analyseDataHandlerDTO){
        final Result saveResult = analyseDataHandlerClient.save(analyseDataHandlerDTO);
        // Returns true only when the code equals the SUCCESS code and isSuccess is also true; if
        // either check fails, it returns false.
        return saveResult.getCode() == ResultCode.SUCCESS.getCode() && saveResult.isSuccess();
    }




}
