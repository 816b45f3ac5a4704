/*
 * Describes one monitoring point for a station and links it to a device and to platform data.
 * fastjson renames several of its fields on the wire.
 */
package com.galladex.hzims.fdp.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

@Data
public class MonitorBandingReq implements Serializable {

    private String stationId;

    @JSONField(name = "id")
    private String fdpId;

    private String name;

    private String monitorStyle;

    @JSONField(name = "deviceId")
    private String fdpDeviceId;

    /**
     * fastjson maps the key pltGroup to instanceDeviceCode and the key pltIds to imsRealIds.
     */
    @JSONField(name = "pltGroup")
    private String instanceDeviceCode;
    @JSONField(name = "pltIds")
    private String imsRealIds;

    /**
     * Jackson formats and parses this timestamp as yyyy-MM-dd HH:mm:ss, and Spring binds request
     * parameters with the same pattern.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(
            pattern = "yyyy-MM-dd HH:mm:ss"
    )
    private LocalDateTime updateTime;
}
