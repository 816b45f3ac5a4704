package com.galladex.hzims.operational.alert.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.alert.entity.AlarmHandleEntity;
import com.galladex.hzims.operational.alert.vo.AlarmHandleVo;
import com.galladex.hzims.operational.alert.vo.HandleQueryVo;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.system.user.entity.User;

/**
 * @Description: 智能告警处理人service
 */

public interface AlarmHandleService extends BaseService<AlarmHandleEntity> {

    /**
     * 处理智能告警
     */
    boolean execute(AlarmHandleVo param);

    /**
     * 智能告警处理记录分页
     */
    IPage<AlarmHandleVo> pageCondition(Query query, HandleQueryVo param);

    /**
     * 获取处理人下拉框
     */
    List<User> handleUser();
}
