/*
 * Binds the inherited dept-id update logic to the "equipment" data source, and @Primary makes it
 * the default bean for unqualified injection.
 */
package com.galladex.hzims.equipment.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;

import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

@Service(value = "equipmentUpdateDeptIdService")
@Primary
@DS("equipment")
public class EquipmentUpdateDeptIdServiceImpl extends UpdateDeptIdServiceImpl {
}
