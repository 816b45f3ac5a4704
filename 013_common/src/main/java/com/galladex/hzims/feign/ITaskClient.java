package com.galladex.hzims.feign;

import org.springblade.core.tool.api.R;

/**
 * 工单任务 Feign 接口：各类任务（检修、日常维护等）的 Feign 接口继承它，并在子接口上声明各自的请求路径
 *
 * @param <T> 任务实体
 * @param <D> 完成任务时前端传输的 DTO
 */
public interface ITaskClient<T, D> {

    /**
     * 完成任务
     *
     * @param dto 完成任务前端传输 DTO
     * @return 处理结果
     */
    R<String> finishTask(D dto);

}
