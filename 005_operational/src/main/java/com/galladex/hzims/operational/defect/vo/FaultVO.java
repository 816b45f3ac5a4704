/*
 * Adds nothing to OperFaultEntity except its own serialVersionUID; equality still includes the
 * superclass fields.
 */
package com.galladex.hzims.operational.defect.vo;

import com.galladex.hzims.operational.defect.entity.OperFaultEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 故障包装实体
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FaultVO extends OperFaultEntity {

    private static final long serialVersionUID = 1L;
}
