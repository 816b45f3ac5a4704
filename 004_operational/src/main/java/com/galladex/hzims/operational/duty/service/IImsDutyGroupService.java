package com.galladex.hzims.operational.duty.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.duty.entity.ImsDutyGroupEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.vo.ImsDutyGroupPersonVO;
import com.galladex.hzims.operational.duty.vo.ImsDutyGroupVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 责任用户组表，未默认用户组。 服务类
 * </p>
 *
 */
public interface IImsDutyGroupService extends BaseService<ImsDutyGroupEntity> {

    /**
     * doInsert
     *
     * @param imsDutyGroup
     * @return
     */
    @Transactional
    R insert(ImsDutyGroupVO imsDutyGroup);

    /**
     * doUpdate
     *
     * @param imsDutyGroup
     * @return
     */
    @Transactional
    R update(ImsDutyGroupEntity imsDutyGroup, String flag);

    /**
     * doList
     *
     * @param imsDutyGroup
     * @return
     */
    R<IPage<ImsDutyGroupVO>> list(ImsDutyGroupEntity imsDutyGroup, Query query);


    /**
     * personGroupAllOne
     *
     * @param id
     * @return
     */
    R<List<ImsDutyGroupPersonVO>> getPersonGroupAll(Long id);


    /**
     * doGetGroupIdByPerson
     *
     * @param id
     * @return
     */
    R getGroupIdByPerson(Long id);

    /**
     * saveDuty
     *
     * @param impistenDutyMain
     * @return
     */
    boolean saveDutyMain(ImsDutyMainEntity impistenDutyMain);


    /**
     * doDeleteLogic
     *
     * @param ids
     * @return
     */
    R<Boolean> doDeleteLogic(String ids);

    /**
     * doDeleteBatchGroupP
     * 批量删除组用户
     *
     * @param ids
     * @return
     */
    R doDeleteBatchGroupP(List<Long> ids, boolean flag);

    /**
     * doGetListByPerson
     *
     * @param id
     * @return
     */
    R<List<ImsDutyGroupEntity>> getListManager(Long id);

    /**
     * 获取有值班的所有机组
     *
     * @param startDate
     * @param endDate
     * @return
     */
    List<ImsDutyGroupEntity> getDutyGroupJoinDutyMain(String startDate, String endDate);
}
