/*
 * Maps a row of hy_st_alarm_record, the alarm record for a station and its related point, and
 * tracks how the alarm was handled: status, phone record, process description, processor and
 * processing time. Status and processor filter by exact match, while the phone record and process
 * description filter by substring through their QueryField templates. Equality includes the
 * inherited TenantEntity fields.
 */
package com.galladex.hzims.operational.config.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 告警记录
 */
@Data
@TableName("hy_st_alarm_record")
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "StAlarmRecord对象", description = "告警记录表")
public class StAlarmRecordEntity extends TenantEntity {
    private static final long serialVersionUID = 510101758137L;
    @ApiModelProperty("站点ID")
    private String stationId;

    @ApiModelProperty("关联点ID")
    private String realId;

    /**
     * Status is 0 for unhandled and 1 for handled; a null status is still written as JSON null
     * through NullSerializer.
     */
    @QueryField(condition = "%s=#{%s}")
    @ApiModelProperty(name = "状态 未处理_0 已处理_1")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer status;

    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    @ApiModelProperty(name = "电话记录")
    private String phoneRecord;

    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    @ApiModelProperty(name = "处理过程")
    private String processDesc;

    @QueryField(condition = "%s=#{%s}")
    @ApiModelProperty(name = "处理人")
    private String processor;

    @ApiModelProperty("处理时间 yyyy-MM-dd HH:mm:ss")
    private Date processTime;

    /**
     * Lists only this class's own fields, reading each through its getter.
     */
    @Override
    public String toString() {
        return "StAlarmRecordEntity(stationId=" + this.getStationId() + ", realId=" + this.getRealId() + ", status=" + this.getStatus() + ", phoneRecord=" + this.getPhoneRecord() + ", processDesc=" + this.getProcessDesc() + ", processor=" + this.getProcessor() + ", processTime=" + this.getProcessTime() + ")";
    }
}
