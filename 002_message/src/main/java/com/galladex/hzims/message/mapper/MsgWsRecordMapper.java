package com.galladex.hzims.message.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.message.entity.MsgWsRecordEntity;
import com.galladex.hzims.message.vo.UnreadMsgCountVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * websocket消息推送记录 Mapper 接口
 */
public interface MsgWsRecordMapper extends BaseMapper<MsgWsRecordEntity> {

    /**
     * 按业务分类统计个人未读消息数
     * @param userId 用户ID
     * @param readStatus 已读状态
     * @return 各业务分类未读消息数
     */
    List<UnreadMsgCountVO> countUnread(@Param("userId") Long userId, @Param("readStatus") Integer readStatus);

}
