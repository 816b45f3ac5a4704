/*
 * Describes one row of an EasyExcel sheet of spare-part categories, pairing a first-level name and
 * code with a second-level name and code. The class-level annotations set 25-wide columns and row
 * heights of 20 for the header and 18 for content. oneCode, which has no annotation of its own,
 * takes the class width.
 */
package com.galladex.hzims.spare.entity;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import com.alibaba.excel.annotation.write.style.ContentRowHeight;
import com.alibaba.excel.annotation.write.style.HeadRowHeight;
import lombok.Data;

/**
 * sp分类excel实体
 *
 */
@Data
@ColumnWidth(25)
@HeadRowHeight(20)
@ContentRowHeight(18)
public class WtSpManagementeExcelEntity {
    @ColumnWidth(25)
    @ExcelProperty(value = "一级分类名称")
    private String oneName;

    @ExcelProperty(value = "一级分类代码")
    private String oneCode;

    @ColumnWidth(25)
    @ExcelProperty(value = "二级分类名称")
    private String twoName;

    @ColumnWidth(25)
    @ExcelProperty(value = "二级分类代码")
    private String twoCode;
}
