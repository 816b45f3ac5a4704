/*
 * Reuses its parent's behavior unchanged as a separate bean whose data access runs on the
 * realMonitor data source.
 */
package com.galladex.hzims.equipment.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;

import org.springframework.stereotype.Service;

@Service("realMonitorUpdateDeptIdService")
@DS("realMonitor")
public class RealMonitorUpdateDeptIdServiceImpl extends UpdateDeptIdServiceImpl {


}
