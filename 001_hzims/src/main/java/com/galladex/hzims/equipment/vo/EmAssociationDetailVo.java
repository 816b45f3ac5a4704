/*
 * Adds a realIds string to the association detail entity. The Lombok equals and hashCode ignore
 * the inherited fields because callSuper is false.
 */
package com.galladex.hzims.equipment.vo;

import com.galladex.hzims.equipment.entity.EmAssociationDetailEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class EmAssociationDetailVo extends EmAssociationDetailEntity {

    private String realIds;
}
