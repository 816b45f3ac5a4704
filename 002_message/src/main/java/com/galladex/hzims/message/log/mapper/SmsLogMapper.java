package com.galladex.hzims.message.log.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.message.dto.statistic.MsgPushStatisticDto;
import com.galladex.hzims.message.entity.log.SmsLogEntity;
import com.galladex.hzims.message.vo.statistic.MsgPushStatisticVO;

/**
 * 短信推送日志 Mapper
 */
public interface SmsLogMapper extends BaseMapper<SmsLogEntity> {

    /**
     * 统计时间范围内短信推送次数
     * @param msgPushStatisticDto 查询时间范围
     * @return MsgPushStatisticVO
     */
    MsgPushStatisticVO getSmsPushStatistic(MsgPushStatisticDto msgPushStatisticDto);

}
