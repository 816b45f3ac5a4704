/*
 * Binds the inherited dept-id update logic to the "hzims" data source through @DS.
 */
package com.galladex.hzims.equipment.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;

import org.springframework.stereotype.Service;

@Service(value = "hzimsUpdateDeptIdService")
@DS("hzims")
public class HzimsUpdateDeptIdServiceImpl extends UpdateDeptIdServiceImpl {
}
