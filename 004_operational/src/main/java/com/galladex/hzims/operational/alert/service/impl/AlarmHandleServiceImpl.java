/*
 * Records how an intelligent alarm was handled, and serves the handling records and the list of
 * possible handlers. execute checks the handling way, stores a detail row, then stores the handle
 * row that points at that detail. pageCondition reads pages through the data-scoped mapper and
 * converts them with HandleWrapper. handleUser gathers the users of the current user's
 * departments.
 */
package com.galladex.hzims.operational.alert.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.alert.constants.AbnormalAlarmConstant;
import com.galladex.hzims.operational.alert.entity.AlarmHandleDetailEntity;
import com.galladex.hzims.operational.alert.entity.AlarmHandleEntity;
import com.galladex.hzims.operational.alert.mapper.AlarmHandleMapper;
import com.galladex.hzims.operational.alert.service.AlarmHandleDetailService;
import com.galladex.hzims.operational.alert.service.AlarmHandleService;
import com.galladex.hzims.operational.alert.vo.AlarmHandleVo;
import com.galladex.hzims.operational.alert.vo.HandleQueryVo;
import com.galladex.hzims.operational.alert.wrapper.HandleWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * @Description: 智能告警处理人service实现类
 */

@Slf4j
@Service
@AllArgsConstructor
public class AlarmHandleServiceImpl extends BaseServiceImpl<AlarmHandleMapper, AlarmHandleEntity> implements AlarmHandleService {

    private final AlarmHandleDetailService detailService;

    private final IUserClient userClient;

    private final ISysClient sysClient;

    @Override
    public boolean execute(AlarmHandleVo param) {
        Long way = param.getHandleWay();
        // A handling way outside AbnormalAlarmConstant.HANDLE_WAY is rejected before anything is
        // saved.
        if (!AbnormalAlarmConstant.HANDLE_WAY.contains(way)) {
            throw new ServiceException("无效处理！");
        }
        AlarmHandleDetailEntity detail = new AlarmHandleDetailEntity();
        // Same-named properties are copied from the request onto both the detail and the handle
        // entity, so shared fields get the same values in both rows.
        BeanUtils.copyProperties(param, detail);
        // The detail must be saved first so its generated id exists and can be linked from the
        // handle row.
        detailService.save(detail);
        AlarmHandleEntity entity = new AlarmHandleEntity();
        BeanUtils.copyProperties(param, entity);
        entity.setDetailId(detail.getId());
        return this.save(entity);
    }

    @Override
    public IPage<AlarmHandleVo> pageCondition(Query query, HandleQueryVo param) {
        // Condition.getPage turns the query's paging values into the page object that the mapper
        // fills.
        IPage<AlarmHandleVo> pages = baseMapper.selectHandlePage(Condition.getPage(query), param);
        List<AlarmHandleVo> list = HandleWrapper.build().listVO(pages.getRecords());
        return pages.setRecords(list);
    }

    @Override
    public List<User> handleUser() {
        R<List<Dept>> result = sysClient.getDeptByCurrentUser();
        // A failed department lookup or an empty department list is reported as an error, not
        // returned as an empty handler list.
        if (!result.isSuccess() || CollectionUtil.isEmpty(result.getData())) {
            throw new ServiceException("查询告警处理人失败！");
        }
        List<User> users = new ArrayList<>();
        // Makes one user lookup per department and merges the results into one list.
        result.getData().forEach(dept -> users.addAll(userClient.userListByDeptId(dept.getId()).getData()));
        // A user who is in two departments is returned once, provided User equality matches the
        // two copies.
        return users.stream().distinct().collect(Collectors.toList());
    }
}
