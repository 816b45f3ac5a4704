/*
 * Generates and stores one personal month report for each operating-crew user, either as the
 * XXL-JOB handler personalMonthReport or when called from the controller. For the target month it
 * loads the crew of the configured tenant and checks each user for an existing type 2 record. If
 * none exists, it has IOperPersonalMonthReportService build the report, serializes it with
 * ObjectHelper and saves it right away. Users with an existing record or an empty built report are
 * skipped, so rerunning a month only fills gaps.
 */
package com.galladex.hzims.operational.report.schedule;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.operational.report.constants.ReportConstant;
import com.galladex.hzims.operational.report.entity.OperMonthReportEntity;
import com.galladex.hzims.operational.report.service.IMonthReportService;
import com.galladex.hzims.operational.report.service.IOperPersonalMonthReportService;
import com.galladex.hzims.operational.report.utils.ObjectHelper;
import com.galladex.hzims.operational.report.vo.PersonalMonthReportVO;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.io.IOException;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 个人月报生成
 */
@Component
@RequiredArgsConstructor
@Slf4j
public class OperPersonalCreateMonthReport {

    private final IUserClient userClient;

    private final IOperPersonalMonthReportService operPersonalMonthReportService;

    private final IMonthReportService monthReportService;

    /**
     * Tenant whose users are listed. It is read from the hzims.operation.tenantId property, which
     * has no default here, so the placeholder must resolve at startup.
     */
    @Value("${hzims.operation.tenantId}")
    private String tenantId;

    /**
     *  Task 扫描
     * @param param 月份（yyyy-MM），为空时取上个月
     * @return ReturnT<String>
     * @throws IOException
     */
    @XxlJob("personalMonthReport")
    public ReturnT<String> execute(String param) throws IOException {
        // A blank or null param means the previous month: run in March 2024,
        // YearMonth.now().minusMonths(1) gives 2024-02. A given param is used verbatim, so
        // "2024-2" would not match records stored as 2024-02.
        String month = StringUtil.isNotBlank(param)? param : YearMonth.now().minusMonths(1).toString();

        log.info("----开始生成{}月报开始----",param);
        List<User> userList = new ArrayList<>();
        R<List<User>> listR = userClient.userListByRoleAlias(tenantId, ReportConstant.RoleEnum.OPERATE_CREW.getCode());
        // A failed role lookup leaves the list empty. The job then does nothing and still returns
        // SUCCESS.
        if(listR.isSuccess()){
            userList.addAll(listR.getData());
        }

        userList.forEach(user -> {
            // The name comes from UserCache and falls back to an empty string when the cache has
            // no entry for the id.
            log.info("----开始生成【{}】月报----", Optional.ofNullable(UserCache.getUser(user.getId())).map(User::getName).orElse(""));
            // Checks whether this user already has a report for the month. Type 2 marks personal
            // reports and is the same value written below, so a record saved here is what later
            // runs find.
            List<OperMonthReportEntity> operMonthReportEntityList = monthReportService.list(new LambdaQueryWrapper<OperMonthReportEntity>() {{
                eq(OperMonthReportEntity::getMonth, month);
                eq(OperMonthReportEntity::getType, "2");
                eq(OperMonthReportEntity::getUserId, user.getId());
            }});

            if(CollectionUtil.isEmpty(operMonthReportEntityList)){
                PersonalMonthReportVO personalMonthReportVO = operPersonalMonthReportService.getPersonalMonthReport(month
                        , user.getId());
                // An empty report is not stored, so that user is tried again on the next run.
                if(ObjectUtil.isNotEmpty(personalMonthReportVO)){
                    OperMonthReportEntity operMonthReportEntity = new OperMonthReportEntity();
                    operMonthReportEntity.setMonth(month);
                    operMonthReportEntity.setType("2");
                    // deptId is held as text on User and parsed to a number for createDept, while
                    // the user id is stored as text.
                    operMonthReportEntity.setCreateDept(Long.parseLong(user.getDeptId()));
                    operMonthReportEntity.setUserId(user.getId().toString());
                    // Each record is saved as soon as it is built. A serialization failure only
                    // prints the stack trace; that user gets no record and the loop moves on.
                    try {
                        operMonthReportEntity.setObject(ObjectHelper.obj2byte(personalMonthReportVO));
                        monthReportService.save(operMonthReportEntity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }else{
                log.info("{}已生成月报",user.getName());
            }
        });


        log.info("----开始生成{}月报结束----",param);
        // SUCCESS is returned whatever number of users got a report.
        return new ReturnT<>("SUCCESS");
    }


}
