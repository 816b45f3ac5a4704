/*
 * Adds a table name and a column name to the fields it inherits from UpdateTenantVo.
 */
package com.galladex.hzims.equipment.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class UpdateDeptVo extends UpdateTenantVo {
	private static final long serialVersionUID = 1L;

	private String tableName;

	private String columnName;
}
