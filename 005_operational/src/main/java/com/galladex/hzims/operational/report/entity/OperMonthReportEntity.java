/*
 * Operations monthly report row, mapped to its own table, tagged by month, type, station
 * organization and user, with the report body stored as bytes.
 */
package com.galladex.hzims.operational.report.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 运维月报对象
 */
@TableName("hzims_oper_month_report")
@ApiModel(value = "运维月报对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class OperMonthReportEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "月份 yyyy-MM")
    private String month;

    /**
     * Kept as a String, so compare it against "1" or "2" as text rather than as numbers.
     */
    @ApiModelProperty(value = "月报类型：1-站点，2-个人")
    private String type;

    @ApiModelProperty(value = "站点机构ID")
    private String stationCode;

    @ApiModelProperty(value = "用户ID")
    private String userId;

    /**
     * Raw bytes of the serialized report; reading it back needs the same object format that wrote
     * it.
     */
    @ApiModelProperty(value = "月报内容（序列化对象）")
    private byte[] object;
}
