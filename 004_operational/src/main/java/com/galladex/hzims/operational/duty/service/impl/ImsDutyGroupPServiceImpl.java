/*
 * A thin service over the group-person mapper: each method passes a group id, person id or id list
 * to one custom mapper statement and returns its result unchanged. It adds no checks or
 * transactions of its own, and extends plain MyBatis-Plus ServiceImpl.
 */
package com.galladex.hzims.operational.duty.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.galladex.hzims.operational.duty.entity.ImsDutyGroupPEntity;
import com.galladex.hzims.operational.duty.mapper.ImsDutyGroupPMapper;
import com.galladex.hzims.operational.duty.service.IImsDutyGroupPService;
import com.galladex.hzims.operational.duty.vo.ImsDutyGroupPVO;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ImsDutyGroupPServiceImpl extends ServiceImpl<ImsDutyGroupPMapper, ImsDutyGroupPEntity> implements IImsDutyGroupPService {
    @Override
    public void deleteByGroupId(Long groupId) {
        baseMapper.deleteByGroupId(groupId);
    }

    @Override
    public List<ImsDutyGroupPEntity> selectByGroupId(Long groupId) {
        return baseMapper.selectByGroupId(groupId);
    }

    @Override
    public void deleteBatch(List<Long> ids) {
        // The whole id list goes to one mapper statement rather than one delete per id.
        baseMapper.deleteBatch(ids);
    }

    @Override
    public List<ImsDutyGroupPVO> listByGroupId(Long groupId) {
        return this.baseMapper.selectByGroupIdList(groupId);
    }

    /**
     * Returns the group's person ids as a single string built by the mapper query, not as a list.
     */
    @Override
    public String personIdsByGroupId(Long groupId) {
        return this.baseMapper.selectPersonIdsByGroupId(groupId);
    }

    /**
     * Both ids are passed to the mapper together, so only the link between that person and that
     * group is targeted.
     */
    @Override
    public void deleteByGroupIdAndPersonId(Long groupId, Long personId) {
        baseMapper.deleteByGroupIdAndPersonId(groupId, personId);
    }
}
