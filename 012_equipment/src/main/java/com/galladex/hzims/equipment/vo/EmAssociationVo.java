/*
 * Association view object with no fields of its own. Lombok's equals delegates to
 * EmAssociationEntity because callSuper is true.
 */
package com.galladex.hzims.equipment.vo;

import com.galladex.hzims.equipment.entity.EmAssociationEntity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 设备关联 视图对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EmAssociationVo extends EmAssociationEntity implements Serializable {

    private static final long serialVersionUID = 1L;

}
