/*
 * FDP fault DTO that adds no fields. It reuses FdpFaultEntity together with the columns
 * FdpFaultEntity inherits from FdpPointEntity.
 */
package com.galladex.hzims.fdp.dto;

import com.galladex.hzims.fdp.entity.FdpFaultEntity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 智能诊断故障 数据传输对象，也作列表查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FdpFaultDTO extends FdpFaultEntity implements Serializable {

    private static final long serialVersionUID = 1L;

}
