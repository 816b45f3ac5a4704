/*
 * Pairs a station type code with a count, using Lombok @Data.
 */
package com.galladex.hzims.operational.main.vo;

import lombok.Data;

@Data
public class StationTypeCountVo {
  private int stationType;
  private int count;
}
