/*
 * Run monthly report row, mapped to its own table, keyed by station code and a yyyy-MM month, with
 * the report body in one text column.
 */
package com.galladex.hzims.operational.main.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 运行月报对象
 */
@TableName("hzims_run_month_report")
@ApiModel(value = "运行月报对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class RunMonthReportEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Despite its name this is a station code string, not a numeric ID.
     */
    @ApiModelProperty(value = "站点编码")
    private String stationId;

    @ApiModelProperty(value = "月份 yyyy-MM")
    private String dateMonth;

    /**
     * The whole report body sits in this one string, so the table does not see its structure and
     * readers must parse it.
     */
    @ApiModelProperty(value = "报表数据")
    private String param;
}
