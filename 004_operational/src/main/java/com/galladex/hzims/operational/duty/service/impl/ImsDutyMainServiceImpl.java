/*
 * Manages duty-roster records: it validates and saves single shifts, generates rosters over a date
 * range, and builds the month calendar, per-group statistics and the home-page duty views.
 * getScheduling picks one of two generators. pollScheduling rotates groups over every class slot
 * in turn. cycleSchedulingTow takes each class's group from a per-class order array, indexed by
 * the day's position. Both generators first check the day before the range and any overlap with
 * existing rows. They then build every entity in memory, linked through preDutyId, delete the
 * department's existing rows for those dates, and pass the list to ThreadTask.dutyTask. The view
 * methods enrich mapper results with user names and phones from UserCache. The class holds no
 * mutable state of its own, only the injected mappers and services.
 */
package com.galladex.hzims.operational.duty.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.galladex.hzims.monitor.utils.DateUtils;
import com.galladex.hzims.operational.defect.constants.DefectConstant;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.mapper.OperPhenomenonMapper;
import com.galladex.hzims.operational.duty.entity.DutyGroupGeneratingCapacityEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyGroupEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyGroupPEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainTemplateEntity;
import com.galladex.hzims.operational.duty.entity.ImsDutyRecEntity;
import com.galladex.hzims.operational.duty.enume.DutyRecStatus;
import com.galladex.hzims.operational.duty.enume.JoinStatus;
import com.galladex.hzims.operational.duty.mapper.DutyGroupGeneratingCapacityMapper;
import com.galladex.hzims.operational.duty.mapper.ImsDutyGroupMapper;
import com.galladex.hzims.operational.duty.mapper.ImsDutyGroupPMapper;
import com.galladex.hzims.operational.duty.mapper.ImsDutyMainMapper;
import com.galladex.hzims.operational.duty.mapper.ImsDutyRecMapper;
import com.galladex.hzims.operational.duty.scheduled.ThreadTask;
import com.galladex.hzims.operational.duty.service.IImsDutyGroupPService;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.duty.service.IImsDutyMainTemplateService;
import com.galladex.hzims.operational.duty.vo.AuditVo;
import com.galladex.hzims.operational.duty.vo.DutyInfoVo;
import com.galladex.hzims.operational.duty.vo.DutyMainInfoVo;
import com.galladex.hzims.operational.duty.vo.HomePageDutyMainInfoVo;
import com.galladex.hzims.operational.duty.vo.ImsDutyGroupGenerationVo;
import com.galladex.hzims.operational.duty.vo.ImsDutyMainMergeVo;
import com.galladex.hzims.operational.duty.vo.ImsDutyMainVO;
import com.galladex.hzims.operational.duty.vo.ImsSchedulingVo;
import com.galladex.hzims.operational.duty.vo.NextDutyInfoVo;
import com.galladex.hzims.operational.main.vo.DutyPersonalReportVO;
import com.galladex.hzims.operational.report.vo.DutyReportVO;

import java.io.Serializable;
import java.sql.Time;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A MyBatis-Plus base service whose inherited baseMapper is ImsDutyMainMapper; save, getById,
 * getOne, remove and deleteLogic used below act on the duty main table.
 */
@Service
public class ImsDutyMainServiceImpl extends BaseServiceImpl<ImsDutyMainMapper, ImsDutyMainEntity> implements IImsDutyMainService {
    private static final Logger log = LoggerFactory.getLogger(ImsDutyMainServiceImpl.class);
    /**
     * Used only to pass report parameter maps through to the conclusion and personal-report
     * queries.
     */
    @Autowired
    private ImsDutyGroupPMapper imsDutyGroupPMapper;

    @Autowired
    private IImsDutyMainTemplateService iImsDutyMainTemplateService;

    @Autowired
    private ImsDutyGroupMapper dutyGroupMapper;

    @Autowired
    private OperPhenomenonMapper operPhenomenonMapper;

    @Autowired
    private ImsDutyRecMapper imsDutyRecMapper;

    /**
     * Its list() loads the whole group-member table; both generators filter it in memory to turn a
     * group id into the "^"-joined person ids of that group.
     */
    @Autowired
    private IImsDutyGroupPService imsDutyGroupPService;

    /**
     * Supplies the generating-capacity rows that are summed for each home-page duty.
     */
    @Autowired
    private DutyGroupGeneratingCapacityMapper groupGeneratingCapacityMapper;

    /**
     * Validation stops at the first problem. It needs non-blank person ids and a class id, then
     * one conflict query per person on the same date and class. Only when all pass is the status
     * forced to DUTY_WAIT, and the record is inserted or updated depending on whether an id is
     * set.
     */
    @Override
    public R saveOrUpdateImsDutyMain(ImsDutyMainEntity imsDutyMain) {
        if (StringUtils.isEmpty(imsDutyMain.getDutyPersonIds())) {
            return R.fail("班次人员不能为空");
        }
        if (null == imsDutyMain.getClassId()) {
            return R.fail("班次ID不能为空");
        }
        Map<String, Object> params = new HashMap<>();
        // The id goes into the query only when editing, so a new record is queried without it.
        if (null != imsDutyMain.getId()) {
            params.put("id", imsDutyMain.getId());
        }
        params.put("dutyDate", imsDutyMain.getDutyDate());
        params.put("classId", imsDutyMain.getClassId());
        // "^" is escaped because it is a regex anchor; for example "101^102" splits into "101" and
        // "102", giving two separate conflict queries.
        String[] dutyPersonIds = imsDutyMain.getDutyPersonIds().split("\\^");
        for (int i = 0; i < dutyPersonIds.length; i++) {
            // The same key is overwritten on each pass, so each selectByPersonId call checks
            // exactly one person; the first hit returns a failure naming that id.
            params.put("dutyPersonIds", dutyPersonIds[i]);
            List<ImsDutyMainEntity> list = baseMapper.selectByPersonId(params);
            if (list.size() > 0) {
                return R.fail("ID为" + dutyPersonIds[i] + "的用户在该天该班次已排过班，请重新选择");
            }
        }
        imsDutyMain.setStatus(JoinStatus.DUTY_WAIT.getStatus());
        return R.status(saveOrUpdate(imsDutyMain));
    }

    @Override
    public R delete(List<Long> ids) {
        // An empty list is rejected; a null list would throw here instead.
        if (ids.size() == 0) {
            return R.fail("ids不能为空");
        }
        // All records are checked before anything is deleted, so one record that is not waiting
        // rejects the whole batch and leaves every row untouched.
        for (int i = 0; i < ids.size(); i++) {
            ImsDutyMainEntity imsDutyMainEntity = getById(ids.get(i));
            // 如果不是待值班状态不给删除
            if (imsDutyMainEntity.getStatus() != JoinStatus.DUTY_WAIT.getStatus()) {
                return R.fail("状态为待值班的才可以删除");
            }
        }
        // The ids go through deleteLogic rather than a row-by-row removal, and the boolean result
        // is wrapped by R.status.
        return R.status(deleteLogic(ids));
    }

    @Override
    public R getByDateListAll(String dutyDate, Long personId) {
        return R.data(baseMapper.selectByDateListAll(dutyDate, personId));
    }

    @Override
    public ImsSchedulingVo getByIdOne(Long id) {
        // The second query argument is passed as null here; getTheManinGroup calls it the same
        // way.
        return baseMapper.selectByIdOne(id, null);
    }

    @Override
    public ImsDutyMainEntity getMainEntity(Long id) {
        return baseMapper.selectMainByIdOne(id);
    }

    /**
     * 排班
     *
     * @param imsSchedulingVo
     * @return
     */
    @Override
    public R getScheduling(ImsSchedulingVo imsSchedulingVo) {
        // A missing type defaults to 1, so callers that omit it get the rotation generator.
        if (null == imsSchedulingVo.getSchedulingType()) {
            imsSchedulingVo.setSchedulingType(1);
        }
        // Only the value 1 selects the rotation; every other value goes to the cycle generator.
        if (1 == imsSchedulingVo.getSchedulingType()) {
            // 轮循
            return pollScheduling(imsSchedulingVo);
        } else {
            // 循环
            return cycleSchedulingTow(imsSchedulingVo);
        }

    }

    /**
     * 轮循
     *
     * @param imsSchedulingVo
     * @return
     */
    private R pollScheduling(ImsSchedulingVo imsSchedulingVo) {
        // Start and end must be yyyy-MM-dd strings; splitting on "-" gives the year, month and day
        // parts used for the date list and the year and month checks.
        String[] start = imsSchedulingVo.getStartDate().split("-");
        String[] end = imsSchedulingVo.getEndDate().split("-");

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // getDate zero-pads month and day, so the result can be compared as a string with the
        // request's yyyy-MM-dd start date.
        String date1 = this.getDate(year, month, day);
        // date2 is today's string shifted by one day through DateUtils.dayStringDate; a start date
        // equal to it skips the prior-day check below.
        String date2 = DateUtils.dayStringDate(date1, 1, true);

        // For any other start date, the department must already have rows on the day before the
        // range; otherwise the request fails, so a roster cannot begin after an unscheduled gap.
        if (!imsSchedulingVo.getStartDate().equals(date2)) {
            String minusOnedDay = DateUtils.dayStringDate(imsSchedulingVo.getStartDate(), 1, false);
            log.info("--------------Auth:"+AuthUtil.getDeptId()+"--------createDept:"+imsSchedulingVo.getCreateDept());
            List<ImsDutyMainEntity> imsDutyMainEntities = baseMapper.selectByDateAndDept(minusOnedDay, imsSchedulingVo.getCreateDept());
            if (CollectionUtil.isEmpty(imsDutyMainEntities)) {
                return R.fail("所选日期之前存在未排班情况，请重新选择日期区间!");
            }
        }

        // Inclusive list of every day from start to end, used both to generate shifts and to
        // delete the rows they replace.
        List<String> dates = getTwoPeriodsAll(Integer.valueOf(start[0]),
                Integer.valueOf(start[1]), Integer.valueOf(start[2]), Integer.valueOf(end[0]),
                Integer.valueOf(end[1]), Integer.valueOf(end[2]));

        // Without compose, any existing row for this department in the range makes the method
        // return R.data(1) instead of generating. With compose, the check is skipped and those
        // rows are deleted further down.
        if (!imsSchedulingVo.isCompose()) {
            // 判断之前排班时间是否包含了需要排班的时间
            List<ImsDutyMainEntity> imsDutyMainEntities2 = baseMapper.selectList(new LambdaQueryWrapper<ImsDutyMainEntity>() {{
                ge(ImsDutyMainEntity::getDutyDate, imsSchedulingVo.getStartDate());
                le(ImsDutyMainEntity::getDutyDate, imsSchedulingVo.getEndDate());
                eq(ImsDutyMainEntity::getCreateDept, imsSchedulingVo.getCreateDept());
            }});
            if (CollectionUtil.isNotEmpty(imsDutyMainEntities2)) {
                return R.data(1);
            }
        }

        // The id and name arrays must be parallel. dutyNum counts names but indexes ids, and the
        // same holds for classNum and classIdsSplit.
        String[] groupIdsSplit = imsSchedulingVo.getGroupIds().split("\\^");//班组ID 数组
        String[] groupNamesSplit = imsSchedulingVo.getGroupNames().split("\\^");//班组名称 数组
        int dutyNum = groupNamesSplit.length;
        String[] classIdsSplit = imsSchedulingVo.getClassIds().split("\\^");//班次ID 数组
        String[] classNamesSplit = imsSchedulingVo.getClassNames().split("\\^");//班次名称 数组
        int classNum = classNamesSplit.length;
        // Counts class slots across all days, so the group rotation continues over day boundaries
        // instead of restarting each day.
        int allClass = 0;
        // These checks run after the existence queries and compare only year and month with today;
        // the start day itself is not checked.
        if (Integer.valueOf(start[0]) < year) {
            return R.fail("年份必须大于或等于当前年份！");
        }

        if (Integer.valueOf(start[0]) == year && Integer.valueOf(start[1]) < month) {
            return R.fail("月份必须大于或等于当前年份！");
        }
        //查询所有值班成员信息
        List<ImsDutyGroupPEntity> list = imsDutyGroupPService.list();
        // 获取排班开始时间前一天的值班
        String subDayDate = DateUtils.dayDate(DateUtil.parse(imsSchedulingVo.getStartDate(), "yyyy-MM-dd"), -1, "yyyy-MM-dd");
        // Latest row (highest id) of the prior day for this department, excluding status -1; its
        // id becomes the preDutyId of the first generated shift.
        ImsDutyMainEntity imsDutyMainEntity1 = baseMapper.selectOne(new LambdaQueryWrapper<ImsDutyMainEntity>() {{
            eq(ImsDutyMainEntity::getDutyDate, subDayDate);
            eq(ImsDutyMainEntity::getCreateDept, imsSchedulingVo.getCreateDept());
            ne(ImsDutyMainEntity::getStatus, "-1");
            orderByDesc(ImsDutyMainEntity::getId).last("LIMIT 1");
        }});
        List<ImsDutyMainEntity> imsDutyMainEntityList = new ArrayList<>();
        String proDutyMainId = "";
        // Days form the outer loop and classes the inner one, in the order the class ids were
        // given, which fixes both the rotation order and the preDutyId chain.
        for (int i = 1; i <= dates.size(); i++) {
            String date = dates.get(i - 1);
            for (int j = 1; j <= classNum; j++) {
                int temp = 0;
                allClass++;
                // Maps the 1-based slot counter to a group index from 0 to dutyNum-1, with a
                // remainder of 0 meaning the last group. With 3 groups and 2 classes, slots 1 to 6
                // give groups 0,1,2,0,1,2: day one gets groups 0 and 1, day two gets groups 2 and
                // 0.
                int temp1 = allClass % dutyNum;
                temp = temp1 - 1;
                if (temp1 == 0) {
                    temp = dutyNum - 1;
                }
                ImsDutyMainEntity imsDutyMainEntity = new ImsDutyMainEntity();
                imsDutyMainEntity.setClassId(Long.valueOf(classIdsSplit[j - 1]));
                imsDutyMainEntity.setDutyGroupId(Long.valueOf(groupIdsSplit[temp]));
                imsDutyMainEntity.setClassName(classNamesSplit[j - 1]);
                imsDutyMainEntity.setDutyDate(DateUtil.parse(date, "yyyy-MM-dd"));
                imsDutyMainEntity.setStatus(0);
                imsDutyMainEntity.setCreateTime(new Date());
                // proDutyMainId is blank only before the first entity. If a prior-day row exists
                // it seeds the chain; otherwise the first shift has no preDutyId.
                if (Func.isBlank(proDutyMainId) && ObjectUtil.isNotEmpty(imsDutyMainEntity1)) {
                    proDutyMainId = imsDutyMainEntity1.getId().toString();
                }
                if (StringUtil.isNotBlank(proDutyMainId)) {
                    imsDutyMainEntity.setPreDutyId(Long.valueOf(proDutyMainId));
                }
                imsDutyMainEntity.setCreateDept(imsSchedulingVo.getCreateDept());
                String groupId = groupIdsSplit[temp];
                // Members are matched by comparing group ids as strings. An empty group fails the
                // whole request before any rows are deleted, so the existing roster stays intact.
                List<Long> collect = list.stream().filter(iter -> iter.getGroupId().toString().equals(groupId)).map(iter -> iter.getPersonId()).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(collect)) {
                    String ids = StringUtils.join(collect, "^");
                    imsDutyMainEntity.setDutyPersonIds(ids);
                } else {
                    return R.fail("班组存在人员为空，禁止排班!");
                }
                // Ids are assigned here with IdWorker so that each following shift can reference
                // this one before anything is inserted.
                Long id = IdWorker.getId();
                imsDutyMainEntity.setId(id);
                imsDutyMainEntity.setCreateUser(AuthUtil.getUserId());
                imsDutyMainEntity.setUpdateUser(AuthUtil.getUserId());
                imsDutyMainEntity.setTenantId(AuthUtil.getTenantId());
                imsDutyMainEntityList.add(imsDutyMainEntity);
                // Keeps this shift's id for the next slot. After the loops it holds the id of the
                // last generated shift, which is passed to ThreadTask.
                proDutyMainId = id == null ? "" : imsDutyMainEntity.getId() + "";
            }
        }
        // 判断之前排班时间是否包含了需要排班的时间,如果包含先删除需要排班的。
        if (CollectionUtil.isNotEmpty(dates)) {
            // Runs only after every entity was built without failure, and removes the department's
            // rows whose duty date is any of the generated day strings.
            baseMapper.delete(new LambdaQueryWrapper<ImsDutyMainEntity>() {{
                eq(ImsDutyMainEntity::getCreateDept, imsSchedulingVo.getCreateDept());
                in(ImsDutyMainEntity::getDutyDate, dates);
            }});
        }
        // The entities are not saved in this method. They go to ThreadTask.dutyTask together with
        // the end date, the last shift id, the department and the class type id, and the reply
        // only says generation is under way.
        ThreadTask.dutyTask(imsDutyMainEntityList, imsSchedulingVo.getEndDate(), proDutyMainId, imsSchedulingVo.getCreateDept(), imsSchedulingVo.getDutyClassTypeId());
        return R.success("操作成功,系统正在排班中,请稍后查看");
    }

    /**
     * Builds the inclusive list of yyyy-MM-dd strings by stepping one day in milliseconds from
     * start to end. For example, start January 30 and end February 2 give four strings. End before
     * start gives an empty list.
     */
    public static List<String> getTwoPeriodsAll(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {

        List<String> list = new ArrayList<String>();

        Calendar start = Calendar.getInstance();
        // Calendar months are 0-based, hence the minus one. The time-of-day fields keep the
        // current clock values, taken first for start and then for end, so the end day is still
        // reached by the loop.
        start.set(startYear, startMonth - 1, startDay);
        Long startTIme = start.getTimeInMillis();

        Calendar end = Calendar.getInstance();
        end.set(endYear, endMonth - 1, endDay);
        Long endTime = end.getTimeInMillis();

        // 86,400,000 ms. The long literal 24l turns the last multiplication into long arithmetic.
        Long oneDay = 1000 * 60 * 60 * 24l;

        Long time = startTIme;

        while (time <= endTime) {
            Date d = new Date(time);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            list.add(df.format(d));
            time += oneDay;

        }
        return list;
    }

    /**
     * Zero-pads month and day to two digits and leaves the year as given: month 3, day 7 gives
     * "-03-07", while month 11, day 25 gives "-11-25".
     */
    public String getDate(int year, int month, int day) {
        String date = "";
        if (month < 10) {
            if (day < 10) {
                date = year + "-" + 0 + month + "-" + 0 + day;
            } else {
                date = year + "-" + 0 + month + "-" + day;
            }
        } else {
            if (day < 10) {
                date = year + "-" + month + "-" + 0 + day;
            } else {
                date = year + "-" + month + "-" + day;
            }
        }
        return date;
    }

    @Override
    public R getSchedulingList(int year, int month, Long deptId) {
        // Builds a zero-padded "yyyy-MM" prefix, for example month 4 gives "-04", which is handed
        // to selectByDateList with the department.
        String yearAndMonth = "";
        if (month < 10) {
            yearAndMonth = year + "-" + 0 + month;
        } else {
            yearAndMonth = year + "-" + month;
        }
        List<ImsSchedulingVo> imsSchedulingVos = baseMapper.selectByDateList(yearAndMonth, deptId);
        // A month with no rows returns a success message carrying no data, not an empty map.
        if (CollectionUtil.isEmpty(imsSchedulingVos)) {
            return R.success("该月未排班");
        }
        //算出月份中的天数
        int days = getDaysByYearMonth(year, month);
        Map<String, List<ImsSchedulingVo>> map = new HashMap<>();
        // Every day of the month gets a key, with an empty list when it has no shifts, so the
        // calendar has no gaps.
        for (int i = 1; i <= days; i++) {
            String date = this.getDate(year, month, i);
            // Rows are matched by formatting their duty date, and shifts within a day are ordered
            // by id.
            List<ImsSchedulingVo> collect = imsSchedulingVos.stream().filter(o1 -> DateUtil.format(o1.getDutyDate(), "yyyy-MM-dd").equals(date)).sorted(Comparator.comparing(ImsSchedulingVo::getId)).collect(Collectors.toList());
            map.put(date, collect);
        }
        // The TreeMap sorts keys as strings; zero padding makes that order chronological.
        return R.data(new TreeMap(map));
    }

    @Override
    public R getMainIdByPerson(Long id) {
        List<ImsDutyMainVO> list = new ArrayList<>();
        ImsDutyMainEntity imsDutyMainEntity = baseMapper.selectById(id);
        String ids = imsDutyMainEntity.getDutyPersonIds();
        if (StringUtil.isBlank(ids)) {
            return R.data("");
        }
        String[] split = ids.split("\\^");
        if (null != split && split.length > 0) {
            for (String s : split) {
                ImsDutyMainVO vo = new ImsDutyMainVO();
                User user = UserCache.getUser(Long.valueOf(s));
                if (ObjectUtil.isNotEmpty(user)) {
                    vo.setUserId(s);
                    if (ObjectUtil.isNotEmpty(user)) {
                        vo.setUserName(user.getName());
                    }
                    vo.setId(id);
                    list.add(vo);
                }
            }
        }
        return R.data(list);
    }

    @Override
    public ImsSchedulingVo getTheManinGroup() {
        ImsDutyMainEntity entity = baseMapper.selectOne(new QueryWrapper<ImsDutyMainEntity>() {{
            eq("STATUS", 1).last("limit 1");
        }});
        if (entity == null) {
            return null;
        }
        return baseMapper.selectByIdOne(entity.getId(),null);
    }

    /**
     * 保存模板
     *
     * @param vo
     * @return
     */
    private boolean doSaveTemplate(ImsSchedulingVo vo) {
        // Template names must be unique: an existing name returns false without saving, which
        // cycleSchedulingTow turns into a failure.
        List<ImsDutyMainTemplateEntity> list = iImsDutyMainTemplateService.list(new LambdaQueryWrapper<ImsDutyMainTemplateEntity>() {
            {
                eq(ImsDutyMainTemplateEntity::getTemplateName, vo.getTemplateName());
            }
        });
        if (CollectionUtil.isNotEmpty(list)) {
            return false;
        } else {
            ImsDutyMainTemplateEntity entity = new ImsDutyMainTemplateEntity();
            // WriteMapNullValue keeps null map entries in the stored JSON instead of dropping
            // them.
            String dutyOrderIds = JSONObject.toJSONString(vo.getDutyOrderIds(), SerializerFeature.WriteMapNullValue);
            String dutyArrIds = JSONObject.toJSONString(vo.getDutyArrIds(), SerializerFeature.WriteMapNullValue);
            entity.setDutyNum(vo.getDutyNum());
            entity.setTemplateName(vo.getTemplateName());
            entity.setDutyOrderIds(dutyOrderIds);
            entity.setDutyArrIds(dutyArrIds);
            entity.setDutyClassTypeId(vo.getDutyClassTypeId());
            entity.setCreateDept(vo.getCreateDept());
            iImsDutyMainTemplateService.save(entity);
            return true;
        }
    }

    @Override
    public List<DutyReportVO> getDutyMainStatisticsByClassId(LocalDate startDate, LocalDate endDate, List<Long> deptIdList) {
        List<DutyReportVO> dutyReportVOList = new ArrayList<>();
        List<ImsDutyMainEntity> imsDutyMainEntityList = baseMapper.selectList(new LambdaQueryWrapper<ImsDutyMainEntity>() {
            {
                ge(ImsDutyMainEntity::getDutyDate, startDate);
                le(ImsDutyMainEntity::getDutyDate, endDate);
                in(ImsDutyMainEntity::getCreateDept, deptIdList);
                ne(ImsDutyMainEntity::getStatus, -1);
            }
        });
        Map<Long, List<ImsDutyMainEntity>> listByGroup = imsDutyMainEntityList.stream().filter(o -> ObjectUtil.isNotEmpty(o.getDutyGroupId())).collect(Collectors.groupingBy(ImsDutyMainEntity::getDutyGroupId));
        listByGroup.forEach((k, v) -> {
            ImsDutyGroupEntity imsDutyGroupEntity = dutyGroupMapper.selectById(k);
            if (ObjectUtil.isNotEmpty(imsDutyGroupEntity)) {
                DutyReportVO dutyReportVO = new DutyReportVO();
                dutyReportVO.setClassGroupName(imsDutyGroupEntity.getGroupName());
                dutyReportVO.setImsDutyMainEntityList(v);
                dutyReportVO.setDutyNum(v.size());
                // This query is not filtered by group, so every group entry gets the same count of
                // duty-sourced phenomena for the whole period and departments.
                List<OperPhenomenonEntity> operPhenomenonEntityList = operPhenomenonMapper.selectList(new LambdaQueryWrapper<OperPhenomenonEntity>() {{
                    ge(OperPhenomenonEntity::getCreateTime, startDate);
                    le(OperPhenomenonEntity::getCreateTime, endDate);
                    in(OperPhenomenonEntity::getCreateDept, deptIdList);
                    eq(OperPhenomenonEntity::getSourceCode, DefectConstant.DefectSourceEnum.ZB.getStatus());
                }});
                dutyReportVO.setFindProblemNum(operPhenomenonEntityList.size());
                // Handover records are fetched only for this group's duty ids.
                List<Long> dutyIdList = v.stream().map(ImsDutyMainEntity::getId).collect(Collectors.toList());
                List<ImsDutyRecEntity> imsDutyRecEntityList = imsDutyRecMapper.selectList(new LambdaQueryWrapper<ImsDutyRecEntity>() {{
                    in(ImsDutyRecEntity::getDutyId, dutyIdList);
                }});
                // Delayed records are those with delayStatus 1 and abnormal ones those whose
                // status equals the ANOMALY value. Each count is stored as a string only when
                // non-zero and otherwise stays unset.
                List<ImsDutyRecEntity> delayList = imsDutyRecEntityList.stream().filter(rec -> rec.getDelayStatus() == 1).collect(Collectors.toList());
                List<ImsDutyRecEntity> exceptionList = imsDutyRecEntityList.stream().filter(rec -> DutyRecStatus.ANOMALY.getVal().equals(rec.getStatus())).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(delayList)){
                    dutyReportVO.setDelayChangeShifts(String.valueOf(delayList.size()));
                }
                if (CollectionUtil.isNotEmpty(exceptionList)){
                    dutyReportVO.setExceptionChangeShifts(String.valueOf(exceptionList.size()));
                }
                dutyReportVOList.add(dutyReportVO);
            }
        });
        return dutyReportVOList;
    }

    @Override
    public List<DutyReportVO> getDutyMainStatisticsByClassId(Map<String, Object> params) {
        // Both dates must be yyyy-MM-dd strings; a missing key throws a NullPointerException from
        // toString.
        LocalDate startDate = LocalDate.parse(params.get("startDate").toString(), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        LocalDate endDate = LocalDate.parse(params.get("endDate").toString(), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        // An unchecked cast: the map must hold a list of department ids under "deptId".
        List<Long> deptId = (List<Long>) params.get("deptId");
        return getDutyMainStatisticsByClassId(startDate, endDate, deptId);
    }

    @Override
    public List<Map<String, Object>> getDutyConclusion(Map<String, Object> params) {
        return imsDutyGroupPMapper.getDutyConclusion(params);
    }

    @Override
    public DutyPersonalReportVO getPersonalDutyMain(Map<String, Object> params) {
        return imsDutyGroupPMapper.getPersonalDutyMain(params);
    }

    @Override
    public Integer getMainJoinGroupId(List<Long> list) {
        return baseMapper.selectMainJoinGroupId(list);
    }

    @Override
    public List<ImsDutyMainMergeVo> getDutyMainByDept(List<Long> list) {
        return baseMapper.selectDutyMainByDept(list);
    }

    @Override
    public void doSaveBasch(List<ImsDutyMainEntity> list) {
        // Inserts the list through the inherited MyBatis-Plus batch save.
        saveBatch(list);
    }

    @Override
    public ImsDutyRecEntity dutyRec(List<Long> dutyIds) {
        // Returns a single handover record with status 2 among the given duties, limited to one
        // row.
        return imsDutyRecMapper.selectOne(new LambdaQueryWrapper<ImsDutyRecEntity>(){{
            in(ImsDutyRecEntity::getDutyId,dutyIds);
            eq(ImsDutyRecEntity::getStatus,2).last(" LIMIT 1");
        }});
    }

    @Override
    public R dataDelete(Long deptId, String startDate, String endDate) {
        // Removes the department's rows whose duty date lies between the two strings, both ends
        // included.
        return R.status(remove(new LambdaQueryWrapper<ImsDutyMainEntity>(){{
            eq(ImsDutyMainEntity::getCreateDept,deptId);
            ge(ImsDutyMainEntity::getDutyDate,startDate);
            le(ImsDutyMainEntity::getDutyDate,endDate);
        }}));
    }

    @Override
    public List<ImsDutyGroupGenerationVo> getSchedulingVoByDateList(String startDate, String endDate) {
        return baseMapper.selectSchedulingVoByDateList(startDate, endDate);
    }

    @Override
    public List<HomePageDutyMainInfoVo> getHomePageDutyInfo(Long deptId) {
        List<HomePageDutyMainInfoVo> list = new ArrayList<>();
        List<DutyMainInfoVo> dutyMainInfoVos = baseMapper.selectDutyMainInfoVo(deptId);
        if (CollectionUtil.isNotEmpty(dutyMainInfoVos)){
            for (DutyMainInfoVo dutyMainInfoVo : dutyMainInfoVos) {
                // 获取班次人员信息
                HomePageDutyMainInfoVo vo = new HomePageDutyMainInfoVo();
                if (Func.isNotBlank(dutyMainInfoVo.getDutyPersonIds())) {
                    // 班次人员信息
                    List<AuditVo> auditVoList = new ArrayList<>();
                    for (String personId : dutyMainInfoVo.getDutyPersonIds().split("\\^")) {
                        // Person ids are compared as strings with the manager id, so the manager
                        // is left out of the member list; ids not found in UserCache are dropped
                        // too.
                        if (!personId.equals(dutyMainInfoVo.getManagerId())){
                            AuditVo user = getUser(Long.valueOf(personId));
                            if (ObjectUtil.isNotEmpty(user)){
                                auditVoList.add(user);
                            }
                        }
                    }
                    dutyMainInfoVo.setAuditList(auditVoList);
                }
                User managerUser = UserCache.getUser(Long.valueOf(dutyMainInfoVo.getManagerId()));
                if (ObjectUtil.isNotEmpty(managerUser)){
                    dutyMainInfoVo.setManagerName(managerUser.getName());
                    dutyMainInfoVo.setManagerPhone(managerUser.getPhone());
                }
                List<DutyGroupGeneratingCapacityEntity> generatingCapacityList = groupGeneratingCapacityMapper.selectList(new LambdaQueryWrapper<DutyGroupGeneratingCapacityEntity>() {{
                    // Capacity rows must match the duty on start time, end time, department, the
                    // date as a yyyy-MM-dd string and the group.
                    eq(DutyGroupGeneratingCapacityEntity::getStartTime, dutyMainInfoVo.getStartTime());
                    eq(DutyGroupGeneratingCapacityEntity::getEndTime, dutyMainInfoVo.getEndTime());
                    eq(DutyGroupGeneratingCapacityEntity::getDutyDept, dutyMainInfoVo.getCreateDept());
                    eq(DutyGroupGeneratingCapacityEntity::getDateTime, DateUtil.format(dutyMainInfoVo.getDutyDate(), "yyyy-MM-dd"));
                    eq(DutyGroupGeneratingCapacityEntity::getGroupId, dutyMainInfoVo.getDutyGroupId());
                }});
                if (CollectionUtil.isNotEmpty(generatingCapacityList)){
                    // Sums all matching rows; for example 120.5 and 80.0 give 200.5. With no rows,
                    // the capacity stays unset.
                    double generatingCapacity = generatingCapacityList.stream().mapToDouble(DutyGroupGeneratingCapacityEntity::getGeneratingCapacity).sum();
                    dutyMainInfoVo.setGeneratingCapacity(generatingCapacity);
                }
                vo.setHeadInfo(dutyMainInfoVo);
                // 联动的值班数据
                DutyMainInfoVo corryVo = baseMapper.selectDutyMainInfoSign(dutyMainInfoVo.getId());
                if (ObjectUtil.isNotEmpty(corryVo) && Func.isNotBlank(corryVo.getDutyPersonIds())) {
                    // 被联动的班组成员信息
                    List<AuditVo> auditVoList = new ArrayList<>();
                    for (String personId : corryVo.getDutyPersonIds().split("\\^")) {
                        if (!personId.equals(corryVo.getManagerId())){
                            AuditVo user = getUser(Long.valueOf(personId));
                            if (ObjectUtil.isNotEmpty(user)){
                                auditVoList.add(user);
                            }
                        }
                    }
                    corryVo.setAuditList(auditVoList);
                    // The linked object is attached before its manager fields are filled; the
                    // entry holds the same reference, so those fields still show.
                    vo.setCorryInfo(corryVo);
                    User carryManagerUser = UserCache.getUser(Long.valueOf(corryVo.getManagerId()));
                    if (ObjectUtil.isNotEmpty(carryManagerUser)){
                        corryVo.setManagerName(carryManagerUser.getName());
                        corryVo.setManagerPhone(carryManagerUser.getPhone());
                    }
                }
                list.add(vo);
            }
        }
        return list;
    }

    @Override
    public List<DutyMainInfoVo> getDutyDurationDate() {
        // A null department yields the duties of every department. Each duty gets concrete start
        // and end timestamps built from its duty date and the shift's clock times.
        List<DutyMainInfoVo> dutyList = baseMapper.selectDutyMainInfoVo(null);
        dutyList.forEach(dutyVO -> {
            Time startTime = dutyVO.getStartTime();
            Time endTime = dutyVO.getEndTime();
            // 将 Date 转换为 LocalDateTime
            LocalDateTime localDateTime = LocalDateTime.ofInstant(dutyVO.getDutyDate().toInstant(), ZoneId.systemDefault());
            // 设置开始日期的时间
            LocalDateTime startDate = localDateTime.withHour(startTime.getHours()).withMinute(startTime.getMinutes()).withSecond(0);
            // 设置结束日期的时间
            LocalDateTime endDate = localDateTime.withHour(endTime.getHours()).withMinute(endTime.getMinutes()).withSecond(0);
            // 如果开始日期在结束日期之后，增加一天
            if (startDate.isAfter(endDate)) {
                endDate = endDate.plusDays(1);
            }
            dutyVO.setStartDate(startDate);
            dutyVO.setEndDate(endDate);

        });
        log.info("当前值班传输对象为：{}",JSONObject.toJSONString(dutyList));
        return dutyList;
    }

    @Override
    public List<DutyInfoVo> getDutyData(List<Long> deptIdList) {
        // Both an empty input and an empty result return null, not an empty list.
        if (CollectionUtil.isEmpty(deptIdList)){
            return null;
        }
        List<DutyInfoVo> dutyInfoVoList = baseMapper.getDutyData(deptIdList);
        if(CollectionUtil.isEmpty(dutyInfoVoList)){
            return null;
        }
        dutyInfoVoList.forEach(item -> {
            User user = UserCache.getUser(Long.valueOf(item.getManagerId()));
            if(ObjectUtil.isNotEmpty(user)){
                item.setManagerName(user.getName());
                item.setManagerPhone(user.getPhone());
            }
            // Capacities are set to 0.0 for the current duty and for both neighbour summaries.
            item.setOnlineCapacity(0.0);
            item.setGeneratingCapacity(0.0);
            //上一值班
            NextDutyInfoVo upDutyInfoVo = getUpDutyInfo(item);
            item.setUpDutyInfoVo(upDutyInfoVo);
            //下一值班
            NextDutyInfoVo nextDutyInfoVo = getNextDutyInfo(item);
            item.setNextDutyInfoVo(nextDutyInfoVo);
        });
        return dutyInfoVoList;
    }

    private NextDutyInfoVo getUpDutyInfo(DutyInfoVo item) {
        // Looks up the previous duty by the preDutyId written during generation. It copies group,
        // class, date, times and manager, and returns null when no row is found.
        DutyMainInfoVo dutyMainInfoVo = baseMapper.queryDutyInfo(item.getPreDutyId());
        if(ObjectUtil.isEmpty(dutyMainInfoVo)){
            return null;
        }
        NextDutyInfoVo dutyInfoVo = new NextDutyInfoVo();
                dutyInfoVo.setGroupName(dutyMainInfoVo.getGroupName());
                dutyInfoVo.setClassName(dutyMainInfoVo.getClassName());
                dutyInfoVo.setDateTime(dutyMainInfoVo.getDateTime());
                dutyInfoVo.setStartTime(dutyMainInfoVo.getStartTime());
                dutyInfoVo.setEndTime(dutyMainInfoVo.getEndTime());
                User user = UserCache.getUser(Long.valueOf(dutyMainInfoVo.getManagerId()));
                if(ObjectUtil.isNotEmpty(user)){
                    dutyInfoVo.setManagerName(user.getName());
                    dutyInfoVo.setManagerPhone(user.getPhone());
                }
        dutyInfoVo.setGeneratingCapacity(0.0);
        return dutyInfoVo;
    }

    private NextDutyInfoVo getNextDutyInfo(DutyInfoVo item) {
        // The next duty is found by the current duty's id. Unlike the previous-duty summary, it
        // carries only group, class and manager, with no date or times.
        DutyMainInfoVo dutyMainInfoVo = baseMapper.selectDutyMainInfoSign(item.getId());
        if(ObjectUtil.isEmpty(dutyMainInfoVo)){
            return null;
        }
        NextDutyInfoVo dutyInfoVo = new NextDutyInfoVo();
        dutyInfoVo.setGroupName(dutyMainInfoVo.getGroupName());
        dutyInfoVo.setClassName(dutyMainInfoVo.getClassName());

        User user = UserCache.getUser(Long.valueOf(dutyMainInfoVo.getManagerId()));
        if(ObjectUtil.isNotEmpty(user)){
            dutyInfoVo.setManagerName(user.getName());
            dutyInfoVo.setManagerPhone(user.getPhone());
        }
        dutyInfoVo.setGeneratingCapacity(0.0);
        return dutyInfoVo;
    }

    /**
     * Returns null for ids not in UserCache; callers check for that and skip those people.
     */
    private AuditVo getUser(Long personId) {
        User user = UserCache.getUser(personId);
        if (ObjectUtil.isNotEmpty(user)) {
            AuditVo auditVo = new AuditVo();
            auditVo.setPersonId(personId);
            auditVo.setPersonName(user.getName());
            auditVo.setPhone(user.getPhone());
            return auditVo;
        }
        return null;
    }

    /**
     * 循环排班
     * @param imsSchedulingVo
     * @return
     */
    private R cycleSchedulingTow(ImsSchedulingVo imsSchedulingVo) {
        // Same prior-day and overlap checks as the rotation generator. The department for the
        // prior-day check falls back to AuthUtil.getDeptId() when the request has none, and that
        // value must parse as a number.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String date1 = this.getDate(year, month, day);
        String date2 = DateUtils.dayStringDate(date1, 1, true);

        if (!imsSchedulingVo.getStartDate().equals(date2)) {
            String deptId = AuthUtil.getDeptId();
            if (null != imsSchedulingVo.getCreateDept()) {
                deptId = imsSchedulingVo.getCreateDept().toString();
            }
            String minusOnedDay = DateUtils.dayStringDate(imsSchedulingVo.getStartDate(), 1, false);
            List<ImsDutyMainEntity> imsDutyMainEntities = baseMapper.selectByDateAndDept(minusOnedDay, Long.valueOf(deptId));
            if (CollectionUtil.isEmpty(imsDutyMainEntities)) {
                return R.fail("所选日期之前存在未排班情况，请重新选择日期区间!");
            }
        }

        String[] start = imsSchedulingVo.getStartDate().split("-");
        String[] end = imsSchedulingVo.getEndDate().split("-");
        List<String> dates = getTwoPeriodsAll(Integer.valueOf(start[0]),
                Integer.valueOf(start[1]), Integer.valueOf(start[2]), Integer.valueOf(end[0]),
                Integer.valueOf(end[1]), Integer.valueOf(end[2]));

        if (!imsSchedulingVo.isCompose()) {
            // 判断之前排班时间是否包含了需要排班的时间
            List<ImsDutyMainEntity> imsDutyMainEntities2 = baseMapper.selectList(new LambdaQueryWrapper<ImsDutyMainEntity>() {{
                le(ImsDutyMainEntity::getDutyDate, imsSchedulingVo.getEndDate());
                eq(ImsDutyMainEntity::getCreateDept, imsSchedulingVo.getCreateDept());
                ge(ImsDutyMainEntity::getDutyDate, imsSchedulingVo.getStartDate());
            }});
            if (CollectionUtil.isNotEmpty(imsDutyMainEntities2)) {
                return R.data(1);
            }
        }

        // The template is saved before any entity is built, so a later empty-group failure still
        // leaves the template stored.
        if (imsSchedulingVo.getTemplate()) {
            // 保存模版
            if (!doSaveTemplate(imsSchedulingVo)) {
                return R.fail("模版名称已存在");
            }
        }

        // dutyArrIds lists the class ids handled on each day, in order. dutyOrderIds maps each
        // class id to its array of group ids, one for each rotation position.
        String[] dutyArrIds = imsSchedulingVo.getDutyArrIds();

        // 获取排班开始时间前一天的值班
        String subDayDate = DateUtils.dayDate(DateUtil.parse(imsSchedulingVo.getStartDate(), "yyyy-MM-dd"), -1, "yyyy-MM-dd");
        ImsDutyMainEntity imsDutyMainEntity1 = getOne(new LambdaQueryWrapper<ImsDutyMainEntity>() {{
            eq(ImsDutyMainEntity::getCreateDept, imsSchedulingVo.getCreateDept());
            eq(ImsDutyMainEntity::getDutyDate, subDayDate);
            ne(ImsDutyMainEntity::getStatus, "-1");
            orderByDesc(ImsDutyMainEntity::getId).last(" LIMIT 1");
        }});
        List<ImsDutyGroupPEntity> list = imsDutyGroupPService.list();
        List<ImsDutyMainEntity> imsDutyMainEntityList = new ArrayList<>();
        String proDutyMainId = "";
        for (int i = 1; i <= dates.size(); i++) {
            String date = dates.get(i - 1);
            for (int j = 1; j <= dutyArrIds.length; j++) {
                String classId = dutyArrIds[j - 1];
                // The rotation follows the day index, not a slot counter, so every class on day i
                // uses position (i-1) mod dutyNum. With 3 positions, days 1 to 4 use positions
                // 0,1,2,0.
                int temp = i % imsSchedulingVo.getDutyNum();
                int tempSub = temp - 1;
                if (temp == 0) {
                    tempSub = imsSchedulingVo.getDutyNum() - 1;
                }
                // classid 唯一键
                String groupId = imsSchedulingVo.getDutyOrderIds().get(classId)[tempSub];
                String personIds = "";
                // For class id "0", the entry is a comma-separated list of group ids. Each
                // non-blank one becomes its own row with status -1, so these rows neither join the
                // preDutyId chain nor change proDutyMainId.
                if ("0".equals(classId)) {
                    String[] split = groupId.split(",");
                    if (ObjectUtil.isNotEmpty(split)) {
                        for (String dutyGroupId : split) {
                            List<Long> collectPerson = list.stream().filter(iter -> iter.getGroupId().toString().equals(dutyGroupId)).map(iter -> iter.getPersonId()).collect(Collectors.toList());
                            if (CollectionUtil.isNotEmpty(collectPerson)) {
                                // personIds is reassigned only when the group has members, and
                                // this branch does not reject empty groups.
                                personIds = StringUtils.join(collectPerson, "^");
                            }
                            if (StringUtil.isNotBlank(dutyGroupId)) {
                                ImsDutyMainEntity imsDutyMainEntity = new ImsDutyMainEntity();
                                setMainEntity(imsDutyMainEntity, classId, Long.valueOf(dutyGroupId), date);
                                imsDutyMainEntity.setStatus(-1);
                                imsDutyMainEntity.setDutyPersonIds(personIds);
                                imsDutyMainEntity.setCreateDept(imsSchedulingVo.getCreateDept());
                                Long id = IdWorker.getId();
                                imsDutyMainEntity.setId(id);
                                imsDutyMainEntity.setCreateUser(AuthUtil.getUserId());
                                imsDutyMainEntity.setUpdateUser(AuthUtil.getUserId());
                                imsDutyMainEntity.setTenantId(AuthUtil.getTenantId());
                                imsDutyMainEntityList.add(imsDutyMainEntity);
                            }
                        }
                    }
                } else {
                    List<Long> collectPerson = list.stream().filter(iter -> iter.getGroupId().toString().equals(groupId)).map(iter -> iter.getPersonId()).collect(Collectors.toList());
                    if (CollectionUtil.isNotEmpty(collectPerson)) {
                        personIds = StringUtils.join(collectPerson, "^");
                    }
                    // Other classes reject a group with no members, which stops the whole request
                    // before any rows are deleted.
                    if (Func.isBlank(personIds)) {
                        return R.fail("班组存在人员为空，禁止排班!");
                    }
                    ImsDutyMainEntity imsDutyMainEntity = new ImsDutyMainEntity();
                    setMainEntity(imsDutyMainEntity, classId, Long.valueOf(groupId), date);
                    // Chaining works as in the rotation generator: the first shift points at the
                    // prior day's latest row, and each later one at the previous generated shift.
                    if (Func.isBlank(proDutyMainId) && ObjectUtil.isNotEmpty(imsDutyMainEntity1)) {
                        proDutyMainId = imsDutyMainEntity1.getId().toString();
                    }
                    if (StringUtil.isNotBlank(proDutyMainId)) {
                        imsDutyMainEntity.setPreDutyId(Long.valueOf(proDutyMainId));
                    }
                    if (StringUtil.isNotBlank(personIds)) {
                        imsDutyMainEntity.setDutyPersonIds(personIds);
                    }
                    imsDutyMainEntity.setCreateDept(imsSchedulingVo.getCreateDept());
                    // An id taken from IdWorker for this entity, assigned before insert so the
                    // next shift can reference it.
                    Long id = IdWorker.getId(imsDutyMainEntity);
                    imsDutyMainEntity.setId(id);
                    imsDutyMainEntity.setCreateUser(AuthUtil.getUserId());
                    imsDutyMainEntity.setUpdateUser(AuthUtil.getUserId());
                    imsDutyMainEntity.setTenantId(AuthUtil.getTenantId());
                    imsDutyMainEntityList.add(imsDutyMainEntity);
                    // After the loops this holds the last chained shift's id; status -1 rows are
                    // not counted.
                    proDutyMainId = id == null ? "" : imsDutyMainEntity.getId().toString();
                }
            }
        }
        // 判断之前排班时间是否包含了需要排班的时间
        if (CollectionUtil.isNotEmpty(dates)) {
            // Deletion again happens only after every entity was built, removing the department's
            // rows on any generated date before the list goes to ThreadTask.
            baseMapper.delete(new LambdaQueryWrapper<ImsDutyMainEntity>() {{
                eq(ImsDutyMainEntity::getCreateDept, imsSchedulingVo.getCreateDept());
                in(ImsDutyMainEntity::getDutyDate, dates);
            }});
        }
        ThreadTask.dutyTask(imsDutyMainEntityList, imsSchedulingVo.getEndDate(), proDutyMainId, imsSchedulingVo.getCreateDept(), imsSchedulingVo.getDutyClassTypeId());
        return R.success("操作成功,系统正在排班中,请稍后查看");
    }

    /**
     * Fills the fields shared by all generated shifts: the parsed date, the class id parsed from
     * its string (so "0" becomes 0), status 0, which the class "0" branch overrides to -1, and the
     * current time.
     */
    public void setMainEntity(ImsDutyMainEntity imsDutyMainEntity, String classId, Long groupId, String date) {
        imsDutyMainEntity.setDutyDate(DateUtil.parse(date, "yyyy-MM-dd"));
        imsDutyMainEntity.setClassId(Long.valueOf(classId));
        imsDutyMainEntity.setDutyGroupId(groupId);
        imsDutyMainEntity.setStatus(0);
        imsDutyMainEntity.setCreateTime(new Date());
    }

    /**
     * 通过年月获取本月天数
     * @param year
     * @param month
     * @return
     */
    public static int getDaysByYearMonth(int year, int month) {

        // Setting the day to 1 and rolling it back by one wraps inside the same month to its last
        // day without changing the month. February of a leap year gives 29, and April gives 30.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, 1);
        cal.roll(Calendar.DATE, -1);
        int maxDate = cal.get(Calendar.DATE);
        return maxDate;
    }

    @Override
    public List<DutyMainInfoVo> getDutyData(Long deptId) {
        // Returns the raw current-duty rows of one department, without the user lookups and
        // neighbour summaries of the list overload.
        return baseMapper.selectDutyMainInfoVo(deptId);
    }

    @Override
    public DutyMainInfoVo getNextDutyData(Long parentId) {
        // The same linked-duty lookup used for the home page and for getNextDutyInfo, called with
        // the given duty id.
        return baseMapper.selectDutyMainInfoSign(parentId);
    }
}
