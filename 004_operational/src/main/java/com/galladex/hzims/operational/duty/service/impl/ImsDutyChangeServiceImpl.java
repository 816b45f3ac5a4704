/*
 * Manages duty shift-swap requests. A request is validated and saved, then a workflow process
 * keyed "duty" is started with the applicant and the accepter as task users, and the request row
 * stores the process instance and the CHANGE status. Each approval step goes through completeTask,
 * which completes the workflow task. On the passing step for status 4, it swaps the two people
 * between their duty records and marks the request FINISH. Read methods build view objects and
 * fill in user names from the user cache or the user client. Each save and updateById on this
 * service runs checkField first, while writes through baseMapper skip it.
 */
package com.galladex.hzims.operational.duty.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.duty.entity.ImsDutyChangeEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.enume.DutyStatus;
import com.galladex.hzims.operational.duty.mapper.ImsDutyChangeMapper;
import com.galladex.hzims.operational.duty.service.IImsDutyChangeService;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.duty.vo.ImsDutyChangeTowVo;
import com.galladex.hzims.operational.duty.vo.ImsDutyChangeVO;
import com.galladex.hzims.operational.duty.vo.ImsSchedulingVo;
import com.galladex.hzims.operational.duty.wrapper.ImsDutyChangeWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.support.Kv;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.flow.core.entity.BladeFlow;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.utils.TaskUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
@AllArgsConstructor
public class ImsDutyChangeServiceImpl extends BaseServiceImpl<ImsDutyChangeMapper, ImsDutyChangeEntity>
        implements IImsDutyChangeService {
    private final IUserClient userClient;
    private final IFlowClient flowClient;

    private IImsDutyMainService dutyMainService;

    /**
     * Saves a new request first so it has an id for the business key, e.g. id 1001 gives
     * "hz_ims_duty_change:1001". A request that already has an id is not saved again here. If the
     * flow client reports failure, the ServiceException rolls back the whole transaction,
     * including that insert.
     */
    @Override
    @Transactional(
            rollbackFor = {Exception.class}
    )
    public boolean submit(ImsDutyChangeEntity changeEntity) {
        if (Func.isEmpty(changeEntity.getId())) {
            this.save(changeEntity);
        }
        // The workflow assigns its tasks through these two variables, which are built from the
        // applicant and accepting person ids.
        Kv variables = Kv.create()
                .set("applyUser", TaskUtil.getTaskUser(changeEntity.getApplyPersonId().toString()))
                .set("accepterUser", TaskUtil.getTaskUser(changeEntity.getAcceptPersonId().toString()));
        R<BladeFlow> result = this.flowClient.startProcessInstanceByKey("duty",
                StringUtil.format("{}:{}", "hz_ims_duty_change", changeEntity.getId()), variables);
        if (result.isSuccess()) {
            log.debug("流程已启动,流程ID:" + result.getData().getProcessInstanceId());

            // The overridden updateById runs checkField on the full entity again before it stores
            // the process id, the key and the CHANGE status.
            changeEntity.setProcessInstanceId(result.getData().getProcessInstanceId());
            changeEntity.setProcessDefinitionKey("duty");
            changeEntity.setStatus(DutyStatus.CHANGE.getVal());
            this.updateById(changeEntity);
            return true;
        }
        throw new ServiceException("开启流程失败");
    }


    /**
     * Completes one workflow task for a request. If the engine holds no variables for the task,
     * nothing is completed and false is returned. A failed completion also returns false and
     * leaves the database untouched. Otherwise the flow's own variables, or an empty Kv when they
     * are null, are passed to the engine.
     */
    @Override
    @Transactional(
            rollbackFor = {Exception.class}
    )
    public boolean completeTask(BladeFlow flow, ImsDutyChangeEntity entity) {
        ImsDutyChangeEntity changeEntity = new ImsDutyChangeEntity();

        Map<String, Object> variables = flow.getVariables();
        if (variables == null) {
            variables = Kv.create();
        }
        Map<String, Object> taskVariables = flowClient.taskVariables(flow.getTaskId()).getData();

        if (Func.isNotEmpty(taskVariables)) {
            R completeResult = this.flowClient.completeTask(flow.getTaskId(), flow.getProcessInstanceId(), flow.getComment(), variables);
            if (!completeResult.isSuccess()) {
                return false;
            }
            log.info("修改交接班  re -----------------------：" + completeResult);
            // Only a passing decision on an entity whose status is 4 triggers the swap. Any other
            // outcome just stores the given entity through baseMapper, without checkField.
            if (flow.isPass() && entity.getStatus() == 4) {//流程结束。修改中间表和主表
                log.info("修改交接班-----------------------：");
                updateDutyMain(flow.getProcessInstanceId());

                // changeEntity carries only an id, a status and a manager, so it is written
                // through baseMapper.updateById, which skips checkField; the overridden updateById
                // would reject it for its empty fields. The id is parsed from the flow's business
                // id as a long.
                changeEntity.setStatus(DutyStatus.FINISH.getVal());
                changeEntity.setId(Long.valueOf(flow.getBusinessId()));
                changeEntity.setManager(AuthUtil.getUserId());
                baseMapper.updateById(changeEntity);
            } else {
                this.baseMapper.updateById(entity);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads the one request matching the non-null fields of changeEntity and wraps it as a VO,
     * then fills in user names and both duty schedules. An exception in that block, such as a user
     * missing from the cache, is only logged. The caller then gets the VO with whatever was set
     * before the failure.
     */
    @Override
    public ImsDutyChangeVO getDetailTest(ImsDutyChangeEntity changeEntity) {
        ImsDutyChangeEntity detail = this.baseMapper.selectOne(Condition.getQueryWrapper(changeEntity));

        ImsDutyChangeVO vo = ImsDutyChangeWrapper.build().entityVO(detail);
        try {
            log.info(detail.getCreateUser() + "..............");
            vo.setCreateUserName(UserCache.getUser(detail.getCreateUser()).getName());
            vo.setUpdateUserName(UserCache.getUser(detail.getUpdateUser()).getName());


            vo.setAcceptPersonName(UserCache.getUser(detail.getAcceptPersonId()).getName());
            vo.setApplyPersonName(UserCache.getUser(detail.getApplyPersonId()).getName());

            ImsSchedulingVo imsSchedulingVo1 = dutyMainService.getByIdOne(detail.getAcceptDutyId());
            vo.setAcceptDutyMainVo(imsSchedulingVo1 == null ? null : imsSchedulingVo1);

            ImsSchedulingVo imsSchedulingVo = dutyMainService.getByIdOne(detail.getApplyDutyId());
            vo.setApplyDutyMainVo(imsSchedulingVo == null ? null : imsSchedulingVo);

        } catch (Exception e) {
            log.error(e.getMessage());
        }
        return vo;
    }

    /**
     * The page is passed to the mapper so MyBatis-Plus can apply its paging. Each row that has a
     * manager id costs one remote user lookup to set managerName, and the rows then become the
     * page's records.
     */
    @Override
    public IPage<ImsDutyChangeTowVo> getList(IPage<ImsDutyChangeTowVo> page) {
      List<ImsDutyChangeTowVo> imsDutyChangeTowVos = this.baseMapper.selectListDetails(page);
        for (ImsDutyChangeTowVo imsDutyChangeTowVo : imsDutyChangeTowVos) {
            if (Func.isNotEmpty(imsDutyChangeTowVo.getManager())){
                imsDutyChangeTowVo.setManagerName(userClient.userInfoById(imsDutyChangeTowVo.getManager()).getData().getName());
            }
        }
        return page.setRecords(imsDutyChangeTowVos);
    }

    /**
     * Resolves both person names through the user client, one remote call each, and overwrites any
     * names the VO already held.
     */
    @Override
    public void setUserNmae(ImsDutyChangeVO vo) {
        vo.setApplyPersonName(userClient.userInfoById(vo.getApplyPersonId()).getData().getName());
        vo.setAcceptPersonName(userClient.userInfoById(vo.getAcceptPersonId()).getData().getName());
    }

    /**
     * Overridden so that every insert through this service, including the one in submit, is
     * validated by checkField first.
     */
    @Override
    public boolean save(ImsDutyChangeEntity entity) {
        checkField(entity);
        return super.save(entity);
    }

    /**
     * The same guard applies to updates, so callers holding partial entities write through
     * baseMapper instead, as completeTask does.
     */
    @Override
    public boolean updateById(ImsDutyChangeEntity entity) {
        checkField(entity);
        return super.updateById(entity);
    }

    /**
     * Throws a ServiceException naming the first empty field it finds, in the order class id,
     * person id, duty ids, dates and accept duty id; Func.isEmpty counts null as empty.
     */
    private void checkField(ImsDutyChangeEntity entity) {
        if (Func.isEmpty(entity.getClassId())) {
            throw new ServiceException("班次ID不能为空");
        }
        if (Func.isEmpty(entity.getAcceptPersonId())) {
            throw new ServiceException("申请人ID不能为空");
        }
        if (Func.isEmpty(entity.getAcceptPersonId())) {
            throw new ServiceException("调班人ID不能为空");
        }
        if (Func.isEmpty(entity.getApplyDutyId())) {
            throw new ServiceException("申请值班ID不能为空");
        }
        if (Func.isEmpty(entity.getAcceptDate())) {
            throw new ServiceException("调班日期不能为空");
        }
        if (Func.isEmpty(entity.getApplyDate())) {
            throw new ServiceException("申请日期不能为空");
        }
        if (Func.isEmpty(entity.getAcceptDutyId())) {
            throw new ServiceException("调班ID不能为空");
        }
        if (Func.isEmpty(entity.getApplyDutyId())) {
            throw new ServiceException("申请值班ID不能为空");
        }
    }

    /**
     * Splits a caret-separated id list, replaces each entry that equals from after trimming with
     * to, and joins the parts back. For "12^34 ^56" with from 34 and to 78, the result is
     * "12^78^56"; if the id is not in the list, the list comes back unchanged. The limit -1 keeps
     * trailing empty entries, so the number of separators is preserved.
     */
    private static String replacePersonId(String ids, String from, String to) {
        String[] parts = ids.split("\\^", -1);
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].trim().equals(from)) {
                parts[i] = to;
            }
        }
        return String.join("^", parts);
    }

    /**
     * Finds the request by its process instance id and swaps the two people. The applicant is
     * replaced by the accepter in the applicant's duty, and the accepter is replaced by the
     * applicant in the accepted duty. With applicant 7 on duty A "7^9" and accepter 5 on duty B
     * "5^3", A becomes "5^9" and B becomes "7^3". Both duty rows are written in one batch, then
     * the request is marked FINISH through the validating updateById.
     */
    private void updateDutyMain(String processInstanceId) {
        ImsDutyChangeEntity entity = new ImsDutyChangeEntity();
        entity.setProcessInstanceId(processInstanceId);
        entity = getOne(Condition.getQueryWrapper(entity));


        ImsDutyMainEntity applyMain = dutyMainService.getById(entity.getApplyDutyId());
        ImsDutyMainEntity acceptMain = dutyMainService.getById(entity.getAcceptDutyId());

        applyMain.setDutyPersonIds(replacePersonId(applyMain.getDutyPersonIds(), entity.getApplyPersonId().toString(), entity.getAcceptPersonId().toString()));
        acceptMain.setDutyPersonIds(replacePersonId(acceptMain.getDutyPersonIds(), entity.getAcceptPersonId().toString(), entity.getApplyPersonId().toString()));

        List<ImsDutyMainEntity> updateList = new ArrayList<>();
        updateList.add(applyMain);
        updateList.add(acceptMain);

        dutyMainService.updateBatchById(updateList);

        entity.setStatus(DutyStatus.FINISH.getVal());
        updateById(entity);
    }
}
