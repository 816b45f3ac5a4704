/*
 * Saves a list of AlertVo alerts in a single call.
 */
package com.galladex.hzims.operational.alert.service;

import com.galladex.hzims.operational.alert.vo.AlertVo;

import java.util.List;

public interface AlertDefectService {

    void saveAlertDefect(List<AlertVo> alertVoList);
}
