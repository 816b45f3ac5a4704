/*
 * Builds one user's monthly work report and exports it as an Excel workbook.
 * getPersonalMonthReport takes the duty summary from the duty service. It merges maintenance,
 * access and inspection tasks into one list for the chosen month, and again for the following
 * month. It then writes a text conclusion with per-type counts, hours and defect lines.
 * exportPersonalMonthReport calls it for the logged-in user, fills a template sheet from ExcelData
 * row by row (calling autoInsertRow when a table outgrows its five printed rows), and streams the
 * workbook to the current HTTP response.
 */
package com.galladex.hzims.operational.report.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.service.IOperPhenomenonService;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.main.common.ExcelData;
import com.galladex.hzims.operational.main.vo.DutyPersonalReportVO;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;
import com.galladex.hzims.operational.report.service.IOperPersonalMonthReportService;
import com.galladex.hzims.operational.report.vo.PersonalMonthReportVO;
import com.galladex.hzims.operational.report.vo.PersonalMonthsReportVO;
import com.galladex.hzinfo.inspect.gather.entity.TaskGatherEntity;
import com.galladex.hzinfo.inspect.gather.feign.IInspectGatherClient;
import com.galladex.hzinfo.inspect.task.TaskContants;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import static java.time.temporal.TemporalAdjusters.firstDayOfMonth;
import static java.time.temporal.TemporalAdjusters.lastDayOfMonth;

/**
 * @description 个人月报、月报告总结接口类实现
 */
@Slf4j
@Service
@AllArgsConstructor
public class OperPersonalMonthReportServiceImpl implements IOperPersonalMonthReportService {


    /**
     * Returns the duty summary (duty day count, duty count and duty date text) for the user and
     * date range held in the params map.
     */
    private final IImsDutyMainService iImsDutyMainService;

    private final IOperMaintenanceTaskService operMaintenanceTaskService;

    private final IOperAccessTaskService operAccessTaskService;

    /**
     * Remote client that lists inspection tasks; it is queried with the same params map as the
     * duty service.
     */
    private final IInspectGatherClient inspectGatherClient;

    /**
     * Read only for the defect lines appended to the current month's conclusion.
     */
    private final IOperPhenomenonService operPhenomenonService;

    /**
     * Builds the report for a year-month string and a user; the current month and the next month
     * go through the same task logic, but only the current month feeds the conclusion text.
     */
    @Override
    public PersonalMonthReportVO getPersonalMonthReport(String month, Long userId) {

        PersonalMonthReportVO personalMonthReportVO = new PersonalMonthReportVO();
        // 当前点落在本月
        DateTimeFormatter fmt = DateTimeFormatter.ISO_LOCAL_DATE;
        // Appending the day turns a year-month value into an ISO date, so month must be in yyyy-MM
        // form or parse throws a DateTimeParseException.
        LocalDate localDateMonth = LocalDate.parse(month + "-01");
        // Both bounds are whole days; the queries below add one day to the end and use a strict
        // less-than, so tasks at any time on the last day are still included.
        LocalDate startDate = localDateMonth.with(firstDayOfMonth());
        LocalDate endDate = localDateMonth.with(lastDayOfMonth());
        // The keys startDate, endDate and userId are read by the duty service and by the
        // inspection client, with dates sent as ISO strings.
        Map<String, Object> params = new HashMap<>();
        params.put("startDate", fmt.format(startDate));
        params.put("endDate", fmt.format(endDate));
        params.put("userId", userId);
        DutyPersonalReportVO personalDutyMain = iImsDutyMainService.getPersonalDutyMain(params);
        personalMonthReportVO.setDutyPersonalReportVO(personalDutyMain);
        List<PersonalMonthsReportVO> personalCurrentMonthReportList = getPersonalMonthReportList(startDate, endDate, userId, params);
        personalMonthReportVO.setCurrentMonthReport(personalCurrentMonthReportList);

        // 拷贝当前点信息
        Map<String, Object> nextParams = new HashMap<>();
        BeanUtils.copyProperties(params, nextParams);
        // 当前点落在下月
        LocalDate nextStartDate = localDateMonth.plusMonths(1).with(firstDayOfMonth());
        LocalDate nextEndDate = localDateMonth.plusMonths(1).with(lastDayOfMonth());
        // putAll brings userId into nextParams, and the two puts after it replace only the date
        // bounds, so params itself still holds the current month.
        nextParams.putAll(params);
        nextParams.put("startDate", fmt.format(nextStartDate));
        nextParams.put("endDate", fmt.format(nextEndDate));
        List<PersonalMonthsReportVO> personalNextMonthReportList = getPersonalMonthReportList(nextStartDate, nextEndDate, userId, nextParams);

        personalMonthReportVO.setNextMonthReport(personalNextMonthReportList);

        StringBuffer conclusion = new StringBuffer();
        conclusion.append("本月工作小结：\r\n");
        // Either check alone catches an empty list; in that case only the no-task line is written
        // and the per-type breakdown is skipped.
        if (CollectionUtil.isEmpty(personalCurrentMonthReportList) || personalCurrentMonthReportList.size() == 0) {
            conclusion.append("本月无执行任务；\r\n");
        } else {
            // The total counts all three task types together, e.g. 2 maintenance, 1 access and 3
            // inspection tasks give 6.
            conclusion.append("共计完成").append(personalCurrentMonthReportList.size()).append("个任务;");
            getPersonalReport(personalCurrentMonthReportList, conclusion);
            conclusion.append("\r\n");
        }
        // Defects found by this user in the current month only; getIsDefect must be 1 and the
        // defect level above 2, so levels 1 and 2 never reach the conclusion.
        List<OperPhenomenonEntity> operPhenomenonEntityList = operPhenomenonService.list(new LambdaQueryWrapper<OperPhenomenonEntity>() {
            {
                ge(OperPhenomenonEntity::getFindTime, startDate);
                lt(OperPhenomenonEntity::getFindTime, endDate.plusDays(1));
                eq(OperPhenomenonEntity::getFinder, userId);
                eq(OperPhenomenonEntity::getIsDefect, 1L);
                gt(OperPhenomenonEntity::getDefectLevel, 2);
            }
        });
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Each matching defect adds one line; a missing find or conclusion time leaves that date
        // blank instead of failing.
        for (OperPhenomenonEntity operPhenomenonEntity : operPhenomenonEntityList) {
            conclusion.append(operPhenomenonEntity.getFindTime() == null ? "" : simpleDateFormat.format(operPhenomenonEntity.getFindTime()))
                .append("发现一个轻度缺陷(")
                .append(operPhenomenonEntity.getFaultName()).append(")，缺陷已在")
                .append(operPhenomenonEntity.getConclusionTime() != null ? simpleDateFormat.format(operPhenomenonEntity.getConclusionTime()) : "")
                .append("处理完成\r\n");
        }

        personalMonthReportVO.setPersonConclusion(conclusion.toString());
        return personalMonthReportVO;
    }

    /**
     * Exports the logged-in user's report for the given month as an .xlsx download written
     * straight to the current servlet response, so it returns nothing and must run inside a web
     * request.
     */
    @Override
    public void exportPersonalMonthReport(String month) {
        PersonalMonthReportVO personalMonthReportVO = getPersonalMonthReport(month, AuthUtil.getUserId());
        if (ObjectUtil.isNotEmpty(personalMonthReportVO)) {
            // currentRowNum walks down the template: title on row 0, duty values on row 3, the
            // current-month table from row 6, then the next-month table and the conclusion row
            // below it.
            int currentRowNum = 0;
            ExcelData ed = new ExcelData();
            XSSFWorkbook readWb = ed.getWb();
            XSSFSheet readSheet = readWb.getSheet("个人月度报告");
            String title = Optional.ofNullable(personalMonthReportVO).map(PersonalMonthReportVO::getStationName).orElse("") + month + "月个人月总结报告";
            // The template must already contain a row and cell at every position written here,
            // because getRow and getCell only return existing objects.
            readSheet.getRow(currentRowNum).getCell(0).setCellValue(title);
            // 值班安排
            currentRowNum += 3;
            DutyPersonalReportVO dutyPersonalReportVO = personalMonthReportVO.getDutyPersonalReportVO();
            if (dutyPersonalReportVO != null) {
                XSSFRow row = readSheet.getRow(currentRowNum);
                XSSFCell cell0 = row.getCell(0);
                // Cells 0 to 2 of the duty row take the day count, the duty count and the duty
                // date text.
                cell0.setCellValue(Optional.ofNullable(dutyPersonalReportVO).map(d -> d.getDutyDayNum().toString()).orElse(""));
                XSSFCell cell1 = row.getCell(1);
                cell1.setCellValue(Optional.ofNullable(dutyPersonalReportVO.getDutyNum().toString()).orElse(""));
                XSSFCell cell2 = row.getCell(2);
                cell2.setCellValue(Optional.ofNullable(dutyPersonalReportVO.getDutyDate()).orElse(""));
            }
            // 本月工作总结
            currentRowNum += 3;
            List<PersonalMonthsReportVO> currentMonthReport = personalMonthReportVO.getCurrentMonthReport();
            // The template prints five blank rows for this table; autoInsertRow adds rows only
            // beyond those five, and status 0 means the new rows get no merged cells.
            autoInsertRow(readSheet, currentMonthReport.size(), 5, 8, currentRowNum, 0);
            for (int i = 0; i < currentMonthReport.size(); i++) {
                PersonalMonthsReportVO personalCurrentMonthsReportVO = currentMonthReport.get(i);
                XSSFRow xssfRow = readSheet.getRow(currentRowNum);
                xssfRow.getCell(0).setCellValue(i + 1);
                xssfRow.getCell(1).setCellValue(Optional.ofNullable(personalCurrentMonthsReportVO.getTaskName()).orElse(""));
                xssfRow.getCell(2).setCellValue(Optional.ofNullable(personalCurrentMonthsReportVO.getPlanDate()).orElse(""));
                xssfRow.getCell(3).setCellValue(Optional.ofNullable(personalCurrentMonthsReportVO.getOperationDate()).orElse(""));
                xssfRow.getCell(4).setCellValue(ObjectUtil.isNotEmpty(personalCurrentMonthsReportVO.getPlanHours())?personalCurrentMonthsReportVO.getPlanHours().toString():"");
                xssfRow.getCell(5).setCellValue(ObjectUtil.isNotEmpty(personalCurrentMonthsReportVO.getFactHours())? personalCurrentMonthsReportVO.getFactHours().toString():"");
                xssfRow.getCell(6).setCellValue(Optional.ofNullable(personalCurrentMonthsReportVO.getCompleteSituation()).orElse(""));
                xssfRow.getCell(7).setCellValue(Optional.ofNullable(personalCurrentMonthsReportVO.getIncompleteReason()).orElse(""));
                currentRowNum++;
            }
            // Skipping the unused template rows keeps later sections aligned, so this table always
            // spans max(size, 5) rows; 7 tasks fill rows 6 to 12 and leave 13, while 3 tasks end
            // at 9 and padding moves it to 11, as 5 tasks would.
            if (currentMonthReport.size() < 5) {
                currentRowNum += 5 - currentMonthReport.size();
            }
            // 下月工作计划
            currentRowNum += 2;
            List<PersonalMonthsReportVO> nextMonthReport = personalMonthReportVO.getNextMonthReport();
            // Status 1 makes each inserted row merge columns 1-3, 4-5 and 6-7, which lines up with
            // cells 1, 4 and 6 written below.
            autoInsertRow(readSheet, nextMonthReport.size(), 5, 8, currentRowNum, 1);
            for (int i = 0; i < nextMonthReport.size(); i++) {
                PersonalMonthsReportVO personalNextMonthsReportVO = nextMonthReport.get(i);
                XSSFRow xssfRow = readSheet.getRow(currentRowNum);
                xssfRow.getCell(0).setCellValue(i + 1);
                xssfRow.getCell(1).setCellValue(Optional.ofNullable(personalNextMonthsReportVO.getTaskName()).orElse(""));
                // Only the name, planned date and planned hours are filled for next month; the
                // actual-date and actual-hours columns stay blank.
                xssfRow.getCell(4).setCellValue(Optional.ofNullable(personalNextMonthsReportVO.getPlanDate()).orElse(""));
                xssfRow.getCell(6).setCellValue(ObjectUtil.isNotEmpty(personalNextMonthsReportVO.getPlanHours()) ? personalNextMonthsReportVO.getPlanHours().toString() : "");
                currentRowNum++;
            }
            if (nextMonthReport.size() < 5) {
                currentRowNum += 5 - nextMonthReport.size();
            }
            // 成员工作总结
            currentRowNum++;
            readSheet.getRow(currentRowNum).getCell(0).setCellValue(personalMonthReportVO.getPersonConclusion());


            // 导出
            RequestAttributes requestAttributes = RequestContextHolder.currentRequestAttributes();
            HttpServletResponse response = ((ServletRequestAttributes) requestAttributes).getResponse();
            //隐藏数据sheet
            readWb.setSheetHidden(0, true);
            readWb.setSheetHidden(1, true);
            String filename = "(" + month + ")个人月度报告";
            response.setCharacterEncoding("UTF-8");
            response.setContentType("application/vnd.ms-excel");
            ServletOutputStream outputStream = null;


            try {
                try {
                    // The file name is URL-encoded in UTF-8 so its Chinese characters survive
                    // inside the header.
                    response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(filename + ".xlsx", "UTF-8"));
                    outputStream = response.getOutputStream();
                    readWb.write(outputStream);
                } catch (IOException e) {
                    log.info("导出文件失败");
                } finally {
                    outputStream.close();
                    readWb.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            throw new ServiceException("暂未生成本月月报，请检查当前登录人是否在对象角色内！");
        }
    }


    /**
     * Makes room for dataSize rows when the template provides only rowNum of them, creating colNum
     * cells in each new row. For each index i from rowNum upward, rows from currentRowNum + i to
     * the last row move down one and a blank row fills the gap; with rowNum 5, dataSize 7 and
     * start 6, new rows appear at 11 and 12. Returns the start row it was given.
     */
    private int autoInsertRow(XSSFSheet readSheet, int dataSize, int rowNum, int colNum, int currentRowNum, int status) {
        for (int i = 0; i < dataSize; i++) {
            if (i > rowNum - 1) {
                // shiftRows moves every row below the insertion point, so later template sections,
                // such as the next-month table and the conclusion row, move down with it.
                readSheet.shiftRows(currentRowNum + i, readSheet.getLastRowNum(), 1, true, false);
                XSSFRow row = readSheet.createRow(currentRowNum + i);
                if (status == 1) {
                    CellRangeAddress manage_religon1 = new CellRangeAddress((short) currentRowNum + i, (short) currentRowNum + i, 1, 3);
                    readSheet.addMergedRegion(manage_religon1);
                    CellRangeAddress manage_religon2 = new CellRangeAddress((short) currentRowNum + i, (short) currentRowNum + i, 4, 5);
                    readSheet.addMergedRegion(manage_religon2);
                    CellRangeAddress manage_religon3 = new CellRangeAddress((short) currentRowNum + i, (short) currentRowNum + i, 6, 7);
                    readSheet.addMergedRegion(manage_religon3);
                }

                for (int j = 0; j < colNum; j++) {
                    XSSFCell cell = row.createCell(j);
                    // Each new cell takes the style of the same column in the row just above the
                    // table, with wrapping turned on so long task text breaks inside the cell.
                    XSSFCellStyle style = readSheet.getRow(currentRowNum - 1).getCell(j).getCellStyle();
                    style.setWrapText(true);
                    cell.setCellStyle(style);
                }
            }
        }
        return currentRowNum;
    }


    /**
     * Collects the user's tasks of three kinds with a date between startDate and endDate and maps
     * each to a report row; type 1 is maintenance, 2 access and 3 inspection, and the list stays
     * grouped in that order. params goes to the inspection client, which reads its own date and
     * user keys.
     */
    private List<PersonalMonthsReportVO> getPersonalMonthReportList(LocalDate startDate, LocalDate endDate, Long userId, Map<String, Object> params) {
        List<PersonalMonthsReportVO> personalCurrentMonthReportList = new ArrayList<>();
        // The medium Chinese date format gives a date without time for maintenance and access
        // rows, while inspection rows use a full date-time pattern below.
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.CHINA);
        //日常维护任务
        List<OperMaintenanceTaskEntity> operMaintenanceTaskEntityList = operMaintenanceTaskService.list(new LambdaQueryWrapper<OperMaintenanceTaskEntity>() {
            {

                ge(OperMaintenanceTaskEntity::getDisposeTime, startDate);
                lt(OperMaintenanceTaskEntity::getDisposeTime, endDate.plusDays(1));
                // Unlike the access query, the disposer is matched by containment, so any disposer
                // value that contains the user id's digits is selected.
                like(OperMaintenanceTaskEntity::getDisposer, "%".concat(userId.toString()).concat("%"));
            }
        });
        if (CollectionUtil.isNotEmpty(operMaintenanceTaskEntityList)) {
            operMaintenanceTaskEntityList.forEach(operMaintenanceTaskEntity -> {
                PersonalMonthsReportVO personalMonthsReportVO = new PersonalMonthsReportVO();
                personalMonthsReportVO.setTaskName("【日常维护】".concat(operMaintenanceTaskEntity.getTitle()));
                personalMonthsReportVO.setType("1");
                // For maintenance, the planned date is the dispose time and the actual date is the
                // last update time.
                personalMonthsReportVO.setPlanDate(Optional.ofNullable(operMaintenanceTaskEntity.getDisposeTime()).map(planDate -> df.format(planDate)).orElse(null));
                personalMonthsReportVO.setOperationDate(Optional.ofNullable(operMaintenanceTaskEntity.getUpdateTime()).map(actDate -> df.format(actDate)).orElse(null));
                personalMonthsReportVO.setStatus(operMaintenanceTaskEntity.getStatus());
                // Maintenance counts as complete only at status 5.
                personalMonthsReportVO.setCompleteSituation(5 == operMaintenanceTaskEntity.getStatus() ? "已完成" : "未完成");
                // Hours become Long through their string form; a null stays null and leaves that
                // cell blank on export.
                personalMonthsReportVO.setPlanHours(Optional.ofNullable(operMaintenanceTaskEntity.getHours()).map(hours -> Long.parseLong(hours.toString())).orElse(null));
                personalMonthsReportVO.setFactHours(Optional.ofNullable(operMaintenanceTaskEntity.getActHours()).map(actHours -> Long.parseLong(actHours.toString())).orElse(null));
                personalCurrentMonthReportList.add(personalMonthsReportVO);
            });
        }

        //检修任务
        List<OperAccessTaskEntity> operAccessTaskEntityList = operAccessTaskService.list(new LambdaQueryWrapper<OperAccessTaskEntity>() {
            {
                // Access tasks are picked by planned start inside the month and an exact handler
                // match.
                ge(OperAccessTaskEntity::getPlanStartTime, startDate);
                lt(OperAccessTaskEntity::getPlanStartTime, endDate.plusDays(1));
                eq(OperAccessTaskEntity::getHandler, userId);
            }
        });
        if (CollectionUtil.isNotEmpty(operAccessTaskEntityList)) {
            operAccessTaskEntityList.forEach(operAccessTaskEntity -> {
                PersonalMonthsReportVO personalMonthsReportVO = new PersonalMonthsReportVO();
                personalMonthsReportVO.setTaskName("【检修】".concat(operAccessTaskEntity.getName()));
                personalMonthsReportVO.setPlanDate(Optional.ofNullable(operAccessTaskEntity.getPlanStartTime()).map(planDate -> df.format(planDate)).orElse(null));
                personalMonthsReportVO.setOperationDate(Optional.ofNullable(operAccessTaskEntity.getActStartTime()).map(actDate -> df.format(actDate)).orElse(null));
                personalMonthsReportVO.setType("2");
                personalMonthsReportVO.setStatus(operAccessTaskEntity.getStatus());
                // Access tasks count as complete only at status 4.
                personalMonthsReportVO.setCompleteSituation(4 == operAccessTaskEntity.getStatus() ? "已完成" : "未完成");

                // Planned hours come from the planned start and end, converted through the system
                // time zone; toHours truncates, so a plan of 2 h 59 min gives 2.
                if (ObjectUtil.isNotEmpty(operAccessTaskEntity.getPlanStartTime()) && ObjectUtil.isNotEmpty(operAccessTaskEntity.getPlanEndTime())) {
                    ZoneId zoneId = ZoneId.systemDefault();
                    LocalDateTime planStartTime = LocalDateTime.ofInstant(operAccessTaskEntity.getPlanStartTime().toInstant(), zoneId);
                    LocalDateTime planEndTime = LocalDateTime.ofInstant(operAccessTaskEntity.getPlanEndTime().toInstant(), zoneId);
                    personalMonthsReportVO.setPlanHours(Duration.between(planStartTime, planEndTime).toHours());
                }
                personalMonthsReportVO.setFactHours(Optional.ofNullable(operAccessTaskEntity.getActHours()).map(actHours -> Long.parseLong(actHours.toString())).orElse(null));
                personalCurrentMonthReportList.add(personalMonthsReportVO);
            });
        }
        //巡检任务
        List<TaskGatherEntity> taskGatherEntityList = inspectGatherClient.listByTimeAndPerson(params);
        if (CollectionUtil.isNotEmpty(taskGatherEntityList)) {
            taskGatherEntityList.forEach(taskGatherEntity -> {
                PersonalMonthsReportVO personalMonthsReportVO = new PersonalMonthsReportVO();
                personalMonthsReportVO.setTaskName("【巡检】".concat(taskGatherEntity.getPlanName()));
                // Inspection times are already LocalDateTime values and are formatted with hours,
                // minutes and seconds.
                personalMonthsReportVO.setPlanDate(Optional.ofNullable(taskGatherEntity.getPlanStartTime()).map(planDate -> planDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))).orElse(null));
                personalMonthsReportVO.setOperationDate(Optional.ofNullable(taskGatherEntity.getStartTime()).map(actDate -> actDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))).orElse(null));
                if (ObjectUtil.isNotEmpty(taskGatherEntity.getPlanStartTime()) && ObjectUtil.isNotEmpty(taskGatherEntity.getPlanEndTime())) {
                    personalMonthsReportVO.setPlanHours(Duration.between(taskGatherEntity.getPlanStartTime(), taskGatherEntity.getPlanEndTime()).toHours());
                }
                // Actual hours come from start and end, truncated to whole hours; if either is
                // missing, FactHours stays null.
                if (ObjectUtil.isNotEmpty(taskGatherEntity.getStartTime()) && ObjectUtil.isNotEmpty(taskGatherEntity.getEndTime())) {
                    personalMonthsReportVO.setFactHours(Duration.between(taskGatherEntity.getStartTime(), taskGatherEntity.getEndTime()).toHours());
                }
                personalMonthsReportVO.setStatus(taskGatherEntity.getStatus());
                // Status is compared as a string against the finish status constant.
                personalMonthsReportVO.setCompleteSituation(TaskContants.TaskStatusEnum.FINISH_STATUS.getStatus().equals(taskGatherEntity.getStatus().toString()) ? "已完成" : "未完成");
                // Task content goes into the incomplete-reason column for every inspection task,
                // finished or not.
                personalMonthsReportVO.setIncompleteReason(taskGatherEntity.getTaskContent());
                personalMonthsReportVO.setType("3");
                personalCurrentMonthReportList.add(personalMonthsReportVO);
            });
        }
        return personalCurrentMonthReportList;
    }

    /**
     * 生成个人工作小结
     */
    private void getPersonalReport(List<PersonalMonthsReportVO> list, StringBuffer conclusion) {
        // Tasks are split by type code, and hours add up only non-null FactHours, so a task
        // without actual hours counts toward the number but adds no hours.
        List<PersonalMonthsReportVO> inspect = list.stream().filter(o -> "3".equals(o.getType())).collect(Collectors.toList());
        int inspectNum = inspect.size();
        long inspectHours = inspect.stream().filter(p -> p.getFactHours() != null).mapToLong(PersonalMonthsReportVO::getFactHours).sum();
        List<PersonalMonthsReportVO> maintenance = list.stream().filter(o -> "1".equals(o.getType())).collect(Collectors.toList());
        int maintenanceNum = maintenance.size();
        long maintenanceHours = maintenance.stream().filter(p -> p.getFactHours() != null).mapToLong(PersonalMonthsReportVO::getFactHours).sum();
        List<PersonalMonthsReportVO> access = list.stream().filter(o -> "2".equals(o.getType())).collect(Collectors.toList());
        int accessNum = access.size();
        // accessHours is a double, so its sum prints with a decimal, e.g. 12 hours as 12.0, while
        // the other two sums print as whole numbers.
        double accessHours = access.stream().filter(p -> p.getFactHours() != null).mapToLong(PersonalMonthsReportVO::getFactHours).sum();
        // Segments are always appended in maintenance, access, inspection order, each giving
        // either count and hours or a none message.
        if (maintenanceNum == 0) {
            conclusion.append("无日常维护任务；");
        } else {
            conclusion.append("日常维护").append(maintenanceNum).append("个，共计").append(maintenanceHours).append("小时；");
        }
        if (accessNum == 0) {
            conclusion.append("无检修任务；");
        } else {
            conclusion.append("检修任务").append(accessNum).append("个，共计").append(accessHours).append("小时;");
        }
        if (inspectNum == 0) {
            conclusion.append("无巡检任务；");
        } else {
            conclusion.append("其中巡检任务").append(inspectNum).append("个，共计").append(inspectHours).append("小时；");
        }
    }
}
