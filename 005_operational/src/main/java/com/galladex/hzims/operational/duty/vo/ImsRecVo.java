/*
 * Handover record entity exposed under its own view type; it adds no fields, so equality rests on
 * the inherited ones.
 */
package com.galladex.hzims.operational.duty.vo;

import com.galladex.hzims.operational.duty.entity.ImsDutyRecEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 机构交接班记录
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ImsRecVo extends ImsDutyRecEntity {

    private static final long serialVersionUID = 1L;
}
