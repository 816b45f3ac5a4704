package com.galladex.hzims.operational.alert.mapper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.alert.entity.AlarmHandleEntity;
import com.galladex.hzims.operational.alert.vo.AlarmHandleVo;
import com.galladex.hzims.operational.alert.vo.HandleQueryVo;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * @Description: 智能告警处理人mapper
 */

public interface AlarmHandleMapper extends UserDataScopeBaseMapper<AlarmHandleEntity> {

    /**
     * 查询处理记录分页
     */
    @UserDataAuth
    IPage<AlarmHandleVo> selectHandlePage(IPage<Object> iPage, @Param("param") HandleQueryVo param);
}
