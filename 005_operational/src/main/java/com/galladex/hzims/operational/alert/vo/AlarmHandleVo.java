/*
 * Holds one alarm-handling record: the fields inherited from AlarmHandleEntity plus extra display
 * and request fields such as station name, delay details, false-alarm description, attachment path
 * and handler. Lombok generates the accessors. Because callSuper is false, equals and hashCode use
 * only the fields declared here, so two objects that differ only in inherited entity fields
 * compare equal.
 */
package com.galladex.hzims.operational.alert.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import com.galladex.hzims.operational.alert.entity.AlarmHandleEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * 通知单位处理记录数据
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class AlarmHandleVo extends AlarmHandleEntity {

    @ApiModelProperty(value = "站点名称")
    private String stationName;

    @ApiModelProperty(value = "延后处理时间")
    private Date delayTime;

    @ApiModelProperty(value = "延后处理时间")
    private String delayCause;

    @ApiModelProperty(value = "误报描述")
    private String falseAlarmDesc;

    @ApiModelProperty(value = "附件路径")
    private String filePath;

    @ApiModelProperty(value = "通知处理人")
    private String handleUser;

    /**
     * When this id is null, Jackson writes it through NullSerializer as an explicit JSON null.
     */
    @ApiModelProperty(value = "现象Id")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long phenomenonId;

    /**
     * Null ids are written as explicit JSON null, the same as phenomenonId.
     */
    @ApiModelProperty(value = "检修ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long accessId;

    @ApiModelProperty(value = "用户名称")
    private String userName;
}
