/*
 * A plain interface, not a BaseService, that returns station video views and takes no arguments.
 */
package com.galladex.hzims.equipment.service;

import com.galladex.hzims.equipment.vo.StationEmVideoVO;

import java.util.List;

public interface IEmVideoService {

	List<StationEmVideoVO> getVideoListByEmCode();

}
