/*
 * Declares one argument-free query that returns a TaskCountDto.
 */
package com.galladex.hzims.operational.main.service;

import com.galladex.hzims.operational.main.dto.TaskCountDto;

public interface ITaskRealTimeCountService  {

    TaskCountDto getRealTimeDataCount();
}
