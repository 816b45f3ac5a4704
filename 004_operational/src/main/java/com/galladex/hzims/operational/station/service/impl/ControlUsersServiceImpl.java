/*
 * Stores, per station, which users hold remote-control permission. Every read enriches records
 * after loading: fillAttribute turns the comma-separated user ids into names and computes whole
 * days since creation. detail also resolves the station name. Writes guard stations: save refuses
 * a station that already has any record, and update refuses moving a record onto a station used by
 * another record.
 */
package com.galladex.hzims.operational.station.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.station.entity.ControlUsersEntity;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.mapper.ControlUsersMapper;
import com.galladex.hzims.operational.station.service.IControlUsersService;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.operational.station.vo.StationVO;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.StringPool;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Slf4j
@Service
@AllArgsConstructor
public class ControlUsersServiceImpl extends BaseServiceImpl<ControlUsersMapper, ControlUsersEntity> implements IControlUsersService {

    /**
     * Used only by detail, which passes the record's stationId as a station code.
     */
    private final IStationService stationService;

    @Override
    public IPage<ControlUsersEntity> listPage(ControlUsersEntity req, Query query) {
        IPage<ControlUsersEntity> page = baseMapper.listPage(req, Condition.getPage(query));
        // Enrichment mutates the page's records in place, so the returned page carries userNames
        // and duration.
        page.getRecords().forEach(this::fillAttribute);
        return page;
    }

    @Override
    public boolean save(ControlUsersEntity req) {
        LambdaQueryWrapper<ControlUsersEntity> wrapper = Wrappers.<ControlUsersEntity>lambdaQuery()
                .eq(ControlUsersEntity::getStationId, req.getStationId());

        List<ControlUsersEntity> entityList = list(wrapper);
        // Any record found for the station makes the supplier throw ServiceException before Assert
        // builds a message. An empty result lets the insert proceed.
        Assert.isTrue(CollectionUtil.isEmpty(entityList), () -> {
            throw new ServiceException("该站点已经维护过人员权限，请在该站点下编辑按钮内维护");
        });

        return super.save(req);
    }

    @Override
    public ControlUsersEntity detail(Long id) {
        // A missing id yields null, because the enrichment function runs only when getById finds a
        // record.
        Optional<ControlUsersEntity> entityOptional = Optional.ofNullable(getById(id));
        Function<ControlUsersEntity, ControlUsersEntity> fillAttribute = entity -> {
            fillAttribute(entity);
            StationVO station = stationService.getStationByCode(entity.getStationId());
            entity.setStationName(Optional.ofNullable(station)
                    .map(StationEntity::getName)
                    .orElse(null));
            return entity;
        };
        return entityOptional.map(fillAttribute).orElse(null);
    }

    @Override
    public boolean update(ControlUsersEntity req) {
        // Id, stationId and userIds must all be non-empty, otherwise ServiceException is thrown.
        Assert.isTrue(Func.isNotEmpty(req.getId()) && Func.isNotEmpty(req.getStationId()) && Func.isNotEmpty(req.getUserIds()), () -> {
            throw new ServiceException("编辑时站点、人员以及ID不能为空");
        });
        // 描述：找出数据库未变更之前，站点下是否存在多条记录
        LambdaQueryWrapper<ControlUsersEntity> wrapper = Wrappers.<ControlUsersEntity>lambdaQuery()
                .eq(ControlUsersEntity::getStationId, req.getStationId())
                .ne(BaseEntity::getId, req.getId());
        List<ControlUsersEntity> existEntityList = list(wrapper);
        // The record's own id is excluded from the check. If record 5 moves to a station held by
        // record 9, the update fails. If record 5 is saved again on its own station, it passes.
        if (existEntityList.size() > 0)
            throw new ServiceException("变更站点已经录入过人员遥控权限，无法对该记录做出站点变更");

        return updateById(req);
    }

    @Override
    public boolean remove(String ids) {
        // Splits ids on commas into longs and deletes them logically rather than removing rows.
        return deleteLogic(Func.toLongList(StringPool.COMMA, ids));
    }


    private void fillAttribute(ControlUsersEntity entity) {
        String userIds = entity.getUserIds();
        if (StringUtil.isNotBlank(userIds)) {
            // For the ids "12,34" with only user 12 cached, the result is user 12's name followed
            // by ",34". A non-numeric segment makes Long.valueOf throw NumberFormatException.
            String userNames = Arrays.stream(userIds.split(StringPool.COMMA))
                    .map(userId -> {
                        Optional<User> userOptional = Optional.ofNullable(UserCache.getUser(Long.valueOf(userId)));
                        return userOptional.map(User::getName).orElse(userId);
                    }).collect(Collectors.joining(StringPool.COMMA));
            entity.setUserNames(userNames);
        }
        // 设置持续时间
        ZoneId zoneId = ZoneId.systemDefault();
        // This counts whole days from createTime, read in the system default zone, to now. A
        // record created 36 hours ago gets 1. A null createTime leaves duration null.
        Long duration = Optional.ofNullable(entity)
                .map(BaseEntity::getCreateTime)
                .map(time -> Duration.between(time.toInstant().atZone(zoneId).toLocalDateTime(), LocalDateTime.now()).toDays()).orElse(null);
        entity.setDuration(Optional.ofNullable(duration).map(Long::intValue).orElse(null));
    }
}
