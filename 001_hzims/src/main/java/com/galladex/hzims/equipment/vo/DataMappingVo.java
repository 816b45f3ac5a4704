/*
 * Holds one old id and its replacement id, compared as decimal strings when dept lists are
 * remapped.
 */
package com.galladex.hzims.equipment.vo;

import lombok.Data;

@Data
public class DataMappingVo {

    private Long oldId;

    private Long newId;

}
