/*
 * Inherits all of UpdateDeptIdServiceImpl's behavior unchanged, but runs it against the "bladex"
 * dynamic datasource.
 */
package com.galladex.hzims.equipment.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;

import org.springframework.stereotype.Service;

@Service("bladexUpdateDataService")
@DS("bladex")
public class BladexUpdateDataServiceImpl extends UpdateDeptIdServiceImpl {

}
