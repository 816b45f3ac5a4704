/*
 * Binds the inherited dept-id update logic to the "message" data source through @DS.
 */
package com.galladex.hzims.equipment.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;

import org.springframework.stereotype.Service;

@Service(value = "messageUpdateDeptIdService")
@DS("message")
public class MessageUpdateDeptIdServiceImpl extends UpdateDeptIdServiceImpl {
}
