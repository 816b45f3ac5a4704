/*
 * Generates one month of maintenance plan rows from each maintenance library record, as an XXL-JOB
 * handler. execute loads all libraries and hands each one to createPlanByLibrary with a single
 * start day. That method walks a Calendar from the start day to the end of its month and collects
 * dispose dates according to the library's rule type. It then assigns disposers in round-robin,
 * saves the plans in one batch, and writes back the library's generation time and next start
 * disposer. The saved createPlanTime is what makes a later run in the same month skip that
 * library.
 */
package com.galladex.hzims.operational.maintenance.scheduled;

import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceLibraryEntity;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenancePlanEntity;
import com.galladex.hzims.operational.maintenance.mapper.OperMaintenanceLibraryMapper;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenancePlanService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.cache.DictCache;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class MaintenancePlanCreateTask {

    @Autowired
    private OperMaintenanceLibraryMapper libraryMapper;
    @Autowired
    private IOperMaintenancePlanService planService;
    @Autowired
    private IUserClient userClient;
    @Autowired
    private IEmInfoClient emInfoClient;


    /**
     * The job parameter is an optional yyyy-MM-dd start day; a blank parameter means the current
     * moment, which createPlanByLibrary later cuts to midnight. An exception from one library ends
     * the forEach, so later libraries are not processed in that run.
     */
    @XxlJob("maintenancePlanCreateHandler")
    public ReturnT<String> execute(String param) throws Exception {
        log.info("maintenancePlanCreateHandler start....................................................................................");

        List<OperMaintenanceLibraryEntity> allLibrary = libraryMapper.selectAllIgnoreTenantId();
        Date startDate = StringUtil.isBlank(param) ? DateUtil.now() : DateUtil.parse(param, "yyyy-MM-dd");
        allLibrary.forEach(library -> createPlanByLibrary(startDate, library));
        log.info("maintenancePlanCreateHandler end....................................................................................");
        return new ReturnT<String>("SUCCESS");


    }

    /**
     * Handles three rule types: 01 adds a date every period hours, 02 steps over days of month
     * found in rule, and 03 steps over days of week found in rule.
     */
    public void createPlanByLibrary(Date startDate, OperMaintenanceLibraryEntity libraryEntity) {
        if (libraryEntity == null) {
            return;
        }
//        如果当前执行的月与上次执行的月相同，就不再执行
        if (libraryEntity.getCreatePlanTime() != null &&
                startDate.getMonth() == libraryEntity.getCreatePlanTime().getMonth()) {
            return;
        }


        List<Date> planDates = new ArrayList<>();

        // Cuts startDate to midnight by formatting it as a date string and parsing it back, so
        // every plan date is a whole-hour offset from midnight.
        startDate = DateUtil.parse(DateUtil.formatDate(startDate), "yyyy-MM-dd");
        Calendar planDate = Calendar.getInstance();
        planDate.setTime(startDate);

        // Runs at least once and continues while the calendar is still in startDate's month. Each
        // pass either records a date and advances by period hours, or skips 24 hours. Example:
        // starting on day 20 of a 30-day month with rule type 01 and period 48 gives days 20, 22,
        // 24, 26, 28 and 30.
        do {

            // When the library has never generated plans, startDate becomes its createPlanTime on
            // the in-memory entity.
            if (libraryEntity.getCreatePlanTime() == null) {
                libraryEntity.setCreatePlanTime(startDate);
            }
            Calendar createPlanDate = Calendar.getInstance();
            createPlanDate.setTime(DateUtil.parse(DateUtil.formatDate(libraryEntity.getCreatePlanTime()), "yyyy-MM-dd"));


            String ruleType = libraryEntity.getRuleType();
            String rule = libraryEntity.getRule();
            //不限 增加间隔时间
            if (StringUtil.equals(ruleType, "01")) {
                planDates.add(planDate.getTime());
                // period is counted in hours and added to the running calendar.
                planDate.add(Calendar.HOUR_OF_DAY, libraryEntity.getPeriod());
                //按星期 增加间隔时间
            } else if (StringUtil.equals(ruleType, "03")) {


                // Calendar.DAY_OF_WEEK counts Sunday as 1, so a Monday is searched as ,2,. A day
                // found in rule by containsAny is stepped over by one day; any other day becomes a
                // plan date.
                if (!StringUtil.containsAny(rule, "," + planDate.get(Calendar.DAY_OF_WEEK) + ",")) {
                    planDates.add(planDate.getTime());
                    planDate.add(Calendar.HOUR_OF_DAY, libraryEntity.getPeriod());
                } else {
                    planDate.add(Calendar.HOUR_OF_DAY, 24);
                }


                //按月份 增加间隔时间
            } else if (StringUtil.equals(ruleType, "02")) {
                // Works like the weekly case but with the day of month 1-31, for example ,15, on
                // the 15th.
                if (!StringUtil.containsAny(rule, "," + planDate.get(Calendar.DAY_OF_MONTH) + ",")) {
                    planDates.add(planDate.getTime());
                    planDate.add(Calendar.HOUR_OF_DAY, libraryEntity.getPeriod());
                } else {
                    planDate.add(Calendar.HOUR_OF_DAY, 24);
                }
            }

        } while (startDate.getMonth() == (planDate.get(Calendar.MONTH)));


        // When no date was collected, nothing is saved and the library is not stamped.
        if (CollectionUtil.isNotEmpty(planDates)) {
            /********************初始化数据*************************/
            List<OperMaintenancePlanEntity> planEntities = new ArrayList<>(planDates.size());

            // Keeps, in their listed order, only the non-blank disposer ids for which the user
            // client returns data, making one remote lookup per id. A non-numeric id makes
            // Long.parseLong throw.
            List<String> disposers = StringUtil.splitTrim(libraryEntity.getDisposers(), ",").stream()
                    .filter(o -> StringUtil.isNotBlank(o) && ObjectUtil.isNotEmpty(userClient.userInfoById(Long.parseLong(o)).getData()))
                    .collect(Collectors.toList());
            // Rotation resumes at the stored start disposer if it is still in the filtered list;
            // otherwise it starts at the first entry.
            int startIndex = ObjectUtil.isNotEmpty(libraryEntity.getCreatePlanStartDisposer()) && disposers.contains(libraryEntity.getCreatePlanStartDisposer().toString())
                    ? disposers.indexOf(libraryEntity.getCreatePlanStartDisposer().toString()) : 0;

            /********************初始化数据**************************/

            for (int i = 0; i < planDates.size(); i++) {
                // Copies same-named properties from the library, then clears the id so each plan
                // is inserted as a new row.
                OperMaintenancePlanEntity planEntity = BeanUtil.copy(libraryEntity, OperMaintenancePlanEntity.class);
                planEntity.setId(null);
                planEntity.setTenantId(libraryEntity.getTenantId());

                /********************初始化数据**************************/
                planEntity.setRefLibraryId(libraryEntity.getId());
                // A title is built only when the library id is not 0 and emCode is set. It joins
                // equipment names with ' | ' and appends the dictionary label of the type code;
                // codes the equipment client does not find are left out.
                if (!"0".equals(planEntity.getRefLibraryId() + "") && StringUtil.isNotBlank(planEntity.getEmCode())) {

                    List<EmInfoEntity> emInfoEntityList = new ArrayList<>();
                    List<String> emCodeList = Arrays.asList(planEntity.getEmCode().split(","));
                    for (String emCode : emCodeList) {
                        EmInfoEntity emInfoEntity = emInfoClient.getByCode(emCode);
                        if (ObjectUtil.isNotEmpty(emInfoEntity)) {
                            emInfoEntityList.add(emInfoEntity);
                        }
                    }
                    if (CollectionUtil.isNotEmpty(emInfoEntityList)) {
                        String title = emInfoEntityList.stream().map(EmInfoEntity::getName).collect(Collectors.joining(" | "))
                                + "-" + DictCache.getValue("maintenance_type_code", planEntity.getTypeCode());
                        planEntity.setTitle(title);

                    }
                }
                /********************初始化数据**************************/


                planEntity.setMaintenanceModel(libraryEntity.getMaintenanceModel());
                planEntity.setImsDutyClassId(libraryEntity.getImsDutyClassId());
                planEntity.setImsDutyGroupId(libraryEntity.getImsDutyGroupId());
                // Round-robin: plan i gets disposers[(i + startIndex) % n]. With 3 disposers,
                // startIndex 1 and 5 dates, the indices are 1, 2, 0, 1, 2.
                if ((ObjectUtil.isEmpty(libraryEntity.getMaintenanceModel()) || (libraryEntity.getMaintenanceModel() == 1)) && CollectionUtil.isNotEmpty(disposers)) {
                    planEntity.setDisposer(Long.valueOf(disposers.get(((i + startIndex) % disposers.size()))));
                }
                planEntity.setDisposeTime(planDates.get(i));
                // 添加 plainEntity 到列表中
                planEntities.add(planEntity);


            }
            //保存数据
            planService.saveBatch(planEntities);
            //更新创建时间
            libraryMapper.updateById(new OperMaintenanceLibraryEntity() {
                {
                    // This double-brace subclass carries only the id, possibly the next start
                    // disposer, and the current time as createPlanTime, which the month check
                    // reads on the next run. Plans are batch-saved before this, so a failing save
                    // leaves the library unstamped.
                    setId(libraryEntity.getId());
                    // The next start is the entry after the last one used: (size - 1 + startIndex
                    // + 1) % n, which in the example above is (5 - 1 + 1 + 1) % 3 = 0. Unlike the
                    // assignment above, it is written only when the model is exactly 1, not when
                    // the model is empty.
                    if (ObjectUtil.isNotEmpty(libraryEntity.getMaintenanceModel()) &&
                            libraryEntity.getMaintenanceModel() == 1 && CollectionUtil.isNotEmpty(disposers)) {

                        /**
                         * 下次从上次的下一个开始（如果地址值超过大小范围会自动覆盖）
                         */
                        setCreatePlanStartDisposer(Long.valueOf(disposers.get((planDates.size() - 1 + startIndex + 1) % disposers.size())));
                    }
                    setCreatePlanTime(DateUtil.now());
                }
            });
        }

    }
}
