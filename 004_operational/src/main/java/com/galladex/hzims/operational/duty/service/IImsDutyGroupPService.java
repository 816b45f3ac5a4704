package com.galladex.hzims.operational.duty.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.galladex.hzims.operational.duty.entity.ImsDutyGroupPEntity;
import com.galladex.hzims.operational.duty.vo.ImsDutyGroupPVO;

import java.util.List;

/**
 * <p>
 * 务用户组用人员联合表，维护机组与用户 服务类
 * </p>
 *
 */
public interface IImsDutyGroupPService extends IService<ImsDutyGroupPEntity> {

    /**
     * 删除
     *
     * @param id
     */
    void deleteByGroupId(Long id);

    /**
     * doSelectByGroupId
     *
     * @param id
     * @return
     */
    List<ImsDutyGroupPEntity> selectByGroupId(Long id);

    /**
     * doDeleteBatch
     *
     * @param ids
     */
    void deleteBatch(List<Long> ids);

    /**
     * doListByGroupId
     *
     * @param groupId
     * @return
     */
    List<ImsDutyGroupPVO> listByGroupId(Long groupId);

    /**
     * doPersonIdsByGroupId
     *
     * @param groupId
     * @return
     */
    String personIdsByGroupId(Long groupId);

    /**
     * doDeleteByGroupIdAndPersonId
     *
     * @param groupId
     * @param id
     */
    void deleteByGroupIdAndPersonId(Long groupId, Long id);
}
