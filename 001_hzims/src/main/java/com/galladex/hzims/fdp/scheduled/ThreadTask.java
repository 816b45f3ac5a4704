/*
 * Runs fault-diagnosis requests on new background threads and reports their progress through a
 * Redis string keyed by fdpReturnValuePath, an underscore and the caller's key. fdpTask and
 * fdpTaskNew each start a thread that builds a DiagnoseFaultAllReq from the task, the fault entity
 * and the collected data, POSTs it to the updateFaultStateAll URL, and then fetches the next
 * diagnosis step, either through the diagnose proxy or through the fault service's tree lookup.
 * Both workers write status 2, then 3, then 4 or 5 into the same key so that a poller can follow
 * the job. The static methods reach the injected beans through the threadTask instance that init
 * stores, so the bean must be constructed before either task is started.
 */
package com.galladex.hzims.fdp.scheduled;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.galladex.hzims.equipment.vo.DiagnoseStatusVo;
import com.galladex.hzims.fdp.dto.FdpTaskDTO;
import com.galladex.hzims.fdp.entity.FdpFaultEntity;
import com.galladex.hzims.fdp.proxy.IDiagnoseProxy;
import com.galladex.hzims.fdp.request.DiagnoseFaultAllReq;
import com.galladex.hzims.fdp.request.DiagnoseFaultReq;
import com.galladex.hzims.fdp.request.DiagnoseNextstepReq;
import com.galladex.hzims.fdp.response.DiagnoseNextstepResp;
import com.galladex.hzims.fdp.service.IFdpFaultService;
import com.galladex.hzims.fdp.util.HttpRequestUtil;
import com.galladex.hzims.fdp.vo.FdpHttpResponseVo;
import com.galladex.hzims.fdp.vo.FdpRealTimeAndHisDataVo;

import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class ThreadTask  {
    private   static final Logger log = LoggerFactory.getLogger(ThreadTask.class);

    /**
     * Endpoint that receives the packaged fault data; both workers POST to it.
     */
    @Value("${url.updateFaultState_All}")
    public  String updateFaultStateAll;

    /**
     * Prefix of the Redis progress key; each job's key is this value, an underscore and the
     * caller-supplied key, so prefix fdp and key 42 give fdp_42.
     */
    @Value("${hzims.equipment.fdp.fdpReturnValuePath}")
    public String  fdpReturnValuePath;

    @Autowired
     private RedisTemplate redisTemplate;
    @Autowired
    private IDiagnoseProxy diagnoseProxy;
    @Autowired
    private IFdpFaultService fdpFaultService;

    /**
     * Set once in init to the Spring-managed instance and null until then, so a worker thread
     * started before bean initialisation would fail on its first access.
     */
    public  static ThreadTask threadTask;
    //故障诊断
    public  static void fdpTask(FdpTaskDTO taskDTO,FdpFaultEntity fdpFaultEntity,FdpRealTimeAndHisDataVo vo,String key){
        try {
            Runnable runnable = new Runnable() {
                public void run() {
                    updateFaultState(taskDTO,fdpFaultEntity,vo,key);
                }
            };
            // A fresh thread is created per call, so the caller returns at once and learns the
            // outcome only from the Redis key.
            Thread thread = new Thread(runnable);
            thread.start();
        }catch (Exception e){
            log.error(e.getMessage(),e.toString());
        }
    }
    /**
     * Same launch as fdpTask, but the worker is updateFaultStateNew, which takes the next step
     * from the fault service and logs failures instead of rethrowing them.
     */
    public  static void fdpTaskNew(FdpTaskDTO taskDTO,FdpFaultEntity fdpFaultEntity,FdpRealTimeAndHisDataVo vo,String key){
        try {
            Runnable runnable = new Runnable() {
                public void run() {
                    updateFaultStateNew(taskDTO,fdpFaultEntity,vo,key);
                }
            };
            Thread thread = new Thread(runnable);
            thread.start();
        }catch (Exception e){
            log.error(e.getMessage(),e.toString());
        }
    }


    @PostConstruct
    public void init() {
        // Because threadTask is this same instance, the assignments below set each field to
        // itself, and fdpReturnValuePath is reachable through it as well.
        threadTask = this;
        threadTask.updateFaultStateAll = updateFaultStateAll;
        threadTask.redisTemplate = redisTemplate;
        threadTask.diagnoseProxy = diagnoseProxy;
        threadTask.fdpFaultService = fdpFaultService;
    }


        /**
         * Runs on the worker thread: builds the request, records progress in Redis, posts the
         * request, and on success asks the diagnose proxy for the next group of feature points.
         */
        private static void updateFaultState(FdpTaskDTO req,FdpFaultEntity fdpFaultEntity,FdpRealTimeAndHisDataVo vo,String key) {
        DiagnoseFaultAllReq faultAllReq = new DiagnoseFaultAllReq();

        faultAllReq.setAutoData(vo);
        faultAllReq.setStationId(fdpFaultEntity.getStationId());
        DiagnoseFaultReq diagnoseFaultReq = new DiagnoseFaultReq();
        // req.getId() must be non-null; its string form becomes the task id sent with the manual
        // data.
        diagnoseFaultReq.setTaskId(req.getId().toString());
        diagnoseFaultReq.setFaultId(req.getFaultId());
        diagnoseFaultReq.setStatus(1.0);
        diagnoseFaultReq.setLifeTime(1);
        diagnoseFaultReq.setPriority(2);
        // The station id is also sent as the tenant id in the manual data.
        diagnoseFaultReq.setTenantId(fdpFaultEntity.getStationId());
        // With no authenticated user the creator falls back to the alarm-push label; otherwise the
        // current user's name is used.
        diagnoseFaultReq.setCreateUser(ObjectUtil.isEmpty(AuthUtil.getUser())?"告警推送":AuthUtil.getUser().getUserName());
        faultAllReq.setManualData(diagnoseFaultReq);
        // statusResult is the envelope stored in Redis; it keeps code 200 and success true unless
        // the push is rejected.
        R statusResult = new R();
        statusResult.setCode(200);
        statusResult.setSuccess(true);
        statusResult.setMsg("获取信息成功");
        DiagnoseStatusVo diagnoseStatusVo = new DiagnoseStatusVo();
        try{
            diagnoseStatusVo.setStatus(2);
            diagnoseStatusVo.setMessage("数据打包完成");
            statusResult.setData(diagnoseStatusVo);
            // Status 2 is written before the network call, so pollers can see progress while the
            // POST runs; this write sets no expiry.
            threadTask.redisTemplate.opsForValue().set(threadTask.fdpReturnValuePath+"_"+key, JSONObject.toJSONString(statusResult));
            String post = HttpRequestUtil.postCallObjectParam(faultAllReq,threadTask.updateFaultStateAll, "POST");
            // If the response parses to null, the getters below throw and control goes to the
            // catch block.
            FdpHttpResponseVo fdpHttpResponseVo = JSONObject.parseObject(post, new TypeReference<FdpHttpResponseVo>() {});
            R pushResult = new R();
            pushResult.setCode(fdpHttpResponseVo.getCode());
            pushResult.setMsg(fdpHttpResponseVo.getMessage());
            pushResult.setData(pushResult.getData());
            // The remote side signals success with the integer 1; any other value, such as 0,
            // takes the failure branch.
            pushResult.setSuccess(fdpHttpResponseVo.getSuccess() == 1);
            diagnoseStatusVo.setStatus(3);
            diagnoseStatusVo.setMessage("数据推送完成");
            statusResult.setData(diagnoseStatusVo);
            // Status 3 means only that the POST returned, whether or not the remote side accepted
            // the data.
            threadTask.redisTemplate.opsForValue().set(threadTask.fdpReturnValuePath + "_" + key, JSONObject.toJSONString(statusResult));
            // 诊断下一组特征点
            if (pushResult.isSuccess()){
                DiagnoseNextstepReq diagnoseNextstepReq = new DiagnoseNextstepReq();
                diagnoseNextstepReq.setExist(req.getFaultId());

                // The next step is requested with only the fault id as the exist value, and its
                // data is stored under status 4.
                R<DiagnoseNextstepResp> nextstep = threadTask.diagnoseProxy.nextstep(diagnoseNextstepReq);
                diagnoseStatusVo.setStatus(4);
                diagnoseStatusVo.setMessage("诊断成功");
                diagnoseStatusVo.setData(nextstep.getData());
                statusResult.setData(diagnoseStatusVo);
                threadTask.redisTemplate.opsForValue().set(threadTask.fdpReturnValuePath+"_"+key, JSONObject.toJSONString(statusResult));
                // The 30-minute expiry is applied only after a terminal status of 4 or 5, so the
                // result key disappears half an hour after the job ends.
                threadTask.redisTemplate.expire(threadTask.fdpReturnValuePath+"_"+key,30, TimeUnit.MINUTES);
            } else {

                diagnoseStatusVo.setStatus(5);
                diagnoseStatusVo.setMessage("诊断失败!");
                statusResult.setData(diagnoseStatusVo);
                // On rejection the envelope takes the remote code, message and false success flag,
                // so pollers see the remote error instead of 200.
                statusResult.setMsg(pushResult.getMsg());
                statusResult.setCode(pushResult.getCode());
                statusResult.setSuccess(pushResult.isSuccess());
                threadTask.redisTemplate.opsForValue().set(threadTask.fdpReturnValuePath+"_"+key, JSONObject.toJSONString(statusResult));
                threadTask.redisTemplate.expire(threadTask.fdpReturnValuePath+"_"+key,30, TimeUnit.MINUTES);
            }
        }catch (Exception e){

            // Any exception, including a failed POST or a failed next-step call, leaves status 5
            // with a timeout message under the same key.
            diagnoseStatusVo.setStatus(5);
            diagnoseStatusVo.setMessage("请求超时,诊断失败!");
            statusResult.setData(diagnoseStatusVo);
            threadTask.redisTemplate.opsForValue().set(threadTask.fdpReturnValuePath+"_"+key, JSONObject.toJSONString(statusResult));
            threadTask.redisTemplate.expire(threadTask.fdpReturnValuePath+"_"+key,30, TimeUnit.MINUTES);
            // Rethrown after the failure status is stored, which ends the worker thread's run with
            // this exception.
            throw e;
        }

    }
    /**
     * Same flow as updateFaultState, except that the next step comes from the fault service's tree
     * lookup by the entity's fdp id and station, and exceptions are logged and not rethrown.
     */
    private static void updateFaultStateNew(FdpTaskDTO req,FdpFaultEntity fdpFaultEntity,FdpRealTimeAndHisDataVo vo,String key) {
        DiagnoseFaultAllReq faultAllReq = new DiagnoseFaultAllReq();

        faultAllReq.setAutoData(vo);
        faultAllReq.setStationId(fdpFaultEntity.getStationId());
        DiagnoseFaultReq diagnoseFaultReq = new DiagnoseFaultReq();
        diagnoseFaultReq.setTaskId(req.getId().toString());
        diagnoseFaultReq.setFaultId(req.getFaultId());
        diagnoseFaultReq.setStatus(1.0);
        diagnoseFaultReq.setLifeTime(1);
        diagnoseFaultReq.setPriority(2);
        diagnoseFaultReq.setTenantId(fdpFaultEntity.getStationId());
        diagnoseFaultReq.setCreateUser(ObjectUtil.isEmpty(AuthUtil.getUser())?"告警推送":AuthUtil.getUser().getUserName());
        faultAllReq.setManualData(diagnoseFaultReq);
        R statusResult = new R();
        statusResult.setCode(200);
        statusResult.setSuccess(true);
        statusResult.setMsg("获取信息成功");
        DiagnoseStatusVo diagnoseStatusVo = new DiagnoseStatusVo();
        try{
            diagnoseStatusVo.setStatus(2);
            diagnoseStatusVo.setMessage("数据打包完成");
            statusResult.setData(diagnoseStatusVo);
            threadTask.redisTemplate.opsForValue().set(threadTask.fdpReturnValuePath+"_"+key, JSONObject.toJSONString(statusResult));
            String post = HttpRequestUtil.postCallObjectParam(faultAllReq,threadTask.updateFaultStateAll, "POST");
            FdpHttpResponseVo fdpHttpResponseVo = JSONObject.parseObject(post, new TypeReference<FdpHttpResponseVo>() {});
            R pushResult = new R();
            pushResult.setCode(fdpHttpResponseVo.getCode());
            pushResult.setMsg(fdpHttpResponseVo.getMessage());
            pushResult.setData(pushResult.getData());
            pushResult.setSuccess(fdpHttpResponseVo.getSuccess() == 1);
            diagnoseStatusVo.setStatus(3);
            diagnoseStatusVo.setMessage("数据推送完成");
            statusResult.setData(diagnoseStatusVo);
            threadTask.redisTemplate.opsForValue().set(threadTask.fdpReturnValuePath + "_" + key, JSONObject.toJSONString(statusResult));
            // 诊断下一组特征点
            if (pushResult.isSuccess()){
                // The returned data is stored unchanged under status 4; a null result would throw
                // here and be reported as status 5.
                R nextstep = threadTask.fdpFaultService.getNextStepWithTree(fdpFaultEntity.getFdpId(), fdpFaultEntity.getStationId());
                diagnoseStatusVo.setStatus(4);
                diagnoseStatusVo.setMessage("诊断成功");
                diagnoseStatusVo.setData(nextstep.getData());
                statusResult.setData(diagnoseStatusVo);
                threadTask.redisTemplate.opsForValue().set(threadTask.fdpReturnValuePath+"_"+key, JSONObject.toJSONString(statusResult));
                threadTask.redisTemplate.expire(threadTask.fdpReturnValuePath+"_"+key,30, TimeUnit.MINUTES);
            } else {

                diagnoseStatusVo.setStatus(5);
                diagnoseStatusVo.setMessage("诊断失败!");
                statusResult.setData(diagnoseStatusVo);
                statusResult.setMsg(pushResult.getMsg());
                statusResult.setCode(pushResult.getCode());
                statusResult.setSuccess(pushResult.isSuccess());
                threadTask.redisTemplate.opsForValue().set(threadTask.fdpReturnValuePath+"_"+key, JSONObject.toJSONString(statusResult));
                threadTask.redisTemplate.expire(threadTask.fdpReturnValuePath+"_"+key,30, TimeUnit.MINUTES);
            }
        }catch (Exception e){

            // The key is logged with the exception so that a failed Redis entry can be matched to
            // its cause.
            log.info("diagnose_abnormal_reason:"+key+" {}",e);

            diagnoseStatusVo.setStatus(5);
            diagnoseStatusVo.setMessage("请求超时,诊断失败!");
            statusResult.setData(diagnoseStatusVo);
            threadTask.redisTemplate.opsForValue().set(threadTask.fdpReturnValuePath+"_"+key, JSONObject.toJSONString(statusResult));
            threadTask.redisTemplate.expire(threadTask.fdpReturnValuePath+"_"+key,30, TimeUnit.MINUTES);

        }

    }



}
