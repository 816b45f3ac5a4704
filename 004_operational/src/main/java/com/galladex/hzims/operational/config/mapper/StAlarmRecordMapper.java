/*
 * Data access for alarm records, adding to the BaseMapper operations an insert that returns the
 * new id and two queries returning StAlarmRecordVo rows, one paged and one unpaged.
 */
package com.galladex.hzims.operational.config.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.config.entity.StAlarmRecordEntity;
import com.galladex.hzims.operational.config.vo.StAlarmRecordVo;

import java.util.List;

public interface StAlarmRecordMapper extends BaseMapper<StAlarmRecordEntity> {
    //告警生成
    Long insertReturnId(StAlarmRecordEntity entity);
    List<StAlarmRecordVo> selectPageList(IPage page, StAlarmRecordVo stAlarmRecord);
    List<StAlarmRecordVo> selectByStAlarmRecordVoList(StAlarmRecordVo stAlarmRecord);
}
