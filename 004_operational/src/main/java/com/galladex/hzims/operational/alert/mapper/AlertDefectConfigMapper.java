/*
 * Reads every alert defect configuration row, with no filter or paging.
 */
package com.galladex.hzims.operational.alert.mapper;

import com.galladex.hzims.operational.alert.entity.AlertDefectConfigEntity;

import java.util.List;

public interface AlertDefectConfigMapper {

    List<AlertDefectConfigEntity> getConfigAll();
}
