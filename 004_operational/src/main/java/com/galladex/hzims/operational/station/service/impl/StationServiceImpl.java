/*
 * Implements the station service on a MyBatis-Plus base service. Building a station rejects code
 * or name clashes, creates or updates a department of station category through the system clients,
 * saves the station with a new sort value and, unless the data source is "5", notifies the
 * question client and the project client on a background thread. Queries filter stations by code,
 * name, type, department, dates and serve type, either through lambda wrappers built here or
 * through mapper methods. Which stations a user sees depends on control-user records, the user's
 * data scope type, or a walk of the current user's department tree down to category 4 departments.
 */
package com.galladex.hzims.operational.station.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.common.service.UserAuthDataService;
import com.galladex.hzims.fdp.feign.IQuestionClient;
import com.galladex.hzims.operational.OperationalConstants;
import com.galladex.hzims.operational.main.vo.StationCountVo;
import com.galladex.hzims.operational.maintenance.constants.HomePageConstant;
import com.galladex.hzims.operational.station.StationConstants;
import com.galladex.hzims.operational.station.entity.ControlUsersEntity;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.mapper.ControlUsersMapper;
import com.galladex.hzims.operational.station.mapper.StationMapper;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzims.operational.station.vo.HzimsStationCountVo;
import com.galladex.hzims.operational.station.vo.StationAndDeptVo;
import com.galladex.hzims.operational.station.vo.StationVO;
import com.galladex.hzims.operational.station.wrapper.StationWrapper;
import com.galladex.hzinfo.sdk.core.response.Result;
import com.galladex.hzinfo.sdk.v5.project.ProjectClient;
import com.galladex.hzinfo.sdk.v5.project.dto.ProjectDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.apache.commons.lang.StringUtils;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.log.logger.BladeLogger;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.api.ResultCode;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.IDeptClient;
import org.springblade.system.feign.ISysClient;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * 水电站表服务实现类
 *
 */
@Service
@AllArgsConstructor
public class StationServiceImpl extends BaseServiceImpl<StationMapper, StationEntity> implements IStationService {

    /**
     * Reads departments by id, by station code and tenant, and for the current user; writes go
     * through deptClient below.
     */
    private final ISysClient sysClient;
    private final IDeptClient deptClient;
    private final UserAuthDataService userAuthDataService;
    private final IUserClient userClient;
    /**
     * Receives a project record built from a station in instanceProject, with the station code as
     * the project id.
     */
    private final ProjectClient projectClient;
    private final BladeLogger logger;
    /**
     * Called with the station code from the background executor in buildStation.
     */
    private final IQuestionClient questionClient;

    /**
     * Creates a station when its id is empty, otherwise edits it. The steps run in a fixed order:
     * duplicate check, department build (which can change refDept), sort, save, and only then the
     * asynchronous notifications, so no notification is sent for a rejected or unsaved station.
     */
    @Override
    public void buildStation(StationEntity req) {
        LambdaQueryWrapper<StationEntity> lwq;
        // For a new station, any row with the same code or the same name is a clash. For an edit,
        // the station's own row is excluded; for example, editing id 7 with code A clashes only
        // with a different row holding code A or the same name.
        if (Func.isEmpty(req.getId())) {
            lwq = Wrappers.<StationEntity>lambdaQuery().eq(StationEntity::getCode, req.getCode()).or().eq(StationEntity::getName, req.getName());
        } else {
            // The nested and() groups the OR, so the condition reads id <> ? AND (code = ? OR name
            // = ?). Without the grouping, the OR would bypass the id exclusion and the station
            // would clash with itself.
            lwq = Wrappers.<StationEntity>lambdaQuery()
                    .ne(StationEntity::getId, req.getId())
                    .and(wrapper -> {
                        LambdaQueryWrapper<StationEntity> wrapper1 = wrapper.eq(StationEntity::getCode, req.getCode()).or().eq(StationEntity::getName, req.getName());
                    });
        }
        List<StationEntity> list = super.list(lwq);
        Assert.isTrue(CollectionUtil.isEmpty(list), () -> {
            throw new ServiceException("该站点名/编码已有对应记录，请找到相应记录做修改处理");
        });
        // buildDept writes the resolved department id into req's refDept, so it must run before
        // saveOrUpdate for that id to be stored.
        Assert.isTrue(buildDept(req), () -> {
            throw new ServiceException("创建/修改机构失败！");
        });

        // A null maximum is treated as no stations and gives sort 1; otherwise the maximum plus
        // one, so a maximum of 12 gives 13. Edits are renumbered too, which puts the station first
        // in list(), since that method orders by sort descending.
        Optional<Integer> sort = Optional.ofNullable(getStationMaxOrder());
        req.setSort(sort.isPresent() ? sort.get() + 1 : 1);
        Assert.isTrue(saveOrUpdate(req), () -> {
            throw new ServiceException("创建/修改站点信息失败！");
        });
        // Stations whose data source is the string "5" are saved without notifying the question
        // client or the project client.
        if (!"5".equals(req.getDataSource())) {
            // Both tasks run one after the other on one worker thread. shutdown lets the queued
            // tasks finish but accepts no new ones, and buildStation returns without waiting for
            // them or seeing their results.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(() -> questionClient.submitStationInfo(req.getCode(), ""));
            executor.submit(() -> instanceProject(req));
            executor.shutdown();
        }
    }

    /**
     * Returns true with no work when either the secret key or the data source is empty. Otherwise
     * it rewrites the row through the updateById override below, and only if a row was updated
     * does it send a project with source 1, the data source as listen kind and the code as id. It
     * reports success only when the result's code equals the Blade success code and isSuccess also
     * holds.
     */
    @Override
    public boolean instanceProject(StationEntity req) {
        if (!Func.isEmpty(req.getSecretKey()) && !Func.isEmpty(req.getDataSource())) {
            if (super.updateById(req)) {
                ProjectDTO projectDTO = new ProjectDTO();
                projectDTO.setName(req.getName());
                projectDTO.setSource(1);
                projectDTO.setSecretKey(req.getSecretKey());
                projectDTO.setListenKind(req.getDataSource());
                projectDTO.setId(req.getCode());
                Result result = projectClient.saveOrUpdate(projectDTO);
                // Logged under a key ending in the station code, with the whole result serialized
                // as JSON.
                logger.info("operational:station:buildStation:" + req.getCode(), JSON.toJSONString(result));
                return result.getCode() == ResultCode.SUCCESS.getCode() && result.isSuccess();
            }
            return false;
        } else {
            return true;
        }

    }

    /**
     * ids is a comma-separated string, so "3,5" becomes the ids 3 and 5 for the logical delete.
     */
    @Override
    public boolean removeStation(String ids) {
        return deleteLogic(Func.toLongList(ids, ","));
    }

    /**
     * Each non-empty request field adds one condition, all joined with AND; an empty request pages
     * over every station.
     */
    @Override
    public IPage<StationVO> list(StationEntity req, Query query) {
        LambdaQueryWrapper<StationEntity> queryWrapper = new LambdaQueryWrapper<StationEntity>() {
            {
                if (StringUtils.isNotBlank(req.getCode())) {
                    // Matches codes that contain the given text anywhere, so "A1" also matches
                    // "XA12"; the name and remark filters below work the same way.
                    like(StationEntity::getCode, "%".concat(req.getCode()).concat("%"));
                }

                if (StringUtils.isNotBlank(req.getName())) {
                    like(StationEntity::getName, "%".concat(req.getName()).concat("%"));
                }

                if (ObjectUtil.isNotEmpty(req.getType())) {
                    eq(StationEntity::getType, req.getType());
                }

                if (ObjectUtil.isNotEmpty(req.getEnableControl())) {
                    eq(StationEntity::getEnableControl, req.getEnableControl());
                }

                if (ObjectUtil.isNotEmpty(req.getRefDomain())) {
                    eq(StationEntity::getRefDomain, req.getRefDomain());
                }

                if (ObjectUtil.isNotEmpty(req.getRefBasin())) {
                    eq(StationEntity::getRefBasin, req.getRefBasin());
                }

                if (ObjectUtil.isNotEmpty(req.getRefArea())) {
                    eq(StationEntity::getRefArea, req.getRefArea());
                }

                if (ObjectUtil.isNotEmpty(req.getAreaCode())) {
                    eq(StationEntity::getAreaCode, req.getAreaCode());
                }

                if (ObjectUtil.isNotEmpty(req.getRefDept())) {
                    eq(StationEntity::getRefDept, req.getRefDept());
                }

                if (ObjectUtil.isNotEmpty(req.getRemark())) {
                    like(StationEntity::getRemark, "%".concat(req.getRemark()).concat("%"));
                }

                // Start and end dates bound createTime inclusively, and either one may be given
                // alone.
                if (ObjectUtil.isNotEmpty(req.getStartDate())) {
                    ge(StationEntity::getCreateTime, req.getStartDate());
                }
                if (ObjectUtil.isNotEmpty(req.getEndDate())) {
                    le(StationEntity::getCreateTime, req.getEndDate());
                }
            }
        };
        // Highest sort first; among equal sorts, the most recently updated first.
        queryWrapper.orderByDesc(StationEntity::getSort);
        queryWrapper.orderByDesc(StationEntity::getUpdateTime);

        // Condition.getPage turns the paging parameters into a page request, and the wrapper
        // converts the resulting page of entities into a page of view objects.
        IPage<StationEntity> pages = super.page(Condition.getPage(query), queryWrapper);
        IPage<StationVO> vos = StationWrapper.builder().pageVO(pages);
        return vos;
    }

    /**
     * stationId is the station code, not the numeric id. The users of the station's department and
     * its child departments are returned as the user client gives them. An unknown code, a station
     * without a department, a failed call or empty data all give a new empty list, never null.
     */
    @Override
    public List<User> getUsersByStationId(String stationId) {
        List<User> userList = new ArrayList<>();
        StationEntity stationEntity = getStationByCode(stationId);
        if (ObjectUtil.isNotEmpty(stationEntity)) {
            if (Func.isNotEmpty(stationEntity.getRefDept())) {
                R<List<User>> listR = userClient.userListByDeptAndChildrenWithAuth(stationEntity.getRefDept());
                if (listR.isSuccess() && CollectionUtil.isNotEmpty(listR.getData())) {
                    userList = listR.getData();
                }
            }
        }
        return userList;
    }

    /**
     * Writes exactly these columns for the given id. Each column takes the request's value even
     * when that value is null, so a partly filled entity clears the columns it leaves empty.
     * Columns not listed here, such as sort, data source and secret key, are not written by this
     * statement.
     */
    @Override
    public boolean updateById(StationEntity req) {
        return super.update(Wrappers.<StationEntity>lambdaUpdate()
                .set(StationEntity::getCode, req.getCode())
                .set(StationEntity::getName, req.getName())
                .set(StationEntity::getType, req.getType())
                .set(StationEntity::getCommissionTime, req.getCommissionTime())
                .set(StationEntity::getEnableControl, req.getEnableControl())
                .set(StationEntity::getLgtd, req.getLgtd())
                .set(StationEntity::getLttd, req.getLttd())
                .set(StationEntity::getRefDept, req.getRefDept())
                .set(StationEntity::getAreaCode, req.getAreaCode())
                .set(StationEntity::getRefDomain, req.getRefDomain())
                .set(StationEntity::getRefBasin, req.getRefBasin())
                .set(StationEntity::getRefArea, req.getRefArea())
                .set(StationEntity::getRemark, req.getRemark())
                .set(StationEntity::getPic, req.getPic())
                .set(StationEntity::getContact, req.getContact())
                .set(StationEntity::getContactor, req.getContactor())
                .set(StationEntity::getAddress, req.getAddress())
                .set(StationEntity::getCompany, req.getCompany())
                .set(StationEntity::getCreateDept, req.getCreateDept())
                .set(StationEntity::getServeType, req.getServeType())
                .set(StationEntity::getLimitWaterLevel, req.getLimitWaterLevel())
                .eq(StationEntity::getId, req.getId()));
    }

    /**
     * These department-based lookups, like the count variants further down, pass their arguments
     * to the mapper unchanged; all matching is defined in the mapper's SQL.
     */
    @Override
    public List<StationEntity> getInRefDept(List<Long> depeIds, String stationType, List<String> types) {
        return baseMapper.selectInRefDept(depeIds, stationType, types);
    }

    @Override
    public List<StationEntity> getLikeRefDept(Long deptId, String stationType, List<String> types) {
        return baseMapper.selectLikeRefDept(deptId, stationType, types);
    }

    @Override
    public List<StationEntity> getEqualToRefDept(Long deptId, String stationType, List<String> types) {
        return baseMapper.selectEqualToRefDept(deptId, stationType, types);
    }

    @Override
    public List<StationEntity> getForEachRefDept(List<Long> deptIds, String stationType, List<String> types) {
        return baseMapper.selectForEachRefDept(deptIds, stationType, types);
    }

    /**
     * Reads the control-user records for the station, then the station by code with an empty
     * department list; an unknown code raises a ServiceException. If there are no control-user
     * records, the station is returned as stored.
     */
    @Override
    public StationEntity getStationByCodeAndUser(String stationId, Long userId) {
        // The control-user mapper is fetched from the Spring context by bean name on each call
        // rather than injected.
        ControlUsersMapper usersMapper = SpringUtil.getBean("controlUsersMapper");
        List<ControlUsersEntity> controlUsersEntities = usersMapper.selectList(Wrappers.<ControlUsersEntity>lambdaQuery().eq(ControlUsersEntity::getStationId, stationId));

        List<Long> deptIds = new ArrayList<>();
        StationEntity stationEntity = baseMapper.getStationByCode(stationId, deptIds, null);
        Assert.isTrue(ObjectUtil.isNotEmpty(stationEntity), () -> {
            throw new ServiceException("未查询到相关站点");
        });

        if (CollectionUtil.isNotEmpty(controlUsersEntities)) {

            // A user listed in any record's comma-separated userIds gets a bare entity holding
            // only the code and enableControl 2; for example, userIds "4,9" matches user 9. If
            // records exist but none lists the user, the full station is returned with
            // enableControl set to 0.
            List<ControlUsersEntity> codeList = controlUsersEntities.stream().filter(c -> stationId.equals(c.getStationId()))
                    .filter(c -> Func.toLongList(c.getUserIds()).contains(userId))
                    .collect(Collectors.toList());
            ControlUsersEntity object = codeList.size() > 0 ? codeList.get(0) : null;
            if (ObjectUtil.isNotEmpty(object)) {
                return StationEntity.builder().code(stationId).enableControl(2).build();
            } else {
                stationEntity.setEnableControl(0);
                return stationEntity;
            }
        }
        return stationEntity;
    }

    @Override
    public StationEntity getStationByCodeOrRefDept(String stationId, Long deptId) {
        return baseMapper.getStationByCodeOrRefDept(stationId, deptId);
    }

    /**
     * Without a user id in the current auth context, the station is read directly. With one, the
     * call goes through the control-user check, so the caller can get a code-only entity or a
     * station with control set to 0.
     */
    @Override
    public StationEntity getStationByStationCode(String stationId) {
        if (Func.isEmpty(AuthUtil.getUserId())) {
            return baseMapper.getStationByCode(stationId, null, null);
        } else {
            StationEntity stationEntity = getStationByCodeAndUser(stationId, AuthUtil.getUserId());
            return stationEntity;
        }
    }

    /**
     * Returns null rather than an empty view when no station has this code.
     */
    @Override
    public StationVO getStationByCode(String code) {
        StationEntity stationEntity = baseMapper.getStationByCode(code, null, null);
        return ObjectUtil.isNotEmpty(stationEntity) ? StationWrapper.builder().entityVO(stationEntity) : null;
    }

    /**
     * Count queries delegate to the mapper unchanged; perSeDeptIds or deptId and the deptIds list
     * are passed through as given.
     */
    @Override
    public int getInRefDeptStationCount(List<Long> perSeDeptIds, String refDomain, String type, List<Long> deptIds) {
        return baseMapper.selectInRefDeptStationCount(perSeDeptIds, refDomain, type, deptIds);
    }

    @Override
    public int getLikeRefDeptStationCount(Long deptId, String refDomain, String type, List<Long> deptIds) {
        return baseMapper.selectLikeRefDeptStationCount(deptId, refDomain, type, deptIds);
    }

    @Override
    public int getEqualToRefDeptStationCount(Long deptId, String refDomain, String type, List<Long> deptIds) {
        return baseMapper.selectEqualToRefDeptStationCount(deptId, refDomain, type, deptIds);
    }

    @Override
    public int getForEachRefDeptStationCount(List<Long> perSeDeptIds, String refDomain, String type, List<Long> deptIds) {
        return baseMapper.selectForEachRefDeptStationCount(perSeDeptIds, refDomain, type, deptIds);
    }

    @Override
    public List<StationEntity> getAll() {
        return baseMapper.selectAll();
    }

    /**
     * Picks one mapper query per data scope type: equal-to on the single deptId for
     * EMPLOYER_VISIBLE, like for the two subordinate types, and in or for-each on the
     * comma-separated deptIds for the two affiliate types. A blank department field, or any other
     * scope type, leaves the list empty. The data scope type must not be null, since equals is
     * called on it.
     */
    @Override
    public List<StationEntity> getStationByUserAuth(BladeUser user) {
        List<StationEntity> list = new ArrayList<>();
        if (user.getDataScopeType().equals(OperationalConstants.UserDataScopeTypeEnum.EMPLOYER_VISIBLE.getVal()) && StringUtil.isNotBlank(user.getDeptId())) {
            list = baseMapper.selectEqualToRefDeptStationData(Long.valueOf(user.getDeptId()));
        } else if (user.getDataScopeType().equals(OperationalConstants.UserDataScopeTypeEnum.EMPLOYER_SUBORDINATE_BODY.getVal()) ||
                user.getDataScopeType().equals(OperationalConstants.UserDataScopeTypeEnum.SELT_SUBORDINATE_BODY.getVal())) {
            if (ObjectUtil.isNotEmpty(user.getDeptId()) && StringUtil.isNotBlank(user.getDeptId())) {
                list = baseMapper.selectLikeRefDeptStationData(Long.valueOf(user.getDeptId()));
            }
        } else if (user.getDataScopeType().equals(OperationalConstants.UserDataScopeTypeEnum.AFFILIATE.getVal()) && StringUtil.isNotBlank(user.getDeptIds())) {
            list = baseMapper.selectInRefDeptStationData(Func.toLongList(user.getDeptIds()));
        } else if (user.getDataScopeType().equals(OperationalConstants.UserDataScopeTypeEnum.AFFILIATE_SUBORDINATE_BODY.getVal()) && StringUtil.isNotBlank(user.getDeptIds())) {
            list = baseMapper.selectForEachRefDeptStationData(Func.toLongList(user.getDeptIds()));
        }
        return list;
    }

    /**
     * With station true, the key is the station code; with false, it is the refDept id as text. In
     * both cases the value is the name. A later row with the same key replaces an earlier one, and
     * with false every row needs a refDept or toString fails.
     */
    @Override
    public Map<String, String> getKyeStationNameValueStationId(boolean station) {
        Map<String, String> map = new HashMap<>();
        List<StationEntity> stationEntityList = baseMapper.selectKyeStationNameValueStationId();
        if (CollectionUtil.isNotEmpty(stationEntityList)) {
            for (StationEntity stationEntity : stationEntityList) {
                if (station)
                    map.put(stationEntity.getCode(), stationEntity.getName());
                else
                    map.put(stationEntity.getRefDept().toString(), stationEntity.getName());
            }
        }
        return map;
    }

    /**
     * Same keying rules as the method above, but the values are the station entities themselves.
     */
    @Override
    public Map<String, StationEntity> getKeyStringValueStation(boolean station) {
        Map<String, StationEntity> map = new HashMap<>();
        List<StationEntity> stationEntityList = baseMapper.selectKyeStationNameValueStationId();
        if (CollectionUtil.isNotEmpty(stationEntityList)) {
            for (StationEntity stationEntity : stationEntityList) {
                if (station) {
                    map.put(stationEntity.getCode(), stationEntity);
                } else {
                    map.put(stationEntity.getRefDept().toString(), stationEntity);
                }
            }
        }
        return map;
    }


    @Override
    public List<StationCountVo> getStationTypeGroupCount(Integer serveType) {
        return baseMapper.selectStationTypeGroupCount(serveType);
    }

    @Override
    public List<Long> getRefDeptByStationId(Integer stationType, Integer serveType) {
        return baseMapper.selectRefDeptByStationId(stationType, serveType);
    }

    @Override
    public List<String> getStationIdByServeType(Integer stationType, Integer serveType) {
        return baseMapper.selectStationIdByServeType(stationType, serveType);
    }

    @Override
    public List<StationAndDeptVo> getStationIdAndDeptByType(Integer stationType, Integer serveType) {
        return baseMapper.selectStationIdAndDeptByType(stationType, serveType);
    }

    @Override
    public List<StationEntity> getStationByType(Integer stationType, Integer serveType) {
        return baseMapper.selectStationByType(stationType, serveType);
    }

    @Override
    public List<StationEntity> doListByServeType(Integer serveType) {
        return baseMapper.selectListByServeType(serveType);
    }

    /**
     * Returns the stations whose codes are in the list, as selected by the mapper.
     */
    @Override
    public List<StationEntity> getStationByInCode(List<String> codes) {
        return baseMapper.selectStationByInCode(codes);
    }

    /**
     * 数据权限
     *
     * @param serveType
     * @param typeList
     * @param departIdList
     * @return
     */
    @Override
    public List<StationEntity> getStationType(Integer serveType, List<Integer> typeList, List<Long> departIdList) {
        // Only rows with isDeleted 0 are returned. Serve type, types and departments each apply
        // only when non-empty, so passing null for all three returns every non-deleted station.
        return list(new LambdaQueryWrapper<StationEntity>() {
            {
                eq(StationEntity::getIsDeleted, 0);
                if (ObjectUtil.isNotEmpty(serveType)) {
                    eq(StationEntity::getServeType, serveType);
                }
                if (CollectionUtil.isNotEmpty(typeList)) {
                    in(StationEntity::getType, typeList);
                }
                if (CollectionUtil.isNotEmpty(departIdList)) {
                    in(StationEntity::getRefDept, departIdList);
                }
            }
        });
    }

    @Override
    public List<StationEntity> getStationByServerTypeAndIsType(Integer serverType, Boolean isType) {
        return baseMapper.getStationByTypeAndIsType(serverType, isType);
    }


    /**
     * With no deptId, the start department is the entry in authList with the smallest
     * deptCategory; with a deptId, that id must be in authList or null is returned. A category 4
     * start is used alone; any other start collects its category 4 descendants. For example,
     * authList holding A (category 1) with child B (2), B's child C (4) and A's child D (4) yields
     * C and D for a null deptId. If no department is found, the result is null, not an empty list.
     */
    @Override
    public List<StationEntity> getStationList(List<Dept> authList, Long deptId, List<Integer> types, Integer servrType) {
        Dept dept;
        if (null == deptId) {
            Optional<Dept> min = authList.stream().min(Comparator.comparing(Dept::getDeptCategory));
            dept = min.isPresent() ? min.get() : null;
            if (ObjectUtil.isEmpty(dept)) {
                return null;
            }
        } else {
            List<Dept> deptList = authList.stream().filter(o -> deptId.equals(o.getId())).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(deptList)) {
                return null;
            }
            dept = deptList.get(0);
        }
        List<Long> refDepList;
        if (dept.getDeptCategory().equals(4)) {
            refDepList = Collections.singletonList(dept.getId());
        } else {
            refDepList = getStationDeptList(authList, dept.getId(), new ArrayList<>());
        }
        return getWaterList(refDepList, types, servrType);

    }

    /**
     * Depth-first walk over the flat list. Each department whose parentId equals deptId is added
     * if it has category 4, and its own children are then searched whatever its category, so
     * category 4 departments under other category 4 departments are collected too. Results build
     * up in the list passed in, which is also returned. Every department must have a non-null
     * parentId.
     */
    private List<Long> getStationDeptList(List<Dept> departList, Long deptId, List<Long> list) {
        if (null == deptId || CollectionUtil.isEmpty(departList)) {
            return null;
        }
        departList.forEach(dept -> {
            if (dept.getParentId().equals(deptId)) {
                if (dept.getDeptCategory().equals(4)) {
                    list.add(dept.getId());
                }
                getStationDeptList(departList, dept.getId(), list);
            }
        });
        return list;
    }

    /**
     * An empty department list returns null without querying, because getStationType drops its
     * department filter for an empty list and would return stations of every department.
     */
    private List<StationEntity> getWaterList(List<Long> refDepList, List<Integer> types, Integer servrType) {
        if (CollectionUtil.isEmpty(refDepList)) {
            return null;
        }
        return getStationType(servrType, types, refDepList);
    }

    /**
     * Returns null if the system client fails or returns no departments for the current user.
     */
    @Override
    public List<StationEntity> getHomeStationList(Long deptId, List<Integer> types, Integer serveType) {
        R<List<Dept>> result = sysClient.getDeptByCurrentUser();
        if (!result.isSuccess() || CollectionUtil.isEmpty(result.getData())) {
            return null;
        }
        List<Dept> authList = result.getData();
        return getStationList(authList, deptId, types, serveType);
    }

    @Override
    public List<Long> getRefDeptByCodes(List<String> list, String type) {
        return baseMapper.getRefDeptByCodes(list, type);
    }

    @Override
    public List<StationEntity> getStationByRefDept(List<Long> refDeptList) {
        return baseMapper.getStationByRefDept(refDeptList);
    }

    /**
     * buildStation treats a null result as no stations yet and starts sort at 1.
     */
    @Override
    public Integer getStationMaxOrder() {
        return baseMapper.getStationMaxOrder();
    }

    @Override
    public List<HzimsStationCountVo> getStationCount() {
        return baseMapper.getStationCount();
    }

    /**
     * 按站点类型、服务类型查询站点
     *
     * @param type      站点类型，为空时查询默认类型列表
     * @param serveType 服务类型，为空时查询水电及云平台服务类型
     */
    @Override
    public List<StationEntity> select(Integer type, Integer serveType) {
        List<Integer> types;
        // With no type, the default list is used; the WATER_CONSERVANCY type expands to the water
        // list; any other type is matched alone.
        if (ObjectUtil.isEmpty(type)) {
            types = types = HomePageConstant.types;
        } else {
            if (HomePageConstant.WATER_CONSERVANCY.equals(type)) {
                types = HomePageConstant.waterList;
            } else {
                types = Collections.singletonList(type);
            }
        }
        List<Integer> serveTypes;
        if (ObjectUtil.isEmpty(serveType)) {
            serveTypes = Arrays.asList(HomePageConstant.HYDROPOWER_SERVETYPE, HomePageConstant.CLOUD_SERVETYPE);
        } else {
            serveTypes = Collections.singletonList(serveType);
        }
        // Both conditions use IN, so a station must match one listed type and one listed serve
        // type. Unlike getStationType, no explicit isDeleted condition is added here.
        return list(Wrappers.<StationEntity>lambdaQuery().in(StationEntity::getType, types).in(StationEntity::getServeType, serveTypes));
    }

    /**
     * Starts from the existing department when refDept resolves, so an edit updates that
     * department; otherwise it starts from a new one. Either way, the name, full name, parent
     * (taken from higherDept), station code, tenant, station category and sort 1 are overwritten.
     * The return value reflects only the create-or-update call.
     */
    private boolean buildDept(StationEntity stationEntity) {
        Dept request = new Dept();
        if (Func.isNotEmpty(stationEntity.getRefDept())) {
            R<Dept> deptResult = sysClient.getDept(stationEntity.getRefDept());
            if (deptResult.isSuccess() && Func.isNotEmpty(deptResult.getData())) {
                request = deptResult.getData();
            }
        }
        request.setStationId(stationEntity.getCode());
        request.setTenantId(AuthUtil.getTenantId());
        request.setFullName(stationEntity.getName());
        request.setDeptName(stationEntity.getName());
        request.setParentId(stationEntity.getHigherDept());
        request.setDeptCategory(StationConstants.DeptCategoryEnum.STATION.getValue());
        request.setSort(1);
        R<Void> buildResult = deptClient.createOrUpdateDept(request);
        if (buildResult.isSuccess()) {
            // createOrUpdateDept returns no data, so the department is read back by station code
            // and tenant to get its id. If that lookup has no data, refDept becomes null.
            R<Dept> deptByStation = sysClient.getDeptByStation(request.getStationId(), AuthUtil.getTenantId());
            stationEntity.setRefDept(
                    Optional.ofNullable(deptByStation)
                            .map(R::getData)
                            .map(Dept::getId)
                            .orElse(null)
            );
        }
        return buildResult.isSuccess();
    }

    private void deleteStation(List<Long> idList) {
        LambdaQueryWrapper<StationEntity> lqw = Wrappers.<StationEntity>lambdaQuery()
                .in(StationEntity::getId, idList);
        list(lqw);
    }
}
