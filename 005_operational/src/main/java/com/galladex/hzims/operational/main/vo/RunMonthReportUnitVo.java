/*
 * One unit's name with its monthly report data.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Map;

/**
 * 运行月报机组数据对象
 */
@Data
public class RunMonthReportUnitVo {

    @ApiModelProperty(value = "名称")
    private String name;

    /**
     * Raw Map, so keys and values are untyped and callers must cast them.
     */
    @ApiModelProperty(value = "数据")
    private Map dataMap;
}
