package com.galladex.hzims.message.log.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.message.dto.statistic.MsgPushStatisticDto;
import com.galladex.hzims.message.entity.log.AppLogEntity;
import com.galladex.hzims.message.vo.statistic.MsgPushStatisticVO;

/**
 * app推送日志 Mapper
 */
public interface AppLogMapper extends BaseMapper<AppLogEntity> {

    /**
     * 统计时间范围内app推送次数
     * @param msgPushStatisticDto 查询时间范围
     * @return MsgPushStatisticVO
     */
    MsgPushStatisticVO getAppPushStatistic(MsgPushStatisticDto msgPushStatisticDto);

}
