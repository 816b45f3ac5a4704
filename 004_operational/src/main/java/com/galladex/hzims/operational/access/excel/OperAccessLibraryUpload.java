/*
 * Maps one uploaded Excel row onto an access library entry through easypoi column headers, and
 * collects the nested detail rows into a list for that entry.
 */
package com.galladex.hzims.operational.access.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelCollection;
import lombok.Data;

import java.util.List;

@Data
public class OperAccessLibraryUpload {

    @Excel(name = "设备编码")
    private String emCode;

    @Excel(name = "检修等级")
    private String gradeCode;

    /**
     * Given in hours, per the column header, as is stopHours.
     */
    @Excel(name = "检修间隔(小时)")
    private Integer period;

    @Excel(name = "停用时间(小时)")
    private Integer stopHours;

    @Excel(name = "描述")
    private String descripiton;

    @Excel(name = "操作规范")
    private String workStandards;

    @Excel(name = "安全警告")
    private String safeInfos;

    /**
     * easypoi gathers the sub-rows under the 明细 header into this list, one Detail per sub-row.
     */
    @ExcelCollection(name = "明细")
    private List<Detail> details;


    @Data
    public static class Detail {
        @Excel(name = "检修项目")
        private String name;

        @Excel(name = "检修内容")
        private String content;
    }
}
