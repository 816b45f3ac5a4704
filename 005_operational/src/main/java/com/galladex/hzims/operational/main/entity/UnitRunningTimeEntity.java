/*
 * Maps one row of table hzims_unit_running_time, holding a running time in seconds for one
 * equipment code at one station under a date-time string key. The table's remaining columns come
 * from the inherited TenantEntity. Lombok generates the accessors, and chained setters return this
 * so a row can be filled in one expression.
 */
package com.galladex.hzims.operational.main.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 实体类
 */
@Data
@Accessors(chain = true)
@TableName("hzims_unit_running_time")
@ApiModel(value = "UnitRunningTimeEntity对象", description = "机组运行时长")
public class UnitRunningTimeEntity extends TenantEntity implements Serializable {
    /**
     * Fixed stream version. Keep it unchanged while the field layout stays compatible with already
     * serialized instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 站点ID
     */
    @ApiModelProperty(value = "站点ID")
    @TableField(value = "STATION_ID")
    private String stationId;
    /**
     * 设备Code
     */
    @ApiModelProperty(value = "设备Code")
    @TableField(value = "EM_CODE")
    private String emCode;

    /**
     * 年月
     */
    @ApiModelProperty(value = "年月")
    @TableField(value = "DATE_TIME")
    private String dateTime;

    /**
     * 秒时长
     */
    @ApiModelProperty(value = "秒时长")
    @TableField(value = "SEC_TIME")
    private Integer secTime;

}
