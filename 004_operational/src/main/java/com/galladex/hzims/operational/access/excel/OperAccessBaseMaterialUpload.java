/*
 * One spreadsheet row of the base material import, mapped by EasyPOI from the column headers named
 * in each @Excel annotation to name, type code, model, unit and price.
 */
package com.galladex.hzims.operational.access.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 基础物资导入行
 */
@Data
public class OperAccessBaseMaterialUpload {

    @Excel(name = "名称")
    private String name;

    @Excel(name = "类型")
    private String typeCode;

    @Excel(name = "规格型号")
    private String model;

    @Excel(name = "单位")
    private String unit;

    @Excel(name = "价格")
    private BigDecimal price;
}
