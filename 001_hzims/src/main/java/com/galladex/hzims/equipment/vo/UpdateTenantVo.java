/*
 * Carries a database name with a list of data mappings; Lombok's @Data generates accessors,
 * including for the package-private list.
 */
package com.galladex.hzims.equipment.vo;

import lombok.Data;

import java.util.List;

@Data
public class UpdateTenantVo {
	private static final long serialVersionUID = 1L;

	private String dbName;

	List<DataMappingVo> dataMappingList;
}
