/*
 * Spring configuration class that has the association detail service field-injected and declares
 * no methods.
 */
package com.galladex.hzims.equipment.task;

import com.galladex.hzims.equipment.service.IEmAssociationDetailService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ScheduledTask {

    @Autowired
    private IEmAssociationDetailService emAssociationDetailService;

}
