/*
 * Serializable pair of a station string and an array of realId strings.
 */
package com.galladex.hzims.operational.config.vo;

import lombok.Data;

import java.io.Serializable;

@Data
public class StationRealVo implements Serializable {
    private String station;
    private String[] realId;
}
