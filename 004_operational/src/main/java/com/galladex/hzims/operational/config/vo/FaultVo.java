/*
 * Carries one fault record's fields, all as strings, with Lombok generating accessors, equals,
 * hashCode and toString.
 */
package com.galladex.hzims.operational.config.vo;

import lombok.Data;

@Data
public class FaultVo {
    private String ord;
    private String faultId;
    private String status;
    private String station;
    private String stationName;
    private String ftype;
    private String finfo;
    private String createTime;
    private String info;
    private String name;
}
