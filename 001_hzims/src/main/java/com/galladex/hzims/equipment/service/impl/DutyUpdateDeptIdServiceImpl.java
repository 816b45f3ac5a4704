/*
 * Inherits all of UpdateDeptIdServiceImpl's behavior unchanged, but runs it against the "duty"
 * dynamic datasource.
 */
package com.galladex.hzims.equipment.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;

import org.springframework.stereotype.Service;

@Service("dutyUpdateDeptIdService")
@DS("duty")
public class DutyUpdateDeptIdServiceImpl extends UpdateDeptIdServiceImpl {
}
