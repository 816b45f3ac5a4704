/*
 * Describes one row of the work statistics Excel export. The manager id is kept out of the sheet,
 * and the manager column is filled by resolving that id to a user name through the inherited
 * lookup.
 */
package com.galladex.hzims.operational.access.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelIgnore;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * @Classname OperAccessStatisticsExport
 * @Description 工作列表
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class OperAccessStatisticsExport extends BaseExport {

    /**
     * Source id for managerName, excluded from the sheet.
     */
    @ExcelIgnore
    private Long manager;

    @Excel(name = "负责人", height = 20, width = 23)
    private String managerName;


    /**
     * The day-only format drops the time of day in the exported cell.
     */
    @Excel(name = "计划开始时间", format = "yyyy-MM-dd", height = 20, width = 23)
    private Date planStartTime;

    @Excel(name = "计划结束时间", format = "yyyy-MM-dd", height = 20, width = 23)
    private Date planEndTime;

    @Excel(name = "标准工时", height = 20, width = 15)
    private Integer hours;

    @Excel(name = "实际开始时间", format = "yyyy-MM-dd", height = 20, width = 23)
    private Date actStartTime;

    @Excel(name = "实际结束时间", format = "yyyy-MM-dd", height = 20, width = 23)
    private Date actEndTime;

    @Excel(name = "实际工时", height = 20, width = 15)
    private Integer actHours;

    @Excel(name = "描述", height = 20, width = 30)
    private String descripiton;

    /**
     * Replaces the Lombok getter, so reading managerName always yields the name resolved from
     * manager, not the stored field.
     */
    public String getManagerName() {
        return super.getUserName(this.manager);
    }


}
