/*
 * Row model for exporting alarm records to a spreadsheet through easypoi. Each annotated field
 * becomes one column with the given header, height and width. Both Date fields are written with
 * the year-month-day pattern.
 */
package com.galladex.hzims.operational.config.vo;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.galladex.hzims.operational.access.excel.BaseExport;
import lombok.Data;

import java.util.Date;

@Data
public class StAlarmRecordExcelVo extends BaseExport {
    @Excel(name = "站点名称", height = 10,width = 25)
    private String stationName;
    @Excel(name = "属性名称", height = 10,width = 25)
    private String propertyName;
    /**
     * This column is 15 wide, while every other column is 25.
     */
    @Excel(name = "状态", height = 10,width = 15)
    private String statusd;
    @Excel(name = "电话记录", height = 10,width = 25)
    private String phoneRecord;
    @Excel(name = "处理过程", height = 10,width = 25)
    private String processDesc;
    /**
     * Only the date part is written, so for example a record created late in the day shows just
     * its calendar date and the time of day is dropped.
     */
    @Excel(name = "创建时间", height = 10,width = 25,format = "yyyy-MM-dd")
    private Date createTime;
    @Excel(name = "处理过程", height = 10,width = 25)
    private String processor;
    @Excel(name = "处理时间", height = 10,width = 25,format = "yyyy-MM-dd")
    private Date processTime;
}
