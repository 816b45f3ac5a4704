/*
 * Manages duty groups, their member rows in a linking table, and the person lists on the group's
 * upcoming duty entries. Members arrive as a "^"-separated string of person ids.
 * saveImsDutyGroupPEntity splits that string, skips persons the mapper already counts for the
 * group, and batch-saves the rest; insert and update both depend on it. When asked, updateDuty
 * copies the group's current members onto its upcoming duty entries. Read methods join groups with
 * member rows and names: setUserName deletes member rows whose user has no cached name, and
 * getListManager leaves out groups whose manager lookup fails.
 */
package com.galladex.hzims.operational.duty.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.galladex.hzims.operational.duty.entity.ImsDutyGroupEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyGroupPEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyRecEntity;
import com.galladex.hzims.operational.duty.mapper.ImsDutyGroupMapper;
import com.galladex.hzims.operational.duty.mapper.ImsDutyGroupPMapper;
import com.galladex.hzims.operational.duty.service.IImsDutyGroupPService;
import com.galladex.hzims.operational.duty.service.IImsDutyGroupService;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.duty.vo.ImsDutyGroupPVO;
import com.galladex.hzims.operational.duty.vo.ImsDutyGroupPersonVO;
import com.galladex.hzims.operational.duty.vo.ImsDutyGroupVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImsDutyGroupServiceImpl extends BaseServiceImpl<ImsDutyGroupMapper, ImsDutyGroupEntity> implements IImsDutyGroupService {

    @Autowired
    private IImsDutyMainService iImsDutyMainService;

    @Autowired
    private IImsDutyGroupPService imsDutyGroupPService;

    @Autowired
    private ImsDutyGroupPMapper imsDutyGroupPMapper;

    @Autowired
    private IUserClient userClient;

    /**
     * The tenant id stays an empty string when no user is logged in. The call fails with a message
     * when saveImsDutyGroupPEntity returns false, which happens when every chosen person is
     * already in the group or the batch save fails. The duty refresh runs only after the save, so
     * updateDuty reads the new member set.
     */
    @Override
    public R insert(ImsDutyGroupVO imsDutyGroup) {
        BladeUser user = AuthUtil.getUser();
        String tenantId = "";
        if (ObjectUtil.isNotEmpty(user)){
            tenantId=user.getTenantId();
        }
        boolean flag = saveImsDutyGroupPEntity(imsDutyGroup.getPersonId(),tenantId,imsDutyGroup.getId());
        if (!flag){
            return R.fail("当前选择人员已全部存在分组");
        }
        if (imsDutyGroup.getUpdateDuty()){
            updateDuty(imsDutyGroup.getId());
        }
        return R.status(flag);
    }

    /**
     * Rewrites the person ids on the group's duty entries dated today or later, skipping entries
     * with status 1 or 2. If the group has no members, personIdsByGroupId gives a blank string and
     * nothing is changed.
     */
    private void updateDuty(Long groupId) {
        ImsDutyMainEntity entity = new ImsDutyMainEntity();
        String personIds = imsDutyGroupPService.personIdsByGroupId(groupId);
        String recId="";
        if (StringUtil.isNotBlank(personIds)){
            // Double-brace initialisation builds an anonymous LambdaQueryWrapper subclass whose
            // instance initialiser adds the conditions.
            List<ImsDutyMainEntity> list = iImsDutyMainService.list(new LambdaQueryWrapper<ImsDutyMainEntity>() {{
                eq(ImsDutyMainEntity::getDutyGroupId, groupId);
                // This lookup compares against the current instant, while the update below
                // compares against today's date formatted as yyyy-MM-dd.
                ge(ImsDutyMainEntity::getDutyDate, new Date());
            }});
            if (CollectionUtil.isNotEmpty(list)){
                List<Long> dutyIds = list.stream().map(iter -> iter.getId()).collect(Collectors.toList());
                // dutyRec receives the ids of the matching entries; when it returns a record, that
                // record's id is excluded from the update through the ne condition on the entry
                // id.
                ImsDutyRecEntity one = iImsDutyMainService.dutyRec(dutyIds);
                if (ObjectUtil.isNotEmpty(one)){
                    recId = one.getId().toString();
                }
            }
            entity.setDutyPersonIds(personIds);
            // The anonymous wrapper can capture only effectively final locals, and recId is
            // reassigned above, so it is copied first.
            String finalRecId = recId;
            iImsDutyMainService.update(entity,new LambdaQueryWrapper<ImsDutyMainEntity>(){{
                eq(ImsDutyMainEntity::getDutyGroupId,groupId);
                ge(ImsDutyMainEntity::getDutyDate, DateUtil.format(new Date(),"yyyy-MM-dd"));
                ne(ImsDutyMainEntity::getStatus,1);
                ne(ImsDutyMainEntity::getStatus,2);
                if (StringUtil.isNotBlank(finalRecId)){
                    ne(ImsDutyMainEntity::getId,finalRecId);
                }
            }});
        }
    }

    /**
     * 保存分组中间表
     * @param personId
     * @param tenantId
     * @param groupId
     * @return
     */
    public boolean saveImsDutyGroupPEntity(String personId,String tenantId,Long groupId){
        // The caret is escaped because split takes a regex and a bare ^ is an anchor; for example
        // "12^34" becomes ["12","34"]. Each token must parse as a long, so a blank or non-numeric
        // token throws NumberFormatException.
        String[] personIds = personId.split("\\^");
        List<ImsDutyGroupPEntity> list = new ArrayList<>();
        for (int i = 0; i < personIds.length; i++) {
            ImsDutyGroupPEntity imsDutyGroupPEntity = new ImsDutyGroupPEntity();
            imsDutyGroupPEntity.setTenantId(tenantId);
            imsDutyGroupPEntity.setGroupId(groupId);
            imsDutyGroupPEntity.setPersonId(Long.parseLong(personIds[i]));
            // One count query is run per person, and only persons with a count below 1 are queued.
            // All checks run before anything is saved, so a person repeated in the input is queued
            // twice.
            if (imsDutyGroupPMapper.selectPersonIsExist(imsDutyGroupPEntity)<1){
                list.add(imsDutyGroupPEntity);
            }
        }
        // 如果全部存在分组的人员，就直接跳过
        if (CollectionUtil.isEmpty(list)){
            // False tells callers that there was nothing new to add.
            return false;
        }
        return imsDutyGroupPService.saveBatch(list);
    }

    /**
     * Both checks run before any write, so a rejected call leaves the group and its members
     * unchanged.
     */
    @Override
    public R update(ImsDutyGroupEntity imsDutyGroup, String personId) {
        if (StringUtils.isEmpty(imsDutyGroup.getGroupName())){
            return R.fail("值班小组名称不能为空");
        }
        if (StringUtils.isEmpty(personId)){
            return R.fail("值班小组成员不能为空");
        }

        // The group row is written first. All member rows are then deleted and re-created, so the
        // existence check in saveImsDutyGroupPEntity finds no old members. This path does not call
        // updateDuty, so existing duty entries keep their old person lists.
        updateById(imsDutyGroup);

        // 首先根据被修改的ID，删除分组中间表
        imsDutyGroupPService.deleteByGroupId(imsDutyGroup.getId());

        // 然后重新保存
        boolean flag = saveImsDutyGroupPEntity(personId,imsDutyGroup.getTenantId(),imsDutyGroup.getId());

        return R.status(flag);
    }

    /**
     * Pages the groups newest first, adding an explicit createDept filter when one is given. Each
     * group is then turned into a view object carrying its members.
     */
    @Override
    public R<IPage<ImsDutyGroupVO>> list(ImsDutyGroupEntity imsDutyGroup, Query query) {
        LambdaQueryWrapper<ImsDutyGroupEntity> queryWrapper = Condition.getQueryWrapper(new ImsDutyGroupEntity(), imsDutyGroup);

        if (null != imsDutyGroup.getCreateDept()){
            queryWrapper.eq(ImsDutyGroupEntity::getCreateDept,imsDutyGroup.getCreateDept());
        }
        queryWrapper.orderByDesc(ImsDutyGroupEntity::getCreateTime);
        IPage<ImsDutyGroupEntity> pages =  page(Condition.getPage(query), queryWrapper);

        // A fresh page is built, and total, current, pages and size are copied over so the paging
        // data matches the query even though the record type changed.
        IPage<ImsDutyGroupVO> page = new Page<>();
        List<ImsDutyGroupVO> voList = new ArrayList<>();

        for (int i = 0; i < pages.getRecords().size(); i++) {
            ImsDutyGroupEntity entity = pages.getRecords().get(i);
            ImsDutyGroupVO imsDutyGroupVO = new ImsDutyGroupVO();
            imsDutyGroupVO.setId(entity.getId());
            imsDutyGroupVO.setGroupName(entity.getGroupName());
            imsDutyGroupVO.setTenantId(entity.getTenantId());
            imsDutyGroupVO.setIsDeleted(entity.getIsDeleted());
            imsDutyGroupVO.setCreateTime(entity.getCreateTime());
            imsDutyGroupVO.setCreateUser(entity.getCreateUser());
            // One query per group on the page loads its member rows.
            List<ImsDutyGroupPEntity> list = imsDutyGroupPService.selectByGroupId(entity.getId());
            String personId="";
            String personName="";
            int len = list.size();
            // Joins person ids with "^", the same format saveImsDutyGroupPEntity splits. For
            // example, members 12, 34 and 56 give "12^34^56", and a group with no members gives
            // "".
            for (int j = 0; j < len; j++) {
                if (j!=0){
                    personId += "^";
                    personId+=list.get(j).getPersonId();
                }else {
                    personId+=""+list.get(j).getPersonId();
                }
            }
            imsDutyGroupVO.setPersonId(personId);
            imsDutyGroupVO.setCreateDept(entity.getCreateDept());
            imsDutyGroupVO.setPersonName(personName);
            voList.add(imsDutyGroupVO);
        }
        page.setRecords(voList);
        page.setTotal(pages.getTotal());
        page.setCurrent(pages.getCurrent());
        page.setPages(pages.getPages());
        page.setSize(pages.getSize());
        return R.data(page);
    }

    @Override
    public R<List<ImsDutyGroupPersonVO>> getPersonGroupAll(Long createDept) {
        List<ImsDutyGroupPersonVO> imsDutyGroupPersonVOList = new ArrayList<>();
        List<ImsDutyGroupEntity> list = list(new LambdaQueryWrapper<ImsDutyGroupEntity>(){{
            eq(ImsDutyGroupEntity::getCreateDept,createDept);
        }});
        if (CollectionUtil.isNotEmpty(list)){
            for (ImsDutyGroupEntity imsDutyGroupEntity : list) {
                ImsDutyGroupPersonVO copy = BeanUtil.copy(imsDutyGroupEntity, ImsDutyGroupPersonVO.class);
                List<ImsDutyGroupPVO> imsDutyGroupPEntities = imsDutyGroupPService.listByGroupId(imsDutyGroupEntity.getId());
                setUserName(imsDutyGroupPEntities,imsDutyGroupEntity.getManagerId()+"",0);
                copy.setImsDutyGroupPEntityList(imsDutyGroupPEntities);
                imsDutyGroupPersonVOList.add(copy);
            }
        }
        return R.data(imsDutyGroupPersonVOList);
    }

    /**
     * For each member, the name comes from UserCache and is stored in the view's groupName field.
     * When the user is missing or has a blank name, the member's group is passed to
     * updateManagerIdById and that member row is deleted from the database. With type 0, the
     * member whose person id text equals managerId gets signage true; every other member gets
     * false.
     */
    public void setUserName(List<ImsDutyGroupPVO> imsDutyGroupPEntities, String managerId,int type){
        List<String> groupIds =new ArrayList<>();
        for (ImsDutyGroupPVO imsDutyGroupPVo : imsDutyGroupPEntities) {
            imsDutyGroupPVo.setSignage(false);
            User user = UserCache.getUser(imsDutyGroupPVo.getPersonId());
            if (ObjectUtil.isNotEmpty(user) && Func.isNotBlank(user.getName())){
                imsDutyGroupPVo.setGroupName(user.getName());
            }else {
                groupIds.add(imsDutyGroupPVo.getId().toString());
                baseMapper.updateManagerIdById(imsDutyGroupPVo.getGroupId());
                imsDutyGroupPService.deleteByGroupIdAndPersonId(imsDutyGroupPVo.getGroupId(), imsDutyGroupPVo.getPersonId());
            }

            // Because && short-circuits, managerId is read only when type is 0, which lets
            // getGroupIdByPerson pass null with type 1.
            if (type==0 && managerId.equals(imsDutyGroupPVo.getPersonId()+"")){
                imsDutyGroupPVo.setSignage(true);
            }
        }
        imsDutyGroupPEntities = imsDutyGroupPEntities.stream().filter(s -> !groupIds.contains(s.getId().toString())).collect(Collectors.toList());
    }

    @Override
    public R getGroupIdByPerson(Long groupId) {
        List<ImsDutyGroupPVO> imsDutyGroupPEntities = imsDutyGroupPService.listByGroupId(groupId);
        setUserName(imsDutyGroupPEntities,null,1);
        return R.data(imsDutyGroupPEntities);
    }

    @Override
    public boolean saveDutyMain(ImsDutyMainEntity imsDutyMainEntity) {
        return iImsDutyMainService.save(imsDutyMainEntity);
    }

    @Override
    public R<Boolean> doDeleteLogic(String ids) {
        Integer i = iImsDutyMainService.getMainJoinGroupId(Func.toLongList(ids));
        if (null!=i&&i>0){
            return R.fail("所选班组存在绑定值班选项,不可删除!");
        }

        for (Long groupId : Func.toLongList(ids)) {
            imsDutyGroupPService.deleteByGroupId(groupId);
        }
        return R.status(deleteLogic(Func.toLongList(ids)));
    }

    @Override
    public R doDeleteBatchGroupP(List<Long> ids, boolean updateDuty) {
        List<ImsDutyGroupPEntity> list = imsDutyGroupPService.list(new LambdaQueryWrapper<ImsDutyGroupPEntity>() {{
            in(ImsDutyGroupPEntity::getId, ids);
        }});
        List<Long> collect1 = list.stream().map(iter -> iter.getPersonId()).collect(Collectors.toList());
        List<ImsDutyGroupEntity> imsDutyGroupEntities = baseMapper.selectList(new LambdaQueryWrapper<ImsDutyGroupEntity>() {{
            in(ImsDutyGroupEntity::getManagerId, collect1);
        }});

        if (CollectionUtil.isNotEmpty(imsDutyGroupEntities)){
            List<Long> collect = imsDutyGroupEntities.stream().map(iter -> iter.getId()).collect(Collectors.toList());
            List<ImsDutyMainEntity> list1 = iImsDutyMainService.list(new LambdaQueryWrapper<ImsDutyMainEntity>() {{
                in(ImsDutyMainEntity::getDutyGroupId, collect);
            }});
            if (CollectionUtil.isNotEmpty(list1)){
                ImsDutyMainEntity imsDutyMainEntity = list1.get(0);
                ImsDutyGroupEntity groupEntity = baseMapper.selectById(imsDutyMainEntity.getDutyGroupId());
                String userName = "";
                // The manager name is looked up only when a manager is set, and it is left empty
                // if the remote call fails or returns no user.
                if (null!=groupEntity.getManagerId()){
                    R<User> userR = userClient.userInfoById(groupEntity.getManagerId());
                    if (userR.isSuccess() && ObjectUtil.isNotEmpty(userR.getData())){
                        userName = userR.getData().getName();
                    }
                }
                return R.fail(groupEntity.getGroupName()+userName+"是负责人,且存在排班不能直接删除，请先更换"+groupEntity.getGroupName()+"负责人，再进行删除操作！");
            }
        }

        // 删除人员id数组
        imsDutyGroupPService.deleteBatch(ids);
        // 如果是true 那就根据list中所有的groupId更新排班人员
        Map<Long, List<ImsDutyGroupPEntity>> collect = list.stream().collect(Collectors.groupingBy(ImsDutyGroupPEntity::getGroupId));
        if (updateDuty){
            for (Long aLong : collect.keySet()) {
                updateDuty(aLong);
            }
        }
        return R.success("操作成功");
    }

    @Override
    public R<List<ImsDutyGroupEntity>> getListManager(Long createDept) {
        List<ImsDutyGroupEntity> list = list(new LambdaQueryWrapper<ImsDutyGroupEntity>() {{
            isNotNull(ImsDutyGroupEntity::getManagerId);
            if (null!=createDept){
                eq(ImsDutyGroupEntity::getCreateDept,createDept);
            }
        }});
        List<String> groupIds =new ArrayList<>();
        for (ImsDutyGroupEntity groupEntity : list) {
            R<User> userR = userClient.userInfoById(groupEntity.getManagerId());
            if (!userR.isSuccess() || ObjectUtil.isEmpty(userR.getData())){
                groupIds.add(groupEntity.getId().toString());
            }
        }
        if (CollectionUtil.isNotEmpty(groupIds)){
            list = list.stream().filter(s -> !groupIds.contains(s.getId().toString())).collect(Collectors.toList());
        }
        return R.data(list);
    }

    @Override
    public List<ImsDutyGroupEntity> getDutyGroupJoinDutyMain(String startDate, String endDate) {
        return baseMapper.selectDutyGroupJoinDutyMain(startDate,endDate);
    }


    /**
     * Returns the number of days in the date's month from a default-zone Calendar. For example,
     * any date in April gives 30 and a date in February 2024 gives 29.
     */
    public static int getDaysOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
