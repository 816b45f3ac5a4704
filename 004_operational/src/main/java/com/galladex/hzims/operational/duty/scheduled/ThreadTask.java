/*
 * Runs a batch save of duty records on a new thread. The records are saved, the first record of
 * the department on the next day is linked to a previous duty id, and the maintenance plan for the
 * class type is then generated. Static methods reach the injected services through threadTask,
 * which init sets, so dutyTask needs this bean to be created first.
 */
package com.galladex.hzims.operational.duty.scheduled;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.monitor.utils.DateUtils;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenancePlanService;

import java.util.List;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
/**
 * 线程管理
 */
public class ThreadTask {
    private static final Logger log = LoggerFactory.getLogger(ThreadTask.class);
    @Autowired
    private IImsDutyMainService iImsDutyMainService;
    @Autowired
    private IOperMaintenancePlanService operMaintenancePlanService;

    public static ThreadTask threadTask;

    public static void dutyTask(List<ImsDutyMainEntity> list, String date, String proDutyMainId, Long dept, Long classTypeId) {
        // The try only covers starting the thread. Exceptions thrown while saving occur on the new
        // thread, are not caught here, and never reach the caller.
        try {
            //开启线程
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    saveBaschTask(list, date, proDutyMainId, dept, classTypeId);
                }
            };
            //启动一个线程,异步执行
            Thread thread = new Thread(runnable);
            thread.start();
        } catch (Exception e) {
            log.error(e.getMessage(), e.toString());
        }

    }


    @PostConstruct
    public void init() {
        threadTask = this;

        threadTask.iImsDutyMainService = iImsDutyMainService;
        threadTask.operMaintenancePlanService = operMaintenancePlanService;

    }

    private static void saveBaschTask(List<ImsDutyMainEntity> list, String date, String proDutyMainId, Long dept, Long classTypeId) {
        //进行保存
        threadTask.iImsDutyMainService.doSaveBasch(list);

        //修改下一天第一条记录
        ImsDutyMainEntity imsDutyMainEntity = new ImsDutyMainEntity();
        // proDutyMainId must be numeric text, or the thread fails here, after the batch save but
        // before the link update.
        imsDutyMainEntity.setPreDutyId(Long.valueOf(proDutyMainId));
        String subDate = DateUtils.dayStringDate(date, 1, true);

        threadTask.iImsDutyMainService.update(imsDutyMainEntity, new LambdaQueryWrapper<ImsDutyMainEntity>() {
            {
                // Only preDutyId is set, and the condition picks the lowest-id record of that
                // department dated one day after date, using the raw LIMIT 1 added by last.
                eq(ImsDutyMainEntity::getDutyDate, subDate).eq(ImsDutyMainEntity::getCreateDept, dept).orderByAsc(ImsDutyMainEntity::getId).last(" LIMIT 1");
            }
        });

        //生成对应的保养计划
        threadTask.operMaintenancePlanService.compensateClassTypeTask(classTypeId.toString());
    }


}
