/*
 * Wraps each method annotated with AroundFlow: it logs the method's named arguments as JSON, times
 * the call with a StopWatch, and lets the method run. When the method throws a ServiceException,
 * the aspect does not rethrow it; it marks the current transaction rollback-only and returns a
 * failed R instead. It also uses the method's comleteTask argument to query the flow client for
 * the process instance's tasks. Other runtime exceptions are logged and rethrown, and checked
 * throwables are wrapped in a RuntimeException.
 */
package com.galladex.hzims.ticket.aspect;

import com.alibaba.fastjson.JSONObject;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketInfoMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletResponseWrapper;

import lombok.RequiredArgsConstructor;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.flow.core.entity.BladeFlow;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.stereotype.Component;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.util.StopWatch;
import org.springframework.web.servlet.mvc.method.annotation.ExtendedServletRequestDataBinder;

@Aspect
@Component
@RequiredArgsConstructor
public class AroundFlowAspect {

    private final static Logger log = LoggerFactory.getLogger(AroundFlowAspect.class);
    private final IFlowClient flowClient;
    /**
     * Injected through the Lombok constructor together with flowClient.
     */
    private final WorkTicketInfoMapper infoMapper;

    /**
     * 定义aop切点(使用到AroundFlow注解的作为切点)
     */
    @Around("@annotation(aroundFlow)")
    public Object aroundLog(ProceedingJoinPoint point, AroundFlow aroundFlow) {
        log.info("==========================START==============================");
        StopWatch started = new StopWatch();

        try {
            Object[] objs = point.getArgs();
            String[] argNames = ((MethodSignature) point.getSignature()).getParameterNames();
            // Sized to the argument count; the map is keyed by parameter name, so argNames must
            // line up index by index with objs.
            Map<String, Object> paramMap = new HashMap<>(objs.length);
            for (int i = 0; i < objs.length; i++) {
                // Data binders and response wrappers are kept out of the map, so they are neither
                // logged nor used in the comleteTask lookup below.
                if (objs[i] instanceof ExtendedServletRequestDataBinder || objs[i] instanceof HttpServletResponseWrapper) {
                    continue;
                }
                paramMap.put(argNames[i], objs[i]);
            }
            log.info("-----参数为：{}-----", JSONObject.toJSONString(paramMap));
            started.start();

            Object proceed = null;
            // Only ServiceException is handled here; any other exception from the method goes to
            // the outer catch blocks.
            try {
                proceed = point.proceed();
            } catch (ServiceException e) {
                log.info(e.getMessage());
                // The argument is found by its parameter name, so only methods with a parameter
                // named exactly comleteTask get a workflow object. A JSON round trip turns
                // whatever object was passed into a ComleteTask.
                ComleteTask comleteTask = Optional.ofNullable(paramMap.get("comleteTask"))
                        .map(c -> JSONObject.parseObject(JSONObject.toJSONString(c), ComleteTask.class))
                        .orElse(null);
                if (ObjectUtil.isEmpty(comleteTask)) {
                    // currentTransactionStatus needs a transaction bound to the calling thread.
                    // Marking it rollback-only undoes the method's writes even though a normal R
                    // value is returned.
                    TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                    proceed = R.fail("传入参数无法转换为工作流对象");
                    return proceed;
                }
                // Looks up the workflow tasks that belong to the process instance named in the
                // argument.
                R<List<BladeFlow>> listR = flowClient.getTaskByProcessInstanceId(comleteTask.getProcessInstanceId());
                if (!listR.isSuccess()) {
                    TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                    proceed = R.fail("未获取到相关工作流任务");
                }
                if (ObjectUtil.isEmpty(listR.getData()) || comleteTask.getTaskId().equals(listR.getData().get(0).getProcessInstanceId())) {
                    TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                    proceed = R.fail("工作流执行失败");
                }
            }
            // On success this is the method's own result, passed back unchanged.
            return proceed;
        } catch (RuntimeException runtimeException) {
            log.info("RunTimeException-->{}", runtimeException.getMessage());
            throw runtimeException;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            throw new RuntimeException(throwable);
        } finally {
            started.stop();
            log.info("耗时 :> {}", started.getTotalTimeSeconds());
            log.info("===========================END===============================");
        }
    }
}
