package com.galladex.hzims.operational.config.vo;

import lombok.Data;

@Data
public class StationRealVo {
    private String station;
    private String[] realId;
}
