/*
 * Runs the shift handover lifecycle for duty rows chained through PRE_DUTY_ID, where a successor
 * duty stores the id of the duty it follows. submit checks the successor and its group manager,
 * creates an inspection plan, saves an ImsDutyRecEntity and starts the "duty_rec" workflow;
 * completeTask finishes the workflow task and, on approval, marks the handing duty ACCEPT, the
 * successor EXEC and the record ACCEPT. calculateDate turns a duty's date and class times into the
 * scheduled handover or takeover moment, which judgeDelayedHand, judgeDelayedCarry and
 * messageRemonding compare with the current time to set delay flags and push reminders. doUpdate
 * forces a chosen duty to become the running one, closing skipped duties with anomaly records, and
 * getChangeShifts reports the share of records with WIT_DELAY status.
 */
package com.galladex.hzims.operational.duty.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.message.fegin.IMessagePushClient;
import com.galladex.hzims.message.req.PushExtrasReq;
import com.galladex.hzims.monitor.utils.DateUtils;
import com.galladex.hzims.operational.OperationalConstants.DutyRecTypeEnum;
import com.galladex.hzims.operational.OperationalConstants.MessageClassifyEnum;
import com.galladex.hzims.operational.OperationalConstants.MessageRecTypeEnum;
import com.galladex.hzims.operational.OperationalConstants.RecTypeEnum;
import com.galladex.hzims.operational.duty.DutyContants.DutyRecDelayStatusEnum;
import com.galladex.hzims.operational.duty.dto.ChangeShiftsReqDTO;
import com.galladex.hzims.operational.duty.dto.ChangeShiftsRspDTO;
import com.galladex.hzims.operational.duty.entity.ImsDutyClassEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyGroupEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyGroupPEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyRecEntity;
import com.galladex.hzims.operational.duty.enume.DutyMainStatus;
import com.galladex.hzims.operational.duty.enume.DutyRecStatus;
import com.galladex.hzims.operational.duty.enume.JoinStatus;
import com.galladex.hzims.operational.duty.mapper.ImsDutyMainMapper;
import com.galladex.hzims.operational.duty.mapper.ImsDutyRecMapper;
import com.galladex.hzims.operational.duty.service.IImsDutyClassService;
import com.galladex.hzims.operational.duty.service.IImsDutyGroupPService;
import com.galladex.hzims.operational.duty.service.IImsDutyGroupService;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.duty.service.IImsDutyRecService;
import com.galladex.hzims.operational.duty.vo.ImsDutyRecTestVo;
import com.galladex.hzims.operational.duty.vo.ImsDutyRecVO;
import com.galladex.hzims.operational.duty.vo.ImsRecVo;
import com.galladex.hzims.operational.duty.vo.ImsSchedulingVo;
import com.galladex.hzims.operational.duty.wrapper.ImsDutyRecWrapper;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzinfo.inspect.plan.feign.IInspectPlanClient;
import com.galladex.hzinfo.inspect.plan.vo.PlanVO;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.support.Kv;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.flow.core.entity.BladeFlow;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.utils.TaskUtil;
import org.springblade.system.feign.ISysClient;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ImsDutyRecServiceImpl extends BaseServiceImpl<ImsDutyRecMapper, ImsDutyRecEntity> implements IImsDutyRecService {

    private static final Logger log = LoggerFactory.getLogger(ImsDutyRecServiceImpl.class);

    /**
     * ImsDutyMainEntity rows are reached both through this mapper, for raw PRE_DUTY_ID column
     * queries and updates, and through imsDutyMainService below.
     */
    @Autowired
    private ImsDutyMainMapper imsDutyMainMapper;

    @Autowired
    private IImsDutyMainService imsDutyMainService;
    @Autowired
    private IImsDutyClassService imsDutyClassService;

    @Autowired
    private IImsDutyGroupService imsDutyGroupService;

    @Autowired
    private IStationService stationService;

    @Autowired
    private IMessagePushClient messagePushClient;

    @Autowired
    private IUserClient userClient;

    @Autowired
    private IFlowClient flowClient;
    @Autowired
    private ISysClient sysClient;
    @Autowired
    private IInspectPlanClient inspectPlanClient;

    @Autowired
    private IImsDutyGroupPService imsDutyGroupPService;


    /**
     * Every check that can fail runs before the record is saved, so a rejected call stores no
     * record. A record already tied to the duty blocks resubmission whatever its status. The
     * inspection plan is created through a remote client, outside this transaction, before the
     * save. If the workflow does not start, the ServiceException rolls back the saved record
     * through rollbackFor.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public R submit(ImsDutyRecEntity recEntity, PlanVO vo) {
        //判断是否交班
        ImsDutyMainEntity handDutyMainEntity =imsDutyMainMapper.selectOne(new LambdaQueryWrapper<ImsDutyMainEntity>( ){{
            eq(ImsDutyMainEntity::getId, recEntity.getDutyId());
        }});

        List<ImsDutyRecEntity>  imsDutyRecEntities = baseMapper.selectList(new LambdaQueryWrapper<ImsDutyRecEntity>() { {
            eq(ImsDutyRecEntity::getDutyId, recEntity.getDutyId());
        }});
        if (CollectionUtil.isNotEmpty(imsDutyRecEntities)){
            return R.fail("您已交班，请勿重复交班");
        }

        //拿到接班人信息
        ImsDutyMainEntity dutyMainEntity =imsDutyMainMapper.selectOne(new QueryWrapper<ImsDutyMainEntity>(){{
            // The successor is the duty whose PRE_DUTY_ID equals this duty's id; selectOne expects
            // at most one such row.
            eq("PRE_DUTY_ID",recEntity.getDutyId());
        }});
        if(ObjectUtil.isEmpty(dutyMainEntity)){
            return R.fail("当前时间没有接班人！");
        }
        //获取交班班组
        ImsDutyGroupEntity handGroupEntity=   imsDutyGroupService.getById(handDutyMainEntity.getDutyGroupId());

        // The handing group above is used only to name its manager in the notice. The successor
        // group's manager becomes the workflow assignee and the inspection plan executor, so both
        // a resolvable user and a membership row in that group are required before going on.
        ImsDutyGroupEntity groupEntity =imsDutyGroupService.getById(dutyMainEntity.getDutyGroupId());
        R<User> userR=  userClient.userInfoById(groupEntity.getManagerId());
        //查询负责人是否存在于接班组
        ImsDutyGroupPEntity groupPEntity =imsDutyGroupPService.getOne(new LambdaQueryWrapper<ImsDutyGroupPEntity>(){{
            eq(ImsDutyGroupPEntity::getGroupId,groupEntity.getId());
            // LIMIT 1 keeps getOne from failing when the manager appears in the group more than
            // once.
            eq(ImsDutyGroupPEntity::getPersonId,groupEntity.getManagerId()).last(" LIMIT 1") ;
        }});
        if(!userR.isSuccess()||ObjectUtil.isEmpty(userR.getData())||ObjectUtil.isEmpty(groupPEntity)){
            return R.fail("接班班组长不存在,请指定班组长后进行交班!");
        }

        //创建交接班巡检计划
        Long inspectTaskId = getInspectTaskId( vo, groupEntity.getManagerId());
        if(null==inspectTaskId){
            return R.fail("创建巡检计划失败");
        }
        // The record needs an id before the workflow starts because the id forms the business key;
        // a caller-supplied id is kept and no insert happens here.
        if (Func.isEmpty(recEntity.getId())) {
            this.save(recEntity);
        }
        log.info("groupEntity-------------------------:"+groupEntity +"----- inspectTaskId-------------------------:"+ inspectTaskId);
        // The business key is the table name plus the record id, e.g. record 42 gives
        // "hz_ims_duty_rec:42". taskId carries the record id and carryUser the successor manager
        // in TaskUtil's form, so the takeover step is assigned to that manager.
        R<BladeFlow> result = flowClient.startProcessInstanceByKey("duty_rec",
            StringUtil.format("{}:{}", "hz_ims_duty_rec", recEntity.getId()), new HashMap<String,Object>(){
            {
                put("taskId",recEntity.getId());
                put("carryUser",TaskUtil.getTaskUser(groupEntity.getManagerId().toString()));
            }
        });
        log.info("result-------------------------:"+ result);
        if (result.isSuccess()) {
            // One timestamp serves as both the message time and execTime, so they match exactly.
            // judgeDelayedHand runs before the final update and writes its delay flag through its
            // own partial entity.
            Date date =new Date();
            handMessageRemind(handGroupEntity,groupEntity,date);
            judgeDelayedHand(handDutyMainEntity,recEntity);
            recEntity.setExecTime(date);
            recEntity.setProcessInstanceId( ((BladeFlow) result.getData()).getProcessInstanceId());
            recEntity.setStatus(DutyRecStatus.EXEC.getVal());
            recEntity.setInspectTaskId(inspectTaskId);
            updateById(recEntity);
            return R.status(true);
        }
        throw new ServiceException("开启流程失败");
    }

    /**
     * Sets the successor of dutyId to EXEC. completeTask calls it after already applying the same
     * status through an UpdateWrapper on PRE_DUTY_ID, so this repeats the change for the single
     * successor found by selectOne.
     */
    private void updateMain(Long dutyId) {
        ImsDutyMainEntity imsDutyMainEntity =new ImsDutyMainEntity();
        ImsDutyMainEntity dutyMainEntity =imsDutyMainMapper.selectOne(new QueryWrapper<ImsDutyMainEntity>(){{
            eq("PRE_DUTY_ID",dutyId);
        }});

        imsDutyMainEntity.setId(dutyMainEntity.getId());
        imsDutyMainEntity.setStatus(DutyMainStatus.EXEC.getVal());
        imsDutyMainMapper.updateById(imsDutyMainEntity);
    }

    /**
     * Tells the successor group's manager that the handing group's manager submitted the handover
     * at the given time, using remondingCarry's HAND_REMIND text. If the user lookup fails nothing
     * is sent; if it succeeds without a usable name, the text starts with an empty name.
     * classEntity is passed as null, which the HAND_REMIND branch never reads.
     */
    void handMessageRemind(ImsDutyGroupEntity handGroupEntity, ImsDutyGroupEntity groupEntity, Date date) {
        R<User> userR=  userClient.userInfoById(handGroupEntity.getManagerId());
        if(userR.isSuccess()){
            String userName ="";
            PushExtrasReq req =new PushExtrasReq();
            log.info("--------------------------req:"+ req,groupEntity.getManagerId(),userName,date);
            if(ObjectUtil.isNotEmpty(userR.getData())&& StringUtil.isNotBlank(userR.getData().getName())){
                userName =userR.getData().getName();
                log.info("--------------------------req2:"+ req,groupEntity.getManagerId(),userName,date);
            }
            remondingCarry(req,RecTypeEnum.HAND_REMIND.getVal(),groupEntity.getManagerId(),userName,null,DateUtil.format(date,"yyyy-MM-dd HH:mm:ss"),groupEntity.getTenantId(),groupEntity.getCreateDept(),groupEntity.getCreateUser());

            log.info("--------------------------req3:"+ req,groupEntity.getManagerId(),userName,date);
        }
    }


    /**
     * Completes the current workflow task with the caller's variables plus "pass". The
     * task-variable lookup acts as a gate: when it returns no data the method returns false
     * without completing anything. After a successful completion with pass false no row changes
     * and true is returned. With pass true the record's own duty becomes ACCEPT, the successor
     * becomes EXEC, and the record is stamped ACCEPT with acceptTime and a fresh qrCodeContent
     * before the takeover delay check.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean completeTask(BladeFlow flow) {
        log.info("-----------------打印参数-----------------------"+flow);
        Map<String, Object> variables = flow.getVariables();
        // A flow without variables gets an empty Kv so that "pass" can still be added.
        if (variables == null) {
            variables = Kv.create();
        }
        // 添加是否通过
        variables.put("pass", flow.isPass());
        Map<String,Object> var = (Map<String,Object>)flowClient.taskVariables(flow.getTaskId()).getData();
        if(Func.isNotEmpty(var)) {
            R re = flowClient.completeTask(flow.getTaskId(), flow.getProcessInstanceId(), flow.getComment(), variables);
            if (!re.isSuccess()) {
                return false;
            }
            log.info("-----------------完成工作流-----------------------"+ var.containsKey("finishIsNext"));
            if (flow.isPass()) {
                log.info("-----------------修改状态-----------------------");
                ImsDutyMainEntity imsDutyMainEntity =new ImsDutyMainEntity();
                // businessId is parsed as the record id; a non-numeric value makes Long.valueOf
                // throw, which rolls the transaction back.
                ImsDutyRecEntity  recEntity= baseMapper.selectById(Long.valueOf(flow.getBusinessId()));
                imsDutyMainEntity.setId(recEntity.getDutyId());
                imsDutyMainEntity.setStatus(DutyMainStatus.ACCEPT.getVal());
                imsDutyMainMapper.updateById(imsDutyMainEntity);

                ImsDutyMainEntity mainEntity =new ImsDutyMainEntity();
                mainEntity.setStatus(DutyMainStatus.EXEC.getVal());
                // This wrapper update sets every duty whose PRE_DUTY_ID is the handed duty to
                // EXEC, not just one.
                imsDutyMainMapper.update(mainEntity,new UpdateWrapper<ImsDutyMainEntity>(){{
                    eq("PRE_DUTY_ID",recEntity.getDutyId());
                }});
                // Read after the update, so a found successor already carries EXEC; it is the duty
                // judgeDelayedCarry measures against.
                ImsDutyMainEntity entity =imsDutyMainMapper.selectOne(new LambdaQueryWrapper<ImsDutyMainEntity>(){{
                    eq(ImsDutyMainEntity::getPreDutyId,recEntity.getDutyId());
                }});

                updateMain(recEntity.getDutyId());
                recEntity.setStatus(DutyRecStatus.ACCEPT.getVal());
                recEntity.setAcceptTime(new Date());
                recEntity.setQrCodeContent(System.currentTimeMillis()+"");
                this.updateById(recEntity);

                // recEntity was loaded from the database above, so judgeDelayedCarry sees any
                // HAND_DELAY flag that submit stored and can upgrade it.
                if(ObjectUtil.isNotEmpty(entity)){
                    judgeDelayedCarry( entity,recEntity);
                }
            }
            return true;
        }else {
            return false;
        }
    }


    /**
     * Fills the head view for the requested duty and, only when some duty lists it as PRE_DUTY_ID,
     * the carry view for that successor; otherwise carryDutyMainVo keeps whatever the caller sent.
     */
    @Override
    public ImsDutyRecVO getDdetail(ImsDutyRecVO vo) {

        ImsSchedulingVo imsSchedulingVo1 =imsDutyMainService.getByIdOne(vo.getDutyId());
        vo.setHeadDutyMainVo(imsSchedulingVo1);

        ImsDutyMainEntity imsDutyMainEntity = imsDutyMainMapper.selectOne(new QueryWrapper<ImsDutyMainEntity>(){{
            eq("PRE_DUTY_ID",vo.getDutyId());
        }});

        if(ObjectUtil.isNotEmpty(imsDutyMainEntity)){
            ImsSchedulingVo imsSchedulingVo =imsDutyMainService.getByIdOne(imsDutyMainEntity.getId());
            vo.setCarryDutyMainVo(imsSchedulingVo);
        }
        return vo;
    }

    /**
     * Pages records newest execTime first, with substring matches on the three text filters and an
     * inclusive acceptTime range from the date strings; blank filters are skipped. Each record on
     * the page is then enriched with separate queries: its own duty view, the successor's view and
     * the department name.
     */
    @Override
    public IPage<ImsDutyRecVO> getRecVoPage(IPage<ImsDutyRecEntity> page, ImsDutyRecVO vo) {
        IPage<ImsDutyRecEntity> imsDutyRecEntityIPage = baseMapper.selectPage(page, new LambdaQueryWrapper<ImsDutyRecEntity>() {{
            orderByDesc(ImsDutyRecEntity::getExecTime);
            if (StringUtil.isNotBlank(vo.getDutyInfo())) {
                like(ImsDutyRecEntity::getDutyInfo, vo.getDutyInfo());
            }
            if (StringUtil.isNotBlank(vo.getAcceptInfo())) {
                like(ImsDutyRecEntity::getAcceptInfo, vo.getAcceptInfo());
            }
            if (StringUtil.isNotBlank(vo.getLeftProblem()
            )) {
                like(ImsDutyRecEntity::getLeftProblem, vo.getLeftProblem());
            }
            if (StringUtil.isNotBlank(vo.getStartDate())){
                ge(ImsDutyRecEntity::getAcceptTime ,vo.getStartDate());
            }
            if (StringUtil.isNotBlank(vo.getEndDate())){
                le(ImsDutyRecEntity::getAcceptTime , vo.getEndDate());
            }
        }});
        IPage<ImsDutyRecVO> imsDutyRecVOIPage = ImsDutyRecWrapper.build().pageVO(imsDutyRecEntityIPage);
        List<ImsDutyRecVO> records = imsDutyRecVOIPage.getRecords();
        if (CollectionUtil.isEmpty(records)) {
            return imsDutyRecVOIPage;
        }

        for (ImsDutyRecVO imsDutyRecVO : records) {
            ImsSchedulingVo imsSchedulingVo = imsDutyMainMapper.selectByIdOne(imsDutyRecVO.getDutyId(), null);
            // The successor is looked up from the head view's id; with no head view, Optional
            // passes null instead of dereferencing it.
            imsDutyRecVO.setCarryDutyMainVo(imsDutyMainMapper.selectByPreDutyIdOne(Optional.ofNullable(imsSchedulingVo).map(BaseEntity::getId).orElse(null)));
            if (ObjectUtil.isEmpty(imsDutyRecVO)) continue;

            imsDutyRecVO.setHeadDutyMainVo(imsSchedulingVo);
            // stationName comes from the department that created the record and stays unset when
            // the system client fails or returns nothing.
            R<String> result = sysClient.getDeptName(imsDutyRecVO.getCreateDept());
            if (result.isSuccess() && ObjectUtil.isNotEmpty(result.getData())) {
                imsDutyRecVO.setStationName(result.getData());
            }
        }
        imsDutyRecVOIPage.setRecords(records);
        return imsDutyRecVOIPage;
    }

    /**
     * Prepares the handover form for the logged-in user in one department. The user must be on a
     * running duty there, must manage that duty's group and must not have a record for it yet;
     * each refusal comes back as R.success with a message and no data, so callers must read the
     * message rather than the status. The previous duty's inspection task id is carried over when
     * that duty has a record, and both views get manager names.
     */
    @Override
    public R<ImsDutyRecVO> getTheManinGroupRec(Long deptId) {
        ImsDutyRecVO vo =new ImsDutyRecVO();

        //查询当前用户进行中的值班
        ImsDutyMainEntity entity = imsDutyMainMapper.selectOne(new LambdaQueryWrapper<ImsDutyMainEntity>() {{
            eq(ImsDutyMainEntity::getStatus, DutyMainStatus.EXEC.getVal());
            eq(ImsDutyMainEntity::getCreateDept, deptId);
            // duty_person_ids holds ids joined by '^'; swapping '^' for ',' lets find_in_set match
            // one id, e.g. "12^34^56" becomes "12,34,56" and user 34 is found at position 2.
            apply("find_in_set({0}, replace(duty_person_ids, '^', ',')) > 0", AuthUtil.getUserId()).last(" limit 1");
        }});
        if (ObjectUtil.isEmpty(entity)) return R.success("您当前未值班");

        //验证是否负责人交班
        ImsDutyGroupEntity groupEntity = imsDutyGroupService.getOne(new LambdaQueryWrapper<ImsDutyGroupEntity>() {
            {
                eq(ImsDutyGroupEntity::getId, entity.getDutyGroupId());
                eq(ImsDutyGroupEntity::getManagerId, AuthUtil.getUserId());
            }
        });
        if (ObjectUtil.isEmpty(groupEntity)) return R.success("您不是该班组负责人,不可交班!");

        //判断是否已交班，防止重复提交
        ImsDutyRecEntity recEntity = baseMapper.selectOne(new LambdaQueryWrapper<ImsDutyRecEntity>() {{
            eq(ImsDutyRecEntity::getDutyId, entity.getId());
        }});
        if (ObjectUtil.isNotEmpty(recEntity)) return R.success("您已提交交班申请");


        // Looks up the record of the duty named in the current duty's PRE_DUTY_ID to reuse its
        // inspection task id.
        ImsDutyRecEntity dutyRecEntity =  baseMapper.selectOne(new LambdaQueryWrapper<ImsDutyRecEntity>() {{
            eq(ImsDutyRecEntity::getDutyId, entity.getPreDutyId());
        }});

        if(ObjectUtil.isNotEmpty(dutyRecEntity)){
            vo.setInspectTaskId(dutyRecEntity.getInspectTaskId());

        }

        //查出头班人
        ImsSchedulingVo imsSchedulingVo =imsDutyMainMapper.selectByIdOne(entity.getId(),null);
        if(null!=imsSchedulingVo.getManagerId()){
            imsSchedulingVo.setUserName(userClient.userInfoById(imsSchedulingVo.getManagerId()).getData().getName());
        }

        //查询下一班的接班人
        ImsSchedulingVo imsSchedulingVo1 =imsDutyMainMapper.selectByIdOne(null,entity.getId());
        if(null!=imsSchedulingVo1&&null!=imsSchedulingVo1.getManagerId()){
            imsSchedulingVo1.setUserName(userClient.userInfoById(imsSchedulingVo1.getManagerId()).getData().getName());
        }
        vo.setHeadDutyMainVo(imsSchedulingVo);
        vo.setCarryDutyMainVo(imsSchedulingVo1);
        return R.data(vo);
    }

    /**
     * Returns "<processInstanceId>,<current millis>" for the most recently created record still in
     * EXEC, or null when none exists. The query has no department condition.
     */
    @Override
    public String getQRCode() {
        Long thisTimeToRub =System.currentTimeMillis();
        ImsDutyRecEntity recEntity = baseMapper.selectOne(new LambdaQueryWrapper<ImsDutyRecEntity>(){{
            eq(ImsDutyRecEntity::getStatus, DutyRecStatus.EXEC.getVal()).orderByDesc(ImsDutyRecEntity::getCreateTime).last("limit 1");
        }});
        if(ObjectUtil.isEmpty(recEntity)) return  null;

        return recEntity.getProcessInstanceId()+","+thisTimeToRub;
    }

    /**
     * Scans running duties (DUTY_ING) that have a group, a class and a preceding duty. Without a
     * record, the minute difference from the duty's scheduled end picks the notice: exactly
     * -HAND_REC_MESSAGE sends the pre-end reminder to the group manager; exactly
     * DELAYED_HAND_REC_MESSAGE sends delay notices to the tenant's "admin" account, the successor
     * manager and the group manager. Since only exact matches trigger, each goes out only on a run
     * landing on that minute. With a record, a positive difference from the successor's start
     * while delayStatus is 0 notifies admin and successor manager on every such run.
     */
    @Override
    public void messageRemonding() {
        /*班组长没有交班，班组长获得消息*/
        List<ImsDutyMainEntity> list =imsDutyMainService.list(new LambdaQueryWrapper<ImsDutyMainEntity>(){{
            eq(ImsDutyMainEntity::getStatus,JoinStatus.DUTY_ING.getStatus());
        }});

        if(CollectionUtil.isNotEmpty(list)){
            for (ImsDutyMainEntity entity : list) {
                ImsDutyGroupEntity groupEntity =imsDutyGroupService.getById(entity.getDutyGroupId());
                ImsDutyClassEntity classEntity =imsDutyClassService.getById(entity.getClassId());
                if(ObjectUtil.isNotEmpty(groupEntity) &&ObjectUtil.isNotEmpty(classEntity)){
                    String userName ="";
                    if(null!=groupEntity.getManagerId()){
                        // The name feeds the delay notices below and stays empty when the group
                        // has no manager.
                        userName =userClient.userInfoById(groupEntity.getManagerId()).getData().getName();
                    }

                    // One req is reused by every sender in this pass; each sender overwrites
                    // title, type and classify, and the alert only when its type matches a branch,
                    // so an unmatched type keeps the previous alert text.
                    PushExtrasReq req =new PushExtrasReq();
                    if (null!=entity.getPreDutyId()){
                        ImsDutyRecEntity one =(ImsDutyRecEntity)this.getOne(new LambdaQueryWrapper<ImsDutyRecEntity>(){
                            {
                                eq(ImsDutyRecEntity::getDutyId,entity.getId());
                            }});


                        ImsDutyMainEntity carryMainentity = imsDutyMainService.getOne(new LambdaQueryWrapper<ImsDutyMainEntity>(){{
                            eq(ImsDutyMainEntity::getPreDutyId,entity.getId());
                        }});

                        // carryGroupEntity is null when no duty follows this one, and the
                        // successor delay notice is then skipped.
                        ImsDutyGroupEntity carryGroupEntity = ObjectUtil.isEmpty(carryMainentity) ? null : imsDutyGroupService.getById(carryMainentity.getDutyGroupId());

                        if(ObjectUtil.isEmpty(one)){
                            Long differMinute =DateUtils.getDifferMinute(calculateDate(entity, classEntity, DutyRecTypeEnum.HAND_REC.getVal()));
                            if(differMinute ==-(MessageRecTypeEnum.HAND_REC_MESSAGE.getVal())){
                                //代表头班时间
                                remondingHead(req,RecTypeEnum.HAND_REMIND.getVal(),groupEntity.getManagerId(),groupEntity.getTenantId(),groupEntity.getCreateDept(),groupEntity.getCreateUser());
                            }else if(differMinute==MessageRecTypeEnum.DELAYED_HAND_REC_MESSAGE.getVal()){
                                //代表交班延迟
                                User admin=(User) userClient.userByAccount(entity.getTenantId(),"admin").getData();
                                remondingStation(req,admin, userName,classEntity);
                                if (ObjectUtil.isNotEmpty(carryGroupEntity)) {
                                    remondingCarry(req,RecTypeEnum.HAND_DELAY.getVal(),carryGroupEntity.getManagerId(),userName,classEntity,null,carryGroupEntity.getTenantId(),carryGroupEntity.getCreateDept(),carryGroupEntity.getCreateUser());
                                }
                                remondingHead(req,RecTypeEnum.HAND_DELAY.getVal(),groupEntity.getManagerId(),groupEntity.getTenantId(),groupEntity.getCreateDept(),groupEntity.getCreateUser());
                            }
                        }else {
                            //已交班，接班延迟时发送消息
                            ImsDutyClassEntity carryClassEntity =imsDutyClassService.getById(carryMainentity.getClassId());
                            // In this branch the successor's own class sets the start time, while
                            // the notices still quote the duty's class.
                            Long differMinute=DateUtils.getDifferMinute(calculateDate(carryMainentity, carryClassEntity,DutyRecTypeEnum.CARRY_REC.getVal()));
                            if(differMinute>0 &&one.getDelayStatus().intValue()==0){
                                //只通知接班延迟
                                ImsDutyGroupEntity groupEntity1 =imsDutyGroupService.getById(carryMainentity.getDutyGroupId());
                                User admin=(User) userClient.userByAccount(entity.getTenantId(),"admin").getData();
                                remondingStation(req,admin, groupEntity1.getManagerId().toString(),classEntity);
                                // The successor group's manager id, as text, is what fills the
                                // name slot of both notices here.
                                remondingCarry(req,2,carryGroupEntity.getManagerId(),groupEntity1.getManagerId().toString(),classEntity,null,groupEntity1.getTenantId(),groupEntity1.getCreateDept(),groupEntity1.getCreateUser());
                            }

                        }
                    }

                }
            }
        }
    }

    /**
     * Sends one station-admin delay notice with fixed identifiers, calling remondingStation
     * directly.
     */
    @Override
    public void messageRemondingTest() {
        PushExtrasReq req =new PushExtrasReq();
        User admin=(User) userClient.userByAccount(AuthUtil.getTenantId(),"admin").getData();
        ImsDutyClassEntity classEntity =imsDutyClassService.getById("1417744967255752705");
        remondingStation(req,admin, "1380746947515691009",classEntity);
    }

    /**
     * Makes duty id the running duty on date for its department. The PRE_DUTY_ID chain after id on
     * that date is collected and the target group's manager is validated. If a duty is already
     * running in the department, every unfinished duty dated from that duty's date up to date,
     * except id and its chain, is closed: an existing record loses its workflow instance and
     * becomes ANOMALY with CARRY_DELAY, a missing one is created as ANOMALY with HAND_DELAY, and
     * the duty becomes ACCEPT. Finally id gets the new date and EXEC.
     */
    @Override
    public R doUpdate(String date,Long id) {
        ImsDutyMainEntity entity =new ImsDutyMainEntity();
        entity.setId(id);
        entity.setDutyDate(DateUtil.parse(date,"yyyy-MM-dd"));
        String format1 = DateUtil.format(new Date(), "yyyy-MM-dd");
        Date dutyDate =entity.getDutyDate();

        // Both sides are midnight of their day, so today passes and only a strictly later day
        // fails.
        Date parse = DateUtil.parse(format1, "yyyy-MM-dd");
        if(dutyDate.getTime()>parse.getTime()) return R.fail("值班时间不能大于当前时间");

        ImsDutyMainEntity mainEntityById=imsDutyMainService.getById(id);

        // getOne expects at most one running duty in the department; several matches make it
        // throw.
        ImsDutyMainEntity mainEntity= imsDutyMainService.getOne(new LambdaQueryWrapper<ImsDutyMainEntity>(){{
            eq(ImsDutyMainEntity::getStatus,DutyMainStatus.EXEC.getVal());
            eq(ImsDutyMainEntity::getCreateDept,mainEntityById.getCreateDept());
        }});


        List<Long> idList =new ArrayList<>();

        boolean bool =true;
        //收集同一日期内指定班次之后的后续班次
        ImsDutyMainEntity dutyMainEntity1 =new ImsDutyMainEntity();
        dutyMainEntity1.setPreDutyId(id);
        // Follows successors: if B has PRE_DUTY_ID id and C has PRE_DUTY_ID B on the same date,
        // idList becomes [B, C], and the loop stops at the first step with no match. Duties with
        // status "-1" are not followed.
        while (bool){
            ImsDutyMainEntity imsDutyMainServiceOne =imsDutyMainService.getOne(new LambdaQueryWrapper<ImsDutyMainEntity>(){{
                eq(ImsDutyMainEntity::getDutyDate,date);
                eq(ImsDutyMainEntity::getPreDutyId,dutyMainEntity1.getPreDutyId().longValue());
                ne(ImsDutyMainEntity::getStatus,"-1");
                eq(ImsDutyMainEntity::getCreateDept,mainEntityById.getCreateDept());
            }});
            if(ObjectUtil.isEmpty(imsDutyMainServiceOne)){
                bool =false;
            }
            if(bool){
                dutyMainEntity1.setPreDutyId(imsDutyMainServiceOne.getId());
                idList.add(imsDutyMainServiceOne.getId());
            }
        }

        //校验指定班次的班组长是否存在
        ImsDutyGroupEntity groupEntity=imsDutyGroupService.getById(mainEntityById.getDutyGroupId());

        // The manager check runs only when the group exists; a missing group passes.
        if(ObjectUtil.isNotEmpty(groupEntity)){
            if(null==groupEntity.getManagerId()){
                return R.fail("该指定班组中的班组长不存在,请添加班组长后进行指定!");
            }

            R<User> userR=  userClient.userInfoById(groupEntity.getManagerId());
            //查询负责人是否存在于接班组
            ImsDutyGroupPEntity groupPEntity =imsDutyGroupPService.getOne(new LambdaQueryWrapper<ImsDutyGroupPEntity>(){{
                eq(ImsDutyGroupPEntity::getGroupId,groupEntity.getId());
                eq(ImsDutyGroupPEntity::getPersonId,groupEntity.getManagerId()).last(" LIMIT 1") ;
            }});
            if(!userR.isSuccess()||ObjectUtil.isEmpty(userR.getData())||ObjectUtil.isEmpty(groupPEntity)){
                return R.fail("该指定班组中的班组长不存在,请添加班组长后进行指定!");
            }
        }
        if (ObjectUtil.isNotEmpty(mainEntity)) {

            List<ImsDutyMainEntity>  list =imsDutyMainService.list(new LambdaQueryWrapper<ImsDutyMainEntity>(){{
                ge(ImsDutyMainEntity::getDutyDate,mainEntity.getDutyDate());
                le(ImsDutyMainEntity::getDutyDate,entity.getDutyDate());
                ne(ImsDutyMainEntity::getStatus,DutyMainStatus.ACCEPT.getVal());
                ne(ImsDutyMainEntity::getStatus,"-1");
                eq(ImsDutyMainEntity::getCreateDept,mainEntityById.getCreateDept());
                // This runs while the wrapper is built, so id joins the exclusions before the
                // query executes; each excluded id adds its own ne condition.
                idList.add(id);
                if (CollectionUtil.isNotEmpty(idList)) {
                    for (Long id : idList) {
                        ne(ImsDutyMainEntity::getId, id);
                    }
                }
            }});
            if (CollectionUtil.isNotEmpty(list)) {
                for (ImsDutyMainEntity imsDutyMainEntity : list) {
                    ImsDutyMainEntity mainEntity1 =new ImsDutyMainEntity();
                    ImsDutyRecEntity  recEntity =this.getOne(new LambdaQueryWrapper<ImsDutyRecEntity>(){
                        {
                            eq(ImsDutyRecEntity::getDutyId,imsDutyMainEntity.getId());
                            eq(ImsDutyRecEntity::getCreateDept,mainEntityById.getCreateDept());
                        }});
                    if(ObjectUtil.isNotEmpty(recEntity)){
                        // The workflow instance is deleted before the record is flagged, so the
                        // closed duty keeps no open handover task.
                        flowClient.delProcessInstanceById(recEntity.getProcessInstanceId(),"交接班-异常数据处理");
                        recEntity.setStatus(DutyRecStatus.ANOMALY.getVal());
                        recEntity.setDelayStatus(DutyRecDelayStatusEnum.CARRY_DELAY_STATUS.getStatus());
                        this.updateById(recEntity);
                    }else {

                        ImsDutyRecEntity imsDutyRecEntity =new ImsDutyRecEntity();
                        imsDutyRecEntity.setDutyId(imsDutyMainEntity.getId());
                        imsDutyRecEntity.setDelayStatus(DutyRecDelayStatusEnum.HAND_DELAY_STATUS.getStatus());
                        imsDutyRecEntity.setStatus(DutyRecStatus.ANOMALY.getVal());
                        this.save(imsDutyRecEntity);
                    }
                    mainEntity1.setId(imsDutyMainEntity.getId());
                    mainEntity1.setStatus(DutyMainStatus.ACCEPT.getVal());
                    mainEntity1.setCreateDept(mainEntityById.getCreateDept());
                    imsDutyMainService.updateById(mainEntity1);
                }
            }
        }
        // entity carries only id, the new date, status and department.
        entity.setStatus(DutyMainStatus.EXEC.getVal());
        entity.setCreateDept(mainEntityById.getCreateDept());
        return R.status(imsDutyMainService.updateById(entity));
    }

    /**
     * Adds minutes to date and formats it as "yyyy-MM-dd HH:mm:ss"; any exception is printed and
     * an empty string is returned, which batchUpdateTest then parses.
     */
    private String minutlDateTest(Date date, int minutes) {
        String  reStr ="";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTime(date);
            rightNow.add(Calendar.MINUTE, minutes);
            Date dt1 = rightNow.getTime();
            reStr = sdf.format(dt1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reStr;
    }

    /**
     * 判断接班人是否延迟（时间）
     * @param entity
     * @param recEntity
     */
    @Override
    public void judgeDelayedCarry(ImsDutyMainEntity entity,ImsDutyRecEntity recEntity){
        // The takeover moment is the successor duty's class start, from calculateDate with
        // CARRY_REC.
        ImsDutyClassEntity classEntity =imsDutyClassService.getById(entity.getClassId());
        Long differMinute =DateUtils.getDifferMinute(calculateDate(entity, classEntity, DutyRecTypeEnum.CARRY_REC.getVal()));
        ImsDutyRecEntity recEntity1=new ImsDutyRecEntity();
        // A 30-minute grace applies: a difference of 45 marks the record, 30 does not. A record
        // already flagged HAND_DELAY becomes REC_DELAY, any other value becomes CARRY_DELAY, and
        // qrCodeContent is refreshed only in this case.
        if(differMinute>30){
            recEntity1.setId(recEntity.getId());
            if(recEntity.getDelayStatus().intValue()==DutyRecDelayStatusEnum.HAND_DELAY_STATUS.getStatus()){
                recEntity1.setDelayStatus(DutyRecDelayStatusEnum.REC_DELAY_STATUS.getStatus());
            }else {
                recEntity1.setDelayStatus(DutyRecDelayStatusEnum.CARRY_DELAY_STATUS.getStatus());
            }
            recEntity1.setQrCodeContent(System.currentTimeMillis()+"");
            baseMapper.updateById(recEntity1);
        }
    }

    /**
     * 判断交班是否延迟（时间）
     * @param handDutyMainEntity
     * @param recEntity
     */
    @Override
    public void judgeDelayedHand(ImsDutyMainEntity handDutyMainEntity, ImsDutyRecEntity recEntity){
        ImsDutyClassEntity classEntity =imsDutyClassService.getById(handDutyMainEntity.getClassId());
        Long differMinute =DateUtils.getDifferMinute(calculateDate(handDutyMainEntity, classEntity,DutyRecTypeEnum.HAND_REC.getVal()));
        log.info("-------------------------延迟："+differMinute+"   分钟");
        // Unlike the takeover check there is no grace: a difference of 1 from the class end
        // already sets HAND_DELAY, while zero or negative leaves the record unchanged.
        if(differMinute>0){
            ImsDutyRecEntity entity =new ImsDutyRecEntity();
            entity.setId(recEntity.getId());
            entity.setDelayStatus(DutyRecDelayStatusEnum.HAND_DELAY_STATUS.getStatus());
            baseMapper.updateById(entity);

        }
    }


    /**
     * 拼接时间
     * @param dutyMainEntity
     * @param classEntity
     * @param type
     * @return
     */
    @Override
    public String calculateDate(ImsDutyMainEntity dutyMainEntity,ImsDutyClassEntity classEntity,int type){
        // Builds the scheduled moment as duty date plus class end (HAND_REC) or start (CARRY_REC),
        // moved one day later when the shift crosses midnight. The reference is first the
        // department's earliest duty by id on that date, if it is another duty, otherwise the
        // preceding duty when it shares the date. If the reference's same-kind time is later, a
        // day is added. Example: first class 08:00-20:00, this class 20:00-08:00; for HAND_REC
        // 20:00 is later than 08:00, so the result is the next day at 08:00:00.
        Boolean preBool = false;
        Boolean bool =false;
        String strDate ="";
        String preDate ="";
        String format ="";
        String time ="";
        String preTime ="";
        if(type==DutyRecTypeEnum.HAND_REC.getVal()){
            time =classEntity.getEndTime()+"";
        }else if(type==DutyRecTypeEnum.CARRY_REC.getVal()){
            time =classEntity.getStartTime()+"";
        }
        // The class time is concatenated as text, so it must print in HH:mm:ss form for the parse
        // below to succeed.
        format =DateUtil.format(dutyMainEntity.getDutyDate(),"yyyy-MM-dd")+" "+time;
        strDate =format;
        Date parse = DateUtil.parse(format, "yyyy-MM-dd HH:mm:ss");

        ImsDutyMainEntity imsDutyMainServiceOne1 =imsDutyMainService.getOne(new LambdaQueryWrapper<ImsDutyMainEntity>(){{
            orderByAsc(ImsDutyMainEntity::getId);
            eq(ImsDutyMainEntity::getCreateDept, dutyMainEntity.getCreateDept());
            eq(ImsDutyMainEntity::getDutyDate,DateUtil.format(dutyMainEntity.getDutyDate(),"yyyy-MM-dd")).last(" limit 1");
        }});
        // Only a different duty can serve as reference, so the day's first duty skips this step.
        if(ObjectUtil.isNotEmpty(imsDutyMainServiceOne1)&&!dutyMainEntity.getId().equals(imsDutyMainServiceOne1.getId())){
            ImsDutyClassEntity dutyClassEntity =imsDutyClassService.getOne(new LambdaQueryWrapper<ImsDutyClassEntity>(){{
                eq(ImsDutyClassEntity::getId,imsDutyMainServiceOne1.getClassId());
            }});
            if(type==DutyRecTypeEnum.HAND_REC.getVal()){
                preTime=dutyClassEntity.getEndTime()+"";
            }else if(type==DutyRecTypeEnum.CARRY_REC.getVal()){
                preTime =dutyClassEntity.getStartTime()+"";
            }

            preDate = DateUtil.format(imsDutyMainServiceOne1.getDutyDate(),"yyyy-MM-dd")+" "+preTime;
            Date preParse = DateUtil.parse(preDate,"yyyy-MM-dd HH:mm:ss");
            if(preParse.getTime()>parse.getTime()){
                //+1
                bool =true;
                strDate =calculateDutyDate(parse);

            }
        }

        // bool stays false when the first-duty comparison added no day, and the preceding duty is
        // tried instead.
        if(!bool){
            ImsDutyMainEntity imsDutyMainServiceOne =imsDutyMainService.getOne(new LambdaQueryWrapper<ImsDutyMainEntity>(){{
                eq(ImsDutyMainEntity::getId,dutyMainEntity.getPreDutyId());
            }});

            if(ObjectUtil.isNotEmpty(imsDutyMainServiceOne)&&dutyMainEntity.getDutyDate().getTime()==imsDutyMainServiceOne.getDutyDate().getTime()){
                ImsDutyClassEntity one =imsDutyClassService.getOne(new LambdaQueryWrapper<ImsDutyClassEntity>(){{
                    eq(ImsDutyClassEntity::getId,imsDutyMainServiceOne.getClassId());
                }});

                if(ObjectUtil.isNotEmpty(one)){
                    preBool=true;
                    if(type==DutyRecTypeEnum.HAND_REC.getVal()){
                        preTime=one.getEndTime()+"";
                    }else if(type==DutyRecTypeEnum.CARRY_REC.getVal()){
                        preTime =one.getStartTime()+"";
                    }

                    preDate = DateUtil.format(imsDutyMainServiceOne.getDutyDate(),"yyyy-MM-dd")+" "+preTime;

                }

            }
        }

        // The comparison uses the unshifted parse, so the day is added at most once.
        if(preBool){
            Date preParse = DateUtil.parse(preDate,"yyyy-MM-dd HH:mm:ss");
            if(preParse.getTime()>parse.getTime()){
                //+1
                strDate =calculateDutyDate(parse);
            }
        }
        return strDate;
    }

    @Override
    public List<ImsRecVo> getRecInfoByDepts(List<Long> depts, String date) {
        return baseMapper.selectRecInfoByDepts(depts,date);
    }

    /**
     * Deletes each comma-separated workflow instance with a fixed reason; the deletion results are
     * not checked and success is always returned.
     */
    @Override
    public R delProcessInstanceIds(String processInstanceIds) {
        String[] split = processInstanceIds.split(",");
        for (String processInstanceId : split) {
            flowClient.delProcessInstanceById(processInstanceId,"交接班-异常数据处理");
        }
        return R.success("操作成功");
    }

    /**
     * Adds one calendar day and formats it, e.g. 08:00:00 on one day becomes 08:00:00 on the next.
     */
    private String calculateDutyDate(Date date){
        Calendar c = Calendar.getInstance();//获得一个日历
        c.setTime(date);//设置当前日期
        c.add(Calendar.DATE, 1); //加一天
        date = c.getTime();
        return DateUtil.format(date,"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 通知站点管理员
     * @param req
     * @param admin
     * @param userName
     * @param classEntity
     */
    private void remondingStation(PushExtrasReq req,User admin,String userName,ImsDutyClassEntity classEntity){

        // Notifies the given admin user that the named manager is late handing over, quoting the
        // class start and end times; both admin and classEntity are dereferenced.
        req.setTitle("交接班");
        req.setType("5");
        req.setBusinessClassify(MessageClassifyEnum.MESSAGE_REMINDSY.getVal());
        req.setPushAlert(userName+" 负责人  值班日期为：("+classEntity.getStartTime()+"-"+classEntity.getEndTime()+")"+"  目前已交班延迟,请尽快联系该负责人进行交班工作");

        messagePushClient.sendMessage(admin.getId().toString(),req,admin.getTenantId() ,admin.getCreateDept(), admin.getCreateUser());
    }


    /**
     * Pushes to the duty's own manager: HAND_REMIND gives the fixed fifteen-minute warning and
     * HAND_DELAY the late notice.
     */
    private void remondingHead(PushExtrasReq req,int type,Long managerId,String tenantId,Long createDept,Long createUser){
        req.setTitle("交接班");
        req.setType("5");
        req.setBusinessClassify("messageClassify");
        //交接班未延迟
        if(type==RecTypeEnum.HAND_REMIND.getVal()){
            req.setPushAlert("您距离本次值班结束时间只剩 15 分钟，请尽快进行交班工作");
        }else if(type==RecTypeEnum.HAND_DELAY.getVal()){
            req.setPushAlert("您已交班延迟,请尽快进行交班工作");
        }
        messagePushClient.sendMessage(managerId.toString(),req,tenantId, createDept,createUser);

    }

    /**
     * Pushes to a successor-side manager. HAND_REMIND uses userName and date, HAND_DELAY uses
     * userName and the classEntity times, REMIND_HAND_PERSON uses fixed text; each branch reads
     * only its own arguments, so the others may be null.
     */
    private void remondingCarry(PushExtrasReq req,int type, Long managerId,String userName,ImsDutyClassEntity classEntity,String date,String tenantId,Long createDept,Long createUser){
        req.setTitle("交接班");
        req.setType("5");
        req.setBusinessClassify("messageClassify");
        if(type==RecTypeEnum.HAND_REMIND.getVal()){

            req.setPushAlert(userName+" 于 "+date+" 时已提交交班工作");
        }else if(type==RecTypeEnum.HAND_DELAY.getVal()){
            req.setPushAlert(userName+"  值班日期为("+classEntity.getStartTime()+" - "+classEntity.getEndTime()+")，目前已延迟交班");
        }else if(type==RecTypeEnum.REMIND_HAND_PERSON.getVal()){
            req.setPushAlert("您已交班延迟,请尽快进行交班工作");
        }

        messagePushClient.sendMessage(managerId.toString(),req,tenantId,createDept,createUser);
    }

    /**
     * 创建巡检计划
     *  @param vo
     * @param princId
     */
    public Long getInspectTaskId(PlanVO vo, Long princId) {

        // Builds a one-off plan for the successor manager that starts five minutes from now and
        // ends two hours from now, each stored as a date plus an HH:mm:ss execution time. Near
        // midnight the dates differ, e.g. at 22:30 the start is 22:35 that day and the end 00:30
        // the next. vo is modified in place. Returns the first id from the remote client, or null
        // when it returns none, which submit treats as failure.
        vo.setName(DateUtil.format(new Date(),"yyyy-MM-dd HH")+"-交接班巡视");
        vo.setMethod("0");
        vo.setAutoVideo("0");
        vo.setCycle("0");
        //开始结束时间自定义
        Date date =new Date();

        Date startDate = minutlDate(date,5);
        Date endDate =hrDate(date,2);

        LocalDate startTime = LocalDate.parse(DateUtil.format(startDate,"yyyy-MM-dd"),DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        LocalDate endTime =LocalDate.parse(DateUtil.format(endDate,"yyyy-MM-dd"),DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        vo.setStartTime(startTime);
        vo.setEndTime(endTime);
        vo.setType("0");
        vo.setTaskTimesADay(1);
        vo.setStartRemind(1);
        vo.setEndRemind(1);

        //执行时间
        String execStartTime =DateUtil.format(startDate,"HH:mm:ss");
        String execEndTime =DateUtil.format(endDate,"HH:mm:ss");
        List<Map<String,Object>> listMap =new ArrayList<>();
        Map<String,Object> map =new HashMap<>();
        map.put("execStartTime",execStartTime);
        map.put("execEndTime",execEndTime);
        listMap.add(map);
        vo.setExecTimeJson(JSONObject.toJSONString(listMap));
        //执行人
        List<Long> list =new ArrayList<>();
        list.add(princId);
        vo.setPlanType("common");
        vo.setPlanUsers(list);

        R<List<Long>>  listR=inspectPlanClient.addPlanAndChecked(vo);
        List<Long> data =listR.getData();
        if(CollectionUtil.isNotEmpty(data)){
            return data.get(0);
        }else {
            return null;
        }
    }

    /**
     * Calendar arithmetic in the JVM default time zone; hrDate adds hours and minutlDate minutes,
     * rolling over days as needed.
     */
    private Date hrDate(Date date,int hours){
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(date);
        rightNow.add(Calendar.HOUR, hours);
        Date dt1 = rightNow.getTime();
        return dt1;
    }

    private Date minutlDate(Date date,int minutes){
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(date);
        rightNow.add(Calendar.MINUTE, minutes);
        Date dt1 = rightNow.getTime();
        return dt1;
    }


    /**
     * Rewrites each row returned by selectTest: createUser becomes the manager, execTime the duty
     * date at the class end time, and acceptTime ten minutes later, e.g. an end of 20:00:00 gives
     * 20:00:00 and 20:10:00 on that date.
     */
    @Override
    public R batchUpdateTest() {

        List<ImsDutyRecTestVo> imsDutyRecTestVos = baseMapper.selectTest();

        for (ImsDutyRecTestVo imsDutyRecTestVo : imsDutyRecTestVos) {
            ImsDutyRecEntity entity =new ImsDutyRecEntity();
            entity.setId(imsDutyRecTestVo.getId());
            entity.setCreateUser(imsDutyRecTestVo.getManagerId());

            String startTime = imsDutyRecTestVo.getDutyDate()+" "+imsDutyRecTestVo.getEndTime();
            entity.setExecTime(DateUtil.parse(startTime,"yyyy-MM-dd HH:mm:ss"));


            String endTime =minutlDateTest(DateUtil.parse(startTime,"yyyy-MM-dd HH:mm:ss"),10);
            entity.setAcceptTime(DateUtil.parse(endTime,"yyyy-MM-dd HH:mm:ss"));
            baseMapper.updateById(entity);
        }
        return R.success("操作成功");
    }

    /**
     * Returns the computed moment followed by "-分钟：" and its minute difference; calculateDate runs
     * twice, once for each part.
     */
    @Override
    public String testClassDate(Long id, Integer type) {
        ImsDutyMainEntity imsDutyMainEntity =imsDutyMainService.getById(id);
        ImsDutyClassEntity classEntity =imsDutyClassService.getById(imsDutyMainEntity.getClassId());
        Long differMinute =DateUtils.getDifferMinute(calculateDate(imsDutyMainEntity, classEntity,type));
        return calculateDate(imsDutyMainEntity, classEntity, type)+"-分钟："+differMinute;
    }

    /**
     * Counts records whose execTime lies strictly between the optional bounds, optionally within
     * one department, and gives the share with WIT_DELAY status as a percentage rounded half-up to
     * two places, e.g. 6 of 8 gives 75.0 and 2 of 3 gives 66.67. With no param, no records or no
     * such records, the missing fields stay 0.
     */
    @Override
    public ChangeShiftsRspDTO getChangeShifts(ChangeShiftsReqDTO param) {
        ChangeShiftsRspDTO response = new ChangeShiftsRspDTO();
        response.setShiftsCount(0);
        response.setShiftsRate(0d);
        if (ObjectUtil.isEmpty(param)){
            return response;
        }
        QueryWrapper<ImsDutyRecEntity> queryWrapper = new QueryWrapper<ImsDutyRecEntity>(){{
            if (Optional.ofNullable(param.getCreateDept()).isPresent()) {
                eq("create_dept",param.getCreateDept());
            }

            if(Optional.ofNullable(param.getStartTime()).isPresent()) {
                gt("exec_time",param.getStartTime());
            }
            if(Optional.ofNullable(param.getEndTime()).isPresent())
                lt("exec_time",param.getEndTime());
        }};
        List<ImsDutyRecEntity> list = baseMapper.selectList(queryWrapper);

        if (CollectionUtil.isEmpty(list)){
            return response;
        }

        response.setShiftsCount(list.size());

        List<ImsDutyRecEntity> normal = list.stream().filter(o -> DutyRecDelayStatusEnum.WIT_DELAY_STATUS.getStatus() == o.getDelayStatus().intValue()).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(normal)){
            return response;
        }
        double shiftsRate = BigDecimal.valueOf((double) normal.size() / list.size() * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        response.setShiftsRate(shiftsRate);
        return response;
    }

}
